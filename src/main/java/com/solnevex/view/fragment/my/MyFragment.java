/*
 * Runs the "My" tab home: a fixed menu list with a header row, wrapped in a refresh layout and a
 * LoadingLayout, with user info loaded by MyPresenter. Login state is read from UserManager on
 * each click and decides whether LoginActivity opens instead. Two LiveEventBus events keep the
 * page current: a login or logout event reloads or clears the user info, and an unread-count event
 * refreshes the private letter count. initView must create the adapter before initData binds
 * listeners and fills the menu. loadData loads only for a logged-in user, and onResume enables
 * pull-to-refresh only then.
 */
package com.solnevex.view.fragment.my;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.adapter.my.MyAdapter;
import com.solnevex.entity.user.MyInfo;
import com.solnevex.view.activity.my.FollowAndFansActivity;
import com.solnevex.view.activity.my.IdentityAuthActivity;
import com.solnevex.view.activity.my.LoginActivity;
import com.solnevex.view.activity.my.MessageActivity;
import com.solnevex.view.activity.my.PersonalMainPageActivity;
import com.solnevex.view.activity.my.PrivateLetterActivity;
import com.solnevex.view.activity.my.RelatedToMeActivity;
import com.solnevex.view.activity.my.SystemSettingsActivity;
import com.solnevex.view.activity.my.UserFeedbackActivity;
import com.solnevex.view.activity.my.WorkManagementActivity;
import com.solnevex.view.fragment.base.BaseFragment;
import com.solnevex.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import user.UserManager;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtils;
import app.util.StatusBarUtils;

import org.jetbrains.annotations.NotNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.presenter2.MyPresenter;

/**
 * 我的模块主页碎片。
 */
public class MyFragment extends BaseFragment<MyPresenter> {

