/*
 * Robolectric tests that drive the app's Video tab against the test server started before each
 * test. Each test builds MainActivity, taps the video tab and waits with await, because pages and
 * details load asynchronously. Server answers from firstFound and ask give the titles to look for.
 * They also give a video's flags and comment count before and after the taps on its details
 * screen, and the two are compared. The helpers openVideoTab and page find the tab and the view of
 * one channel page, and they fall back to the pager while that page is not built yet.
 */
package com.solnevex.video;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.shows;
import static com.solnevex.http.NetworkTestSupport.ask;
import static com.solnevex.video.VideoTestSupport.click;
import static com.solnevex.http.NetworkTestSupport.firstFound;
import static com.solnevex.video.VideoTestSupport.row;
import static com.solnevex.video.VideoTestSupport.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.common.app.utils.MySPUtils;
import com.google.gson.JsonObject;
import com.solnevex.R;
import com.solnevex.adapter.main.MyFragmentPagerAdapter;
import com.solnevex.application.App;
import com.solnevex.http.NetworkTestSupport;
import com.solnevex.view.MainActivity;
import com.solnevex.view.activity.main.VideoDetailsActivity;
import com.solnevex.view.activity.my.LoginActivity;
import com.solnevex.view.fragment.video.VideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import user.UserManager;

/**
 * The Video tab's channels and a long video opened from one of them.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    @Before
    public void setUp() throws Exception {
        NetworkTestSupport.startServer();
        // Stored before any activity is built, so MainActivity reads it during setup.
        MySPUtils.putBoolean2("agreeToAgreement", true);
    }

    @Test
    public void theVideoTabHasOnePagePerVideoChannelWithThatChannelsVideos() throws Exception {
        String longVideo = title(firstFound("video"));
        String shortVideo = title(firstFound("smvideo"));
        VideoFragment tab = openVideoTab();
        await(() -> shows(page(tab, 0), longVideo));
        // The first page shows only long videos: the short one, found under another key, must not
        // appear there.
        assertFalse(shows(page(tab, 0), shortVideo));
        assertFalse("no news channels", shows(tab.magicIndicator, "Local"));

        click(row(tab.magicIndicator, "Small video"));
        // Both are checked because the tap changes the pager's current item, and the page's rows
        // arrive later.
        await(() -> tab.viewPager.getCurrentItem() == 1 && shows(page(tab, 1), shortVideo));
        assertFalse(shows(page(tab, 1), longVideo));
    }

    @Test
    public void aLongVideoPlaysWithItsCommentsAndTakesAFollowALikeACollectAndAComment() throws Exception {
        NetworkTestSupport.logIn(VideoTestSupport.SHOP);
        JsonObject item = firstFound("video");
        int id = item.get("cid").getAsInt();
        // The details are taken before any tap, so each flag and the comment count have a value to
        // compare with later.
        JsonObject before = ask("video/detail", "id=" + id).getAsJsonObject("data");

        VideoFragment tab = openVideoTab();
        await(() -> shows(page(tab, 0), title(item)));
        click(row(page(tab, 0), title(item)));
        VideoDetailsActivity details = NetworkTestSupport.nextStarted(VideoDetailsActivity.class);
        await(() -> shows(details.detailsRv, title(item)));
        // The served video goes to the player through the cache proxy and the app's media engine.
        String url = before.getAsJsonArray("url").get(0).getAsString();
        assertEquals(App.getVideoCacheProxy(details).getProxyUrl(url), details.videoPlayer.jzDataSource.getCurrentUrl());
        assertEquals(com.solnevex.video.JZMediaExo.class, details.videoPlayer.mediaInterfaceClass);

        click(details.detailsRv.findViewById(R.id.follow_stv));
        click(details.praiseIv);
        click(details.collectionIv);
        // Repeated polling of the server until all three flags differ from before; a flag that
        // toggled twice would read as unchanged.
        await(() -> {
            JsonObject now = ask("video/detail", "id=" + id).getAsJsonObject("data");
            return flipped(before, now, "is_relation") && flipped(before, now, "is_click") && flipped(before, now, "is_favorite");
        });

        // The nanoTime suffix makes the text unique, so shows cannot match a comment left by an
        // earlier run.
        String comment = "Lovely ride " + System.nanoTime();
        click(details.findViewById(R.id.write_comments_stv));
        details.commentDialog.commentEt.setText(comment);
        click(details.commentDialog.sendStv);
        await(() -> shows(details.detailsRv, comment));
        int comments = ask("video/detail", "id=" + id).getAsJsonObject("data").get("comment_num").getAsInt();
        // Exactly one new comment: a send posted twice would make this fail.
        assertEquals(before.get("comment_num").getAsInt() + 1, comments);
        // The counter view is updated after the reply, so it is awaited, not read at once.
        await(() -> details.commentCountStv.getText().toString().equals(String.valueOf(comments)));
    }

    @Test
    public void aGuestWhoLikesALongVideoIsSentToLogIn() throws Exception {
        // With no user info the app acts for a guest; the test passes only if LoginActivity is the
        // next activity started.
        UserManager.setUserInfo(null);
        JsonObject item = firstFound("video");
        VideoFragment tab = openVideoTab();
        await(() -> shows(page(tab, 0), title(item)));
        click(row(page(tab, 0), title(item)));
        VideoDetailsActivity details = NetworkTestSupport.nextStarted(VideoDetailsActivity.class);
        await(() -> shows(details.detailsRv, title(item)));
        click(details.praiseIv);
        NetworkTestSupport.nextStarted(LoginActivity.class);
    }

    private static boolean flipped(JsonObject before, JsonObject now, String flag) {
        // Any change in the int value counts, so the test holds whichever state the flag started
        // in, 0 or 1 for example.
        return before.get(flag).getAsInt() != now.get(flag).getAsInt();
    }

    static VideoFragment openVideoTab() {
        // setup() runs the activity through create, start and resume before the tab is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.video_fl));
        return main.videoFragment;
    }

    static View page(VideoFragment tab, int index) {
        // Until the adapter exists, the pager itself is searched, so await keeps retrying instead
        // of failing on null.
        if (tab.viewPager.getAdapter() == null) return tab.viewPager;
        View view = ((MyFragmentPagerAdapter) tab.viewPager.getAdapter()).getItem(index).getView();
        // getView is null while the page's fragment has no view yet; the pager is searched then.
        return view == null ? tab.viewPager : view;
    }
}
