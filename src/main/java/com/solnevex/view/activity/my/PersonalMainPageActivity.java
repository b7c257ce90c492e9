/*
 * Shows a user's profile page. The user id arrives in the launching intent, and bindData fills in
 * the nickname, avatar, four counters and profile text from a PersonalData result. Each bindData
 * call also rebuilds a ViewPager of PersonalNewsFragment tabs with a MagicIndicator title strip.
 * Whether the page belongs to the signed-in user (isSelf) decides whether the report menu appears
 * and what the two action buttons say and do. init must read the intent before styling the title
 * bar because the ellipsis icon depends on isSelf, and event-bus messages trigger reloads and
 * switches to the article tab.
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.common.app.entity.UserInfo;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.solnevex.R;
import com.solnevex.adapter.main.MyFragmentPagerAdapter;
import com.solnevex.chat.ChatActivity;
import com.solnevex.entity.user.PersonalData;
import com.solnevex.view.custom.ReportBottomPopup;
import com.solnevex.view.fragment.my.PersonalNewsFragment;
import com.solnevex.widget.ScaleTransitionPagerTitleView;

import app.format.EditTextUtils;
import app.presenter2.PersonalMainPagePresenter;
import app.util.ClickUtils;
import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.TitleBarStyler;
import app.util.ToastUtils;

import com.lxj.xpopup.XPopup;

import user.UserManager;

import style.TextStyles;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.jetbrains.annotations.NotNull;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class PersonalMainPageActivity extends BaseActivity<PersonalMainPagePresenter> {

    /**
     * Tab titles; their count sets both the number of indicator titles and the number of fragments
     * built in initMagicIndicator.
     */
    @BindArray(R.array.personal_main_page_category_array)
    public String[] categoryArr;

    @BindView(R.id.left_fl)
    public FrameLayout leftFl;
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.title_bar_right1_stv)
    public SuperTextView searchStv;
    @BindView(R.id.right1_fl)
    public FrameLayout searchFl;

    @BindView(R.id.solid_stv)
    public SuperTextView solidStv;

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.head_portrait_iv)
    public ImageView headPortraitIv;

    @BindView(R.id.article_tv)
    public TextView articleTv;
    @BindView(R.id.be_praised_tv)
    public TextView bePraisedTv;
    @BindView(R.id.fans_tv)
    public TextView fansTv;
    @BindView(R.id.follow_tv)
    public TextView followTv;
    @BindView(R.id.empty_stv)
    public SuperTextView emptyStv;

    @BindView(R.id.personal_profile_stv)
    public SuperTextView personalProfileStv;

    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;

    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    @BindView(R.id.right_fl)
    public FrameLayout ellipsisFl;
    @BindView(R.id.title_bar_right_stv)
    public SuperTextView ellipsisStv;

    /**
     * Built on the first report tap and reused for every later tap.
     */
    public BasePopupView reportPopup;
    /**
     * Guards the sticky article-switch observer so it is added only once, even though
     * initMagicIndicator runs on every bindData.
     */
    private boolean switchObserverRegistered;
    /**
     * Stays -1 when the intent carries no id; gotoFollowAndFansActivity then does nothing.
     */
    public int userId = -1;
    /*自己*/
    public boolean isSelf;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_main_page;
    }

    /**
     * @param context 上下文
     * @param userId  用户id
     */
    public static void start(Context context, int userId) {
        // The id travels as the int extra "userId", which readIntent reads back.
        Intent intent = new Intent();
        intent.setClass(context, PersonalMainPageActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        // Order matters: readIntent sets isSelf, which initTitleBar uses to decide on the ellipsis
        // icon, and initView seeds the counters before any data arrives.
        readIntent();
        initTitleBar();

        initView();

        observeRefresh();
        // This is the first load; later reloads come from the refresh event registered just above.
        getPresenter().loadUserInfo();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, the back press is consumed and the page stays open.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //如果你想在此类中使用最新的intent(比如 getIntent()方法) , 则需要加上此代码:
        setIntent(intent);
    }

    @OnPageChange
    public void onPageChange() {
        // Runs whenever the selected page changes, so a video started in one tab does not keep
        // playing after the user leaves it.
        Jzvd.releaseAllVideos();
    }

    public final void readIntent() {
        // A missing extra yields -1.
        userId = getIntent().getIntExtra("userId", -1);
        UserInfo userInfo = UserManager.getCurrentUser();
        // With nobody signed in, isSelf keeps its default of false, so the page shows the
        // other-user buttons and report menu.
        if (userInfo != null) {
            isSelf = userInfo.getUserId() == userId;
        }
    }

    public final void initTitleBar() {
        TitleBarStyler.applyIcon(titleBarLeftStv, R.drawable.back2, 9f, 16f);

        // The report icon appears only on other users' pages; showReportPopupView also returns
        // early for isSelf.
        if (!isSelf) {
            TitleBarStyler.applyIcon(ellipsisStv, R.drawable.png_ellipsis, 19f, 4f);
        }

        // Posted so it runs after layout, when the side frames and icons have measured widths; run
        // directly, getMeasuredWidth would still return 0.
        titleTv.post(this::updateTitleMaxWidth);
    }

    public final void initView() {
        // Starting every counter at 0 also gives fansTv its integer tag, so updateFansCount works
        // even before bindData.
        setCountText(articleTv, 0, getString(R.string.article_str));
        setCountText(bePraisedTv, 0, getString(R.string.be_praised_str));
        setCountText(fansTv, 0, getString(R.string.fans_str));
        setCountText(followTv, 0, getString(R.string.follow_str));

    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    @OnClick({R.id.fans_tv, R.id.follow_tv})
    public void gotoFollowAndFansActivity(View source) {
        if (userId == -1) return;
        int type;
        if (source.getId() == R.id.fans_tv) {
            //粉丝
            type = 1;
        } else {
            //关注
            type = 0;
        }
        // A tap on the fans counter passes type 1 and a tap on the follow counter passes type 0.
        FollowAndFansActivity.start(this, userId, type);
    }

    @OnClick(R.id.empty_stv)
    public void emptyStvOnClick(View source) {
        // Ignores a second tap that arrives too quickly on the same view.
        if (ClickUtils.isFastDoubleClick(source)) return;
        //判断是否登陆
        if (UserManager.getCurrentUser() == null) {
            //如果未登录则跳转到登录界面
            LoginActivity.start(this);
            return;
        }
        // On the user's own page this button edits the profile. Otherwise it opens a private chat
        // whose id is built from the viewed user's id, and the current title text (the nickname
        // once bindData has run) becomes the chat title.
        if (isSelf) {
            EditProfileActivity.start(this, 0);
        } else {
            //发送私信
            ChatActivity.start(this, String.format("qdh_%s", String.valueOf(userId)), "YOUR_JPUSH_APP_KEY", titleTv.getText().toString());
        }
    }

    @OnClick(R.id.solid_stv)
    public void solidStvOnClick(View source) {
        // Same quick-tap guard and sign-in check as the other action button; only the two branches
        // below differ.
        if (ClickUtils.isFastDoubleClick(source)) return;
        //判断是否登陆
        if (UserManager.getCurrentUser() == null) {
            //如果未登录则跳转到登录界面
            LoginActivity.start(this);
            return;
        }
        // On the user's own page this opens identity verification; otherwise the presenter toggles
        // the follow state.
        if (isSelf) {
            //认证
            IdentityAuthActivity.launch(this);
        } else {
            //关注
            getPresenter().toggleFollow();
        }
    }

    /**
     * 显示举报popup
     */
    @OnClick(R.id.right_fl)
    public void showReportPopupView() {
        /*自己不能对自己举报*/
        if (isSelf) return;
        // Visitors who are not signed in are sent to login instead of seeing the report popup.
        if (UserManager.getCurrentUser() == null) {
            //如果未登录则跳转到登录界面
            LoginActivity.start(this);
            return;
        }
        // The popup captures this userId when it is first built, and later taps reuse that same
        // instance and target.
        if (reportPopup == null) {
            reportPopup = new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .popupAnimation(PopupAnimation.TranslateFromBottom)
                    .asCustom(new ReportBottomPopup(this, userId, 0));
        }
        reportPopup.show();
    }

    @OnClick(R.id.article_tv)
    public void switchArticleFragment() {
        // Index 1 is the second tab; through tagArr in initMagicIndicator, its fragment gets tag
        // 2.
        viewPager.setCurrentItem(1);
    }

    @NotNull
    @Override
    public PersonalMainPagePresenter createPresenter() {
        return new PersonalMainPagePresenter();
    }


    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Fills the header from a loaded profile and picks button text and style from isSelf and the
     * follow flag. For example, on another user's page an isFollow of 1 gives the filled blue
     * style, the followed label and tag 1, while any other value gives the white outlined style
     * and the follow label. It ends by rebuilding the tabs, so each call replaces the whole
     * fragment set.
     */
    public void bindData(PersonalData result) {
        titleTv.setText(result.getNickname());
        ImageLoader.load(headPortraitIv, result.getHeadPortrait());
        setCountText(articleTv, result.getArticleNumber(), getString(R.string.article_str));
        setCountText(bePraisedTv, result.getPraiseNum(), getString(R.string.be_praised_str));
        setCountText(fansTv, result.getFansNumber(), getString(R.string.fans_str));
        setCountText(followTv, result.getFollowNumber(), getString(R.string.follow_str));

        // The user's own page always uses the filled style and never stores a follow tag, so
        // getSolidTag returns -1 there.
        if (isSelf) {
            emptyStv.setText(R.string.edit_account_info_str);
            updateSolidStyle(true);
            setSolidText(R.string.my_certification_str);
        } else {
            emptyStv.setText(R.string.private_letter_str);

            /*设置标签*/
            setSolidTag(result.getIsFollow());
            /*修改关注样式*/
            if (result.getIsFollow() == 1) {
                /*已关注*/
                updateSolidStyle(true);

                setSolidText(R.string.followed_str);
            } else {
                /*未关注*/
                updateSolidStyle(false);

                setSolidText(R.string.follow_str);
            }
        }

        // A non-empty profile is placed into the brief_introduction format string; a null or empty
        // one shows the no-introduction text.
        String profile = result.getPersonalProfile();
        if (!StringUtils.isEmpty(profile)) {
            profile = getString(R.string.brief_introduction, profile);
        } else {
            profile = getString(R.string.no_brief_introduction_str);
        }
        personalProfileStv.setText(profile);

        initMagicIndicator();
    }

    /**
     * 更新粉丝 +1/-1
     *
     * @param bool true 增加，false 减少
     */
    public void updateFansCount(boolean bool) {
        // Reads the current count back from fansTv's tag, which setCountText keeps in step with
        // the display; if there is no tag yet, nothing changes.
        Object tag = fansTv.getTag();
        if (tag == null) return;
        int fansCount = (int) tag;
        if (bool) {
            //增加
            setCountText(fansTv, ++fansCount, getString(R.string.fans_str));
        } else {
            // A decrement stops at 0: a count of 5 becomes 4, and a count of 0 stays 0.
            fansCount = fansCount > 0 ? --fansCount : 0;
            setCountText(fansTv, fansCount, getString(R.string.fans_str));
        }
    }


    public final void observeRefresh() {
        // The observer is tied to this activity's lifecycle; any post on this key reloads the
        // profile, whatever its payload.
        LiveEventBus.get("updatePersonalMainPageData").observe(this, this::refreshData);
    }

    private void refreshData(Object value) {
        //刷新数据
        getPresenter().loadUserInfo();
    }

    /**
     * Shows the count, formatted by EditTextUtils.formatNumber, on the first line in bold 14dp
     * dark text, with the label on a second line. Only fansTv also keeps the raw count as its tag,
     * for updateFansCount.
     */
    public final void setCountText(TextView source, int count, String suffix) {
        if (source == fansTv) {
            source.setTag(count);
        }
        SpanUtils.with(source)
                .append(EditTextUtils.formatNumber(count))
                .setFontSize(14, true)
                .setTypeface(TextStyles.BOLD)
                .setForegroundColor(ColorUtils.getColor(R.color.color_34495E))
                .append("\n")
                .append(suffix)
                .create();
    }

    public void setSolidText(int resStringId) {
        solidStv.setText(resStringId);
    }

    public void updateSolidStyle(boolean isFollow) {
        // true gives white text on a filled blue background with a blue border; false gives grey
        // text and a grey border on white. Both use a 1dp stroke.
        if (isFollow) {
            solidStv.setTextColor(ColorUtils.getColor(R.color.color_white));
            solidStv.setStrokeWidth(DensityUtils.dp2px(1f));
            solidStv.setStrokeColor(ColorUtils.getColor(R.color.color_18AEFF));
            solidStv.setSolid(ColorUtils.getColor(R.color.color_18AEFF));
        } else {
            solidStv.setTextColor(ColorUtils.getColor(R.color.color_9AABB8));
            solidStv.setStrokeWidth(DensityUtils.dp2px(1f));
            solidStv.setStrokeColor(ColorUtils.getColor(R.color.color_9AABB8));
            solidStv.setSolid(ColorUtils.getColor(R.color.color_white));
        }
    }

    public void setSolidTag(int isFollow) {
        // Keeps the raw follow flag on the button so getSolidTag can report it later.
        solidStv.setTag(isFollow);
    }

    public int getSolidTag() {
        // Returns -1 when no integer flag is stored, as on the user's own page or before bindData.
        if (solidStv.getTag() != null && solidStv.getTag() instanceof Integer) {
            return (int) solidStv.getTag();
        }
        return -1;
    }

    public int getUserId() {
        return userId;
    }

    public final void initMagicIndicator() {
        // Builds a new navigator, adapter and pager adapter on every call, replacing whatever a
        // previous bindData set up.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        final CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null array gives zero titles instead of failing.
                return categoryArr == null ? 0 : categoryArr.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(ColorUtils.getColor(R.color.color_9AABB8));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.color_32373C));
                titleView.setText(categoryArr[index]);
                titleView.setTextSize(16);
                // Unselected titles shrink to 0.875 of full size, which is 14 of the 16 text size
                // set above.
                titleView.setMinScale(0.875f);
                // Tapping a title moves the pager to that index; ViewPagerHelper.bind below keeps
                // the indicator in step when the pager moves.
                titleView.setOnClickListener(source -> selectPage(index, source));
                return titleView;
            }

            private void selectPage(int index, View source) {
                viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DensityUtils.dp2px(3f));
                indicator.setLineWidth(DensityUtils.dp2px(20f));
                indicator.setRoundRadius(DensityUtils.dp2px(3f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

                indicator.setColors(ColorUtils.getColor(R.color.color_179AFE));
                return indicator;
            }
        };

        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);

        // Maps each tab position to the tag passed to its fragment: position 0 gets 0, 1 gets 2, 2
        // gets 1, then 3, 4 and 6. Entries are read by the same index as categoryArr, so the tab
        // array may have at most six entries.
        int[] tagArr = new int[]{0, 2, 1, 3, 4, 6};
        // Every fragment is created for this page's userId, with its own tag.
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        for (int i = 0, len = categoryArr.length; i < len; ++i) {
            pagerAdapter.addFragment(PersonalNewsFragment.newInstance(userId, tagArr[i]));
        }

        viewPager.setAdapter(pagerAdapter);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        if (!switchObserverRegistered) {
            switchObserverRegistered = true;
            // observeSticky also delivers a message posted before registration, so a request to
            // open the article tab sent before the page loaded still switches tabs. Registering
            // after the pager adapter is set ensures the target page exists.
            LiveEventBus.get("switchPersonalMainPageArticleFragment").observeSticky(this, this::onSwitchArticle);
        }
    }

    private void onSwitchArticle(Object o) {
        switchArticleFragment();
    }

    /**
     * For example, a 1080 px screen with a 120 px left frame, a 27 px left icon, a 120 px ellipsis
     * frame, a 57 px ellipsis icon, a 120 px search frame and a 0 px search icon leaves 636 px for
     * the title.
     */
    private void updateTitleMaxWidth() {
        // 计算标题最大宽度：总宽度减去左右两侧（含按钮）的宽度
        int titleMaxWidth = ScreenUtils.getScreenWidth() - leftFl.getMeasuredWidth() - titleBarLeftStv.getMeasuredWidth()
                - ellipsisFl.getMeasuredWidth() - ellipsisStv.getMeasuredWidth()
                - searchFl.getMeasuredWidth() - searchStv.getMeasuredWidth();
        titleTv.setMaxWidth(titleMaxWidth);
    }
}
