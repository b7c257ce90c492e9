/*
 * Drives profile editing from the My tab header through the user's home page to the edit form,
 * answers the avatar picker with a generated PNG and checks the server, the in-memory user, the
 * saved preferences and the chat profile afterwards. The save test changes the shared seeded user,
 * so its finally block logs out of chat and writes the seeded nickname, email, intro and former
 * avatar back. The empty-name test depends on that, since it expects the seeded nickname still on
 * the server.
 */
package com.solnevex.my;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.common.app.utils.MySPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.solnevex.R;
import com.solnevex.view.activity.my.EditProfileActivity;
import com.solnevex.view.activity.my.PersonalMainPageActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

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
 * Editing the profile from the own home page, with an avatar picked through PictureSelector;
 * and the form refusing an empty nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /**
     * A new folder per test holds the generated avatar file.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Each page is only used after one of its texts shows, which marks it as ready for the next
     * click.
     */
    private EditProfileActivity openEditProfile() throws Exception {
        MyTestSupport.myHeader().findViewById(R.id.info_rl).performClick();
        PersonalMainPageActivity page = nextStarted(PersonalMainPageActivity.class);
        MyTestSupport.awaitShows(page, "Edit account info");
        page.findViewById(R.id.empty_stv).performClick();
        EditProfileActivity edit = nextStarted(EditProfileActivity.class);
        MyTestSupport.awaitShows(edit, "Personal data");
        return edit;
    }

    @Test
    public void savesAPickedAvatarNicknameEmailAndIntro() throws Exception {
        EditProfileActivity edit = openEditProfile();
        // Kept before any change so the finally block can restore the former avatar URL.
        String avatarBefore = UserManager.getUserInfo().getHeadPortrait();
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            edit.findViewById(R.id.head_portrait_iv).performClick();
            // The avatar tap must open the library's WeChat-style selector for a result; that
            // request is answered below with the crafted intent.
            ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
            assertEquals(PictureSelectorWeChatStyleActivity.class.getName(), pick.intent.getComponent().getClassName());

            // The selector hands back the cropped picture as the app asked (1:1 crop).
            File picture = temp.newFile("picked.png");
            // Random pixels from a fixed seed give a PNG that compresses poorly yet the same on
            // every run, so the compressed avatar can be asserted smaller than this file.
            BufferedImage image = new BufferedImage(640, 640, BufferedImage.TYPE_INT_RGB);
            Random noise = new Random(1);
            for (int y = 0; y < 640; y++) for (int x = 0; x < 640; x++) image.setRGB(x, y, noise.nextInt());
            ImageIO.write(image, "png", picture);
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            // Marked as cut with the cut path set, as the selector reports a cropped picture.
            media.setCut(true);
            media.setCutPath(picture.getPath());
            media.setMimeType("image/png");
            Intent result = PictureSelector.putIntentResult(new ArrayList<>(List.of(media)));
            shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, result);

            ((EditText) edit.findViewById(R.id.user_name_et)).setText("晨光小站");
            ((EditText) edit.findViewById(R.id.email_et)).setText("station@mail.example");
            ((EditText) edit.findViewById(R.id.profile_et)).setText("城市里的小事");
            // The chat client is logged in so the save can update the chat profile; the callback
            // ignores the outcome, and the wait below detects the update instead.
            JMessageClient.login("qdh_" + UserManager.getUserInfo().getUserId(), "", new BasicCallback() {
                @Override
                public void gotResult(int code, String message) {
                }
            });
            ShadowLooper.idleMainLooper(); // ButterKnife takes clicks again once the main thread has run
            edit.findViewById(R.id.finish_stv).performClick();

            MyTestSupport.awaitToast("保存成功");
            assertTrue(edit.isFinishing());
            // A successful save must reach three places: the server profile (with an uploaded
            // avatar path), the in-memory user info and the user_info preference string.
            String me = MyTestSupport.server("user/index");
            assertTrue(me, me.contains("晨光小站") && me.contains("城市里的小事") && me.contains("/files/upload/"));
            assertEquals("station@mail.example", UserManager.getUserInfo().getEmail());
            assertTrue(MySPUtils.getString2("user_info").contains("晨光小站"));
            // The chat profile gets the new nickname and the avatar as Luban compressed it into the image cache.
            await(() -> JMessageClient.getMyInfo().getAvatarFile() != null);
            assertEquals("晨光小站", JMessageClient.getMyInfo().getNickname());
            File avatar = JMessageClient.getMyInfo().getAvatarFile();
            // The avatar file must lie in the cache's image folder and be smaller than the picked
            // file.
            assertEquals(new File(edit.getCacheDir(), "image"), avatar.getParentFile());
            assertTrue(avatar.length() < picture.length());
        } finally {
            JMessageClient.logout();
            // The seeded profile back for the other tests.
            MyTestSupport.server("user/save", "nickname=" + encode("晨光") + "&email=" + encode("chenguang@mail.example")
                    + "&desc=" + encode("记录城市的每一天") + "&headimgurl=" + encode(avatarBefore));
        }
    }

    /**
     * UTF-8 URL encoding of one value for the key=value string sent to user/save.
     */
    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /**
     * A nickname of only spaces counts as empty: the form toasts and the server keeps the seeded
     * nickname.
     */
    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        EditProfileActivity edit = openEditProfile();
        ((EditText) edit.findViewById(R.id.user_name_et)).setText("  ");
        edit.findViewById(R.id.finish_stv).performClick();
        MyTestSupport.awaitToast("Please set user name");
        assertTrue(MyTestSupport.server("user/index").contains("晨光"));
    }
}
