/*
 * Covers signing in: the saved username filled in at start, password login storing session fields,
 * blank fields refused before any request, refused or unreachable logins reported in a toast, and
 * the fingerprint path through Robolectric's biometric prompt shadow. Which screen follows a login
 * depends on the account: the demo account goes straight to MainActivity, while the other account
 * shown goes to HealthActivity. touchSensor drives the fingerprint button and accepts the finger
 * for the two fingerprint tests.
 */
package com.elvodex.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.elvodex.teacher.activities.HealthActivity;
import com.elvodex.teacher.activities.LoginActivity;
import com.elvodex.teacher.activities.MainActivity;
import com.elvodex.teacher.adapters.SessionManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppDriver {

    @Test
    public void startShowsLoginWithLastUsername() throws Exception {
        // The username is written before start so the prefilled text can only come from the saved
        // value.
        SessionManager.writeString(RuntimeEnvironment.getApplication(), "username", TEACHER);
        Activity login = start();
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(TEACHER, ((EditText) login.findViewById(R.id.et_username)).getText().toString());
    }

    @Test
    public void passwordLoginSavesSessionAndOpensMain() throws Exception {
        MainActivity main = follow(typeLogin(TEACHER, TEACHER_PASSWORD), MainActivity.class);
        // A successful login saves permissions, display name and person number as separate strings
        // and also sets MainActivity.auth.
        assertEquals("1001", SessionManager.readString(main, "permissions", ""));
        assertEquals("Maria Lopez", SessionManager.readString(main, "displayname", ""));
        assertEquals("5001", SessionManager.readString(main, "personnumber", ""));
        assertEquals("Maria Lopez", MainActivity.auth.displayName);
    }

    @Test
    public void emptyFieldsAreRefusedWithoutARequest() throws Exception {
        // A username of two spaces counts as empty, so blank input is trimmed before the check.
        LoginActivity login = typeLogin("  ", "secret");
        assertEquals("Please enter Username", ((EditText) login.findViewById(R.id.et_username)).getError().toString());
        login = typeLogin(TEACHER, " ");
        assertEquals("Please enter Password", ((EditText) login.findViewById(R.id.et_password)).getError().toString());
        // After a pause and idling the main looper, no activity has started and "userinfo" is
        // still empty, so no login went through.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SessionManager.readString(login, "userinfo", ""));
    }

    @Test
    public void aRefusedOrUnreachableLoginToastsWhy() throws Exception {
        LoginActivity login = typeLogin(TEACHER, "wrong");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid UserName or Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // With the service stopped, the connection is refused and the toast starts with the
        // exception's class name.
        service.stop();
        LoginActivity offline = typeLogin(TEACHER, TEACHER_PASSWORD);
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("java.net.ConnectException"));
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void demoSkipsTheSurveyAndOtherAccountsWithOneTakeIt() throws Exception {
        follow(typeLogin("demo@schoolapp.example", "demo2026"), MainActivity.class);
        follow(typeLogin("jcarter@schoolapp.example", "carter2026"), HealthActivity.class);
    }

    @Test
    public void fingerprintWithAStoredLoginOpensTheScreenTheCodeNames() throws Exception {
        follow(typeLogin("demo@schoolapp.example", "demo2026"), MainActivity.class);
        // The fingerprint login follows the most recent stored login, so it opens the same screen
        // that the password login opened just before.
        follow(touchSensor(), MainActivity.class);
        follow(typeLogin("jcarter@schoolapp.example", "carter2026"), HealthActivity.class);
        follow(touchSensor(), HealthActivity.class);
    }

    @Test
    public void fingerprintWithoutAStoredLoginAsksForCredentials() throws Exception {
        // No login has been stored yet, so the accepted finger only produces the toast asking for
        // credentials.
        LoginActivity login = touchSensor();
        waitUntil(() -> "Please first login using credentials".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** The user taps the fingerprint button and the sensor accepts the finger. */
    private static LoginActivity touchSensor() throws Exception {
        LoginActivity login = (LoginActivity) start();
        login.findViewById(R.id.authenticateButton).performClick();
        // The prompt is shown asynchronously, so the test waits for it before accepting the
        // finger.
        waitUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        return login;
    }
}
