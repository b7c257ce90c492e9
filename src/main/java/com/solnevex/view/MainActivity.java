/*
 * Main screen with five bottom-navigation tabs that share one fragment container, plus session
 * restore, update checks, an on-demand location service and links that open detail screens. init
 * runs restoreUserSession, initView, the event-bus observer, the presenter's version check and
 * then handleDeepLink. initView selects a tab by performing a click, so both fresh starts and
 * restores go through bottomNavigationOnClick. The tab index in currentTab is saved under
 * "current_fragment" and read back from the bundle that onCreate keeps in savedState.
 * showVersionUpdate builds the update popup, and the download and error methods drive that popup
 * until it closes or every activity is finished.
 */
package com.solnevex.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.common.app.entity.UserInfo;
import com.common.app.ui.base.BaseActivity;
import com.common.app.utils.MySPUtils;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.entity.main.VersionInfo;
import com.solnevex.service.BdLocationService;
import com.solnevex.view.activity.main.ArticleDetailsActivity;
import com.solnevex.view.activity.main.ImageTextDetailsActivity;
import com.solnevex.view.activity.main.MicroInfoDetailsActivity;
import com.solnevex.view.activity.main.VideoDetailsActivity;
import com.solnevex.view.activity.my.SmVideoDetailsActivity;
import com.solnevex.view.custom.VersionUpdatePopup;
import com.solnevex.view.fragment.main.HomePageFragment;
import com.solnevex.view.fragment.microinfo.MicroInfoFragment;
import com.solnevex.view.fragment.my.MyFragment;
import com.solnevex.view.fragment.nearby.NearbyFragment;
import com.solnevex.view.fragment.video.VideoFragment;
import com.zzhoujay.richtext.RichText;

import java.util.List;

import app.util.ToastUtils;

import user.UserManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import presenter.MainPresenter;

/**
 * Description: 首页，底部导航栏对应的界面
 */
public class MainActivity extends BaseActivity<MainPresenter> {
    /**
     * The order of these ids gives the list indexes that selectTab uses: home 0, nearby 1, video
     * 2, micro information 3, my 4. These are the same numbers that bottomNavigationOnClick stores
     * in currentTab.
     */
    @BindViews({R.id.main_page_stv, R.id.nearby_stv, R.id.video_stv,
            R.id.micro_information_stv, R.id.my_stv})
    public List<SuperTextView> bottomNavigationList;
    @BindView(R.id.main_page_fl)
    public FrameLayout mainPageFl;
    @BindView(R.id.nearby_fl)
    public FrameLayout nearbyFl;
    @BindView(R.id.micro_information_fl)
    public FrameLayout microInfoFl;
    @BindView(R.id.video_fl)
    public FrameLayout videoFl;
    @BindView(R.id.my_fl)
    public FrameLayout myFl;

    /**
     * Tab fragments are created on first use and then reused. After recreation, initView recovers
     * them from the fragment manager so they are not added a second time.
     */
    public HomePageFragment homePageFragment;
    public NearbyFragment nearbyFragment;
    public VideoFragment videoFragment;
    public MicroInfoFragment microInfoFragment;
    public MyFragment myFragment;
    public VersionUpdatePopup versionPopup;
    public Bundle savedState;
    /**
     * Tab index 0 to 4, written to the saved state under "current_fragment".
     */
    public int currentTab;
    /**
     * Set from bindService's result. Once it is true, bindLocationService does nothing again, even
     * after the location callback has unbound, because nothing shown resets it.
     */
    public boolean serviceBound;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * exit toast.
     */
    public long lastBackPressTime = 0;
    /**
     * Static, so the last location reported by the service stays readable from any class after
     * this activity is gone. Each value is null until the first callback.
     */
    public static String locationProvince = null, locationCity = null, locationDistrict = null;

