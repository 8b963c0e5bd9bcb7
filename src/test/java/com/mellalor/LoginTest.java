/*
 * Robolectric tests that drive the Login and GoogleLogin screens through their Google button and
 * check what each leaves behind: the user stored through App, the next activity started, whether
 * the screen finishes, the toast shown and, for GoogleLogin, the counts its listener received.
 * googleResult plays the whole round trip by clicking the button, taking the intent that click
 * started and feeding a chosen result code and data back to the screen. setUp runs before each
 * test and zeroes the Recorder counters, so counts asserted in one test never carry over from
 * another.
 */
package com.mellalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mellalor.activities.AppHome;
import com.mellalor.activities.GoogleLogin;
import com.mellalor.activities.Login;
import com.mellalor.helpers.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** What GoogleLogin reports, kept in static fields as the listener travels in the intent. */
    static class Recorder implements GoogleLogin.EventListener {
        /**
         * Both counters are shared by every Recorder, so a test that builds two GoogleLogin
         * screens, as the cancel-and-back test does, sees their counts added together.
         */
        static int successes, failures;

        public void onLoginSuccess() { successes++; }

        public void onLoginFailure() { failures++; }
    }

    @Before
    public void setUp() {
        TestSupport.reset();
        // Static fields outlive each test instance, so without this reset the counts asserted
        // below would include reports from earlier tests.
        Recorder.successes = Recorder.failures = 0;
    }

    /** Clicks the Google button and hands back this result to the sign-in screen it started. */
    static void googleResult(Activity activity, int code, Intent data) {
        activity.findViewById(R.id.btnGoogleLogin).performClick();
        // Robolectric's getNextStartedActivity also removes the intent it returns, so after this
        // helper the next intent a test reads is one the screen started in answer to the result.
        Intent started = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(started, code, data);
        TestSupport.idle();
    }

    static GoogleLogin googleLogin() {
        Intent intent = new Intent(TestSupport.context(), GoogleLogin.class).putExtra("eventListener", new Recorder());
        return Robolectric.buildActivity(GoogleLogin.class, intent).setup().get();
    }

    @Test
    public void guestForgetsTheStoredUserAndOpensHome() {
        // A user is stored first so that the assertFalse below shows the guest button clears an
        // existing login instead of merely finding none.
        TestSupport.signIn("Old", "old@example.com");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.txtguest).performClick();

        assertFalse(App.isLogined(login));
        assertEquals(AppHome.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void googleSignInStoresTheUserAndOpensHome() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        googleResult(login, Activity.RESULT_OK, TestSupport.googleAccount("Asha", "asha@example.com"));

        assertTrue(App.isLogined(login));
        assertEquals("Asha", App.user.name);
        assertEquals("asha@example.com", App.user.email);
        assertEquals("file:///sdcard/p.png", App.user.pic);
        assertEquals(AppHome.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aCancelledOrEmptySignInShowsSignInFailedAndStays() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Two shapes of failure are tried: a cancel with no data, then an OK whose intent carries
        // no account.
        googleResult(login, Activity.RESULT_CANCELED, null);
        assertEquals("Sign in failed", ShadowToast.getTextOfLatestToast());

        // The toast record is cleared so the second assertion cannot pass on the toast left by the
        // first attempt.
        ShadowToast.reset();
        googleResult(login, Activity.RESULT_OK, new Intent());
        assertEquals("Sign in failed", ShadowToast.getTextOfLatestToast());

        assertFalse(App.isLogined(login));
        // The sign-in intent was already taken inside googleResult, so null here means no screen
        // was started after the failures.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void googleLoginScreenStoresTheUserAndReportsSuccess() {
        GoogleLogin screen = googleLogin();
        googleResult(screen, Activity.RESULT_OK, TestSupport.googleAccount("Ravi", "ravi@example.com"));

        assertTrue(App.isLogined(screen));
        assertEquals("Ravi", App.user.name);
        assertEquals("ravi@example.com", App.user.email);
        assertEquals(1, Recorder.successes);
        assertEquals(0, Recorder.failures);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void googleLoginScreenFailsOnAFailedSignInCancelAndBack() {
        GoogleLogin screen = googleLogin();
        googleResult(screen, Activity.RESULT_CANCELED, null);
        assertEquals("Sign in failed", ShadowToast.getTextOfLatestToast());
        // A failed sign-in on this screen keeps it open and does not report failure yet; the
        // failure is only counted once the user cancels.
        assertFalse(screen.isFinishing());
        assertFalse(App.isLogined(screen));

        screen.findViewById(R.id.txtCancel).performClick();
        assertEquals(1, Recorder.failures);
        assertTrue(screen.isFinishing());

        GoogleLogin other = googleLogin();
        other.onBackPressed();
        // The count is 2 because the counters are shared: one failure from the cancel on the first
        // screen and one from the back press on the second.
        assertEquals(2, Recorder.failures);
        assertEquals(0, Recorder.successes);
        assertTrue(other.isFinishing());
    }
}
