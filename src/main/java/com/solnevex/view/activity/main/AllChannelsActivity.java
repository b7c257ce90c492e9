/*
 * Shows two four-column grids of channels, the user's own and recommended ones, and lets the user
 * edit them. The title bar's right button toggles an edit mode, which is stored in the button's
 * selected state. In that mode, my-channel items after the first two can be dragged to reorder, a
 * delete icon moves an item to the recommended grid, and tapping a recommended item moves it back.
 * init builds the views before binding listeners and then asks AllChannelsPresenter to load.
 * Leaving edit mode asks the presenter to save. The public show and get methods switch the loading
 * layout and expose or replace the adapters' lists.
 */
package com.solnevex.view.activity.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.adapter.main.MyChannelAdapter;
import com.solnevex.adapter.main.RecommendChannelAdapter;
import com.solnevex.entity.main.CategoryItem;
import com.solnevex.widget.LoadingLayout;

import app.presenter.AllChannelsPresenter;
import app.util.DensityUtils;
import app.util.TitleBarStyler;

import style.TextStyles;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AllChannelsActivity extends BaseActivity<AllChannelsPresenter> {

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.title_bar_right_stv)
    public SuperTextView titleBarRightStv;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;
    @BindView(R.id.my_channel_tv)
    public TextView myChannelTv;
    @BindView(R.id.channels_rv)
    public RecyclerView channelsRv;
    @BindView(R.id.recommend_channel_tv)
    public TextView recommendChannelTv;
    @BindView(R.id.recommend_rv)
    public RecyclerView recommendRv;

    /**
     * Both adapters are created with no data in initChannelsView; their lists are filled later
     * through showMyChannels and showRecommendChannels.
     */
    public MyChannelAdapter myChannelAdapter;
    public RecommendChannelAdapter recommendChannelAdapter;
    /**
     * Drives drags that are started by hand from startChannelDrag, because the callback turns off
     * its own long-press start.
     */
    public ItemTouchHelper itemTouchHelper;

    /**
     * Starts this screen from any context with an explicit intent and no extras.
     */
    public static void launch(@NonNull Context from) {
        Intent intent = new Intent();
        intent.setClass(from, AllChannelsActivity.class);
        from.startActivity(intent);
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.right_fl)
    public void edit() {
        // The right button's selected state is the edit-mode flag: true means editing is on now,
        // so this click turns it off.
        boolean editMode = titleBarRightStv.isSelected();
        myChannelAdapter.setEditMode(!editMode);
        titleBarRightStv.setSelected(!editMode);
        // Leaving edit mode restores the plain labels and asks the presenter to save. Entering
        // edit mode shows the drag-to-sort and click-to-add hints.
        if (editMode) {
            titleBarRightStv.setText(R.string.edit_str);
            recommendChannelAdapter.setEditMode(false);
            setChannelTip(myChannelTv, getString(R.string.my_channel_str), "");
            setChannelTip(recommendChannelTv, getString(R.string.recommend_channel_str), "");
            //保存栏目
            getPresenter().saveChannels();
        } else {
            titleBarRightStv.setText(R.string.finish_str);
            recommendChannelAdapter.setEditMode(true);
            setChannelTip(myChannelTv, getString(R.string.my_channel_str), getString(R.string.drag_to_sort_str));
            setChannelTip(recommendChannelTv, getString(R.string.recommend_channel_str), getString(R.string.click_to_add_str));
        }
        // Only the my-channel grid is refreshed here, so its items redraw for the new mode. The
        // recommended adapter's mode is set, but this method does not refresh it.
        myChannelAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_channels;
    }

    @Override
    public void init() {
        // Order matters: the adapters are created in initChannelsView, so bindListeners would hit
        // null adapters if it ran first. Loading starts only once both grids exist.
        initTitleBar();
        initChannelsView();
        bindListeners();
        getPresenter().loadChannels();
    }

    @Override
    public @NotNull
    AllChannelsPresenter createPresenter() {
        return new AllChannelsPresenter();
    }

    public final void initTitleBar() {
        titleTv.setText(R.string.all_channels_str);
        TitleBarStyler.setDrawable(titleBarLeftStv, R.drawable.back2, 9.0F, 16.0F);
        titleBarRightStv.setText(R.string.edit_str);
        setChannelTip(myChannelTv, getString(R.string.my_channel_str), "");
        setChannelTip(recommendChannelTv, getString(R.string.recommend_channel_str), "");
    }

    public final void initChannelsView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        channelsRv.setLayoutManager(gridLayoutManager);
        myChannelAdapter = new MyChannelAdapter(null);
        channelsRv.setAdapter(myChannelAdapter);
        //解决滚动冲突
        channelsRv.setNestedScrollingEnabled(false);
        //创建ItemTouchHelper
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            //是否可以长按拖拽
            @Override
            public boolean isLongPressDragEnabled() {
                // Returning false means a drag begins only when startChannelDrag calls startDrag,
                // which it does only in edit mode.
                return false;
            }

            //返回可拖拽的方向
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Movement is allowed only in edit mode and never for positions 0 and 1, so those
                // first two channels stay fixed. Swiping is never enabled.
                MyChannelAdapter adapter = (MyChannelAdapter) recyclerView.getAdapter();
                //编辑状态下，前两个位置以外的栏目可以拖拽
                if (adapter != null && adapter.getEditMode() && viewHolder.getAdapterPosition() != 0
                        && viewHolder.getAdapterPosition() != 1) {
                    //拖拽
                    int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                    return makeMovementFlags(dragFlags, 0);
                }
                return 0;
            }

            //拖拽的时候需要实现的方法
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Returning false for a move into or out of the first two slots tells
                // ItemTouchHelper that the move did not happen.
                boolean consume = true;
                try {
                    //得到拖拽的viewHolder和目标viewHolder的position
                    int viewHolderPosition = viewHolder.getAdapterPosition();
                    int targetPosition = target.getAdapterPosition();
                    //得到当前拖拽的viewHolder的position
                    int layoutPosition = viewHolder.getLayoutPosition();
                    //前两个位置不能拖拽
                    if (layoutPosition == 0 || targetPosition == 0 || layoutPosition == 1 || targetPosition == 1) {
                        consume = false;
                    } else {
                        // Swapping neighbours one step at a time moves the item while keeping the
                        // others in order. For example, dragging index 2 to 5 swaps (2,3), then
                        // (3,4), then (4,5). The item ends at 5, and the old items at 3 to 5 shift
                        // down to 2 to 4.
                        if (viewHolderPosition < targetPosition) {
                            for (int i = viewHolderPosition; i < targetPosition; i++) {
                                Collections.swap(myChannelAdapter.getData(), i, i + 1);
                            }
                        } else {
                            for (int i = viewHolderPosition; i > targetPosition; i--) {
                                Collections.swap(myChannelAdapter.getData(), i, i - 1);
                            }
                        }
                        // A single move notification matches the net effect of the swaps, so the
                        // grid animates one item instead of rebinding everything.
                        myChannelAdapter.notifyItemMoved(viewHolderPosition, targetPosition);
                    }
                } catch (Exception e) {
                    //忽略异常，保留当前结果
                }
                return consume;
            }

            //拖拽动画结束后刷新列表
            private void notifyAdapterChanged(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Runs only after the reset animation in clearView ends. The base clearView is
                // deferred to here, and the full refresh that follows rebinds every item in its
                // final order.
                super.clearView(recyclerView, viewHolder);
                myChannelAdapter.notifyDataSetChanged();
            }

            //滑动是需要用
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            //选中被拖动的Item的时候，改变Item的状态，透明化等等
            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                if (viewHolder == null) return;
                // The idle state arrives when a drag ends, and clearView handles that reset
                // instead.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) return;
                //动画
                viewHolder.itemView.animate().alpha(0.7f).scaleX(1.1f).scaleY(1.1f).setDuration(100);
                super.onSelectedChanged(viewHolder, actionState);
            }

            //当拖拽完成的时候
            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                //初始状态
                viewHolder.itemView.setAlpha(1);
                // Alpha is set back at once, and the scale animates back over 100 ms. The end
                // action then finishes the cleanup through notifyAdapterChanged.
                viewHolder.itemView.animate().alpha(1).scaleX(1).scaleY(1).setDuration(100).withEndAction(() -> notifyAdapterChanged(recyclerView, viewHolder));
            }
        };
        //通过Callback创建itemTouchHelper
        itemTouchHelper = new ItemTouchHelper(callback);
        //插到recyclerView
        itemTouchHelper.attachToRecyclerView(channelsRv);

        // The recommended grid also has four columns but no touch helper, so its items cannot be
        // dragged.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 4);
        recommendRv.setLayoutManager(gridLayoutManager2);
        recommendChannelAdapter = new RecommendChannelAdapter(null);
        recommendRv.setAdapter(recommendChannelAdapter);
        //解决滚动冲突
        recommendRv.setNestedScrollingEnabled(false);
    }

    public final void bindListeners() {
        // Retry repeats the initial load.
        loadingLayout.setOnRetryClickListener(this::onLoadingRetry);
        // Returns true, consuming the long press, only when a drag was actually started.
        myChannelAdapter.setLongPressListener((viewHolder, view) -> startChannelDrag(viewHolder, view));
        myChannelAdapter.setOnItemChildClickListener(this::onMyChannelChildClick);
        recommendChannelAdapter.setOnItemClickListener(this::onRecommendChannelClick);
    }

    private void onLoadingRetry(View view) {
        getPresenter().loadChannels();
    }

    private boolean startChannelDrag(RecyclerView.ViewHolder viewHolder, View view) {
        if (myChannelAdapter.getEditMode()) {
            //开启拖拽功能
            itemTouchHelper.startDrag(viewHolder);
            return true;
        }
        return false;
    }

    private void onMyChannelChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The item is read before removal so that the same object can be appended to the
        // recommended list.
        CategoryItem categoryItem = myChannelAdapter.getItem(position);
        if (categoryItem == null) return;
        // Only taps on the delete icon act; taps on other child views in the item are ignored.
        if (view.getId() == R.id.delete_channel_iv) {
            myChannelAdapter.remove(position);
            recommendChannelAdapter.addData(categoryItem);
        }
    }

    private void onRecommendChannelClick(BaseQuickAdapter adapter, View view, int position) {
        CategoryItem categoryItem = recommendChannelAdapter.getItem(position);
        // Outside edit mode, a tap on a recommended channel does nothing. Inside it, the channel
        // is removed here and appended to the end of my channels.
        if (categoryItem != null && recommendChannelAdapter.getEditMode()) {
            recommendChannelAdapter.remove(position);
            myChannelAdapter.addData(categoryItem);
        }
    }

    public final void setChannelTip(@NonNull TextView textView, @NonNull String title, @NonNull String tip) {
        // SpanUtils styles the span appended last, so only the tip gets size 10, tipStyle and the
        // grey colour, while the title keeps the view's style. With an empty tip, the result is
        // the title followed by a 10 dp gap.
        SpanUtils.with(textView)
                .append(title)
                .appendSpace(DensityUtils.dp2px(10.0F))
                .append(tip)
                .setFontSize(10, true)
                .setTypeface(TextStyles.tipStyle)
                .setForegroundColor(ColorUtils.getColor(R.color.color_9AABB8))
                .create();
    }

    /**
     * These three methods switch the loading layout between its content, error and loading states.
     */
    public void showContent() {
        loadingLayout.showContent();
    }

    public void showError() {
        loadingLayout.showError();
    }

    public void showLoading() {
        loadingLayout.showLoading();
    }

    /**
     * Returns the adapter's own list, the same one onMove reorders, so it reflects the drags,
     * deletions and additions made so far.
     */
    public List<CategoryItem> getMyChannels() {
        return myChannelAdapter.getData();
    }

    /**
     * Replaces the adapter's data and redraws the grid.
     */
    public void showMyChannels(List<CategoryItem> categories) {
        myChannelAdapter.setNewData(categories);
    }

    public List<CategoryItem> getRecommendChannels() {
        return recommendChannelAdapter.getData();
    }

    public void showRecommendChannels(List<CategoryItem> categories) {
        recommendChannelAdapter.setNewData(categories);
    }
}
