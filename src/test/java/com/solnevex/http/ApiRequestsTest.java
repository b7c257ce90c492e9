package com.solnevex.http;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;
import com.solnevex.entity.main.CategoryData;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.ApiRequests;

/**
 * MainApi through ApiRequests, bound to a running activity as in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

    private final ApiRequests requests = new ApiRequests();

    @Before
    public void setUp() throws Exception {
        NetworkTestSupport.startServer();
        Utils.init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @Test
    public void fetchCategoriesDeliversTheChannels() throws Exception {
        AtomicReference<CategoryData> data = new AtomicReference<>();
        requests.fetchCategories((msg, categories) -> data.set(categories), msg -> { });
        NetworkTestSupport.await(() -> data.get() != null);
        assertEquals("推荐", data.get().getChannelItemList().get(0).getCategoryName());
    }

    @Test
    public void commentWithoutLoginReachesTheErrorCallback() throws Exception {
        AtomicReference<String> error = new AtomicReference<>();
        requests.fetchStringForKey(1, "hello", (msg, data) -> { }, error::set);
        NetworkTestSupport.await(() -> error.get() != null);
        assertEquals("请先登录", error.get());
    }
}