    public final ServiceConnection locationConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BdLocationService.LocalBinder binder = (BdLocationService.LocalBinder) service;
            BdLocationService locationService = binder.getService();
            // The callback stores the result and then unbinds at once, so each binding delivers a
            // single location.
            locationService.setLocationCallback((province, city, district) -> {
                locationProvince = province;
                locationCity = city;
                locationDistrict = district;
                unbindService(locationConnection);
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // 连接断开时调用
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP reuses an existing instance and delivers the intent to
     * onNewIntent instead of creating a new activity, and it finishes anything stacked above it.
     */
    public static void startClearTop(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Stored before super.onCreate so the bundle is already available to anything the base
        // class runs from there.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @NotNull
    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void init() {
        // The stored tourist token is restored here, and onResume, which runs after creation,
        // fetches a new one only when this left the token null or empty.
        restoreUserSession();
        initView();
        observeLocationService();
        getPresenter().checkVersion();
        handleDeepLink();
    }

    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a fetch is tried again each time until a non-empty token is
        // present.
        if (UserManager.getToken() == null || UserManager.getToken().isEmpty()) {
            getPresenter().fetchTouristToken(this);
        }
    }

    /**
     * 拦截返回键
     */
    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, the press ends here.
        if (Jzvd.backPress()) {
            return;
        }
        // Example: the first press at 10000 ms shows the toast and stores 10000. A second press at
        // 11500 (1500 ms later) exits, while one at 12500 (2500 ms later) shows the toast again
        // and restarts the window. A gap of exactly 2000 also exits.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentTime;
            ToastUtils.showRes(R.string.one_more_exit_app_str);
        } else {
            // RichText is recycled before every activity is finished.
            RichText.recycle();
            com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleDeepLink reads getIntent(), so the new intent has to replace the old one first, or
        // the link that launched the activity would be handled again.
        setIntent(intent);
        handleDeepLink();
    }

    @Override
    public void onDestroy() {
        // The location callback may already have unbound this connection while serviceBound is
        // still true. unbindService then throws, and the exception is swallowed.
        if (serviceBound) {
            try {
                unbindService(locationConnection);
            } catch (Exception e) {
                // Ignore
            }
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        // Lets initView reopen the same tab after recreation.
        outState.putInt("current_fragment", currentTab);
        super.onSaveInstanceState(outState);
    }

    /**
     * Binds the location service before switching, then follows the same steps as the other tabs:
     * create on first use, add to the container once, hide everything else and show this tab.
     */
    public void showNearbyTab() {
        bindLocationService();
        currentTab = 1;
        selectTab(1);
        if (nearbyFragment == null) {
            nearbyFragment = NearbyFragment.newInstance();
        }
        if (!nearbyFragment.isAdded()) {
            FragmentUtils.add(getSupportFragmentManager(), nearbyFragment, R.id.fragment_container_view);
        }
        showFragment(nearbyFragment);
    }

    public void showVersionUpdate(VersionInfo versionInfo) {
        // The popup is built only on the first call. Later calls show that same instance, which
        // still holds the first VersionInfo passed in.
        if (versionPopup == null) {
            versionPopup = new VersionUpdatePopup(this, versionInfo);
        }
        new com.lxj.xpopup.XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(versionPopup)
                .show();
    }

    public void onVersionChecked(String apkUrl) {
        getPresenter().downloadApk(apkUrl);
        // Once the download has started, the close button is hidden so the popup cannot be
        // dismissed during the download.
        if (null != versionPopup) {
            versionPopup.hideCloseButton();
        }
    }

    public void onDownloadProgress(int progress) {
        // Progress is dropped when no popup exists, and it is posted to the UI thread because it
        // changes the popup's views.
        if (null == versionPopup) {
            return;
        }
        runOnUiThread(() -> updateDownloadProgress(progress));
    }

    public void onUpdateError(String errorMessage) {
        ToastUtils.showText(errorMessage);
        // With no popup or a forced update, this makes the same ActivityUtils.finishAllActivities() call as the back handler's
        // second press. Otherwise only the popup closes.
        if (null == versionPopup || versionPopup.getVersionInfo().isForce()) {
            com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
        } else {
            versionPopup.dismiss();
        }
    }

    /**
     * 切换显示的 Fragment
     */
    public final void showFragment(Fragment fragment) {
        // First hides every fragment in the support manager, then shows only the requested one, so
        // exactly one tab is visible.
        FragmentUtils.hide(getSupportFragmentManager());
        FragmentUtils.show(fragment);
    }

    /**
     * Only ACTION_VIEW intents whose data carries both "type" and "id" query parameters are
     * handled. For example, "?type=3&id=42" opens ImageTextDetailsActivity with 42, and an unknown
     * type does nothing.
     */
    public final void handleDeepLink() {
        Intent intent = getIntent();
        if (!Intent.ACTION_VIEW.equals(intent.getAction())) {
            return;
        }

        Uri data = intent.getData();
        if (data == null) {
            return;
        }

        String type = data.getQueryParameter("type");
        String id = data.getQueryParameter("id");
        if (type == null || id == null) {
            return;
        }

        try {
        switch (type) {
            case "1":
                ArticleDetailsActivity.start(this, Integer.parseInt(id));
                break;
            case "2":
                MicroInfoDetailsActivity.start(this, Integer.parseInt(id));
                break;
            case "3":
                ImageTextDetailsActivity.start(this, Integer.parseInt(id));
                break;
            case "4":
                // The video details screen gets the id plus two nulls for its extra parameters.
                VideoDetailsActivity.start(this, Integer.parseInt(id), null, null);
                break;
            case "5":
                SmVideoDetailsActivity.start(this, Integer.parseInt(id));
                break;
            default:
                break;
        }
        } catch (NumberFormatException e) {
            // A non-numeric id is ignored.
        }
    }

    public final void initView() {
        // With no saved state this is a fresh start, and clicking the home frame selects and shows
        // the home tab through bottomNavigationOnClick.
        if (savedState == null) {
            mainPageFl.performClick();
        } else {
            // Restored fragments are looked up first so that the later null and isAdded checks
            // reuse them instead of adding duplicates.
            homePageFragment = (HomePageFragment) FragmentUtils.findFragment(getSupportFragmentManager(), HomePageFragment.class);
            nearbyFragment = (NearbyFragment) FragmentUtils.findFragment(getSupportFragmentManager(), NearbyFragment.class);
            videoFragment = (VideoFragment) FragmentUtils.findFragment(getSupportFragmentManager(), VideoFragment.class);
            microInfoFragment = (MicroInfoFragment) FragmentUtils.findFragment(getSupportFragmentManager(), MicroInfoFragment.class);
            myFragment = (MyFragment) FragmentUtils.findFragment(getSupportFragmentManager(), MyFragment.class);
            // A missing entry gives 0. A value outside 0 to 4 matches no case, so no tab is
            // selected or shown.
            int selectedId = savedState.getInt("current_fragment", 0);
            switch (selectedId) {
                case 0:
                    mainPageFl.performClick();
                    break;
                case 1:
                    nearbyFl.performClick();
                    break;
                case 2:
                    videoFl.performClick();
                    break;
                case 3:
                    microInfoFl.performClick();
                    break;
                case 4:
                    myFl.performClick();
                    break;
            }
        }
    }

    public final void restoreUserSession() {
        // The tourist token and user info come from stored preferences, and "user_info" is
        // converted to UserInfo by GsonUtils.fromJson.
        UserManager.setToken(MySPUtils.getString2("tourist_token"));
        UserInfo userInfo = (UserInfo) GsonUtils.fromJson(MySPUtils.getString2("user_info"), UserInfo.class);
        UserManager.setUserInfo(userInfo);
    }

    public final void observeLocationService() {
        // The observer is tied to this activity's lifecycle, and any post to
        // "startLocationService" binds the service whatever value it carries.
        LiveEventBus.get("startLocationService").observe(this, value -> startLocationService(value));
    }

    private void startLocationService(Object ignored) {
        bindLocationService();
    }

    public final void bindLocationService() {
        if (!serviceBound) {
            Intent serviceIntent = new Intent(this, BdLocationService.class);
            serviceBound = bindService(serviceIntent, locationConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private void updateDownloadProgress(int progress) {
        versionPopup.setProgress(progress);
    }

    @OnClick({R.id.main_page_fl, R.id.nearby_fl, R.id.micro_information_fl, R.id.video_fl, R.id.my_fl})
    public void bottomNavigationOnClick(View view) {
        // Each tab case sets currentTab, highlights the tab, creates its fragment on first use,
        // adds it once and shows it. The nearby case only asks the presenter to check the location
        // permission and leaves currentTab and the highlight unchanged; showNearbyTab does the
        // switch. The home case also posts "clickHomePageTab" on every click, even when home is
        // already showing.
        switch (view.getId()) {
            case R.id.main_page_fl:
                currentTab = 0;
                selectTab(0);
                if (null == homePageFragment) {
                    homePageFragment = HomePageFragment.newInstance();
                }
                if (!homePageFragment.isAdded()) {
                    FragmentUtils.add(getSupportFragmentManager(), homePageFragment, R.id.fragment_container_view);
                }
                showFragment(homePageFragment);
                LiveEventBus.get("clickHomePageTab").post(null);
                break;
            case R.id.nearby_fl:
                getPresenter().checkLocationPermission();
                break;
            case R.id.video_fl:
                currentTab = 2;
                selectTab(2);
                if (null == videoFragment) {
                    videoFragment = VideoFragment.newInstance();
                }
                if (!videoFragment.isAdded()) {
                    FragmentUtils.add(getSupportFragmentManager(), videoFragment, R.id.fragment_container_view);
                }
                showFragment(videoFragment);
                break;
            case R.id.micro_information_fl:
                currentTab = 3;
                selectTab(3);
                if (null == microInfoFragment) {
                    microInfoFragment = MicroInfoFragment.newInstance();
                }
                if (!microInfoFragment.isAdded()) {
                    FragmentUtils.add(getSupportFragmentManager(), microInfoFragment, R.id.fragment_container_view);
                }
                showFragment(microInfoFragment);
                break;
            case R.id.my_fl:
                currentTab = 4;
                selectTab(4);
                if (null == myFragment) {
                    myFragment = MyFragment.newInstance();
                }
                if (!myFragment.isAdded()) {
                    FragmentUtils.add(getSupportFragmentManager(), myFragment, R.id.fragment_container_view);
                }
                showFragment(myFragment);
                break;
            default:
                break;
        }
    }

    public final void selectTab(int position) {
        for (int i = 0, size = bottomNavigationList.size(); i < size; i++) {
            // Only the entry at position is selected. A position outside 0 to 4 clears the
            // highlight from every tab.
            bottomNavigationList.get(i).setSelected(i == position);
        }
    }
}
