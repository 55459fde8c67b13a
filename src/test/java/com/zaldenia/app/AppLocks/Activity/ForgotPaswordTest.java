/*
 * Runs ForgotPasword against a local RecoveryServer over HTTPS. setUp starts the server, points
 * the JVM's HTTPS proxy at it and trusts its certificate. tearDown undoes all three so other tests
 * see the normal network settings. The server writes each mail it sends into outbox as one line of
 * address and code, which the tests read to learn the code. Each test reaches ForgotPasword
 * through LockActivity's "Forgot password?" link and checks which codes let it on to StartScreen.
 */
package com.zaldenia.app.AppLocks.Activity;

import static com.zaldenia.app.AppLocks.Ui.prefs;
import static com.zaldenia.app.AppLocks.Ui.tap;
import static com.zaldenia.app.AppLocks.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zaldenia.app.AppLocks.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import recovery.RecoveryServer;

/** The JDK's own TLS serves the stand-in and the app's HTTPS here; it can't run beside Conscrypt. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ForgotPaswordTest {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    /**
     * Captured before setUp replaces it, so tearDown can restore the factory the JVM started with.
     */
    private final SSLSocketFactory systemTls = HttpsURLConnection.getDefaultSSLSocketFactory();
    private RecoveryServer server;
    private Path outbox;

    @Before
    public void setUp() throws Exception {
        // A fresh empty file per test; if it is still empty after a tap, no mail was sent.
        outbox = Files.createTempFile("outbox", ".txt");
        // Started with port 0, and the actual port is read back through port() for the proxy
        // setting.
        server = RecoveryServer.start(0, outbox);
        // the app's request for api.example goes to the stand-in through the JVM's proxy setting,
        // and the JVM trusts the stand-in's certificate
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.port()));
        HttpsURLConnection.setDefaultSSLSocketFactory(server.tls().getSocketFactory());
    }

    @After
    public void tearDown() throws Exception {
        // Stopping an already stopped server here also covers noReplyLetsNoCodeThrough, which
        // stops it early.
        server.stop();
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        HttpsURLConnection.setDefaultSSLSocketFactory(systemTls);
    }

    /** Through the PIN lock screen's "Forgot password?". */
    private ForgotPasword open() {
        // Built from the real lock screen, so ForgotPasword gets exactly the intent LockActivity
        // sends.
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        tap(lock.findViewById(R.id.forgot));
        return Robolectric.buildActivity(ForgotPasword.class, app.getNextStartedActivity()).setup().get();
    }

    private void confirm(ForgotPasword activity, String code) {
        ((EditText) activity.findViewById(R.id.otp_forgot)).setText(code);
        tap(activity.findViewById(R.id.otp_btn));
    }

    @Test
    public void mailedCodeLeadsToNewPin() throws Exception {
        prefs().putData("User_mail", "user@example.com");
        ForgotPasword activity = open();
        tap(activity.findViewById(R.id.forgot_btn));
        // The send is awaited by polling until the latest dialog is no longer showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The first outbox line is split on the space: mail[0] is the address and mail[1] is the
        // code.
        String[] mail = Files.readAllLines(outbox).get(0).split(" ");
        assertEquals("user@example.com", mail[0]);

        // A wrong code opens nothing and leaves the screen ready for the right one.
        confirm(activity, "1");
        assertNull(app.getNextStartedActivity());
        confirm(activity, mail[1]);
        assertEquals(StartScreen.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noReplyLetsNoCodeThrough() throws Exception {
        prefs().putData("User_mail", "user@example.com");
        ForgotPasword activity = open();
        // Stopped before the tap, so the request gets no reply and the activity reports it with a
        // toast.
        server.stop();
        tap(activity.findViewById(R.id.forgot_btn));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // No code was ever delivered, so a guessed code must not open StartScreen.
        confirm(activity, "0");
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void noEmailSendsNothing() throws Exception {
        // This is the value EmailActivity stores when the address is skipped.
        prefs().putData("User_mail", "email empty");
        ForgotPasword activity = open();
        tap(activity.findViewById(R.id.forgot_btn));
        assertEquals("Sorry!  email is not set.", ShadowToast.getTextOfLatestToast());
        // Gives any background send time to reach the server before outbox is checked for
        // emptiness.
        Thread.sleep(200);
        assertTrue(Files.readAllLines(outbox).isEmpty());
        // The confirm button stays disabled when nothing was sent.
        assertFalse(activity.findViewById(R.id.otp_btn).isEnabled());
    }
}
