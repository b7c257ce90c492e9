package com.solnevex.micro;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.shows;
import static com.solnevex.micro.Screens.click;
import static com.solnevex.micro.Screens.row;
import static com.solnevex.micro.Screens.textIn;
import static com.solnevex.micro.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.solnevex.entity.main.NewsInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.solnevex.R;
import com.solnevex.view.MainActivity;
import com.solnevex.view.activity.main.PublishMicroInfoActivity;
import com.solnevex.view.custom.CommentDialogFragment;
import com.solnevex.view.fragment.microinfo.MicroInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.solnevex.http.NetworkTestSupport;

/**
 * The micro-info tab: the feed with its row actions, and the "+" publish menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MicroInfoFeedTest {

    @Test
    public void feedListsPostsAndFollowsPraisesForwardsReportsAndComments() throws Exception {
        MainActivity main = Screens.start("13800000001");
        MicroInfoFragment feed = Screens.microTab(main);
        View post = row(feed.recyclerView, "面包很好吃");
        assertTrue(shows(post, "小城故事"));
        assertTrue(shows(post, "湖滨路 18 号"));

        // Follow the author (the seeded user follows only the bakery).
        String before = textIn(feed.recyclerView, "面包很好吃", R.id.follow_stv);
        tap(post.findViewById(R.id.follow_stv));
        await(() -> !before.equals(textIn(feed.recyclerView, "面包很好吃", R.id.follow_stv)));

        // Praise toggles the count.
        String praises = textIn(feed.recyclerView, "面包很好吃", R.id.praise_stv);
        tap(row(feed.recyclerView, "面包很好吃").findViewById(R.id.praise_stv));
        await(() -> !praises.equals(textIn(feed.recyclerView, "面包很好吃", R.id.praise_stv)));

        // Forward opens the share menu with the content's share link.
        tap(row(feed.recyclerView, "面包很好吃").findViewById(R.id.forward_stv));
        await(() -> shows(main, "Copy link"));
        click(main, "Cancel");

        // Report with a reason.
        tap(row(feed.recyclerView, "面包很好吃").findViewById(R.id.report_iv));
        click(main, "Repeated old news");
        await(() -> "举报成功".equals(NetworkTestSupport.toast()));

        // Comment: the count grows once the server takes it.
        String comments = textIn(feed.recyclerView, "面包很好吃", R.id.comment_stv);
        tap(row(feed.recyclerView, "面包很好吃").findViewById(R.id.comment_stv));
        await(() -> feed.commentDialog != null && feed.commentDialog.commentEt != null);
        CommentDialogFragment dialog = feed.commentDialog;
        dialog.commentEt.setText("看起来很香");
        tap(dialog.sendStv);
        await(() -> "评论成功".equals(NetworkTestSupport.toast()));
        await(() -> !comments.equals(textIn(feed.recyclerView, "面包很好吃", R.id.comment_stv)));
    }

    /** A pull keeps what is shown: nothing new leaves the list as it is, a new post goes on top. */
    @Test
    public void aPullKeepsTheListAndPutsANewPostOnTop() throws Exception {
        MicroInfoFragment feed = Screens.microTab(Screens.start("13800000003"));
        List<NewsInfo> shown = new ArrayList<>(feed.getData());
        pull(feed);
        assertEquals(shown, feed.getData());
        assertFalse(shows(feed.loadingLayout, feed.getString(R.string.loading_layout_empty_str)));
        try {
            NetworkTestSupport.ask("littlenews/add", "title=Pulled-post");
            pull(feed);
            assertEquals("Pulled-post", feed.getData().get(0).getNewsType().getData().getTitle());
            assertEquals(shown, feed.getData().subList(1, feed.getData().size()));
        } finally {
            NetworkTestSupport.deleteWorks("Pulled-");
        }
    }

    private static void pull(MicroInfoFragment feed) throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the last pull's close
        assertTrue(feed.smartRefreshLayout.autoRefresh());
        await(() -> feed.smartRefreshLayout.getState() != RefreshState.Refreshing);
    }

    @Test
    public void publishMenuOffersArticleAndVideoSpaceOnlyToAnAuthenticatedUserType() throws Exception {
        // A plain user (type 0, not authenticated) and an authenticated merchant (type 2) get
        // micro information and small video only.
        for (String phone : new String[]{"13800000003", "13800000002"}) {
            MainActivity main = Screens.start(phone);
            tap(Screens.microTab(main).getView().findViewById(R.id.iv_edit_zixun));
            await(() -> shows(main, "Small video"));
            assertTrue(shows(main, "Micro information"));
            assertFalse(shows(main, "Write an article"));
            assertFalse(shows(main, "Video space"));
        }

        // An authenticated self-media user gets all four, and an entry opens its screen.
        MainActivity again = Screens.start("13800000001");
        tap(Screens.microTab(again).getView().findViewById(R.id.iv_edit_zixun));
        await(() -> shows(again, "Write an article"));
        assertTrue(shows(again, "Video space"));
        click(again, "Micro information");
        NetworkTestSupport.nextStarted(PublishMicroInfoActivity.class);
    }
}