    /**
     * Bound by MyFragment_ViewBinding, and null again after unbind.
     */
    @BindView(R.id.loading_layout) public LoadingLayout loadingLayout;
    @BindView(R.id.smart_refresh_layout) public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view) public RecyclerView recyclerView;
    /**
     * A plain View whose height initView sets to the status bar height.
     */
    @BindView(R.id.root_fragment_fake_status_bar) public View rootFragmentFakeStatusBar;   // 用于填充状态栏

    /**
     * Created in initView; getItems and notifyDataChanged both work on its data.
     */
    public MyAdapter myAdapter;    // 我的列表的适配器

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    /**
     * 加载失败点击重新加载。
     */
    private void retryLoad(View v) {
        // Retry and pull-to-refresh both make the same loadMyInfo request.
        getPresenter().loadMyInfo();
    }

    /**
     * 下拉刷新。
     */
    private void onPullRefresh(RefreshLayout event) {
        getPresenter().loadMyInfo();
    }

    /**
     * 点击我的列表项。
     */
    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Type 0 rows are skipped here and handled only through child clicks. Rows without a
        // target class do nothing when tapped.
        MyInfo item = myAdapter.getItem(position);
        if (item == null || item.getItemType() == 0) {
            return;
        }

        Class<?> clazz = item.getClazz();
        if (clazz == null) {
            return;
        }

        // 判断用户是否登录
        if (UserManager.getUserInfo() == null && item.isNeedLogin()) {
            LoginActivity.start(attachedContext);
            return;
        }

        // 前往页面
        Intent intent = new Intent();
        // An explicit intent built from the row's class, started from the attached context.
        intent.setClass(attachedContext, clazz);
        attachedContext.startActivity(intent);
    }

    /**
     * 点击我的列表项的子控件。
     */
    private void onMenuItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MyInfo item = myAdapter.getItem(position);
        // Only type 0 rows pass their child clicks on, and these are dispatched by the clicked
        // view's id.
        if (item == null || item.getItemType() != 0) {
            return;
        }

        handleChildClick(view.getId());
    }

    /**
     * 处理登录、退出登录时的更新用户信息。
     */
    private void onUserInfoChanged(Object v) {
        // On logout the presenter gets null to clear the shown info; on login the info is loaded
        // again.
        if (UserManager.getUserInfo() == null) {
            getPresenter().fillMessageInfo(null);
        } else {
            getPresenter().loadMyInfo();
        }
    }

    /**
     * 用户未读消息数更新。
     */
    private void onUnreadCountChanged(Object v) {
        getPresenter().refreshPrivateLetterCount();
    }

    /**
     * 结束下拉刷新。
     * @param State 是否刷新成功
     */
    public void finishRefresh(boolean State) {
        // State is passed straight through as the refresh-succeeded flag.
        smartRefreshLayout.finishRefresh(State);
    }

    /**
     * 返回我的列表项对象集合。
     * @return 列表项对象集合
     */
    public List<MyInfo> getItems() {
        // Returns the adapter's data list, the same rows that notifyDataChanged redraws.
        return myAdapter.getData();
    }

    /**
     * 准备我的列表。
     */
    public final void loadMenuItems() {
        // Builds six rows in a fixed order, and the first one is built from null. The private
        // letter count is read from JMessageClient only when this list is built; later changes
        // arrive through onUnreadCountChanged.
        List<MyInfo> myInfoList = new ArrayList<>();
        myInfoList.add(new MyInfo(null));
        myInfoList.add(new MyInfo(getString(R.string.work_management_str), true, WorkManagementActivity.class, true));
        myInfoList.add(new MyInfo(getString(R.string.information_notification_str), 0, null, null, false, MessageActivity.class));
        myInfoList.add(new MyInfo(getString(R.string.private_letter_str), JMessageClient.getAllUnReadMsgCount(), true, PrivateLetterActivity.class));
        myInfoList.add(new MyInfo(getString(R.string.user_feedback_str), false, UserFeedbackActivity.class, true));
        myInfoList.add(new MyInfo(getString(R.string.system_setup_str), false, SystemSettingsActivity.class, false));
        myAdapter.setNewData(myInfoList);
    }

    /**
     * @return isDataLoaded() 为 false 时返回 true
     */
    public boolean isDataNotLoaded() {
        // The negation of isDataLoaded, handy where a caller needs the not-loaded case.
        return !isDataLoaded();
    }

    /**
     * 处理我的列表头部视图子控件点击。
     * @param childId 子控件Id
     */
    public final void handleChildClick(int childId) {
        // Every case except certification_stv sends a logged-out user to LoginActivity. Identity
        // authentication opens without a login check. An id with no case does nothing. The four
        // RelatedToMeActivity branches differ only in the number they pass: 0 favorites, 1
        // comments, 2 praise, 3 history.
        switch (childId) {
            case R.id.info_rl:  // 点击用户信息
                if (UserManager.getUserInfo() == null) {
                    LoginActivity.start(attachedContext);
                } else {
                    PersonalMainPageActivity.start(attachedContext, UserManager.getUserInfo().getUserId());
                }
                break;
            case R.id.follow_tv:    // 点击关注
                if (UserManager.getUserInfo() == null) {
                    LoginActivity.start(attachedContext);
                } else {
                    // The third argument picks the tab: 0 here for follows, and 1 in the fans
                    // case.
                    FollowAndFansActivity.start(attachedContext, UserManager.getUserInfo().getUserId(), 0);
                }
                break;
            case R.id.fans_tv:  // 点击粉丝
                if (UserManager.getUserInfo() == null) {
                    LoginActivity.start(attachedContext);
                } else {
                    FollowAndFansActivity.start(attachedContext, UserManager.getUserInfo().getUserId(), 1);
                }
                break;
            case R.id.article_tv:   // 点击文章
                if (UserManager.getUserInfo() == null) {
                    LoginActivity.start(attachedContext);
                } else {
                    // The switch event is posted right after the start request, with a null
                    // payload.
                    PersonalMainPageActivity.start(attachedContext, UserManager.getUserInfo().getUserId());
                    // 发送事件以切换至文章页
                    LiveEventBus.get("switchPersonalMainPageArticleFragment").post(null);
                }
                break;
            case R.id.certification_stv: // 身份认证
                IdentityAuthActivity.launch(attachedContext);
                break;
            case R.id.my_praise_ll: // 我的点赞
                if (UserManager.getUserInfo() == null) {
                    LoginActivity.start(attachedContext);
                } else {
                    RelatedToMeActivity.start(attachedContext, 2);
                }
                break;
            case R.id.my_comments_ll:   // 我的评论
                if (UserManager.getUserInfo() == null) {
                    LoginActivity.start(attachedContext);
                } else {
                    RelatedToMeActivity.start(attachedContext, 1);
                }
                break;
            case R.id.my_favorites_ll:  // 我的收藏
                if (UserManager.getUserInfo() == null) {
                    LoginActivity.start(attachedContext);
                } else {
                    RelatedToMeActivity.start(attachedContext, 0);
                }
                break;
            case R.id.browsing_history_ll:  // 我的浏览历史
                if (UserManager.getUserInfo() == null) {
                    LoginActivity.start(attachedContext);
                } else {
                    RelatedToMeActivity.start(attachedContext, 3);
                }
                break;
        }
    }

    /**
     * 标记数据已加载。
     */
    public void markDataLoaded() {
        setDataLoaded(true);
    }

    /**
     * 绑定监听器。
     */
    public final void bindListeners() {
        // Uses the adapter, so it must run after initView has created it.
        loadingLayout.setOnRetryClickListener(this::retryLoad);
        smartRefreshLayout.setOnRefreshListener(this::onPullRefresh);
        myAdapter.setOnItemClickListener(this::onMenuItemClick);
        myAdapter.setOnItemChildClickListener(this::onMenuItemChildClick);
        // 监听登录、退出登录时发布的用户信息更新消息
        LiveEventBus.get("showOrClearUserInfo").observe(this, this::onUserInfoChanged);
        // 监听用户未读消息数更新
        LiveEventBus.get("updatePrivateLetterUnreadCount").observe(this, this::onUnreadCountChanged);
    }

    /**
     * 显示内容布局。
     */
    public void showContent() {
        loadingLayout.showContent();
    }

    /**
     * 显示加载失败。
     */
    public void showError() {
        loadingLayout.showError();
    }

    /**
     * 显示加载中布局。
     */
    public void showLoading() {
        loadingLayout.showLoading();
    }

    /**
     * 显示 toast。
     * @param msg 消息内容
     */
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 数据改变时通知刷新UI。
     */
    public void notifyDataChanged() {
        // Redraws every row, for example after the presenter edits items obtained from getItems.
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // Listeners are bound first, and then the fixed menu rows fill the adapter that initView
        // created.
        bindListeners();

        loadMenuItems();
    }

    @Override
    public void initView() {
        // 将用于填充的view的高度设置为状态栏高度
        StatusBarUtils.fitStatusBarHeight(rootFragmentFakeStatusBar);

        // A vertical list that is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(attachedContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        myAdapter = new MyAdapter(null);
        recyclerView.setAdapter(myAdapter);
        // The divider's paint, visibility and margins all come from MyAdapter, so the divider
        // under each row is decided there.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(attachedContext)
                .paintProvider(myAdapter)
                .visibilityProvider(myAdapter)
                .marginProvider(myAdapter)
                .build());
    }

    @Override
    public void loadData() {
        // 已登录时才加载数据
        if (UserManager.getUserInfo() != null) {
            getPresenter().loadMyInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, because the user may log in or out on another screen.
        smartRefreshLayout.setEnableRefresh(UserManager.getUserInfo() != null);
    }

    @NotNull
    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    public int getLayoutId() {
        // Must hold the four ids that MyFragment_ViewBinding requires.
        return R.layout.fragment_my;
    }
}
