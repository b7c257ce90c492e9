/*
 * Calls four API services that HttpUtils builds against the local server, whose base URL setUp
 * keeps for building expected addresses. Suspend functions run inside runBlocking, with the
 * coroutine's continuation passed as the last argument, which is how Java calls a Kotlin suspend
 * function. RxJava services are read with blockingFirst. Either way each call returns its reply
 * directly, so no looper wait is needed.
 */
package com.solnevex.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.common.app.entity.base.BaseResponse;
import com.solnevex.entity.main.AdvertisingData;
import com.solnevex.entity.user.Agreement;
import com.solnevex.entity.user.DeleteAccountAgreement;

import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * HomeApi, AccountApi, AgreementApi and FileDownloadApi through the services HttpUtils builds.
 */
@RunWith(RobolectricTestRunner.class)
public class KotlinApisTest {

    private String base;

    @Before
    public void setUp() throws Exception {
        base = NetworkTestSupport.startServer();
    }

    @Test
    public void homeApiLoadsTheAdvert() throws Exception {
        BaseResponse<AdvertisingData> reply = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> HttpUtils.getMainServiceKt().getAdvertising(1, continuation));
        // The advert's image URL comes back resolved against the server's base.
        assertEquals(base + "files/advert.png", reply.getData().getImgUrl());
    }

    @Test
    public void accountApiLoadsTheDeletionAgreement() throws Exception {
        BaseResponse<List<DeleteAccountAgreement>> reply = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> HttpUtils.INSTANCE.getUserServiceKt().getDeleteAccountAgreement(continuation));
        assertEquals("注销协议", reply.getData().get(0).getTitle());
    }

    @Test
    public void agreementApiLoadsAnAgreementById() {
        BaseResponse<List<Agreement>> reply = HttpUtils.getCommonService().getAgreement(24).blockingFirst();
        assertTrue(reply.getData().get(0).getAgreement().contains("营业"));
    }

    @Test
    public void fileDownloadApiReportsTheApkDownload() throws Exception {
        // progress keeps the bytes read and the total length from the final callback only, the one
        // where done is true.
        long[] progress = new long[2];
        byte[] apk = HttpUtils.createDownloadService((read, length, done) -> {
            if (done) {
                progress[0] = read;
                progress[1] = length;
            }
        }).downloadFile(base + "files/solnevex.apk?DOWNLOAD_SOLNEVEX_APK_PARAM=DOWNLOAD_SOLNEVEX_APK").map(ResponseBody::bytes).blockingFirst();
        // An APK is a zip archive, so its bytes begin with P and K.
        assertArrayEquals(new byte[]{'P', 'K'}, Arrays.copyOf(apk, 2));
        // Both values equal the body length only if the listener saw the whole download with a
        // known total length.
        assertEquals(apk.length, progress[0]);
        assertEquals(apk.length, progress[1]);
    }
}
