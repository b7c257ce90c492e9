/*
 * Calls ApiRequests against the local server and checks what reaches its success and error
 * callbacks, along with the search history it saves to and reads from Room. setUp starts the
 * server, initialises blankj with the test Application and builds a FragmentActivity, because
 * requests bind to a running activity. Callbacks arrive on the main looper, so each test keeps the
 * result in a holder and waits with await until it is set.
 */
package com.solnevex.http;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;
import com.solnevex.db.utils.DbUtils;
import com.solnevex.entity.main.CategoryData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.ApiRequests;
import entity.LocalRecord;
import user.UserManager;

/**
 * MainApi through ApiRequests, bound to a running activity as in the app; and the search history
 * that ApiRequests keeps in the Room database.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

    private final ApiRequests requests = new ApiRequests();

    @Before
    public void setUp() throws Exception {
        NetworkTestSupport.startServer();
        Utils.init(RuntimeEnvironment.getApplication());
        // A live activity is needed for ApiRequests to bind its requests to.
        Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @Test
    public void fetchCategoriesDeliversTheChannels() throws Exception {
        AtomicReference<CategoryData> data = new AtomicReference<>();
        requests.fetchCategories((msg, categories) -> data.set(categories), msg -> { });
        NetworkTestSupport.await(() -> data.get() != null);
        assertEquals("Recommend", data.get().getChannelItemList().get(0).getCategoryName());
    }

    @Test
    public void commentWithoutLoginReachesTheErrorCallback() throws Exception {
        AtomicReference<String> error = new AtomicReference<>();
        // Nobody is logged in here, so the server's refusal arrives through the error callback as
        // its message.
        requests.addComment(1, "hello", (msg, data) -> { }, error::set);
        NetworkTestSupport.await(() -> error.get() != null);
        assertEquals("请先登录", error.get());
    }

    @Test
    public void searchKeywordsComeBackNewestFirst() throws Exception {
        // The history test is the only one that initialises UserManager before calling
        // ApiRequests.
        UserManager.init(RuntimeEnvironment.getApplication());
        // Each save waits for the row count to reach 1 and then 2, so 地铁 is stored after 天气 and
        // must come back first.
        save("天气", 1);
        save("地铁", 2);
        List<String> keywords = new ArrayList<>();
        requests.loadLocalRecords(records -> {
            for (LocalRecord record : records) keywords.add(record.getKeyword());
        }, () -> keywords.add("query failed"));
        NetworkTestSupport.await(() -> !keywords.isEmpty());
        assertEquals(Arrays.asList("地铁", "天气"), keywords);
    }

    /**
     * saveLocalRecord gives no signal: wait until the table holds count rows.
     */
    private void save(String keyword, int count) throws InterruptedException {
        LocalRecord record = new LocalRecord();
        record.setKeyword(keyword);
        requests.saveLocalRecord(record);
        // count returns a Single, which is blocked on at every poll of the looper.
        NetworkTestSupport.await(() -> DbUtils.getSearchHistoryDao().count().blockingGet() == count);
    }
}
