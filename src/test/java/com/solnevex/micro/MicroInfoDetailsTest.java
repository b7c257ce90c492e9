/*
 * Opens a micro post from the micro-info feed and checks its details screen: the text, the linked
 * shop's address and phone, a posted comment, and the shop row leading to the merchant page. A
 * second test taps a #topic# span in the feed, reaches the topic page, switches to its New tab and
 * searches another topic. Screens starts MainActivity for a phone number or null, opens the micro
 * tab, and finds and taps rows by their text. Each new screen is taken from the started-activity
 * queue with nextStarted before it is read.
 */
package com.solnevex.micro;

import com.solnevex.http.NetworkTestSupport;
import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.nextStarted;
import static com.solnevex.http.NetworkTestSupport.shows;
import static com.solnevex.micro.Screens.click;
import static com.solnevex.micro.Screens.row;
import static com.solnevex.micro.Screens.listShows;
import static com.solnevex.micro.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.solnevex.R;
import com.solnevex.adapter.main.MyFragmentPagerAdapter;
import com.solnevex.view.MainActivity;
import com.solnevex.view.activity.main.MerchantMainPageActivity;
import com.solnevex.view.activity.main.MicroInfoDetailsActivity;
import com.solnevex.view.activity.main.TopicDetailsListActivity;
import com.solnevex.view.fragment.main.TopicDetailsListFragment;
import com.solnevex.view.fragment.microinfo.MicroInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A micro post's details and its #topic# page, both reached from the micro-info feed.
 */
@RunWith(RobolectricTestRunner.class)
public class MicroInfoDetailsTest {

    @Test
    public void postDetailsShowTheTextCommentsAndLinkedShop() throws Exception {
        MainActivity main = Screens.start("13800000001");
        MicroInfoFragment feed = Screens.microTab(main);
        tap(row(feed.recyclerView, "全麦吐司"));
        MicroInfoDetailsActivity details = nextStarted(MicroInfoDetailsActivity.class);
        // Details load asynchronously; the phone number comes with the shop block, so waiting on
        // both means the post and its shop are both bound.
        await(() -> listShows(details.detailsRv, "全麦吐司") && listShows(details.detailsRv, "0571-88886666"));
        assertTrue(listShows(details.detailsRv, "湖滨路 18 号"));

        // A comment written here is listed under the post.
        tap(details.findViewById(R.id.write_comments_stv));
        // The dialog and its edit field exist only once the dialog's view is created, so both are
        // checked before typing.
        await(() -> details.commentDialog != null && details.commentDialog.commentEt != null);
        details.commentDialog.commentEt.setText("周末去买");
        tap(details.commentDialog.sendStv);
        await(() -> listShows(details.detailsRv, "周末去买"));
        assertEquals("评论成功", NetworkTestSupport.toast());

        // The shop row opens the merchant's page.
        tap(row(details.detailsRv, "0571-88886666"));
        MerchantMainPageActivity merchant = nextStarted(MerchantMainPageActivity.class);
        await(() -> shows(merchant.merchantNameTv, "街角面包房"));
    }

    @Test
    public void tappedTopicOpensItsPageWithHotAndNewPostsAndSearchesAnother() throws Exception {
        MainActivity main = Screens.start(null);
        MicroInfoFragment feed = Screens.microTab(main);
        // The topic is a clickable span inside the post text rather than a view of its own, so it
        // is reached through the text.
        TextView content = row(feed.recyclerView, "面包很好吃").findViewById(R.id.content_tv);
        Spanned text = (Spanned) content.getText();
        int at = text.toString().indexOf("#春日集市#");
        // getSpans(at, at) returns the spans covering the topic's first character; the first one
        // is invoked as a tap would.
        text.getSpans(at, at, ClickableSpan.class)[0].onClick(content);

        TopicDetailsListActivity topic = nextStarted(TopicDetailsListActivity.class);
        // "Created by" shows the header is filled, and page 0 listing the post shows the first tab
        // has loaded.
        await(() -> shows(topic.creatorTv, "Created by") && pageShows(topic, 0, "面包很好吃"));
        assertTrue(shows(topic.topicDataTv, "1200 reads"));
        // click picks a view on this screen by its text; the New tab is page index 1.
        click(topic, "New");
        await(() -> topic.viewPager.getCurrentItem() == 1 && pageShows(topic, 1, "面包很好吃"));

        topic.searchEt.setText("城市骑行");
        tap(topic.searchTv);
        // A search swaps the topic in place: the title shows the bare name, while the search field
        // is rewritten with the name wrapped in hashes.
        await(() -> "城市骑行".equals(topic.topicTv.getText().toString()));
        assertEquals("#城市骑行#", topic.searchEt.getText().toString());
        assertTrue(shows(topic.topicDataTv, "300 reads"));
    }

    /** Whether the topic's tab lists the text. */
    private static boolean pageShows(TopicDetailsListActivity topic, int index, String text) {
        // The adapter is not there until the topic's pages are set, in which case the check
        // returns false and the wait tries again.
        MyFragmentPagerAdapter pages = (MyFragmentPagerAdapter) topic.viewPager.getAdapter();
        if (pages == null) return false;
        TopicDetailsListFragment page = (TopicDetailsListFragment) pages.getItem(index);
        // A page's view is null until its fragment is created, so its list is read only after
        // that.
        return page.getView() != null && listShows(page.recyclerView, text);
    }
}
