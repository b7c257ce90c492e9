package com.solnevex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.solnevex.http.NetworkTestSupport.shows;

import androidx.fragment.app.Fragment;

import com.common.app.utils.MySPUtils;
import com.solnevex.http.NetworkTestSupport;
import com.solnevex.view.MainActivity;
import com.solnevex.view.fragment.my.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import user.UserManager;

/**
 * The main screen against the server stand-in: home channels, guest token, update check, tabs.
 * One test: a second MainActivity in the same Robolectric sandbox did not load the home channels again.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        NetworkTestSupport.startServer();
        MySPUtils.putBoolean2("agreeToAgreement", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsTheHomeChannelsFetchesAGuestTokenOffersTheNewVersionAndSwitchesTabs() throws Exception {
        NetworkTestSupport.await(() -> shows(main.getWindow().getDecorView(), "Local"));
        assertFalse("the micro-info channel is hidden", shows(main.findViewById(R.id.fragment_container_view), "Micro information"));
        NetworkTestSupport.await(() -> UserManager.getToken() != null && !UserManager.getToken().isEmpty());
        NetworkTestSupport.await(() -> shows(main.getWindow().getDecorView(), "New version 1.0.1 found"));

        // Switching to the My tab shows the My page.
        main.findViewById(R.id.my_fl).performClick();
        NetworkTestSupport.await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyFragment && f.isVisible()) return true;
            }
            return false;
        });
        assertTrue(main.findViewById(R.id.my_stv).isSelected());
        // A guest's My page asks for a login in its header.
        NetworkTestSupport.await(() -> shows(main, main.getString(R.string.please_login_first_str)));
    }
}
