/*
 * Shows a merchant's main page: a cover image in a collapsing app bar, the name, counts and follow
 * button, and two tabs backed by a personal page fragment and a merchant info fragment. init reads
 * the user id from the intent, sizes the cover and checks whether the viewer owns the page. It
 * then attaches the retry and scroll listeners and asks the presenter to load the merchant info.
 * Details stored by setMerchantInfo are read later by initTabs, the navigation methods and call,
 * so they must be set before those run. Follow and report both send a logged-out user to the login
 * screen first.
 */
package com.solnevex.view.activity.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.solnevex.R;
import com.solnevex.adapter.main.MyFragmentPagerAdapter;
import com.solnevex.view.MainActivity;
import com.solnevex.view.activity.my.LoginActivity;
import com.solnevex.view.custom.ReportBottomPopup;
import com.solnevex.view.custom.SelectMapAppCenterPopup;
import com.solnevex.view.fragment.main.MerchantInfoFragment;
import com.solnevex.view.fragment.main.MerchantPersonalMainPagerFragment;
import com.solnevex.widget.LoadingLayout;
import com.solnevex.widget.ScaleTransitionPagerTitleView;

import app.format.EditTextUtils;

import app.helper.MapNavigator;

import app.presenter.MerchantMainPagePresenter;

import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import com.lxj.xpopup.XPopup;

import user.UserManager;

import style.TextStyles;

