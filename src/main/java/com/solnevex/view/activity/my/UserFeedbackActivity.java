/*
 * Hosts two tabs in one container: common problems at index 0 and the feedback form at index 1. It
 * switches between them by hiding every fragment and showing the chosen one, so each fragment is
 * added only once. A MagicIndicator with a FragmentContainerHelper draws the tab strip. Tab
 * clicks, the "showFeedbackFragment" event-bus message and state restoration all go through
 * switchFragment, which records currentFragmentIndex. onCreate keeps the restore Bundle in a
 * field, and initView reads it to choose between a fresh start and reusing fragments the fragment
 * manager already holds.
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.view.fragment.my.CommonProblemFragment;
import com.solnevex.view.fragment.my.FeedbackFragment;
import com.solnevex.widget.ScaleTransitionPagerTitleView;

import app.presenter2.UserFeedbackPresenter;
import app.util.DensityUtils;
import app.util.TitleBarStyler;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class UserFeedbackActivity extends BaseActivity<UserFeedbackPresenter> {
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    /**
     * Tab titles: getCount uses the array's length as the tab count, and getTitleView reads one
     * entry per index.
     */
    @BindArray(R.array.user_feedback_array)
    public String[] titleArr;

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    /**
     * initMagicIndicator must run before initView, because restoring tab 1 calls
     * magicIndicatorHelper.handlePageSelected, which would be null otherwise.
     */
    @Override
    public void init() {
        //样式设置
        initTitleBar();
        initMagicIndicator();
        initView();
        observeFeedbackEvent();
    }

    /**
     * On a fresh start tab 0 is shown. On recreation the fragment manager has already restored the
     * fragments, so they are looked up by class and reassigned to the fields. Without this,
     * switchFragment would build new instances and add duplicates into the container.
     */
    public final void initView() {
        if (savedInstanceState == null) {
            switchFragment(0);
        } else {
            problemFragment = (CommonProblemFragment) FragmentUtils.findFragment(getSupportFragmentManager(), CommonProblemFragment.class);
            feedbackFragment = (FeedbackFragment) FragmentUtils.findFragment(getSupportFragmentManager(), FeedbackFragment.class);
            // Falls back to 0 when the key is absent. Values other than 0 or 1 match no case, so
            // switchFragment is never called.
            int firstFragment = savedInstanceState.getInt("current_fragment", 0);
            switch (firstFragment) {
                case 0:
                    switchFragment(0);
                    break;
                case 1:
                    // Moves the indicator to tab 1 without animation so the strip matches the
                    // restored fragment.
                    magicIndicatorHelper.handlePageSelected(1, false);
                    switchFragment(1);
                    break;
            }
        }
    }

    @NotNull
    @Override
    public UserFeedbackPresenter createPresenter() {
        return new UserFeedbackPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_feedback;
    }

    /**
     * Created in initMagicIndicator. It is null until then, which onFeedbackEvent checks for.
     */
    public FragmentContainerHelper magicIndicatorHelper;
    public CommonProblemFragment problemFragment;
    public FeedbackFragment feedbackFragment;
    /**
     * Restore Bundle passed to onCreate, null on a fresh start.
     */
    public Bundle savedInstanceState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the field is already set if initialisation runs
        // inside the superclass call.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        // Saves the visible tab under "current_fragment", which initView reads back after the
        // activity is recreated.
        outState.putInt("current_fragment", currentFragmentIndex);
        super.onSaveInstanceState(outState);
    }

    //初始化标题栏
    public final void initTitleBar() {
        TitleBarStyler.style(titleBarLeftStv, R.drawable.back2, 9, 16);
    }

    /**
     * Hides every fragment in the support manager, then shows the given one. The fragment must
     * already be added, which switchFragment ensures.
     */
    public final void showFragment(Fragment fragment) {
        FragmentUtils.hide(getSupportFragmentManager());
        FragmentUtils.show(fragment);
    }

    //初始化MagicIndicator
    public final void initMagicIndicator() {
        magicIndicatorHelper = new FragmentContainerHelper(magicIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A missing title array gives zero tabs instead of a NullPointerException.
                return titleArr == null ? 0 : titleArr.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color_9AABB8));
                scaleTransitionPagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.color_32373C));
                scaleTransitionPagerTitleView.setText(titleArr[index]);
                scaleTransitionPagerTitleView.setTextSize(16);
                scaleTransitionPagerTitleView.setMinScale(0.875f);
                // The lambda captures this tab's index, so each title selects its own fragment.
                scaleTransitionPagerTitleView.setOnClickListener(v -> onTitleClick(index, v));
                return scaleTransitionPagerTitleView;
            }

            private void onTitleClick(int index, View v) {
                // The indicator moves first and the fragment swaps after. Both use index, so tab i
                // always maps to switchFragment(i).
                getIndicatorHelper(UserFeedbackActivity.this).handlePageSelected(index, false);
                selectTab(UserFeedbackActivity.this, index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY fixes the underline at the 43dp width below instead of following
                // the title's text width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(DensityUtils.dpToPx(3));
                linePagerIndicator.setLineWidth(DensityUtils.dpToPx(43));
                linePagerIndicator.setRoundRadius(DensityUtils.dpToPx(3));
                linePagerIndicator.setColors(ColorUtils.getColor(R.color.color_179AFE));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Lets handlePageSelected calls on the helper drive the indicator's selection.
        magicIndicatorHelper.attachMagicIndicator(magicIndicator);
    }

    public final void observeFeedbackEvent() {
        // The observer is tied to this activity's lifecycle. Any post on this key switches to the
        // feedback tab.
        LiveEventBus.get("showFeedbackFragment").observe(this, this::onFeedbackEvent);
    }

    /**
     * Ignores the event payload; only its arrival matters.
     */
    private void onFeedbackEvent(Object o) {
        // 显示反馈Fragment
        if (magicIndicatorHelper != null) {
            magicIndicatorHelper.handlePageSelected(1, false);
            switchFragment(1);
        }
    }

    /**
     * Last tab shown by switchFragment, 0 or 1. It is written out in onSaveInstanceState.
     */
    public int currentFragmentIndex;

    //点击nav时切换对应的Fragment
    public final void switchFragment(int position) {
        // Each case sets the index, creates the fragment lazily, adds it only if not yet added,
        // then shows it. A position other than 0 or 1 leaves the index and the view unchanged. For
        // example, switchFragment(1) twice adds feedbackFragment once and only re-shows it the
        // second time.
        switch (position) {
            case 0:
                currentFragmentIndex = 0;
                if (problemFragment == null) {
                    problemFragment = CommonProblemFragment.newInstance();
                }
                if (!problemFragment.isAdded()) {
                    FragmentUtils.add(getSupportFragmentManager(), problemFragment, R.id.fragment_container_view);
                }
                showFragment(problemFragment);
                break;
            case 1:
                currentFragmentIndex = 1;
                if (feedbackFragment == null) {
                    feedbackFragment = FeedbackFragment.newInstance();
                }
                if (!feedbackFragment.isAdded()) {
                    FragmentUtils.add(getSupportFragmentManager(), feedbackFragment, R.id.fragment_container_view);
                }
                showFragment(feedbackFragment);
                break;
        }
    }

    /**
     * Static accessors used by the navigator adapter's click handler to reach the helper and
     * switch tabs.
     */
    public static FragmentContainerHelper getIndicatorHelper(UserFeedbackActivity activity) {
        return activity.magicIndicatorHelper;
    }

    public static void selectTab(UserFeedbackActivity activity, int index) {
        activity.switchFragment(index);
    }
}
