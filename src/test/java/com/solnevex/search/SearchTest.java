/*
 * Checks home search under Robolectric against the local test server. An empty query is refused
 * with a toast, a keyword search lists results and is stored in the search-history database, and a
 * later visit shows that history and clears it. setUp starts the server and accepts the agreement
 * before any activity is built; openSearch enters SearchActivity from the home search bar.
 */
package com.solnevex.search;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.nextStarted;
import static com.solnevex.http.NetworkTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.common.app.utils.MySPUtils;
import com.solnevex.R;
import com.solnevex.application.App;
import com.solnevex.db.utils.DbUtils;
import com.solnevex.http.NetworkTestSupport;
import com.solnevex.news.Views;
import com.solnevex.view.MainActivity;
import com.solnevex.view.activity.main.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import entity.LocalRecord;

/**
 * Search from the home search bar: hot words, results by category and the kept history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        NetworkTestSupport.startServer();
        MySPUtils.putBoolean2("agreeToAgreement", true);
        ((App) RuntimeEnvironment.getApplication()).initSdks(); // as the privacy popup's agree does
    }

    private static SearchActivity openSearch(MainActivity main) {
        main.findViewById(R.id.search_ll).performClick();
        return nextStarted(SearchActivity.class);
    }

    @Test
    public void aSearchShowsResultsIsKeptInHistoryAndTheHistoryIsCleared() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for this label makes sure the home page has loaded before its search bar is
        // tapped.
        Views.awaitShows(main, "Local");
        SearchActivity search = openSearch(main);
        Views.awaitShows(search, "Hot search");
        assertTrue("topics are hot words", shows(search, "春日集市"));

        // With the box still empty, the search button must only show a toast.
        search.findViewById(R.id.right_fl).performClick();
        Views.awaitToast("Please enter search keywords");

        search.searchEt.setText("集市");
        NetworkTestSupport.enableClicks();
        search.findViewById(R.id.right_fl).performClick();
        // awaitRow scrolls the result lists until the row is laid out.
        Views.awaitRow(search, "湖边的春日集市");
        assertTrue(shows(search, "Micro information"));
        // The keyword is written to the database apart from the list shown, so the DAO is polled
        // until a record with exactly this keyword appears; blockingGet waits for each query's
        // result.
        await(() -> DbUtils.getSearchHistoryDao().queryAll().blockingGet().stream()
                .map(LocalRecord::getKeyword).anyMatch("集市"::equals));
        // Finishing the first search page means the next openSearch builds a new one, which has to
        // read the stored history.
        search.finish();

        SearchActivity again = openSearch(main);
        Views.awaitShows(again, "Search history");
        // Clear is looked for inside the row holding the history heading, so it is that section's
        // button and not other text.
        assertTrue(shows(Views.row(again, "Search history"), "Clear"));
        Views.click(again, "Clear");
        await(() -> !shows(again, "Search history"));
        // count yields a boxed value, hence the cast; zero rows shows the clearing reached the
        // database, not only the screen.
        assertEquals(0, (int) DbUtils.getSearchHistoryDao().count().blockingGet());
    }
}
