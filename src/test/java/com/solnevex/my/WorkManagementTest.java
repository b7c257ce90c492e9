/*
 * Opens work management from the My page and checks its three tabs: My works, Data and Notices.
 * The works test adds a work on the server, withdraws it and then deletes it, reading the server's
 * works list after each step through firstWork and status. The data test compares the shown counts
 * with the server's own answer and then checks formatCount under a comma-decimal locale. The
 * notice test opens a notice's details.
 */
package com.solnevex.my;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.nextStarted;
import static com.solnevex.http.NetworkTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.format.EditTextUtils;

import com.solnevex.R;
import com.solnevex.view.activity.my.NoticeDetailsActivity;
import com.solnevex.view.activity.my.WorkManagementActivity;
import com.solnevex.view.fragment.my.DataFragment;
import com.solnevex.view.fragment.my.MyFragment;
import com.solnevex.view.fragment.my.MyWorkFragment;
import com.solnevex.view.fragment.my.NoticeFragment;

import java.net.URLEncoder;
import java.util.Locale;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Work management from the My page: my works withdrawn and deleted, the account data
 * tab, and the platform notices with a notice's details.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkManagementTest {

    private WorkManagementActivity openWorkManagement(MyFragment my) throws Exception {
        MyTestSupport.rowShowing(my.recyclerView, "Work management").performClick();
        return nextStarted(WorkManagementActivity.class);
    }

    /**
     * Clicks the tab title, waits until a fragment of the type is resumed with a view, then
     * returns the first fragment of that type.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(WorkManagementActivity works, String title, Class<T> type) throws Exception {
        MyTestSupport.clickText(works.magicIndicator, title);
        await(() -> {
            for (Fragment f : works.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isResumed() && f.getView() != null) return true;
            }
            return false;
        });
        for (Fragment f : works.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError();
    }

    @Test
    public void aWorkIsWithdrawnAndThenDeleted() throws Exception {
        MyFragment my = MyTestSupport.openMyTab();
        // The title is URL-encoded because it goes into a form body.
        MyTestSupport.server("littlenews/add", "title=" + URLEncoder.encode("周末跑步打卡", StandardCharsets.UTF_8));
        WorkManagementActivity works = openWorkManagement(my);
        MyWorkFragment mine = tab(works, "My works", MyWorkFragment.class);
        TextView action = MyTestSupport.rowShowing(mine.recyclerView, "周末跑步打卡").findViewById(R.id.delete_tv);
        String id = firstWork(); // the newest work
        assertEquals(1, status(id));
        assertEquals("Withdraw", action.getText().toString());
        action.performClick();
        // The confirm dialog is answered by clicking its button text, searched in the activity's
        // window.
        MyTestSupport.clickText(works.getWindow().getDecorView(), "确定");
        MyTestSupport.awaitToast("已撤回");
        assertEquals(4, status(id));
        // After a withdrawal the same button turns into Delete.
        await(() -> "Delete".contentEquals(action.getText()));

        action.performClick();
        MyTestSupport.clickText(works.getWindow().getDecorView(), "确定");
        MyTestSupport.awaitToast("删除成功");
        // -1 means the work no longer shows in the server's works list.
        assertEquals(-1, status(id));
        await(() -> !shows(mine.recyclerView, "周末跑步打卡"));
    }

    private static String firstWork() {
        // Takes the first cid in the works list, failing if there is none.
        Matcher cid = Pattern.compile("\"cid\":(\\d+)").matcher(MyTestSupport.server("works/index"));
        assertTrue(cid.find());
        return cid.group(1);
    }

    /** The work's status in the stand-in (1 published, 4 withdrawn), -1 when it is gone. */
    private static int status(String id) {
        // The comma after the id stops 7 from matching 70, and [^{]* keeps the status within the
        // same object, so no later work's status is read.
        Matcher status = Pattern.compile("\"cid\":" + id + ",[^{]*\"status\":(\\d+)").matcher(MyTestSupport.server("works/index"));
        return status.find() ? Integer.parseInt(status.group(1)) : -1;
    }

    @Test
    public void theDataTabShowsFansAndReadingVolume() throws Exception {
        WorkManagementActivity works = openWorkManagement(MyTestSupport.openMyTab());
        // Expects pv directly before fans; group 1 is the reading volume, group 2 the fans.
        Matcher counts = Pattern.compile("\"pv\":(\\d+),\"fans\":(\\d+)").matcher(MyTestSupport.server("works/data"));
        assertTrue(counts.find());
        DataFragment data = tab(works, "Data", DataFragment.class);
        // Each count shows as the number, a line break, then its label.
        MyTestSupport.awaitShows(data.readingVolumeTv, counts.group(1) + "\nCumulative reading");
        assertEquals(counts.group(2) + "\nFans", data.fansNumberTv.getText().toString());

        // From 10000 up a count shows in units of 10000, also where the decimal mark is a comma.
        Locale device = Locale.getDefault();
        // The German locale writes decimals with a comma, yet 12568 must still show as 1.3w, i.e.
        // 12568 / 10000 = 1.2568 rounded to one place.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("1.3w", EditTextUtils.formatCount(12568));
        } finally {
            // The default locale is put back even if the assert fails.
            Locale.setDefault(device);
        }
    }

    @Test
    public void aNoticeOpensWithItsText() throws Exception {
        WorkManagementActivity works = openWorkManagement(MyTestSupport.openMyTab());
        NoticeFragment notices = tab(works, "Notices", NoticeFragment.class);
        MyTestSupport.rowShowing(notices.recyclerView, "平台规范更新").performClick();
        NoticeDetailsActivity details = nextStarted(NoticeDetailsActivity.class);
        MyTestSupport.awaitShows(details, "平台规范更新");
        WebView page = details.findViewById(R.id.web_view);
        // The details page loads a local asset page, and the notice's HTML is kept apart in
        // getNoticeHTML.
        assertEquals("file:///android_asset/notice.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("<p>请遵守社区规范发布内容。</p>", details.getNoticeHTML());
    }
}
