/*
 * Drives an article's details screen against the local test server, from opening it out of the
 * home feed to each action on it. setUp starts the server, stores the agreement flag and
 * initializes the SDKs before any activity runs. open always starts as a guest, clears the user,
 * builds MainActivity, optionally logs in, then taps the channel and the article's row and waits
 * for the details. serverArticle and serverComments ask the server directly, so tests can compare
 * the screen with stored data after an action. Comments and replies carry a nanoTime suffix so
 * text from earlier runs never matches.
 */
package com.solnevex.news;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.nextStarted;
import static com.solnevex.http.NetworkTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.common.app.utils.MySPUtils;
import com.solnevex.R;
import com.solnevex.application.App;
import com.solnevex.entity.jsinterface.JsInterface;
import com.solnevex.entity.main.ArticleInfo;
import com.solnevex.entity.main.MainPageDetailsComment;
import com.solnevex.http.NetworkTestSupport;
import com.solnevex.tencent.TencentShareActivity;
import com.solnevex.view.MainActivity;
import com.solnevex.view.activity.main.ArticleDetailsActivity;
import com.solnevex.view.activity.main.ArticlePraiseListActivity;
import com.solnevex.view.activity.main.ReplyDetailsActivity;
import com.solnevex.view.activity.my.LoginActivity;
import com.zhouyou.view.seekbar.SignSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.api.ApiRequests;
import user.UserManager;

