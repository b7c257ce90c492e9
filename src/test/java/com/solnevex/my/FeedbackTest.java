/*
 * Follows the My tab's feedback row to a common problem's answer, marks it resolved, takes the
 * answer's feedback link back to the help screen's feedback tab, attaches one generated picture
 * and submits. It then checks storage on the test server: a probe upload's returned path carries a
 * number, and the feedback picture must be kept under the number one lower with the same bytes as
 * the file sent.
 */
package com.solnevex.my;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.nextStarted;
import static com.solnevex.http.NetworkTestSupport.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.solnevex.R;
import com.solnevex.http.NetworkTestSupport;
import com.solnevex.view.activity.my.ProblemDetailsActivity;
import com.solnevex.view.activity.my.UserFeedbackActivity;
import com.solnevex.view.fragment.my.FeedbackFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import user.UserManager;

/**
 * A common problem's answer rated as solved, then feedback with a picture sent from the
 * answer's "Feedback" link.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void aProblemIsRatedAndFeedbackWithAPictureIsSent() throws Exception {
        MyTestSupport.rowShowing(MyTestSupport.openMyTab().recyclerView, "User feedback").performClick();
        UserFeedbackActivity help = nextStarted(UserFeedbackActivity.class);
        // The problem list lives in the help screen's problem fragment, so the row is searched in
        // that fragment's view.
        MyTestSupport.rowShowing(help.problemFragment.getView().findViewById(R.id.common_problem_rv), "如何修改密码？").performClick();
        ProblemDetailsActivity problem = nextStarted(ProblemDetailsActivity.class);
        assertTrue(shows(problem, "在设置中选择修改密码。"));
        problem.beenResolvedStv.performClick();
        // The resolved selection may come later than the tap, so it is awaited; unsolved must then
        // stay unselected.
        await(() -> problem.beenResolvedStv.isSelected());
        assertTrue(!problem.unsolvedStv.isSelected());

        // "Still can not be solved? Feedback" goes back to the feedback tab.
        Spanned link = (Spanned) problem.feedbackTv.getText();
        // The first clickable span of the text is the feedback link; its click finishes the
        // problem screen and brings up the feedback fragment, which is awaited.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(problem.feedbackTv);
        assertTrue(problem.isFinishing());
        await(() -> help.feedbackFragment != null && help.feedbackFragment.isVisible());
        FeedbackFragment feedback = help.feedbackFragment;

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tapping the first row of the credentials list opens the picker for a result, answered
        // below with one PNG.
        MyTestSupport.row(feedback.credentialsRv, 0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(help).getNextStartedActivityForResult();
        File picture = temp.newFile("screen.png");
        ImageIO.write(new BufferedImage(120, 200, BufferedImage.TYPE_INT_RGB), "png", picture);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setMimeType("image/png");
        shadowOf(help).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // The count shows 1 for the single picture handed back.
        assertTrue(shows(feedback.credentialsCountTv, "1"));

        feedback.problemEt.setText("视频播放时没有声音");
        feedback.contactInformationEt.setText("13800000001");
        // Lets pending main-thread work run before the submit tap.
        ShadowLooper.idleMainLooper();
        feedback.submitStv.performClick();
        MyTestSupport.awaitToast("提交成功");
        assertTrue(help.isFinishing());

        // The stand-in keeps the picture as the upload just before the next one.
        String base = NetworkTestSupport.startServer();
        // A one-byte probe upload with the user's token; its reply tells which number the next
        // upload gets.
        Request probe = new Request.Builder().url(base + "api/upload/image").header("token", UserManager.getUserInfo().getToken())
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("image", "probe.png", RequestBody.create(new byte[]{1}, MediaType.get("image/png"))).build())
                .build();
        Matcher next;
        try (Response reply = new OkHttpClient().newCall(probe).execute()) {
            // The reply holds a path such as /files/upload/7-probe.png, whose group 1 is 7, so the
            // feedback picture is looked for at 6-screen.png.
            next = Pattern.compile("/files/upload/(\\d+)-probe").matcher(reply.body().string());
        }
        assertTrue(next.find());
        // The kept file must match the sent picture byte for byte.
        try (InputStream kept = new URL(base + "files/upload/" + (Integer.parseInt(next.group(1)) - 1) + "-screen.png").openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), kept.readAllBytes());
        }
    }
}
