/*
 * Walks from the micro-info feed to a bakery's merchant page and checks that page's features
 * through the UI. openMerchant drives the shared path for every test: feed row, post details, then
 * the shop's phone row, which starts the merchant page. Each later step waits for the next started
 * activity or for text, since responses from the test server arrive asynchronously. Tests that
 * follow or report pass a phone number to Screens.start, while the navigation and album tests pass
 * null.
 */
package com.solnevex.nearby;

import com.solnevex.http.NetworkTestSupport;
import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.awaitFound;
import static com.solnevex.http.NetworkTestSupport.nextStarted;
import static com.solnevex.http.NetworkTestSupport.shows;
import static com.solnevex.micro.Screens.click;
import static com.solnevex.micro.Screens.row;
import static com.solnevex.micro.Screens.listShows;
import static com.solnevex.micro.Screens.tap;
import static com.solnevex.micro.Screens.textIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.solnevex.R;
import com.solnevex.adapter.main.MyFragmentPagerAdapter;
import com.solnevex.micro.Screens;
import com.solnevex.view.WebActivity;
import com.solnevex.view.activity.main.ImageBrowseActivity;
import com.solnevex.view.activity.main.MerchantAlbumActivity;
import com.solnevex.view.activity.main.MerchantMainPageActivity;
import com.solnevex.view.activity.main.MerchantSearchActivity;
import com.solnevex.view.activity.main.MicroInfoDetailsActivity;
import com.solnevex.view.fragment.main.MerchantPersonalMainPagerFragment;
import com.solnevex.view.fragment.microinfo.MicroInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A merchant's page, reached from the shop row of a micro post: its info and
 * posts, follow, call, report, navigation, album and search.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

    /** Micro-info tab, the bakery's post, its shop row: the merchant's page. */
    private static MerchantMainPageActivity openMerchant(String phone) throws Exception {
        // The bakery post is picked by its title, so the seeded data must keep that title in the
        // micro-info feed.
        MicroInfoFragment feed = Screens.microTab(Screens.start(phone));
        tap(row(feed.recyclerView, "全麦吐司"));
        MicroInfoDetailsActivity details = nextStarted(MicroInfoDetailsActivity.class);
        // The details list shows the shop as a row carrying its phone number, and tapping that row
        // is what starts the merchant page.
        tap(row(details.detailsRv, "0571-88886666"));
        MerchantMainPageActivity merchant = nextStarted(MerchantMainPageActivity.class);
        // Returning only once the shop name is bound ensures the merchant request has answered
        // before any test reads the page.
        await(() -> shows(merchant.merchantNameTv, "街角面包房"));
        return merchant;
    }

    private static RecyclerView posts(MerchantMainPageActivity merchant) {
        // The pager's adapter is set only after the page has loaded, so this returns null until
        // then and callers must poll rather than read it once.
        MyFragmentPagerAdapter pages = (MyFragmentPagerAdapter) merchant.viewPager.getAdapter();
        return pages == null ? null : ((MerchantPersonalMainPagerFragment) pages.getItem(0)).recyclerView;
    }

    @Test
    public void merchantPageShowsInfoAndPostsAndFollowsCallsAndReports() throws Exception {
        MerchantMainPageActivity merchant = openMerchant("13800000001");
        assertTrue(shows(merchant.merchantNameTv, "湖滨路 18 号"));
        // posts(merchant) is checked for null first because the pager may not have its adapter yet
        // on early polls.
        await(() -> posts(merchant) != null && listShows(posts(merchant), "全麦吐司"));
        click(merchant, "Merchant info");
        // Switching to the info tab is confirmed both by the pager index and by the tab's text,
        // which arrives from the server after the switch.
        await(() -> merchant.viewPager.getCurrentItem() == 1 && shows(merchant.viewPager, "手工面包和咖啡"));
        assertTrue(shows(merchant.viewPager, "0571-88886666"));

        // Follow and unfollow.
        String before = merchant.followStv.getText().toString();
        tap(merchant.followStv);
        await(() -> !before.equals(merchant.followStv.getText().toString()));
        tap(merchant.followStv);
        await(() -> before.equals(merchant.followStv.getText().toString()));

        // Call: the dialer opens with the shop's number.
        tap(merchant.findViewById(R.id.telephone_tv));
        // Only the dial intent is checked, not a started activity, because ACTION_DIAL leaves the
        // app for the system dialer.
        Intent dial = Screens.nextStartedIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88886666", dial.getData().toString());

        // Report with a reason.
        tap(merchant.findViewById(R.id.ellipsis_stv));
        click(merchant, "False information");
        tap(merchant.findViewById(R.id.finish_tv));
        await(() -> "举报成功".equals(NetworkTestSupport.toast()));
    }

    @Test
    public void navigationWithoutAMapAppOpensTheWebRouteToTheShop() throws Exception {
        // With no map app installed under Robolectric, each map choice falls back to a WebActivity
        // with a web route URL.
        MerchantMainPageActivity merchant = openMerchant(null);
        tap(merchant.findViewById(R.id.map_navigation_tv));
        click(merchant, "Amap");
        WebActivity amap = nextStarted(WebActivity.class);
        assertTrue(amap.getIntent().getStringExtra("url").startsWith("https://uri.amap.com/navigation?"));
        // The same two coordinates appear longitude first in this URL and latitude first in the
        // Baidu URL below, so swapping either order fails one assertion.
        assertTrue(amap.getIntent().getStringExtra("url").contains("&to=120.1640,30.2590,街角面包房&"));

        // The navigation menu is opened again because choosing an entry closes it.
        tap(merchant.findViewById(R.id.map_navigation_tv));
        click(merchant, "Baidu Map");
        WebActivity baidu = nextStarted(WebActivity.class);
        assertTrue(baidu.getIntent().getStringExtra("url").contains("&destination=name:街角面包房|latlng:30.2590,120.1640&"));
    }

    @Test
    public void albumShowsThePicturesOfACategoryAndBrowsesThem() throws Exception {
        MerchantMainPageActivity merchant = openMerchant(null);
        click(merchant, "Merchant info");
        click(merchant, "Business license and photos");
        MerchantAlbumActivity album = nextStarted(MerchantAlbumActivity.class);
        // The whole album lists 7 rows for its 4 pictures, so the adapter holds more rows than
        // pictures.
        await(() -> shows(album.flexboxLayout, "Whole(4)") && album.adapter.getData().size() == 7);

        // Filtering to a category of 2 pictures leaves 3 rows, and the row at position 2 is the
        // second picture.
        click(album, "环境(2)");
        await(() -> album.adapter.getData().size() == 3);
        // awaitFound waits for the view holder, which exists only once the filtered list has been
        // laid out.
        tap(awaitFound(() -> album.recyclerView.findViewHolderForAdapterPosition(2)).itemView);
        ImageBrowseActivity browser = nextStarted(ImageBrowseActivity.class);
        await(() -> browser.urlList != null);
        // The browser gets just the category's 2 URLs and opens at index 1, the tapped picture,
        // not at the first one.
        assertEquals(2, browser.urlList.size());
        assertTrue(browser.urlList.get(1).endsWith("/counter.png"));
        assertEquals(1, browser.viewPager.getCurrentItem());
    }

    @Test
    public void searchListsWhatMatchesFollowsItsAuthorAndRefusesAnEmptyKeyword() throws Exception {
        MerchantMainPageActivity merchant = openMerchant("13800000003");
        tap(merchant.findViewById(R.id.search_stv));
        MerchantSearchActivity search = nextStarted(MerchantSearchActivity.class);
        // Tapping search with the field empty must show the prompt and leave the results empty, so
        // no request runs for a blank keyword.
        tap(search.findViewById(R.id.right_fl));
        assertEquals("Please enter search keywords", NetworkTestSupport.toast());
        assertEquals(0, search.newsAdapter.getData().size());

        search.searchEt.setText("吐司");
        // The search fires from the keyboard's search action, not the button, so this path goes
        // through the editor action listener.
        search.searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View post = row(search.recyclerView, "全麦吐司");
        assertEquals(1, search.newsAdapter.getData().size());

        // Follow the author, then take it back.
        String before = textIn(search.recyclerView, "全麦吐司", R.id.follow_stv);
        tap(post.findViewById(R.id.follow_stv));
        // Follow toggles the author of the result row; the text is read again through textIn each
        // time because the row may be rebound after the change.
        await(() -> !before.equals(textIn(search.recyclerView, "全麦吐司", R.id.follow_stv)));
        // The row is looked up afresh rather than reusing post, since the adapter may have bound
        // the changed item to a different view.
        tap(row(search.recyclerView, "全麦吐司").findViewById(R.id.follow_stv));
        await(() -> before.equals(textIn(search.recyclerView, "全麦吐司", R.id.follow_stv)));

        // Tapping the result itself, rather than its follow button, opens the post's details.
        tap(row(search.recyclerView, "全麦吐司"));
        nextStarted(MicroInfoDetailsActivity.class);
    }
}
