/*
 * Exercises short videos end to end under Robolectric, comparing what the pager and the
 * single-video screen show with the video/detail record the server returns. setUp starts the
 * server, accepts the agreement, logs in as the shop account and picks the first smvideo the
 * server lists, keeping it in item and its cid in id for detail(). openPager walks the Video tab's
 * Small video page to a clip and returns the pager page showing it, and flipped compares one flag
 * between two detail snapshots. The tests cover follow and praise, the comments popup, a follow
 * carried across one author's clips with loading of the next page, and the single screen opened
 * from Recommend.
 */
package com.solnevex.video;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.shows;
import static com.solnevex.video.VideoTabTest.openVideoTab;
import static com.solnevex.video.VideoTabTest.page;
import static com.solnevex.http.NetworkTestSupport.ask;
import static com.solnevex.video.VideoTestSupport.click;
import static com.solnevex.http.NetworkTestSupport.firstFound;
import static com.solnevex.video.VideoTestSupport.row;
import static com.solnevex.video.VideoTestSupport.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.view.View;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Triple;

import androidx.fragment.app.Fragment;

import com.common.app.utils.MySPUtils;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.adapter.video.SmVideoPagerAdapter;
import com.solnevex.entity.main.NewsInfo;
import com.solnevex.http.NetworkTestSupport;
import com.solnevex.view.MainActivity;
import com.solnevex.view.activity.my.SmVideoDetailsActivity;
import com.solnevex.view.activity.video.VideoPagerActivity;
import com.solnevex.view.custom.SmVideoCommentBottomPopup;
import com.solnevex.view.fragment.main.RecommendFragment;
import com.solnevex.view.fragment.video.SmVideoItemFragment;
import com.solnevex.view.fragment.video.VideoFragment;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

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

    /**
     * Set afresh in setUp for each test; id is the item's cid.
     */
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
        // The snapshot comes before any tap, so follow and praise are checked as flips of the
        // server's flags whatever they started as.
        JsonObject before = detail();
        SmVideoItemFragment video = openPager();
        // The page's comment label has to equal the server's comment_num.
        assertEquals(before.get("comment_num").getAsString(), video.commentTv.getText().toString());

        click(video.followIv);
        click(video.praiseTv);
        // Polls the server until both flags differ from the snapshot and each icon's selected
        // state matches its new flag, where 1 means on; checking both together catches an icon
        // that toggled while the server did not, or the reverse.
        await(() -> {
            JsonObject now = detail();
            return flipped(before, now, "is_relation") && flipped(before, now, "is_click")
                    && video.followIv.isSelected() == (now.get("is_relation").getAsInt() == 1)
                    && video.praiseTv.isSelected() == (now.get("is_click").getAsInt() == 1);
        });
        // The praise label shows the server's num_click after the toggle.
        assertEquals(detail().get("num_click").getAsString(), video.praiseTv.getText().toString());

        // Pulling up past the last video asks the feed for its next page and tells the feed so.
        AtomicReference<Object> synced = new AtomicReference<>();
        // observeForever needs no lifecycle owner; the observer just keeps the event's payload.
        LiveEventBus.get("refreshSmVideoListData").observeForever(synced::set);
        VideoPagerActivity pager = (VideoPagerActivity) video.getActivity();
        // autoLoadMore returns true when it starts loading, which the sync event below follows.
        assertTrue(pager.smartRefreshLayout.autoLoadMore());
        await(() -> synced.get() != null);
        // The event carries a Triple whose first element has to be the pager's parentFragment, the
        // feed that opened the pager.
        assertSame(pager.parentFragment, ((Triple<?, ?, ?>) synced.get()).getFirst());

        // The page keeps its video in its arguments, which a saved state writes to a Parcel; the
        // video's images come back from it as they were.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(video.getArguments());
        // Rewinds to the start before reading; without it the read would begin after the written
        // bundle.
        parcel.setDataPosition(0);
        NewsInfo shown = video.getArguments().getParcelable("current_url");
        // NewsInfo's class loader is passed so the bundle can rebuild the NewsInfo objects it
        // holds.
        NewsInfo restored = parcel.readBundle(NewsInfo.class.getClassLoader()).getParcelable("current_url");
        parcel.recycle();
        // A non-empty list keeps the equality check meaningful, since two empty lists would be
        // equal too.
        assertFalse(shown.getNewsType().getData().getImgList().isEmpty());
        assertEquals(shown.getNewsType().getData().getImgList(), restored.getNewsType().getData().getImgList());
    }

    @Test
    public void theCommentsPopupReadsTheCommentsAndPostsANewOne() throws Exception {
        // Read before the popup opens, to check below that posting adds exactly one, for example 4
        // becoming 5.
        int before = detail().get("comment_num").getAsInt();
        SmVideoItemFragment video = openPager();
        click(video.commentTv);
        SmVideoCommentBottomPopup popup = video.commentBottomPopup;
        // The popup counts as shown once it is attached to a parent.
        await(() -> popup.getParent() != null);

        // nanoTime makes the comment unique to this run, so the row found is the one just posted.
        String comment = "After the rain " + System.nanoTime();
        click(popup.findViewById(R.id.write_comments_stv));
        popup.commentDialog.commentEt.setText(comment);
        click(popup.commentDialog.sendStv);
        await(() -> shows(popup.findViewById(R.id.comment_rv), comment));
        assertEquals(before + 1, detail().get("comment_num").getAsInt());
        // The page's own comment label has to catch up with the server count.
        await(() -> video.commentTv.getText().toString().equals(String.valueOf(before + 1)));

        // A like redraws its own row (the list has a header).
        click(row(popup.findViewById(R.id.comment_rv), comment).findViewById(R.id.praise_tv));
        // The row is found again on each check, since the redraw after the like may put a
        // different view in its place.
        await(() -> row(popup.findViewById(R.id.comment_rv), comment).findViewById(R.id.praise_tv).isSelected());
        assertTrue(shows(row(popup.findViewById(R.id.comment_rv), comment).findViewById(R.id.praise_tv), "1"));
    }

    /**
     * The pager of a feed's clips: a follow reaches the author's next clip, and pulling up past the
     * feed's first page brings the clips that follow, each once.
     */
    @Test
    public void thePagerCarriesAFollowToTheAuthorsOtherClipsAndPagesOn() throws Exception {
        // A second account posts eleven clips titled Clip-B to Clip-L, as 'A' + 1 is B and 'A' +
        // 11 is L, each with a sixteen-byte file; the paging check at the end counts on more than
        // ten clips.
        NetworkTestSupport.logIn("13800000003");
        for (int i = 1; i <= 11; i++) {
            ask("video/add", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", "0")
                    .addFormDataPart("title", "Clip-" + (char) ('A' + i))
                    .addFormDataPart("file", "clip.mp4", RequestBody.create(new byte[16], MediaType.get("video/mp4"))).build());
        }
        // Back to the shop account, so the follows below are made by a user other than the clips'
        // author.
        NetworkTestSupport.logIn(VideoTestSupport.SHOP);
        try {
            SmVideoItemFragment first = openPager(title(firstFound("smvideo")));
            VideoPagerActivity pager = (VideoPagerActivity) first.getActivity();
            SmVideoPagerAdapter clips = (SmVideoPagerAdapter) pager.viewPager.getAdapter();
            int at = pager.viewPager.getCurrentItem();
            // The next page's fragment is taken from the adapter before moving, so its state can
            // be checked once it is shown.
            SmVideoItemFragment next = (SmVideoItemFragment) clips.fragments.get(at + 1);
            // The next clip has to be by the same author; otherwise the follow showing there would
            // check nothing.
            assertEquals(pager.videoList.get(at).getUserId(), pager.videoList.get(at + 1).getUserId());
            click(first.followIv);
            await(() -> first.followIv.isSelected());
            // false moves without animation; waiting for the fragment to resume lets the page
            // refresh its follow icon before it is read.
            pager.viewPager.setCurrentItem(at + 1, false);
            await(() -> next.isResumed());
            assertTrue("the next clip by the author shows the follow", next.followIv.isSelected());
            click(next.followIv);
            await(() -> !next.followIv.isSelected());
            // Going back checks that the unfollow made on the next clip reaches the first clip as
            // well.
            pager.viewPager.setCurrentItem(at, false);
            await(() -> first.isResumed());
            assertFalse(first.followIv.isSelected());

            assertTrue(pager.smartRefreshLayout.autoLoadMore());
            await(() -> clips.getItemCount() > 10); // the page after the feed's first
            // Every adapter item has to have its own id in videoList; one repeated clip among 12
            // items would give 11 distinct ids and fail.
            assertEquals(clips.getItemCount(), pager.videoList.stream().map(NewsInfo::getId).distinct().count());
        } finally {
            // Done in finally as the posting account, which owns the Clip- works, so the clips are
            // removed even when a check fails.
            NetworkTestSupport.logIn("13800000003");
            NetworkTestSupport.deleteWorks("Clip-");
        }
    }

    @Test
    public void aShortVideoFromTheRecommendChannelOpensAloneAndTakesAFollowAndAPraise() throws Exception {
        JsonObject before = detail();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] recommend = new View[1];
        // The home page's child fragments are searched again on each poll, since the Recommend
        // fragment and its view may not exist yet; the one-element array hands the view out of the
        // lambda.
        await(() -> {
            for (Fragment f : main.homePageFragment.getChildFragmentManager().getFragments()) {
                if (f instanceof RecommendFragment && f.getView() != null) recommend[0] = f.getView();
            }
            return recommend[0] != null && VideoTestSupport.listed(recommend[0]);
        });
        click(row(recommend[0], title(item)));
        SmVideoDetailsActivity single = NetworkTestSupport.nextStarted(SmVideoDetailsActivity.class);
        // Waiting for the title makes sure the single screen has loaded this clip before its
        // labels are compared.
        await(() -> single.titleTv.getText().toString().equals(title(item)));
        assertEquals(before.get("comment_num").getAsString(), single.commentTv.getText().toString());

        click(single.followIv);
        click(single.praiseTv);
        // Same check as in the pager test: both flags flipped on the server and both icons
        // matching them.
        await(() -> {
            JsonObject now = detail();
            return flipped(before, now, "is_relation") && flipped(before, now, "is_click")
                    && single.followIv.isSelected() == (now.get("is_relation").getAsInt() == 1)
                    && single.praiseTv.isSelected() == (now.get("is_click").getAsInt() == 1);
        });
        assertEquals(detail().get("num_click").getAsString(), single.praiseTv.getText().toString());
    }

    /**
     * Opens the pager at the clip picked in setUp.
     */
    private SmVideoItemFragment openPager() throws Exception {
        return openPager(title(item));
    }

    /** The Video tab's Small video page, then the clip of the title: the pager, at that clip. */
    private static SmVideoItemFragment openPager(String title) throws Exception {
        // The Small video page is index 1 of the tab's pager; its row with the title is tapped,
        // and VideoPagerActivity then has to open at that clip.
        VideoFragment tab = openVideoTab();
        await(() -> tab.viewPager.getAdapter() != null);
        click(row(tab.magicIndicator, "Small video"));
        await(() -> tab.viewPager.getCurrentItem() == 1 && shows(page(tab, 1), title));
        click(row(page(tab, 1), title));
        VideoPagerActivity pager = NetworkTestSupport.nextStarted(VideoPagerActivity.class);
        SmVideoItemFragment[] shown = new SmVideoItemFragment[1];
        // The adapter is null until the pager is set up, and the fragment at the current index may
        // have no view yet; the wait ends when that page shows the title, which confirms the pager
        // opened at the tapped clip.
        await(() -> {
            if (pager.viewPager.getAdapter() == null) return false;
            shown[0] = (SmVideoItemFragment) ((SmVideoPagerAdapter) pager.viewPager.getAdapter()).fragments.get(pager.viewPager.getCurrentItem());
            return shown[0].getView() != null && shows(shown[0].getView(), title);
        });
        return shown[0];
    }

    /**
     * Each call asks the server afresh, so a snapshot taken earlier stays unchanged for
     * comparison.
     */
    private JsonObject detail() {
        return ask("video/detail", "id=" + id).getAsJsonObject("data");
    }

    /**
     * Any change counts, so both 0 to 1 and 1 to 0 pass.
     */
    private static boolean flipped(JsonObject before, JsonObject now, String flag) {
        return before.get(flag).getAsInt() != now.get(flag).getAsInt();
    }
}
