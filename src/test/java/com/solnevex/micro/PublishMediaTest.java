/*
 * Publishes an article and a small video through the micro tab's "+" menu as the self-media user
 * and then checks through Screens.news that the server stored them. Each test writes its media
 * into a TemporaryFolder, starts MainActivity, grants media and location permissions, and opens
 * the publishing screen from the menu. The picked file is handed back to that screen with
 * Screens.pick. The article editor is a WebView, so the test plays the page's part itself: it
 * fires onPageFinished and calls the JavaScript bridge's onChange with the HTML the editor would
 * report.
 */
package com.solnevex.micro;

import com.solnevex.http.NetworkTestSupport;
import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.micro.Screens.click;
import static com.solnevex.micro.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.solnevex.R;
import com.solnevex.view.MainActivity;
import com.solnevex.view.activity.main.WriteAnArticleActivity;
import com.solnevex.view.activity.video.PublishSmVideoActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * Writing an article and publishing a small video from the "+" menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishMediaTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesAnArticleWithAPictureAndPublishesItUnderTheChosenCategory() throws Exception {
        // An 8×8 PNG written with ImageIO gives the picker a real, decodable image file.
        File picture = tmp.newFile("reading.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        MainActivity main = Screens.start("13800000001");
        Screens.grantMediaAndLocation();
        WriteAnArticleActivity write = Screens.publishMenu(main, "Write an article", WriteAnArticleActivity.class);
        write.titleEt.setText("湖边书店的读书会");

        tap(write.findViewById(R.id.insert_image_ib));
        Screens.pick(write, picture);
        // The editor is a web page: once loaded it runs the insert command, and it reports its
        // HTML to the editor through its bridge as the user writes.
        ShadowWebView page = shadowOf(write.richEditor);
        // Robolectric renders no page, so the page-finished callback is fired by hand; the script
        // evaluated after it must be the insert naming the picked file.
        page.getWebViewClient().onPageFinished(write.richEditor, "file:///");
        assertTrue(page.getLastEvaluatedJavascript().startsWith("RE.insertHTML(") && page.getLastEvaluatedJavascript().contains(picture.getName()));
        // The bridge is looked up under the name the editor registered; setAccessible lets the
        // test call onChange whatever its access.
        Object bridge = page.getJavascriptInterface("RichEditorBridge");
        Method onChange = bridge.getClass().getDeclaredMethod("onChange", String.class);
        onChange.setAccessible(true);
        // The HTML holds text, the image by its absolute path and a break, as the editor would
        // report it; publishing reads this content.
        onChange.invoke(bridge, "<p>每周六下午</p><img src=\"" + picture.getAbsolutePath() + "\" style=\"max-width:100%;\"/><br/>");

        tap(write.findViewById(R.id.title_bar_right_stv));
        // Choosing a category is the last step; the screen finishes only once the publish goes
        // through.
        click(write, "Finance");
        await(write::isFinishing);
        assertEquals("发布成功", NetworkTestSupport.toast());
        // Screens.news fetches the stored item by kind and title; its content must hold the typed
        // paragraph.
        assertTrue(Screens.news("article", "湖边书店的读书会").contains("每周六下午"));
    }

    @Test
    public void publishesASmallVideoPickedFromTheAlbum() throws Exception {
        File video = tmp.newFile("lake.mp4");
        // A few fixed bytes give the file content; the rest of the test reads back only the file's
        // path.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        MainActivity main = Screens.start("13800000001");
        Screens.grantMediaAndLocation();
        PublishSmVideoActivity publish = Screens.publishMenu(main, "Small video", PublishSmVideoActivity.class);
        // The screen opened from the menu starts with video type "0".
        assertEquals("0", publish.getVideoType());

        // Without a video the post is refused.
        publish.titleEt.setText("雨后的湖边");
        tap(publish.findViewById(R.id.title_bar_right_stv));
        assertEquals("Please select a video", NetworkTestSupport.toast());
        assertFalse(publish.isFinishing());

        // The chooser offered on opening: pick from the album.
        Screens.later();
        click(publish, "Choose from album");
        Screens.pick(publish, video);
        // The picked file's absolute path is kept unchanged as the video path.
        assertEquals(video.getAbsolutePath(), publish.getVideoPath());
        publish.descEt.setText("傍晚的湖");
        tap(publish.findViewById(R.id.title_bar_right_stv));
        await(publish::isFinishing);
        assertEquals("发布成功", NetworkTestSupport.toast());
        assertTrue(Screens.news("smvideo", "雨后的湖边").contains("傍晚的湖"));
    }
}
