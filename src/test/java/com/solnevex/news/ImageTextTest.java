/*
 * Drives the app's activities under Robolectric against the local test server to check image-text
 * news end to end: paging, liking and collecting a gallery; posting, liking and deleting a
 * comment; and zooming and saving a feed picture. setUp starts the server and accepts the
 * agreement before any activity is built. openLoggedIn walks from MainActivity through the
 * Image-text tab into the details page. serverInfo reads the same record back through ApiRequests,
 * so what the screen shows can be compared with what the server holds. The Views helpers find,
 * wait for and tap views by the text they show.
 */
package com.solnevex.news;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.nextStarted;
import static com.solnevex.http.NetworkTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.common.app.utils.MySPUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.solnevex.R;
import com.solnevex.application.App;
import com.solnevex.entity.main.ImageTextUserInfo;
import com.solnevex.http.NetworkTestSupport;
import com.solnevex.view.MainActivity;
import com.solnevex.view.activity.common.PicturePreviewActivity;
import com.solnevex.view.activity.main.ImageTextCommentListActivity;
import com.solnevex.view.activity.main.ImageTextDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import app.api.ApiRequests;

/**
 * Image-text news from the home feed: its pages, its comment list, and pictures shown large and
 * saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageTextTest {

    /**
     * Title of the feed row that openLoggedIn waits for and taps; the texts asserted on the
     * details page belong to that entry.
     */
    private static final String GALLERY = "公园里的花开了";

    @Before
    public void setUp() throws Exception {
        // The server has to be running before any test builds an activity, so that the requests
        // those activities make have something to reach.
        NetworkTestSupport.startServer();
        // Stored before initSdks so the app finds the agreement already accepted when the SDKs
        // start.
        MySPUtils.putBoolean2("agreeToAgreement", true);
        ((App) RuntimeEnvironment.getApplication()).initSdks(); // as the privacy popup's agree does
    }

    /**
     * Builds MainActivity, logs in, taps the Image-text tab and then the gallery's row, and
     * returns the started details activity once its first page caption shows. Logging in comes
     * before the tab is tapped, so the details requests are made as that user.
     */
    private static ImageTextDetailsActivity openLoggedIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NetworkTestSupport.logIn();
        Views.awaitShows(main, "Image-text");
        Views.click(main, "Image-text");
        Views.awaitShows(main, GALLERY);
        Views.clickRow(main, GALLERY);
        ImageTextDetailsActivity details = nextStarted(ImageTextDetailsActivity.class);
        Views.awaitShows(details, "樱花");
        return details;
    }

    /**
     * Asks the server for the record with this id and waits until the success callback stores its
     * user info; the failure callback fails the test with the message. The AtomicReference carries
     * the value out of the callback, so a null user info would keep await waiting until it gives
     * up.
     */
    private static ImageTextUserInfo serverInfo(int id) throws Exception {
        AtomicReference<ImageTextUserInfo> info = new AtomicReference<>();
        new ApiRequests().fetchImageText(id, (msg, data) -> info.set(data.getUserInfo()), msg -> fail(msg));
        await(() -> info.get() != null);
        return info.get();
    }

    /**
     * The image matrix holds nine values; MSCALE_X picks its horizontal scale, so a double tap
     * that zooms the picture raises this number.
     */
    private static float scale(PhotoView photo) {
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void theGalleryTurnsItsPagesAndIsLikedAndCollected() throws Exception {
        ImageTextDetailsActivity details = openLoggedIn();
        assertTrue(shows(details, "晨光"));
        // The page label counts from one: index 0 of three pages reads 1 / 3, so moving to index 1
        // below must read 2 / 3 together with that page's caption.
        assertTrue(shows(details.textTv, "1 / 3"));
        details.viewPager.setCurrentItem(1);
        await(() -> shows(details.textTv, "2 / 3") && shows(details.textTv, "郁金香"));

        // Taken before the click so the toggle can be checked as a flip: with isPraise 0 on the
        // server, 1 - 0 = 1 must be stored afterwards, and with 1 it must become 0.
        ImageTextUserInfo before = serverInfo(details.imageTextId);
        details.findViewById(R.id.praise_iv).performClick();
        // The test takes eventItem being set as the sign that the praise round trip has finished
        // before it asks the server again.
        await(() -> details.eventItem != null);
        assertEquals(1 - before.getIsPraise(), serverInfo(details.imageTextId).getIsPraise());
        details.findViewById(R.id.collection_iv).performClick();
        // Waits on the activity's own userInfo flag changing, then checks that the server holds
        // the same flag, so the screen and the server have to agree.
        await(() -> details.userInfo.getIsCollection() != before.getIsCollection());
        assertEquals(details.userInfo.getIsCollection(), serverInfo(details.imageTextId).getIsCollection());
    }

    @Test
    public void itsCommentListShowsAPostedCommentThatIsLikedAndDeleted() throws Exception {
        ImageTextDetailsActivity details = openLoggedIn();
        details.findViewById(R.id.write_comments_stv).performClick();
        await(() -> details.commentDialog != null && details.commentDialog.commentEt != null);
        // nanoTime makes the text unique to this run, so the rows found below are this comment and
        // not an older one still on the server.
        String text = "花真好看 " + System.nanoTime();
        details.commentDialog.commentEt.setText(text);
        details.commentDialog.sendStv.performClick();
        Views.awaitToast("评论成功");

        details.findViewById(R.id.comment_fl).performClick();
        ImageTextCommentListActivity list = nextStarted(ImageTextCommentListActivity.class);
        Views.awaitShows(list, text);
        // Views.row climbs from the matching TextView to the RecyclerView's child, so the praise
        // view is looked up inside this comment's row alone.
        Views.row(list, text).findViewById(R.id.praise_tv).performClick();
        // The row is looked up again on each check because the list may rebind the row after the
        // like; a like on a fresh comment must bring its count to exactly 1.
        await(() -> "1".equals(Views.row(list, text).<TextView>findViewById(R.id.praise_tv).getText().toString()));

        // The long press opens a confirm dialog; its positive button deletes the comment.
        Views.row(list, text).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Views.awaitToast("删除成功");
        // After the success toast the row must also leave the list, not only the server.
        await(() -> !shows(list, text));
    }

    @Test
    public void aFeedPictureOpensLargeZoomsAndIsSaved() throws Exception {
        // Granted up front so saving the picture to shared storage is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // awaitRow also scrolls the shown lists, for a post further down the feed than the first
        // screen.
        Views.awaitRow(main, "今天的新品");
        // The post's thumbnails sit in its flex_box_layout; tapping the first one opens the
        // preview.
        ViewGroup grid = Views.row(main, "今天的新品").findViewById(R.id.flex_box_layout);
        grid.getChildAt(0).performClick();
        PicturePreviewActivity preview = nextStarted(PicturePreviewActivity.class);
        PhotoView photo = preview.findViewById(R.id.photo_view);
        // Needs both a drawable and a laid-out size: the tap point is the view's centre, taken
        // from its width and height, and the scale only means something once an image is set.
        await(() -> photo.getDrawable() != null && photo.getWidth() > 0);

        float before = scale(photo);
        // Two down-up pairs at the same point, each held 50 ms and starting 150 ms apart on the
        // uptime clock that MotionEvent uses, make one double tap.
        long t = SystemClock.uptimeMillis();
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        // Any rise above 1.5 times the starting scale counts as zoomed in.
        assertTrue("a double tap zooms in", scale(photo) > before * 1.5f);

        // A long press on the picture brings up the Download option.
        photo.performLongClick();
        Views.awaitShows(preview, "Download");
        preview.findViewById(R.id.download_tv).performClick();
        Views.awaitToast("Download successful");
        // Looks in the media store for an image whose display name matches qdh_%.png; in SQL LIKE
        // the % matches any run of characters, so any name with that prefix and suffix counts.
        // DATA gives the file's path, and a non-zero length shows that bytes were written, not
        // only a row.
        try (Cursor saved = preview.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, MediaStore.MediaColumns.DISPLAY_NAME + " LIKE ?",
                new String[]{"qdh_%.png"}, null)) {
            assertTrue("the picture is in the gallery", saved.moveToFirst());
            assertTrue("and kept", new File(saved.getString(0)).length() > 0);
        }
    }
}
