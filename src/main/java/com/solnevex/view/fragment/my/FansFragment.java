/*
 * Lists a user's followers, with a follow toggle on each row. initView sets up the RecyclerView
 * with a divider and an empty adapter, and initData attaches the retry, row and child click
 * listeners. loadData and the retry button both ask the presenter to load the fans. Tapping a row
 * opens that person's main page by id, and tapping a child view asks the presenter to toggle
 * following; refreshItem then redraws that row.
 */
package com.solnevex.view.fragment.my;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnevex.R;
import com.solnevex.adapter.my.FollowOrFansAdapter;
import com.solnevex.entity.user.FollowOrFans;
import com.solnevex.view.activity.my.FollowAndFansActivity;
import com.solnevex.view.activity.my.LoginActivity;
import com.solnevex.view.activity.my.PersonalMainPageActivity;
import com.solnevex.view.fragment.base.BaseFragment;
import com.solnevex.widget.LoadingLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import user.UserManager;

import java.util.List;

import app.presenter2.FansPresenter;
import app.util.RecyclerViewHelper;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

public class FansFragment extends BaseFragment<FansPresenter> {

    /**
     * 加载布局
     */
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;

    /**
     * 粉丝列表
     */
    @BindView(R.id.recycler_view)
    public RecyclerView fansRv;

    /**
     * Assigned in initView and null before that, so bindListeners and setFans need initView to
     * have run.
     */
    public FollowOrFansAdapter followOrFansAdapter;

    /**
     * 构造供外部使用的对象
     *
     * @return 粉丝Fragment 对象
     */
    public static FansFragment newInstance() {
        return new FansFragment();
    }

    /**
     * 绑定监听器
     */
    public final void bindListeners() {
        // 重试
        loadingLayout.setOnRetryClickListener(this::onRetry);
        // 粉丝Adapter adapter 的 Item 点击监听
        followOrFansAdapter.setOnItemClickListener(this::onItemClick);
        //粉丝Adapter adapter 的 Item 的 ChildView 的点击监听
        followOrFansAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * 重试点击事件
     */
    private void onRetry(View view) {
        // 重新加载
        getPresenter().loadFans();
    }

    /**
     * 粉丝Adapter adapter 的 Item 点击监听
     *
     * @param adapter Adapter
     * @param view    点击的 view
     * @param position 点击的 view 的位置
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        FollowOrFans followOrFans = followOrFansAdapter.getItem(position);
        if (followOrFans == null) {
            return;
        }
        // Only the follower's id is passed on, not the whole item.
        PersonalMainPageActivity.start(attachedContext, followOrFans.getId());
    }

    /**
     * 粉丝Adapter adapter 的 Item 的 ChildView 的点击监听
     * @param adapter Adapter
     * @param view    点击的 view
     * @param position 点击的 view 的位置
     */
    private void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Login is checked first, so a logged-out user goes to LoginActivity without the item
        // being read or the presenter being called.
        if (UserManager.getUser() == null) {
            LoginActivity.start(attachedContext);
            return;
        }
        // The position goes to the presenter along with the item; refreshItem takes the same kind
        // of index to redraw a single row.
        FollowOrFans followOrFans = followOrFansAdapter.getItem(position);
        if (followOrFans == null) {
            return;
        }
        // 关注或取消关注
        getPresenter().toggleFollow(followOrFans, position);
    }

    /**
     * 设置粉丝
     * @param fans 粉丝列表
     */
    public void setFans(List<FollowOrFans> fans) {
        // Only replaces the rows. Marking the load as finished is a separate step, done through
        // finishLoading.
        followOrFansAdapter.setNewData(fans);
    }

    /**
     * 数据加载完成
     */
    public void finishLoading() {
        setDataLoaded(true);
    }

    @Override
    public void initData() {
        // 绑定监听器
        bindListeners();
    }

    @Override
    public void initView() {
        // 初始化 RecyclerView
        RecyclerViewHelper.initRecyclerView(fansRv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(attachedContext, LinearLayoutManager.VERTICAL, false);
        fansRv.setLayoutManager(linearLayoutManager);
        // 添加分割线
        fansRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(attachedContext)
                .sizeResId(R.dimen.dp_0_point_5)
                .colorResId(R.color.color_DFE5E9)
                .marginResId(R.dimen.dp_10)
                .showLastDivider()
                .build());
        // 设置 adapter
        followOrFansAdapter = new FollowOrFansAdapter(null);
        fansRv.setAdapter(followOrFansAdapter);
    }

    @Override
    public void loadData() {
        // 加载粉丝
        getPresenter().loadFans();
    }

    @NotNull
    @Override
    public FansPresenter createPresenter() {
        return new FansPresenter();
    }

    /**
     * 加载中
     */
    public void showLoading() {
        loadingLayout.showLoading();
    }

    /**
     * 空白页
     */
    public void showEmpty() {
        // The empty state is shown first and only its text is chosen afterwards; outside
        // FollowAndFansActivity the layout's current empty text is left as it is.
        loadingLayout.showEmpty();
        if (!(getActivity() instanceof FollowAndFansActivity)) {
            return;
        }
        FollowAndFansActivity followAndFansActivity = (FollowAndFansActivity) getActivity();
        // 查看的不是登录用户自己的粉丝列表时，显示通用的空白提示
        if (UserManager.getUser() == null || UserManager.getUser().getUserId() != followAndFansActivity.getUserId()) {
            // Reached when no one is logged in, or when the activity's user id differs from the
            // logged-in user's, that is, when someone else's follower list is being viewed.
            loadingLayout.setEmptyText(R.string.no_fans);
            return;
        }
        // Reached only when the logged-in user is viewing their own follower list.
        loadingLayout.setEmptyText(R.string.no_fans_str);
    }

    /**
     * 加载失败
     */
    public void showError() {
        loadingLayout.showError();
    }

    /**
     * 加载成功
     */
    public void showContent() {
        loadingLayout.showContent();
    }

    /**
     * 显示消息
     * @param message 消息
     */
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * 刷新 关注或取消关注
     * @param position 索引
     */
    public void refreshItem(int position) {
        // notifyItemChanged rebinds just this row from the adapter's data, so the item must
        // already hold its new follow state when this is called.
        followOrFansAdapter.notifyItemChanged(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_follow_or_fans;
    }
}