import kotlin.Triple;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.jetbrains.annotations.NotNull;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class MerchantMainPageActivity extends BaseActivity<MerchantMainPagePresenter> {

    public int userId;//商家关联的用户id

    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.go_back_stv)
    public SuperTextView goBackStv;
    @BindView(R.id.search_stv)
    public SuperTextView searchStv;
    @BindView(R.id.ellipsis_stv)
    public SuperTextView ellipsisStv;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindArray(R.array.arr_merchant_main_page)
    public String[] titleArr;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.cover_iv)
    public ImageView coverIv;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.merchant_name_tv)
    public TextView merchantNameTv;
    @BindView(R.id.praise_count_tv)
    public TextView praiseCountTv;
    @BindView(R.id.follow_stv)
    public SuperTextView followStv;
    @BindView(R.id.follow_and_fans_count_tv)
    public TextView followAndFansCountTv;

    /**
     * Set by setMerchantInfo; until then they are 0 or null, and initTabs, the navigation methods
     * and call all read them.
     */
    public int merchantType;
    public String address;
    public String phone;
    public String businessHours;
    public String latitude;
    public String longitude;
    public String city;

    /**
     * Both popups are built on first use and then kept, so later clicks reuse the same instance.
     */
    public BasePopupView navigationPopup;
    public BasePopupView reportPopup;

    /**
     * Stores the id under the "userId" key that readUserId reads.
     */
    public static void start(Context context, int userId) {
        Intent intent = new Intent();
        intent.setClass(context, MerchantMainPageActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_main_page;
    }

    /**
     * readUserId must run before initView, because initView compares this id with the logged-in
     * user.
     */
    @Override
    public void init() {
        readUserId();
        initView();
        bindListeners();
        getPresenter().loadMerchantInfo();
    }

    public final void bindListeners() {
        loadingLayout.setOnRetryClickListener(this::onRetry);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onOffsetChanged);
    }

    private void onRetry(View v) {
        getPresenter().loadMerchantInfo();
    }

    /**
     * Icons turn black once the bar is within 200 px of fully collapsed, and white otherwise. With
     * a total scroll range of 600, offset -400 gives 400 >= 400 and black icons, while -399 stays
     * white. If the range is under 200, the threshold is negative and the icons are always black.
     */
    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (Math.abs(verticalOffset) >= (appBarLayout.getTotalScrollRange() - 200)) {
            goBackStv.setDrawableTint(ColorUtils.getColor(R.color.color_black));
            searchStv.setDrawableTint(ColorUtils.getColor(R.color.color_black));
            ellipsisStv.setDrawableTint(ColorUtils.getColor(R.color.color_black));
        } else {
            goBackStv.setDrawableTint(ColorUtils.getColor(R.color.color_white));
            searchStv.setDrawableTint(ColorUtils.getColor(R.color.color_white));
            ellipsisStv.setDrawableTint(ColorUtils.getColor(R.color.color_white));
        }
    }

    /**
     * Uses a filled style with white text. The page owner sees the certification label instead of
     * the followed label.
     */
    public void showFollowedStatus() {
        followStv.setTextColor(ColorUtils.getColor(R.color.color_white));
        if (UserManager.getUser() != null && UserManager.getUser().getUserId() == userId) {
            followStv.setText(R.string.my_certification_str);
        } else {
            followStv.setText(R.string.followed_str);
        }
        followStv.setStrokeWidth(0.0F);
        followStv.setStrokeColor(ColorUtils.getColor(R.color.color_transparent));
        followStv.setSolid(ColorUtils.getColor(R.color.color_EDB588));
    }

    /**
     * Produces two lines: the name in bold, then a location icon, a 4 dp gap and the address. The
     * size, typeface and colour calls come after the address is appended, so they style only the
     * address.
     */
    public void setNameAndAddress(String merchantName, String merchantAddress) {
        SpanUtils.with(merchantNameTv)
                .append(merchantName)
                .setBold()
                .append("\n")
                .appendImage(R.drawable.png_location_gray, 2)
                .appendSpace(DensityUtils.dpToPx(4f))
                .append(merchantAddress)
                .setFontSize(11, true)
                .setTypeface(TextStyles.boldStyle)
                .setForegroundColor(ColorUtils.getColor(R.color.color_9AABB8))
                .create();
    }

    public void setMerchantInfo(int merchantType, String address, String phone, String businessHours,
                                String latitude, String longitude, String city) {
        this.merchantType = merchantType;
        this.address = address;
        this.phone = phone;
        this.businessHours = businessHours;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    /**
     * The tab count follows titleArr, while the pager gets exactly two fragments in a fixed order,
     * so the title array must match that order. The info fragment receives merchantType, phone,
     * business hours and city as they are when this runs, so setMerchantInfo has to be called
     * first.
     */
    public void initTabs() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleArr == null ? 0 : titleArr.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a line indicator of fixed 20 dp width and 3 dp height with rounded ends.
                // The accelerate and decelerate interpolators shape how its start and end edges
                // move between tabs.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtils.dpToPx(3f));
                indicator.setLineWidth(DensityUtils.dpToPx(20f));
                indicator.setRoundRadius(DensityUtils.dpToPx(3f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ColorUtils.getColor(R.color.color_179AFE));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(ColorUtils.getColor(R.color.color_9AABB8));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.color_32373C));
                titleView.setText(titleArr[index]);
                titleView.setTextSize(16);
                // Unselected titles shrink to 0.875 of full size, so 16 sp text shows at about 14
                // sp.
                titleView.setMinScale(0.875f);
                titleView.setOnClickListener(v -> onTitleClick(index, v));
                return titleView;
            }

            private void onTitleClick(int index, View v) {
                viewPager.setCurrentItem(index);
            }
        });
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);

        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        fragmentPagerAdapter.addFragment(MerchantPersonalMainPagerFragment.newInstance(userId));
        fragmentPagerAdapter.addFragment(MerchantInfoFragment.newInstance(merchantType,
                new Triple<>(phone, businessHours, city)));
        viewPager.setAdapter(fragmentPagerAdapter);
        // Links the indicator to the pager so that swipes move the tab highlight; title clicks act
        // in the other direction through setCurrentItem.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public void showContent() {
        loadingLayout.showContent();
    }

    public void showError() {
        loadingLayout.showError();
    }

    public void showLoading() {
        loadingLayout.showLoading();
    }

    public void showToast(String message) {
        ToastUtils.show(message);
    }

    /**
     * Both navigation methods use the viewer's location from MainActivity's static fields as the
     * start, and this merchant's latitude, longitude and address as the destination. The Baidu
     * variant also passes the province.
     */
    public final void navigateToMerchant() {
        MapNavigator.openAmapNavigation(this, MainActivity.locationCity, MainActivity.locationDistrict,
                getString(R.string.my_location_str), latitude, longitude, address);
    }

    public final void navigateWithRoute() {
        MapNavigator.openBaiduNavigation(this, MainActivity.locationCity, MainActivity.locationDistrict,
                getString(R.string.my_location_str), latitude, longitude, address,
                MainActivity.locationProvince);
    }

    @OnClick(R.id.telephone_tv)
    public void call() {
        // Dials the phone value stored by setMerchantInfo.
        PhoneUtils.dial(phone);
    }

    /**
     * Logged-out users are sent to login; otherwise the presenter toggles the follow state.
     */
    @OnClick(R.id.follow_stv)
    public void follow() {
        if (UserManager.getUser() == null) {
            LoginActivity.start(this);
            return;
        }
        getPresenter().toggleFollow();
    }

    @OnClick(R.id.go_back_stv)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.search_stv)
    public void gotoMerchantSearchActivity() {
        MerchantSearchActivity.start(this);
    }

    /**
     * Puts the status bar in light mode and gives the toolbar a top margin equal to the status bar
     * height, so it is not drawn under the status bar.
     */
    @Override
    public void injectViews() {
        StatusBarUtils.setLightMode(this, true);//设置状态栏字体颜色
        BarUtils.addMarginTopEqualStatusBarHeight(toolbar);
    }

    @OnClick(R.id.map_navigation_tv)
    public void navigation() {
        // The choice callback maps type 0 to the Amap route and type 1 to the Baidu route; other
        // values do nothing.
        if (navigationPopup == null) {
            navigationPopup = new XPopup.Builder(this)
                    .asCustom(new SelectMapAppCenterPopup(this, type -> {
                        switch (type) {
                            case 0:
                                navigateToMerchant();
                                break;
                            case 1:
                                navigateWithRoute();
                                break;
                            default:
                                break;
                        }
                    }));
        }
        navigationPopup.show();
    }

    @NotNull
    @Override
    public MerchantMainPagePresenter createPresenter() {
        return new MerchantMainPagePresenter();
    }

    public int getUserId() {
        return userId;
    }

    public final void readUserId() {
        // Defaults to -1 when the extra is absent.
        userId = getIntent().getIntExtra("userId", -1);
    }

    /**
     * Puts the label on the first line and the count below it in 16 sp bold EDB588. Only the count
     * is styled.
     */
    public void setPraiseCount(int praiseCount) {
        SpanUtils.with(praiseCountTv)
                .append(getString(R.string.be_praised_str))
                .append("\n")
                .append(EditTextUtils.formatCount(praiseCount))
                .setFontSize(16, true)
                .setTypeface(TextStyles.boldStyle)
                .setForegroundColor(ColorUtils.getColor(R.color.color_EDB588))
                .create();
    }

    /**
     * Sizes the cover from the screen width; for example, a 1080 px wide screen gives 1080 * 233 /
     * 360 = 699 px.
     */
    public final void initView() {
        ViewGroup.LayoutParams layoutParams = coverIv.getLayoutParams();
        //高度度是宽度的233:360
        layoutParams.height = ScreenUtils.getScreenWidth() * 233 / 360;
        coverIv.setLayoutParams(layoutParams);
        //商家主页的用户是登录用户时不能自己关注自己
        if (UserManager.getUser() != null && UserManager.getUser().getUserId() == userId) {
            showFollowedStatus();
            followStv.setClickable(false);
        }
    }

    @OnClick(R.id.ellipsis_stv)
    public void showReportPopupView() {
        if (UserManager.getUser() == null) {
            LoginActivity.start(this);
            return;
        }
        // Built once with this page's userId and a fixed 0 argument. It cannot be dismissed by
        // touching outside, and it slides in from the bottom.
        if (reportPopup == null) {
            reportPopup = new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .popupAnimation(PopupAnimation.TranslateFromBottom)
                    .asCustom(new ReportBottomPopup(this, userId, 0));
        }
        reportPopup.show();
    }

    public void loadCover(String url) {
        ImageLoader.load(coverIv, url);
    }

    /**
     * Produces two lines, the follow count and then the fans count. Each label is followed by a
     * space and a count formatted by EditTextUtils.formatCount. Only the counts get the EDB588
     * colour, since each colour call follows a count append.
     */
    public void setFollowAndFansCount(int followCount, int fansCount) {
        SpanUtils.with(followAndFansCountTv)
                .append(getString(R.string.follow_colon_str))
                .append(" ")
                .append(EditTextUtils.formatCount(followCount))
                .setForegroundColor(ColorUtils.getColor(R.color.color_EDB588))
                .append("\n")
                .append(getString(R.string.fans_colon_str))
                .append(" ")
                .append(EditTextUtils.formatCount(fansCount))
                .setForegroundColor(ColorUtils.getColor(R.color.color_EDB588))
                .create();
    }

    /**
     * Uses an outlined style, the reverse of showFollowedStatus: EDB588 text and a stroke of width
     * 1 over a transparent fill.
     */
    public void showFollowButton() {
        followStv.setTextColor(ColorUtils.getColor(R.color.color_EDB588));
        followStv.setText(R.string.follow_str);
        followStv.setStrokeWidth(1.0F);
        followStv.setStrokeColor(ColorUtils.getColor(R.color.color_EDB588));
        followStv.setSolid(ColorUtils.getColor(R.color.color_transparent));
    }
}