/**
 * An article's details, opened from the home feed: the body in the page, comments and replies,
 * font size, likes, collection, follow, share and report.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsTest {

    /** The seeded user's own article, with a comment that has a reply. */
    private static final String ARTICLE = "城市新开一座图书馆";

    /**
     * Runs before each test so every test meets a fresh server and an initialized app.
     */
    @Before
    public void setUp() throws Exception {
        NetworkTestSupport.startServer();
        MySPUtils.putBoolean2("agreeToAgreement", true);
        ((App) RuntimeEnvironment.getApplication()).initSdks(); // as the privacy popup's agree does
    }

    /** Opens the article with the title from the home feed's channel, as a guest or logged in. */
    static ArticleDetailsActivity open(String channel, String title, boolean loggedIn) throws Exception {
        // The user is cleared first so a test never inherits a login from an earlier one; logIn
        // then runs only after MainActivity exists.
        UserManager.setUserInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (loggedIn) {
            NetworkTestSupport.logIn();
        }
        // The channel's tab must show before it can be clicked, and the row before it can be
        // tapped, since both come from network responses.
        Views.awaitShows(main, channel);
        Views.click(main, channel);
        Views.awaitRow(main, title);
        Views.clickRow(main, title);
        ArticleDetailsActivity details = nextStarted(ArticleDetailsActivity.class);
        Views.awaitShows(details, title);
        return details;
    }

    /** Lets the delayed work of the next second (popups shown after 120 ms, list animations) run. */
    static void later() {
        // Popups shown after a delay and list animations sit as delayed messages on the main
        // looper; idling one second lets them run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static ArticleInfo serverArticle(int id) throws Exception {
        // The callback runs asynchronously, so the result is held in an AtomicReference and
        // polled; a failure callback fails the test at once.
        AtomicReference<ArticleInfo> info = new AtomicReference<>();
        new ApiRequests().fetchArticle(id, (msg, data) -> info.set(data), msg -> fail(msg));
        await(() -> info.get() != null);
        return info.get();
    }

    private static List<MainPageDetailsComment> serverComments(int id) throws Exception {
        AtomicReference<List<MainPageDetailsComment>> list = new AtomicReference<>();
        // Only the first page of comments is fetched, so checks that use this list assume the
        // comment sits on page 1.
        new ApiRequests().fetchComments(id, 1, (msg, data) -> list.set(data), msg -> fail(msg));
        await(() -> list.get() != null);
        return list.get();
    }

    /** Writes text into the details' comment dialog and sends it. */
    private static void comment(ArticleDetailsActivity details, String text) throws Exception {
        // The dialog and its edit field are made after the click, so the test waits for both
        // before typing.
        details.findViewById(R.id.write_comments_stv).performClick();
        await(() -> details.commentDialog != null && details.commentDialog.commentEt != null);
        details.commentDialog.commentEt.setText(text);
        details.commentDialog.sendStv.performClick();
        // Waiting for the text on screen confirms the list was refreshed with the new comment, not
        // just that the request returned.
        await(() -> shows(details, text));
    }

    @Test
    public void anArticleShowsItsBodyInThePageAndItsComments() throws Exception {
        ArticleDetailsActivity details = open("Local", ARTICLE, false);
        Views.awaitRow(details, "期待去看看");
        // The reply count comes from the server, so the row's label is checked against live data:
        // with 1 reply the row must show 1Reply.
        int replies = serverComments(details.articleId).stream().filter(c -> "期待去看看".equals(c.getContent()))
                .findFirst().get().getReplyNum();
        assertTrue("the comment tells of its replies", shows(Views.row(details, "期待去看看"), replies + "Reply"));

        WebView web = details.findViewById(R.id.web_view);
        // The body is not loaded as a URL; the page is a local asset and gets its HTML through the
        // JavaScript interface named qdh.
        assertEquals("file:///android_asset/article.html", shadowOf(web).getLastLoadedUrl());
        JsInterface qdh = (JsInterface) shadowOf(web).getJavascriptInterface("qdh");
        assertEquals("<p>新图书馆周末开放，藏书二十万册。</p>", qdh.getContent());
        // Reading a first byte proves the asset exists and is not empty, since the shadow WebView
        // never loads it.
        try (InputStream page = RuntimeEnvironment.getApplication().getAssets().open("article.html")) {
            assertTrue(page.read() > 0);
        }
    }

    @Test
    public void theFontSizePopupFromTheMenuSetsTheReadingSize() throws Exception {
        // The stored size starts at 1 so the drag below must change it to 3.
        MySPUtils.putInt2("webFontSize", 1);
        ArticleDetailsActivity details = open("Local", ARTICLE, false);
        details.findViewById(R.id.right_fl).performClick();
        await(() -> shows(details, "Font size"));
        Views.clickRow(details, "Font size");
        later();
        SignSeekBar bar = details.findViewById(R.id.sign_seek_bar);
        // The bar has no width until laid out, and the touch coordinates depend on it.
        await(() -> bar.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        // Touching at x equal to the bar's width presses at its right end, which selects the top
        // level; down and up at one point act as a tap there.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth(), 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth(), 1, 0));
        // The bar is drawn once onto an offscreen bitmap after the touch, before the stored size
        // is polled.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        await(() -> MySPUtils.getInt2("webFontSize", 1) == 3);
        WebView web = details.findViewById(R.id.web_view);
        // The new size reaches the page as an evaluated setFontSize call carrying the same value
        // that was stored.
        assertEquals("javascript:setFontSize(3)", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void thePraiseListShowsItsRows() throws Exception {
        ArticleDetailsActivity details = open("Local", ARTICLE, false);
        ArticlePraiseListActivity.start(details);
        ArticlePraiseListActivity list = nextStarted(ArticlePraiseListActivity.class);
        assertTrue(shows(list, "Article likes list"));
        // The list is expected to hold exactly 20 rows, all from the first response.
        assertEquals(20, list.adapter.getData().size());
        list.findViewById(R.id.left_fl).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void aCommentNeedsALoginThenIsPostedAndShown() throws Exception {
        ArticleDetailsActivity details = open("Local", ARTICLE, false);
        // A guest tapping write comment is sent to login, and no comment dialog is expected in
        // this state.
        details.findViewById(R.id.write_comments_stv).performClick();
        nextStarted(LoginActivity.class);

        // Logging in after the redirect lets the same details screen post the comment without
        // reopening it.
        NetworkTestSupport.logIn();
        String text = "评论 " + System.nanoTime();
        comment(details, text);
        Views.awaitToast("评论成功");
        assertTrue(serverComments(details.articleId).stream().anyMatch(c -> text.equals(c.getContent())));
        // The count shown must equal the server's comment count after the post, which covers both
        // the increment and any comments from earlier runs.
        String count = String.valueOf(serverArticle(details.articleId).getCommentNum());
        await(() -> count.equals(details.commentCountStv.getText().toString()));
    }

    @Test
    public void anOwnCommentIsLikedThenDeleted() throws Exception {
        ArticleDetailsActivity details = open("Local", ARTICLE, true);
        String text = "要删的评论 " + System.nanoTime();
        comment(details, text);

        TextView praise = Views.row(details, text).findViewById(R.id.praise_tv);
        praise.performClick();
        // A fresh comment has no likes, so one like must show exactly 1 and mark the button
        // selected.
        await(() -> "1".equals(Views.row(details, text).<TextView>findViewById(R.id.praise_tv).getText().toString()));
        assertTrue(Views.row(details, text).findViewById(R.id.praise_tv).isSelected());

        // A long press on one's own comment offers deletion through an AlertDialog; the positive
        // button confirms it.
        Views.row(details, text).performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Views.awaitToast("删除成功");
        await(() -> !shows(details, text));
        // Deletion is checked on the server as well as on screen.
        assertTrue(serverComments(details.articleId).stream().noneMatch(c -> text.equals(c.getContent())));
    }

    @Test
    public void aCommentsThreadShowsItsRepliesAndTakesAReply() throws Exception {
        ArticleDetailsActivity details = open("Local", ARTICLE, true);
        Views.awaitRow(details, "期待去看看");
        Views.clickRow(details, "期待去看看");
        ReplyDetailsActivity thread = nextStarted(ReplyDetailsActivity.class);
        // The thread shows the comment and its seeded reply before a reply is attempted.
        await(() -> shows(thread, "期待去看看") && shows(thread, "欢迎周末来"));

        // Tapping the thread's own comment opens the reply dialog.
        Views.clickRow(thread, "期待去看看");
        await(() -> thread.replyDialog != null && thread.replyDialog.commentEt != null);
        String text = "回复 " + System.nanoTime();
        thread.replyDialog.commentEt.setText(text);
        thread.replyDialog.sendStv.performClick();
        Views.awaitToast("回复成功");
        await(() -> shows(thread, text));
    }

    @Test
    public void aLikeOfTheArticleReachesTheServer() throws Exception {
        ArticleDetailsActivity details = open("Local", ARTICLE, true);
        // Praise is a 0 or 1 flag, so 1 - before is its toggle: before 0 expects 1, before 1
        // expects 0; the test holds whatever state earlier runs left.
        int before = serverArticle(details.articleId).getIsPraise();
        details.findViewById(R.id.praise_iv).performClick();
        // eventItem is set only when the like response arrives, so its presence marks the request
        // as done.
        await(() -> details.eventItem != null);
        assertEquals(1 - before, details.eventItem.getIsPraised());
        assertEquals(1 - before, serverArticle(details.articleId).getIsPraise());
    }

    @Test
    public void collectingTheArticleReachesTheServer() throws Exception {
        ArticleDetailsActivity details = open("Local", ARTICLE, true);
        int before = serverArticle(details.articleId).getIsCollection();
        details.findViewById(R.id.collection_iv).performClick();
        // The presenter's article object is taken before the response and polled, so the test
        // relies on the response updating that same object.
        ArticleInfo shown = details.getPresenter().getArticleInfo();
        await(() -> shown.getIsCollection() != before);
        assertEquals(shown.getIsCollection(), serverArticle(details.articleId).getIsCollection());
    }

    @Test
    public void theAuthorIsUnfollowedAndFollowedAgain() throws Exception {
        ArticleDetailsActivity details = open("Recommend", "面包店的一天", true);
        TextView follow = details.findViewById(R.id.follow_stv);
        String first = follow.getText().toString();
        follow.performClick();
        await(() -> !first.equals(details.<TextView>findViewById(R.id.follow_stv).getText().toString()));
        // An author shown as Followed is unfollowed by the click, so the server must then report
        // 0; any other first label expects 1.
        assertEquals("Followed".equals(first) ? 0 : 1, serverArticle(details.articleId).getIsFollow());
        details.findViewById(R.id.follow_stv).performClick();
        // The second click restores the first label, leaving the seeded follow state as it was.
        await(() -> first.equals(details.<TextView>findViewById(R.id.follow_stv).getText().toString()));
    }

    @Test
    public void shareCopiesTheLinkAndTellsWhenWeChatOrQQIsMissing() throws Exception {
        ArticleDetailsActivity details = open("Local", ARTICLE, false);
        details.findViewById(R.id.forward_iv).performClick();
        await(() -> shows(details, "Copy link"));
        // The share sheet and the menu are separate: sharing must not offer Report.
        assertFalse("sharing offers no report", shows(details, "Report"));
        Views.clickRow(details, "Copy link");
        Views.awaitToast("Copy successful");
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with /share/ and the article id, so it is built from the id of the
        // open article.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/share/" + details.articleId));

        // The share sheet is opened again for each target because choosing one closes it.
        details.findViewById(R.id.forward_iv).performClick();
        await(() -> shows(details, "WeChat"));
        Views.clickRow(details, "WeChat");
        Views.awaitToast("Share fail");

        details.findViewById(R.id.forward_iv).performClick();
        await(() -> shows(details, "QQ"));
        Views.clickRow(details, "QQ");
        // QQ sharing goes through a separate activity, which itself reports the missing client.
        TencentShareActivity qq = nextStarted(TencentShareActivity.class);
        await(() -> shows(qq, "Please install QQ client first"));
    }

    @Test
    public void aReportFromTheMenuIsSent() throws Exception {
        ArticleDetailsActivity details = open("Local", ARTICLE, true);
        details.findViewById(R.id.right_fl).performClick();
        await(() -> shows(details, "Report"));
        Views.clickRow(details, "Report");
        // The report sheet appears after a delay, so the looper is idled before its reasons are
        // looked for.
        later();
        await(() -> shows(details, "False information"));
        Views.clickRow(details, "False information");
        View finish = details.findViewById(R.id.finish_tv);
        assertNotNull(finish);
        finish.performClick();
        Views.awaitToast("举报成功");
    }
}
