/*
 * Drives the identity-authentication screens reached from the My tab and checks what reaches the
 * server. Each test opens the tab through MyTestSupport and moves from screen to screen by
 * clicking and taking the started activity with nextStarted. Along the way it fills forms and
 * answers the industry, map and picture pickers, then reads the stored state back with
 * MyTestSupport.server. Applications need a new user whose profile already has a nickname, an
 * email, an intro and one micro post, which newUserWithACompleteProfile writes over HTTP before
 * the checklist opens. Idling the main looper before a submit tap lets pending main-thread work
 * run first, as between two taps of a user.
 */
package com.solnevex.my;

import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.nextStarted;
import static com.solnevex.http.NetworkTestSupport.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.solnevex.R;
import com.solnevex.view.activity.location.MapLocationActivity;
import com.solnevex.view.activity.my.EnterpriseAuthActivity;
import com.solnevex.view.activity.my.IdentityAuthActivity;
import com.solnevex.view.activity.my.IndustryInWhichActivity;
import com.solnevex.view.activity.my.MerchantNumberInfoActivity;
import com.solnevex.view.activity.my.SelfMediaAuthActivity;
import com.solnevex.view.activity.my.SelfMediaIdentityAuthActivity;
import com.solnevex.view.activity.my.UploadProtocolActivity;
import com.solnevex.view.fragment.my.MyFragment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The authentication status list, self-media and merchant applications (each with its
 * industry picked), the signed protocol and the enterprise portal link.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    /**
     * A new folder per test holds the picture files handed to the pickers, so one test's files
     * never reach another.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Goes through the certification button in the first row of the My tab's list; the fragment
     * must already be shown, and the returned screen is the one that click started.
     */
    private static IdentityAuthActivity openIdentityAuth(MyFragment my) throws Exception {
        MyTestSupport.row(my.recyclerView, 0).findViewById(R.id.certification_stv).performClick();
        return nextStarted(IdentityAuthActivity.class);
    }

    /** A new user fills in what the self-media checklist asks for: email, intro, one micro post. */
    private static MyFragment newUserWithACompleteProfile() throws Exception {
        // The new user is opened first so that the save and the post below apply to that user and
        // not to the seeded one.
        MyFragment my = MyTestSupport.openMyTabAsNewUser();
        // Each value is URL-encoded because it goes into a key=value&key=value string; nickname,
        // email and intro cover the profile items of the self-media checklist.
        MyTestSupport.server("user/save", "nickname=" + encode("街边小馆") + "&email=" + encode("shop@mail.example")
                + "&desc=" + encode("家常小炒"));
        // One micro post by this user, which the checklist's published-micro-info item waits for.
        MyTestSupport.server("littlenews/add", "title=" + encode("今天开业"));
        return my;
    }

    /**
     * UTF-8 encoding keeps the Chinese text and the @ of the email intact as values; this Charset
     * overload declares no checked exception.
     */
    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /** The checklist of SelfMediaAuthActivity, all done, with the agreement accepted. */
    private static void apply(SelfMediaAuthActivity checklist) throws Exception {
        // Both items turn selected only after the checklist has loaded the user's state, so the
        // test waits instead of asserting at once.
        await(() -> checklist.publishedMicroInfoContentTv.isSelected() && checklist.addEmailTv.isSelected());
        assertTrue(shows(checklist, "Completed"));
        // Ticking the agreement is what makes the apply button clickable, which is asserted before
        // the tap.
        checklist.checkBox.performClick();
        assertTrue(checklist.applyStv.isClickable());
        checklist.applyStv.performClick();
    }

    /**
     * The seeded default user already holds a self-media authentication, so the list marks that
     * kind a success and the institutional kind unfinished, and refuses the merchant kind with a
     * toast.
     */
    @Test
    public void theStatusListShowsEachKindAndRefusesASecondApplication() throws Exception {
        IdentityAuthActivity identity = openIdentityAuth(MyTestSupport.openMyTab());
        MyTestSupport.awaitShows(MyTestSupport.rowShowing(identity.recyclerView, "Self media authentication"), "Authentication success");
        MyTestSupport.awaitShows(MyTestSupport.rowShowing(identity.recyclerView, "Institutional accreditation"), "Unfinished");
        MyTestSupport.rowShowing(identity.recyclerView, "Merchant self media authentication").performClick();
        MyTestSupport.awaitToast("You already have identity authentication");
        // A refused tap starts no screen, so the activity's queue of started intents stays empty.
        assertEquals(null, shadowOf(identity).getNextStartedActivity());
    }

    /**
     * Self-media path: checklist, then the identity form with name, ID number, an industry from
     * the picker and three ID photos, ending in protocol type 0.
     */
    @Test
    public void selfMediaApplicationWithAnIndustryAndIdPhotosAwaitsReview() throws Exception {
        IdentityAuthActivity identity = openIdentityAuth(newUserWithACompleteProfile());
        MyTestSupport.rowShowing(identity.recyclerView, "Self media authentication").performClick();
        apply(nextStarted(SelfMediaAuthActivity.class));
        SelfMediaIdentityAuthActivity form = nextStarted(SelfMediaIdentityAuthActivity.class);
        await(form.nameEt::isShown); // the saved application, empty for a new user, has loaded

        form.nameEt.setText("王小明");
        form.idNumberEt.setText("330102199001011234");
        // Lets the text changes settle on the main thread before the industry tap.
        ShadowLooper.idleMainLooper();
        form.industryTv.performClick();
        IndustryInWhichActivity industries = nextStarted(IndustryInWhichActivity.class);
        // A category heading showing marks the industry list as loaded before a row is tapped.
        MyTestSupport.awaitShows(industries, "文化");
        MyTestSupport.rowShowing(industries.recyclerView, "摄影").performClick();
        // Picking a row finishes the picker, and the chosen name appears in the form's industry
        // field.
        assertTrue(industries.isFinishing());
        MyTestSupport.awaitShows(form.industryTv, "摄影");

        MyTestSupport.pickPicture(form, form.frontOfIDCardIv, MyTestSupport.picture(temp, "front.png"));
        MyTestSupport.pickPicture(form, form.backOfIDCardIv, MyTestSupport.picture(temp, "back.png"));
        // With two of the three photos the next step stays disabled; the photo holding the card
        // enables it.
        assertFalse(form.nextStepStv.isClickable());
        MyTestSupport.pickPicture(form, form.holdingFrontOfIDCardIv, MyTestSupport.picture(temp, "holding.png"));
        assertTrue(form.nextStepStv.isClickable());
        ShadowLooper.idleMainLooper();
        form.nextStepStv.performClick();

        MyTestSupport.awaitToast("提交成功，等待审核");
        assertEquals(0, nextStarted(UploadProtocolActivity.class).getProtocolType());
        // After the submit the status answer must hold infodata 0, and the stored application must
        // carry the name, the picked industry and image URLs beginning with http rather than local
        // paths.
        assertTrue(MyTestSupport.server("auth/status").contains("\"infodata\":0"));
        String sent = MyTestSupport.server("auth/self_media_info");
        // The stored JSON is the assertion message, so a failure prints what was sent.
        assertTrue(sent, sent.contains("王小明") && sent.contains("\"profession_name\":\"摄影\"") && sent.contains("\"img\":[\"http"));
    }

    /**
     * Merchant path: industry, shop address from the map, four shop pictures and every text field,
     * then the same identity form opened with type 1, ending in protocol type 1.
     */
    @Test
    public void merchantApplicationNeedsEveryFieldThenGoesToTheIdentityStep() throws Exception {
        IdentityAuthActivity identity = openIdentityAuth(newUserWithACompleteProfile());
        MyTestSupport.rowShowing(identity.recyclerView, "Merchant self media authentication").performClick();
        apply(nextStarted(SelfMediaAuthActivity.class));
        MerchantNumberInfoActivity form = nextStarted(MerchantNumberInfoActivity.class);
        // The phone field being shown marks the form as loaded.
        await(form.phoneNumberEt::isShown);

        form.businessCategoryTv.performClick();
        IndustryInWhichActivity industries = nextStarted(IndustryInWhichActivity.class);
        MyTestSupport.rowShowing(industries.recyclerView, "面包烘焙").performClick();
        MyTestSupport.awaitShows(form.businessCategoryTv, "面包烘焙");

        // Location permissions are granted before the address tap so the map screen can show a
        // current location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLooper.idleMainLooper();
        form.shopAddressTv.performClick();
        MapLocationActivity map = nextStarted(MapLocationActivity.class);
        // The map shows the current-location line once it has a position; tapping that line sends
        // the address back to the form, which the wait below detects.
        MyTestSupport.awaitShows(map, "Current location: ");
        map.findViewById(R.id.current_address_ctv).performClick();
        await(() -> !form.shopAddressTv.getText().toString().isEmpty());

        // Door front, one environment photo, business license and permit.
        MyTestSupport.pickPicture(form, form.doorFaceIv, MyTestSupport.picture(temp, "door.png"));
        MyTestSupport.pickPicture(form, form.environment1Iv, MyTestSupport.picture(temp, "hall.png"));
        MyTestSupport.pickPicture(form, form.businessLicenseIv, MyTestSupport.picture(temp, "license.png"));
        MyTestSupport.pickPicture(form, form.licenceIv, MyTestSupport.picture(temp, "permit.png"));
        form.phoneNumberEt.setText("13912345678");
        form.houseNumberEt.setText("8");
        form.businessProfileEt.setText("手工面包");
        // The plaque name is still empty: the form holds the next step back.
        assertFalse(form.nextStepStv.isClickable());
        form.nameOfOfflinePlaqueEt.setText("街边面包店");
        assertTrue(form.nextStepStv.isClickable());
        ShadowLooper.idleMainLooper();
        form.nextStepStv.performClick();

        // awaitStarted rather than nextStarted, because the identity step starts only after the
        // shop info is saved, which may come later than the tap.
        SelfMediaIdentityAuthActivity identityStep = awaitStarted(SelfMediaIdentityAuthActivity.class);
        String shop = MyTestSupport.server("shops/info");
        // The shop record must hold the plaque name, the picked category and licence URLs
        // beginning with http.
        assertTrue(shop, shop.contains("街边面包店") && shop.contains("\"bus_name\":\"面包烘焙\"") && shop.contains("\"licence\":[\"http"));
        assertEquals(1, identityStep.getType());
        await(identityStep.nameEt::isShown);
        identityStep.nameEt.setText("王小明");
        identityStep.idNumberEt.setText("330102199001011234");
        MyTestSupport.pickPicture(identityStep, identityStep.frontOfIDCardIv, MyTestSupport.picture(temp, "front.png"));
        MyTestSupport.pickPicture(identityStep, identityStep.backOfIDCardIv, MyTestSupport.picture(temp, "back.png"));
        // Here front and back photos already enable the next step, unlike the self-media form,
        // which also needs the holding photo.
        assertTrue(identityStep.nextStepStv.isClickable());
        ShadowLooper.idleMainLooper();
        identityStep.nextStepStv.performClick();
        MyTestSupport.awaitToast("提交成功，等待审核");
        assertEquals(1, nextStarted(UploadProtocolActivity.class).getProtocolType());
        // After the merchant submit the status answer must hold shops 0.
        assertTrue(MyTestSupport.server("auth/status").contains("\"shops\":0"));
    }

    /**
     * The protocol screen is started directly with type 0 for a new user; camera and storage
     * permissions let the download and picker run.
     */
    @Test
    public void theSignedProtocolIsDownloadedPhotographedAndSubmitted() throws Exception {
        MyFragment my = MyTestSupport.openMyTabAsNewUser();
        UploadProtocolActivity.start(my.getActivity(), 0);
        UploadProtocolActivity protocol = nextStarted(UploadProtocolActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Submitting before any picture is uploaded is refused with a toast.
        protocol.findViewById(R.id.submit_stv).performClick();
        MyTestSupport.awaitToast("Please select a picture to upload");

        ShadowLooper.idleMainLooper();
        protocol.findViewById(R.id.download_the_word_protocol_tv).performClick();
        MyTestSupport.awaitToast("Download successful");

        File signed = MyTestSupport.picture(temp, "signed.png");
        MyTestSupport.pickPicture(protocol, protocol.findViewById(R.id.click_upload_protocol_stv), signed);
        MyTestSupport.awaitToast("上传成功");
        // The presenter's protocolImageUrl must serve back exactly the bytes of the picked file,
        // so the upload stored it unchanged.
        try (InputStream kept = new URL(protocol.getPresenter().protocolImageUrl).openStream()) {
            assertArrayEquals(Files.readAllBytes(signed.toPath()), kept.readAllBytes());
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the second tap on submit, a while after the first
        protocol.findViewById(R.id.submit_stv).performClick();
        MyTestSupport.awaitToast("提交成功");
        // A successful submit returns to the status list with FLAG_ACTIVITY_CLEAR_TOP set, which
        // drops the screens opened above that list.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IdentityAuthActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /**
     * Tapping the copy button toasts success and puts the enterprise portal link on the system
     * clipboard as the first item of the primary clip.
     */
    @Test
    public void enterpriseAuthCopiesThePortalLink() throws Exception {
        IdentityAuthActivity identity = openIdentityAuth(MyTestSupport.openMyTabAsNewUser());
        MyTestSupport.rowShowing(identity.recyclerView, "Institutional accreditation").performClick();
        EnterpriseAuthActivity enterprise = nextStarted(EnterpriseAuthActivity.class);
        enterprise.findViewById(R.id.copy_link_stv).performClick();
        MyTestSupport.awaitToast("Copy successful");
        ClipboardManager clipboard = (ClipboardManager) enterprise.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.portal.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Polls with peekNextStartedActivity, which leaves the intent queued, until the next started
     * intent targets the type, then takes it with nextStarted; an intent of another type at the
     * head keeps the wait from ever succeeding.
     */
    private static <T extends android.app.Activity> T awaitStarted(Class<T> type) throws Exception {
        await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && type.getName().equals(next.getComponent().getClassName());
        });
        return nextStarted(type);
    }
}
