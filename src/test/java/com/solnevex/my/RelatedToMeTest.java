/*
 * Collects two news pieces on the server, opens My favourites from the header shortcut, and
 * deletes one checked row in edit mode. It then checks the server's list, the adapter's data and
 * the bottom bar, and removes the remaining favourite on the server. The pieces are chosen by
 * titles unique in the channel list, so a row found by its title is the row of that id.
 */
package com.solnevex.my;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.awaitFound;
import static com.solnevex.http.NetworkTestSupport.nextStarted;
import static com.solnevex.http.NetworkTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.solnevex.R;
import com.solnevex.view.activity.my.RelatedToMeActivity;
import com.solnevex.view.fragment.my.RelatedToMeFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * My favourites from the My page's shortcut, with one checked row deleted in edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class RelatedToMeTest {

    @Test
    public void aCheckedFavouriteIsDeletedInEditMode() throws Exception {
        View header = MyTestSupport.myHeader();
        // Two pieces (told apart by their titles) that the user has collected.
        Map<String, String> titles = new LinkedHashMap<>();
        // The lazy .*? ties each cid to the nearest title after it, giving group 1 the id and
        // group 2 the title.
        Matcher item = Pattern.compile("\"cid\":(\\d+),.*?\"title\":\"([^\"]*)\"").matcher(MyTestSupport.server("news/channel?cate=1"));
        while (item.find()) {
            titles.put(item.group(1), item.group(2));
        }
        List<String> all = new ArrayList<>(titles.values());
        // Drops every id whose title occurs more than once, e.g. 1→x, 2→y, 3→x, 4→z leaves 2→y and
        // 4→z, so first is 2 and second is 4.
        titles.values().removeIf(title -> Collections.frequency(all, title) > 1);
        Iterator<String> ids = titles.keySet().iterator();
        // Fewer than two unique titles makes ids.next() throw NoSuchElementException here.
        String first = ids.next(), second = ids.next();
        String firstTitle = titles.get(first), secondTitle = titles.get(second);
        MyTestSupport.server("news/favorite", "id=" + first + "&type=1");
        MyTestSupport.server("news/favorite", "id=" + second + "&type=1");

        header.findViewById(R.id.my_favorites_ll).performClick();
        RelatedToMeActivity related = nextStarted(RelatedToMeActivity.class);
        RelatedToMeFragment favourites = currentPage(related);
        MyTestSupport.rowShowing(favourites.recyclerView, firstTitle);
        MyTestSupport.rowShowing(favourites.recyclerView, secondTitle);

        // right_fl switches the page into edit mode, and its label becomes Finish.
        related.findViewById(R.id.right_fl).performClick();
        assertTrue(shows(related, "Finish"));
        // Runs pending main-thread work before a row is looked up and its check box clicked.
        ShadowLooper.idleMainLooper();
        MyTestSupport.rowShowing(favourites.recyclerView, firstTitle).findViewById(R.id.check_box).performClick();
        // The delete button counts the checked rows, so one checked row reads Delete(1).
        MyTestSupport.awaitShows(related.deleteTv, "Delete(1)");
        related.deleteTv.performClick();

        MyTestSupport.awaitToast("删除成功");
        String left = MyTestSupport.server("user/related?type=1");
        // The comma after the id keeps, for example, id 12 from matching inside 123.
        assertFalse(left.contains("\"cid\":" + first + ","));
        assertTrue(left.contains("\"cid\":" + second + ","));
        // The adapter drops the row asynchronously after the toast, hence the wait.
        await(() -> favourites.adapter.getData().size() == 1);
        assertEquals(Integer.parseInt(second), favourites.adapter.getData().get(0).getId());
        assertEquals(View.GONE, related.bottomLl.getVisibility());
        // Removes the second favourite on the server, so the favourites this test added are gone
        // again.
        MyTestSupport.server("favorite/del", "ids[]=" + second);
    }

    private static RelatedToMeFragment currentPage(RelatedToMeActivity related) throws Exception {
        return awaitFound(() -> page(related));
    }

    /**
     * Returns the fragment of the current page whose view exists, or null, for awaitFound to
     * retry.
     */
    private static RelatedToMeFragment page(RelatedToMeActivity related) {
        for (Fragment f : related.getSupportFragmentManager().getFragments()) {
            if (f instanceof RelatedToMeFragment && ((RelatedToMeFragment) f).getType() == related.getCurrentPageNumber()
                    && f.getView() != null) {
                return (RelatedToMeFragment) f;
            }
        }
        return null;
    }
}
