/*
 * Covers the home feed on MainActivity: a channel's list, paging and refresh, the Recommend
 * channel, channel management and commenting from a feed row. setUp starts the test server, clears
 * any saved channel list and any user, then waits for the Local tab. channel searches the home
 * fragment's child fragments by tag name and returns null until the pager has made that page, so
 * callers poll it. tearDown clears the saved channels again so a test that edits them leaves none
 * behind.
 */
package com.solnevex.news;

import static com.solnevex.http.NetworkTestSupport.ask;
import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.nextStarted;
import static com.solnevex.http.NetworkTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.utils.MySPUtils;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.solnevex.R;
import com.solnevex.application.App;
import com.solnevex.entity.main.NewsInfo;
import com.solnevex.http.NetworkTestSupport;
import com.solnevex.view.MainActivity;
import com.solnevex.view.activity.main.AllChannelsActivity;
import com.solnevex.view.activity.main.ArticleDetailsActivity;
import com.solnevex.view.fragment.main.HomeNewsFragment;
import com.solnevex.view.fragment.main.HomePageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import user.UserManager;

/**
 * The home feed: a channel's news, the Recommend channel and channel management.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        NetworkTestSupport.startServer();
        MySPUtils.putBoolean2("agreeToAgreement", true);
        ((App) RuntimeEnvironment.getApplication()).initSdks(); // as the privacy popup's agree does
        // Without a saved channel list the app falls back to its default channels, which the tab
        // texts below rely on.
        MySPUtils.removeValue("allChannels");
        UserManager.setUserInfo(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> shows(main, "Local"));
    }

    @After
    public void tearDown() {
        MySPUtils.removeValue("allChannels");
    }

    /** The page of the home channel, once the pager has made it. */
    private HomeNewsFragment channel(String name) {
        // Channel pages are children of HomePageFragment, not of the activity, so both levels of
        // fragment managers are walked.
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (home instanceof HomePageFragment) {
                for (Fragment f : home.getChildFragmentManager().getFragments()) {
                    if (f instanceof HomeNewsFragment && name.equals(((HomeNewsFragment) f).getTagName())) {
                        return (HomeNewsFragment) f;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Long-presses my channel from and drags it onto the place of my channel to, a little past its
     * edge as a finger does.
     */
    private static void drag(AllChannelsActivity channels, String from, String to) {
        RecyclerView list = channels.channelsRv;
        // Both rows must be laid out, since their positions set the drag's start and end.
        View dragged = Views.row(list, from), target = Views.row(list, to);
        float x = dragged.getLeft() + dragged.getWidth() / 2f, y = dragged.getTop() + dragged.getHeight() / 2f;
        float dx = target.getLeft() - dragged.getLeft(), dy = target.getTop() - dragged.getTop();
        // The drag passes the target by 10 px on each axis it moves along; signum is 0 on an axis
        // where the rows line up, so that axis gets no overshoot. For a target 200 px to the right
        // in the same row, dx becomes 210 and dy stays 0.
        dx += Math.signum(dx) * 10;
        dy += Math.signum(dy) * 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The long press after ACTION_DOWN is what starts the drag; the moves that follow are read
        // as dragging that row.
        dragged.performLongClick();
        for (int i = 1; i <= 10; i++) {
            // Ten moves 20 ms apart each cover a tenth of the distance, 21 px in the example
            // above, and idling the looper after each lets the list swap items as the finger
            // passes them.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
            ShadowLooper.idleMainLooper();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // The drop animation runs on delayed messages, so they are let run before the order is
        // read.
        ArticleDetailsTest.later();
    }

    @Test
    public void aChannelShowsItsNewsPinnedFirstAndEndsWhenNoMoreCome() throws Exception {
        Views.click(main, "Local");
        await(() -> shows(main, "湖边的春日集市"));
        assertTrue("the pinned item is tagged", shows(Views.row(main, "城市新开一座图书馆"), "置顶"));
        assertTrue("the pinned item comes first",
                Views.position(main, "城市新开一座图书馆") < Views.position(main, "湖边的春日集市"));
        assertFalse("only the channel's own news", shows(main, "沿湖骑行一圈"));

        HomeNewsFragment local = channel("Local");
        // Delayed work from the first load is let finish first, which the load more below relies
        // on.
        ArticleDetailsTest.later();
        local.smartRefreshLayout.autoLoadMore();
        await(() -> shows(local.smartRefreshLayout, "没有更多数据了"));
        // The Local channel holds just 2 items, so the load more brings nothing and the footer
        // says so.
        assertEquals(2, local.getNewsList().size());

        // A pull with nothing new since keeps the list as it is.
        await(() -> local.smartRefreshLayout.getState() == RefreshState.None);
        assertTrue(local.smartRefreshLayout.autoRefresh());
        // A refresh counts as done once the state leaves Refreshing, and the list size must be
        // unchanged.
        await(() -> local.smartRefreshLayout.getState() != RefreshState.Refreshing);
        assertEquals(2, local.getNewsList().size());
    }

    /** A pull puts what is new on top and a pull up then brings the older rows: each row once. */
    @Test
    public void aPullPutsNewItemsOnTopAndAPullUpThenBringsTheOlderRows() throws Exception {
        NetworkTestSupport.logIn();
        try {
            // Ten extra posts in Local push the older seeded article off the first page: the first
            // load then shows 11 rows.
            for (int i = 1; i <= 10; i++) {
                ask("article/add", "type=2&content=text&title=Paged-" + i);
            }
            Views.click(main, "Local");
            await(() -> channel("Local") != null && channel("Local").getNewsList().size() == 11);
            HomeNewsFragment local = channel("Local");
            ask("article/add", "type=2&content=text&title=Paged-new");
            ArticleDetailsTest.later();
            assertTrue(local.smartRefreshLayout.autoRefresh());
            await(() -> local.getNewsList().size() == 12);
            // Index 1, not 0, because the pinned item stays first; the new post goes right under
            // it.
            assertEquals("Paged-new", local.getNewsList().get(1).getNewsType().getData().getTitle());

            ArticleDetailsTest.later();
            local.smartRefreshLayout.autoLoadMore();
            await(() -> local.getNewsList().size() == 13);
            // The load more brings only the seeded article left off the first page, so it ends up
            // last at index 12.
            assertEquals("湖边的春日集市", local.getNewsList().get(12).getNewsType().getData().getTitle());
            // Distinct ids confirm neither the refresh nor the load more added a duplicate row.
            assertEquals(13, local.getNewsList().stream().map(NewsInfo::getId).distinct().count());
        } finally {
            // Posts whose title starts with Paged- are deleted even when an assertion fails, so
            // later tests see the seeded feed.
            NetworkTestSupport.deleteWorks("Paged-");
        }
    }

    @Test
    public void theRecommendChannelListsAllKindsAndOpensAnArticle() throws Exception {
        // With no click, the feed shown is the Recommend channel, which holds articles of every
        // kind.
        await(() -> shows(main, "城市新开一座图书馆"));
        assertTrue("the pinned item is tagged", shows(Views.row(main, "城市新开一座图书馆"), "置顶"));
        Views.awaitRow(main, "沿湖骑行一圈");
        Views.awaitRow(main, "湖边的春日集市");
        Views.clickRow(main, "湖边的春日集市");
        ArticleDetailsActivity details = nextStarted(ArticleDetailsActivity.class);
        Views.awaitShows(details, "湖边的春日集市");
    }

    @Test
    public void channelsAreAddedAndRemovedAndTheHomeTabsFollow() throws Exception {
        main.findViewById(R.id.iv_more).performClick();
        AllChannelsActivity channels = nextStarted(AllChannelsActivity.class);
        await(() -> shows(channels.recommendRv, "Follow"));
        // right_fl toggles edit mode; the first tap enables adding and deleting, the second saves.
        channels.findViewById(R.id.right_fl).performClick();
        Views.row(channels.recommendRv, "Follow").performClick();
        Views.row(channels.channelsRv, "Video").findViewById(R.id.delete_channel_iv).performClick();
        // An added channel moves from the recommended list to mine, and a deleted one back, both
        // before saving.
        await(() -> shows(channels.channelsRv, "Follow") && shows(channels.recommendRv, "Video"));
        drag(channels, "Image-text", "Small video");
        channels.findViewById(R.id.right_fl).performClick();
        // Saving writes the list to preferences, which is what the home tabs are rebuilt from.
        assertTrue(MySPUtils.getString2("allChannels").contains("Follow"));
        channels.finish();

        View tabs = main.findViewById(R.id.magic_indicator);
        await(() -> shows(tabs, "Follow"));
        assertFalse(shows(tabs, "Video"));
        assertTrue("the dragged channel keeps its place: " + Views.texts(tabs),
                Views.texts(tabs).startsWith("Recommend | Local | Image-text | Small video | Follow"));
        Views.find(tabs, "Follow").performClick();
        // The wait covers the Follow page being made and its suggestion header being added.
        await(() -> channel("Follow") != null && channel("Follow").newsAdapter.getHeaderLayoutCount() > 0);
        // The header suggests users to follow. Had the empty feed come first, the header went in
        // above the shown empty view, so it shows once the list is scrolled to its top.
        HomeNewsFragment follow = channel("Follow");
        // Scrolling to position 0 brings the header into view when an empty view was shown first.
        follow.recyclerView.scrollToPosition(0);
        await(() -> shows(follow.recyclerView, "小城故事"));
    }

    /** The feed's comment goes to the item as a comment (it once went out as a reply). */
    @Test
    public void aCommentFromAFeedRowIsPostedOnItsItem() throws Exception {
        NetworkTestSupport.logIn();
        main.findViewById(R.id.iv_more).performClick();
        AllChannelsActivity channels = nextStarted(AllChannelsActivity.class);
        await(() -> shows(channels.recommendRv, "Follow"));
        channels.findViewById(R.id.right_fl).performClick();
        Views.row(channels.recommendRv, "Follow").performClick();
        // The delayed work of the add is let run before saving, as the change must land before
        // right_fl saves it.
        ArticleDetailsTest.later();
        channels.findViewById(R.id.right_fl).performClick();
        channels.finish();
        View tabs = main.findViewById(R.id.magic_indicator);
        await(() -> shows(tabs, "Follow"));
        Views.find(tabs, "Follow").performClick();

        await(() -> channel("Follow") != null && channel("Follow").getNewsList().size() > 1);
        HomeNewsFragment follow = channel("Follow");
        // Views.scroll runs on each poll until the row shows, so a row far down the Follow feed is
        // still found.
        await(() -> shows(follow.recyclerView, "今天的新品") || Views.scroll(follow.recyclerView));
        TextView count = Views.row(follow.recyclerView, "今天的新品").findViewById(R.id.comment_stv);
        // The row's comment label holds the count, so the test reads it as the starting number.
        int before = Integer.parseInt(count.getText().toString());
        count.performClick();
        await(() -> follow.commentDialog != null && follow.commentDialog.commentEt != null);
        follow.commentDialog.commentEt.setText("看起来很好吃");
        follow.commentDialog.sendStv.performClick();
        Views.awaitToast("评论成功");
        // The row is looked up again since the list may rebind it; the label must read one more
        // than before, for example 3 after 2.
        await(() -> String.valueOf(before + 1).equals(Views.row(follow.recyclerView, "今天的新品")
                .<TextView>findViewById(R.id.comment_stv).getText().toString()));
    }
}
