/*
 * Drives the My tab and its follow screen under Robolectric, using MyTestSupport to open the tab,
 * wait for texts and find laid-out rows. Each test starts the app and logs in again through
 * openMyTab, directly or through myHeader. The follow test checks both the button label and the
 * server's own follow list after each click, and ends by following again.
 */
package com.solnevex.my;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.nextStarted;
import static com.solnevex.http.NetworkTestSupport.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnevex.R;
import com.solnevex.view.activity.my.FollowAndFansActivity;
import com.solnevex.view.activity.my.PersonalMainPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The My page, the own home page with its posts, the follow list with unfollow and follow,
 * and the fans list.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    @Test
    public void myPageShowsTheUserWithTheLatestNotice() throws Exception {
        // openMyTab returns only once the list shows the user's nickname, so the waits below start
        // on a filled list.
        RecyclerView list = MyTestSupport.openMyTab().recyclerView;
        MyTestSupport.awaitShows(list, "记录城市的每一天");
        MyTestSupport.awaitShows(list, "欢迎使用，完善资料可申请认证");
        // rowShowing fails with every shown text if no row of the list contains it, so this checks
        // for a list row, not just any text.
        MyTestSupport.rowShowing(list, "System setup");
    }

    @Test
    public void ownHomePageShowsTheUsersPosts() throws Exception {
        // myHeader runs openMyTab itself, so this test needs no separate start.
        MyTestSupport.myHeader().findViewById(R.id.info_rl).performClick();
        PersonalMainPageActivity page = nextStarted(PersonalMainPageActivity.class);
        MyTestSupport.awaitShows(page, "晨光");
        MyTestSupport.awaitShows(page, "公园里的花开了");
        assertTrue(shows(page, "Edit"));
    }

    @Test
    public void theFollowListUnfollowsAndFollowsAgainAndTheFansTabListsTheFans() throws Exception {
        MyTestSupport.myHeader().findViewById(R.id.follow_tv).performClick();
        FollowAndFansActivity follows = nextStarted(FollowAndFansActivity.class);
        RecyclerView list = follows.findViewById(R.id.recycler_view);
        View shop = MyTestSupport.rowShowing(list, "街角面包房");
        // The follow list is asked for with the user id the screen holds, so the server check
        // reads the same user's list.
        String me = "user_id=" + follows.getUserId();

        TextView button = shop.findViewById(R.id.follow_stv);
        // The first click unfollows, and the label wait comes before the server check because the
        // change lands asynchronously.
        button.performClick();
        await(() -> "Follow".contentEquals(button.getText()));
        assertFalse(MyTestSupport.server("relation/follow?" + me).contains("街角面包房"));
        // Following again puts the server's follow list back as it was before the test.
        button.performClick();
        await(() -> "Followed".contentEquals(button.getText()));
        assertTrue(MyTestSupport.server("relation/follow?" + me).contains("街角面包房"));
        assertFalse(shows(list, "No followed"));

        MyTestSupport.clickText(follows.magicIndicator, "Fans");
        // fansFragment may still be null right after the tab click, so it is checked for null
        // before isVisible.
        await(() -> follows.fansFragment != null && follows.fansFragment.isVisible());
        MyTestSupport.rowShowing(follows.fansFragment.getView().findViewById(R.id.recycler_view), "小城故事");
    }
}
