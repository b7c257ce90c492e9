package com.solnevex.video;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.shows;
import static com.solnevex.video.VideoTabTest.openVideoTab;
import static com.solnevex.video.VideoTabTest.page;
import static com.solnevex.video.VideoTestSupport.ask;
import static com.solnevex.video.VideoTestSupport.click;
import static com.solnevex.video.VideoTestSupport.firstFound;
import static com.solnevex.video.VideoTestSupport.row;
import static com.solnevex.video.VideoTestSupport.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Triple;

import androidx.fragment.app.Fragment;

import com.common.app.utils.MySPUtils;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.adapter.video.SmVideoPagerAdapter;
import com.solnevex.http.NetworkTestSupport;
import com.solnevex.view.MainActivity;
import com.solnevex.view.activity.my.SmVideoDetailsActivity;
import com.solnevex.view.activity.video.VideoPagerActivity;
import com.solnevex.view.custom.SmVideoCommentBottomPopup;
import com.solnevex.view.fragment.main.RecommendFragment;
import com.solnevex.view.fragment.video.SmVideoItemFragment;
import com.solnevex.view.fragment.video.VideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Short videos: the pager opened from the Video tab, its comments popup, and a single short video
 * opened from the Recommend channel.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    private JsonObject item;
    private int id;

    @Before
    public void setUp() throws Exception {
        NetworkTestSupport.startServer();
        MySPUtils.putBoolean2("agreeToAgreement", true);
        NetworkTestSupport.logIn(VideoTestSupport.SHOP);
        item = firstFound("smvideo");
        id = item.get("cid").getAsInt();
    }

    @Test
    public void aShortVideoFromTheVideoTabOpensInThePagerAndTakesAFollowAndAPraise() throws Exception {
        JsonObject before = detail();
        SmVideoItemFragment video = openPager();
        assertEquals(before.get("comment_num").getAsString(), video.commentTv.getText().toString());

        click(video.followIv);
        click(video.praiseTv);
        await(() -> {
            JsonObject now = detail();
            return flipped(before, now, "is_relation") && flipped(before, now, "is_click")
                    && video.followIv.isSelected() == (now.get("is_relation").getAsInt() == 1)
                    && video.praiseTv.isSelected() == (now.get("is_click").getAsInt() == 1);
        });
        assertEquals(detail().get("num_click").getAsString(), video.praiseTv.getText().toString());

        // Pulling up past the last video asks the feed for its next page and tells the feed so.
        AtomicReference<Object> synced = new AtomicReference<>();
        LiveEventBus.get("refreshSmVideoListData").observeForever(synced::set);
        VideoPagerActivity pager = (VideoPagerActivity) video.getActivity();
        assertTrue(pager.smartRefreshLayout.autoLoadMore());
        await(() -> synced.get() != null);
        assertSame(pager.parentFragment, ((Triple<?, ?, ?>) synced.get()).getFirst());
    }

    @Test
    public void theCommentsPopupReadsTheCommentsAndPostsANewOne() throws Exception {
        int before = detail().get("comment_num").getAsInt();
        SmVideoItemFragment video = openPager();
        click(video.commentTv);
        SmVideoCommentBottomPopup popup = video.commentBottomPopup;
        await(() -> popup.getParent() != null);

        String comment = "After the rain " + System.nanoTime();
        click(popup.findViewById(R.id.write_comments_stv));
        popup.commentDialog.commentEt.setText(comment);
        click(popup.commentDialog.sendStv);
        await(() -> shows(popup.findViewById(R.id.comment_rv), comment));
        assertEquals(before + 1, detail().get("comment_num").getAsInt());
        await(() -> video.commentTv.getText().toString().equals(String.valueOf(before + 1)));
    }

    @Test
    public void aShortVideoFromTheRecommendChannelOpensAloneAndTakesAFollowAndAPraise() throws Exception {
        JsonObject before = detail();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] recommend = new View[1];
        await(() -> {
            for (Fragment f : main.homePageFragment.getChildFragmentManager().getFragments()) {
                if (f instanceof RecommendFragment && f.getView() != null) recommend[0] = f.getView();
            }
            return recommend[0] != null && VideoTestSupport.listed(recommend[0]);
        });
        click(row(recommend[0], title(item)));
        SmVideoDetailsActivity single = NetworkTestSupport.nextStarted(SmVideoDetailsActivity.class);
        await(() -> single.titleTv.getText().toString().equals(title(item)));
        assertEquals(before.get("comment_num").getAsString(), single.commentTv.getText().toString());

        click(single.followIv);
        click(single.praiseTv);
        await(() -> {
            JsonObject now = detail();
            return flipped(before, now, "is_relation") && flipped(before, now, "is_click")
                    && single.followIv.isSelected() == (now.get("is_relation").getAsInt() == 1)
                    && single.praiseTv.isSelected() == (now.get("is_click").getAsInt() == 1);
        });
        assertEquals(detail().get("num_click").getAsString(), single.praiseTv.getText().toString());
    }

    private SmVideoItemFragment openPager() throws Exception {
        VideoFragment tab = openVideoTab();
        await(() -> tab.viewPager.getAdapter() != null);
        click(row(tab.magicIndicator, "Small video"));
        await(() -> tab.viewPager.getCurrentItem() == 1 && shows(page(tab, 1), title(item)));
        click(row(page(tab, 1), title(item)));
        VideoPagerActivity pager = NetworkTestSupport.nextStarted(VideoPagerActivity.class);
        SmVideoItemFragment[] shown = new SmVideoItemFragment[1];
        await(() -> {
            if (pager.viewPager.getAdapter() == null) return false;
            shown[0] = (SmVideoItemFragment) ((SmVideoPagerAdapter) pager.viewPager.getAdapter()).fragments.get(pager.viewPager.getCurrentItem());
            return shown[0].getView() != null && shows(shown[0].getView(), title(item));
        });
        return shown[0];
    }

    private JsonObject detail() {
        return ask("video/detail", "id=" + id).getAsJsonObject("data");
    }

    private static boolean flipped(JsonObject before, JsonObject now, String flag) {
        return before.get(flag).getAsInt() != now.get(flag).getAsInt();
    }
}
