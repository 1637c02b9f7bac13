/*
 * Base for the Robolectric tests. Before each test it starts a DataService with port 0 and points
 * the app's network layer at it through the dataservice.url property; after each test it stops the
 * service. Helpers launch the app, sign in, follow started activities and wait for network answers
 * by idling the main looper. Others reach into list rows and snackbars, so subclasses read like a
 * user's steps.
 */
package com.elvodex.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvodex.teacher.activities.LoginActivity;
import com.elvodex.teacher.activities.MainActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import dataservice.DataService;
import host.RunApp;

/**
 * Drives the app as a user and its host would, against the stand-in data service on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {
    protected static final String TEACHER = "teacher@schoolapp.example";
    protected static final String TEACHER_PASSWORD = "teach2026";
    protected DataService service;

    @Before
    public void startService() throws Exception {
        service = new DataService(0);
        // ServiceManager.resolve reads this property on every request and puts this base in place
        // of the URL's scheme and host, so it must be set before the app sends anything.
        System.setProperty("dataservice.url", service.url());
        // Every media source reports a 200 ms length and no preparation delay, so any sound the
        // app plays can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Runs the main looper until the condition holds, as network answers arrive. */
    protected static void waitUntil(BooleanSupplier condition) {
        // Allows fifteen seconds of wall time. Each round idles the looper, checks the condition
        // and sleeps 20 ms, giving answers from the service's threads time to be posted.
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                // fail throws, so the loop ends here on timeout without a return.
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The launcher: the manifest's launcher activity from its launcher intent. */
    protected static Activity start() throws Exception {
        return RunApp.launch();
    }

    /** Opens the activity that the given one started, as the host would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // The start may come from a network callback, so it is awaited. getNextStartedActivity
        // then consumes the intent, so one start can be followed only once.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Builds the new activity from the exact intent so its extras arrive, and runs it through
        // create, start and resume.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static LoginActivity typeLogin(String username, String password) throws Exception {
        // The launcher activity is expected to be LoginActivity; the cast fails otherwise.
        LoginActivity login = (LoginActivity) start();
        ((TextView) login.findViewById(R.id.et_username)).setText(username);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    protected static MainActivity openMain() throws Exception {
        // Signs in with the fixed teacher account and returns the main screen that login starts.
        return follow(typeLogin(TEACHER, TEACHER_PASSWORD), MainActivity.class);
    }

    protected static Fragment shown(AppCompatActivity activity) {
        // Idling first lets pending fragment transactions commit before the container is read.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A view of a list's row, with the list scrolled to the row and laid out. */
    protected static View row(RecyclerView list, int row, int id) {
        list.scrollToPosition(row);
        list.measure(0, 0);
        // Laying out at a fixed 480 by 400 makes the scrolled-to row get a view holder. Without
        // it, findViewHolderForAdapterPosition finds nothing.
        list.layout(0, 0, 480, 400);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    protected static void click(RecyclerView list, int row, int id) {
        // Rows arrive with network answers, so the click waits until the adapter holds the
        // requested row.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > row);
        row(list, row, id).performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar that is up, once one is. */
    protected static String snackbar(Activity activity) {
        View[] found = new View[1];
        // The assignment inside the condition keeps the found view for after the wait. The
        // one-element array makes it writable from the lambda.
        waitUntil(() -> (found[0] = activity.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text)) != null);
        return ((TextView) found[0]).getText().toString();
    }
}
