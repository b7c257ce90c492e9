/*
 * Logs the seeded phone number in through UserRequests.loginWithPassword against the test server
 * started by NetworkTestSupport, once with the right password and once with a wrong one, and
 * checks which callback fires. setUp starts the server before any request, initialises the utility
 * library with the Robolectric application and sets up a FragmentActivity. Each test parks the
 * callback's value in an AtomicReference and polls until it is set, since the reply arrives
 * asynchronously.
 */
package com.solnevex.http;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.Utils;
import com.common.app.entity.UserInfo;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.user.api.UserRequests;

/**
 * UserApi through UserRequests: the password login of the seeded user.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRequestsTest {

    private final UserRequests requests = new UserRequests();

    @Before
    public void setUp() throws Exception {
        NetworkTestSupport.startServer();
        Utils.init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @Test
    public void loginWithThePasswordDeliversTheUser() throws Exception {
        AtomicReference<UserInfo> user = new AtomicReference<>();
        // The password goes out as its MD5 hex digest, not as plain text; the error lambda is
        // empty, so only a delivered user ends the wait.
        requests.loginWithPassword("13800000001", EncryptUtils.encryptMD5ToString("123456"), (msg, data) -> user.set(data), msg -> { });
        NetworkTestSupport.await(() -> user.get() != null);
        assertEquals("晨光", user.get().getNickname());
    }

    @Test
    public void wrongPasswordReachesTheErrorCallback() throws Exception {
        AtomicReference<String> error = new AtomicReference<>();
        // Same account with a different digest: the success lambda does nothing here, so the wait
        // ends only when the error message arrives.
        requests.loginWithPassword("13800000001", EncryptUtils.encryptMD5ToString("654321"), (msg, data) -> { }, error::set);
        NetworkTestSupport.await(() -> error.get() != null);
        assertEquals("手机号或密码错误", error.get());
    }
}
