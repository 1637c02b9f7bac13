/*
 * Checks the main screen's class finder: the day and teacher spinners, the schedules listed after
 * btn_autofindclass, narrowing by day, falling back to every teacher, closing the screen while
 * data is still loading, and service errors shown in a toast. items and loaded are package-level
 * helpers that LocationScanTest also uses. Several tests change the saved "userinfo" JSON and then
 * build a fresh MainActivity so that the screen reads the changed session.
 */
package com.elvodex.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import com.elvodex.teacher.activities.LocationScan;
import com.elvodex.teacher.activities.MainActivity;
import com.elvodex.teacher.adapters.SessionManager;
import com.elvodex.teacher.fragments.MainFragment;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppDriver {

    /**
     * Returns the adapter's items in order as their toString text.
     */
    static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            items.add(spinner.getAdapter().getItem(i).toString());
        }
        return items;
    }

    /**
     * Waits only for an adapter to exist, not for any item count, so callers that need a count
     * wait for it themselves.
     */
    static Spinner loaded(MainActivity main, int id) {
        Spinner spinner = main.findViewById(id);
        waitUntil(() -> spinner.getAdapter() != null);
        return spinner;
    }

    @Test
    public void classFinderListsTheTeachersSchedulesAndTheDrawerOpensLocationScan() throws Exception {
        MainActivity main = openMain();
        assertTrue(shown(main) instanceof MainFragment);
        assertEquals(List.of("No day filter set", "A Day", "B Day"), items(loaded(main, R.id.sp_days)));
        assertEquals(List.of("Maria Lopez"), items(loaded(main, R.id.sp_teachers)));
        main.findViewById(R.id.btn_autofindclass).performClick();
        // The card holding the schedule list becomes visible once a search is run.
        assertEquals(View.VISIBLE, main.findViewById(R.id.card).getVisibility());
        assertEquals(List.of("Period 1 - Algebra I", "Period 3 - Geometry"), items(loaded(main, R.id.sp_schedule)));

        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_location_scan, 0);
        follow(main, LocationScan.class);
    }

    @Test
    public void everyTeacherIsListedWhenNoneMatchesTheSignedInName() throws Exception {
        MainActivity main = follow(typeLogin("demo@schoolapp.example", "demo2026"), MainActivity.class);
        // The demo account's name matches none of the teachers, so all three are listed.
        assertEquals(List.of("Alan Brooks", "Maria Lopez", "Grace Kim"), items(loaded(main, R.id.sp_teachers)));

        // A one-word name matches no one.
        Context context = RuntimeEnvironment.getApplication();
        // Replaces the display name in the saved session JSON so that the newly built activity
        // reads the one-word name "Maria".
        SessionManager.writeString(context, "userinfo", SessionManager.readString(context, "userinfo", "")
                .replace("Demo Teacher", "Maria"));
        MainActivity oneWord = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(List.of("Alan Brooks", "Maria Lopez", "Grace Kim"), items(loaded(oneWord, R.id.sp_teachers)));
    }

    @Test
    public void leavingBeforeTheSchedulesArriveIsQuiet() throws Exception {
        // openMain leaves a signed-in session behind, which the second, separately controlled
        // activity then uses.
        openMain();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        loaded(main, R.id.sp_schedule);
        main.findViewById(R.id.btn_autofindclass).performClick();
        // The screen is destroyed while the schedule request may still be pending; the sleep and
        // idle let a late reply arrive, and the test passes only if handling it throws nothing.
        screen.pause().stop().destroy();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(main.isDestroyed());
    }

    @Test
    public void aChosenDayNarrowsTheSchedules() throws Exception {
        MainActivity main = openMain();
        Spinner days = loaded(main, R.id.sp_days);
        loaded(main, R.id.sp_teachers);
        // Index 2 is "B Day", which leaves only the Period 3 schedule.
        days.setSelection(2);
        main.findViewById(R.id.btn_autofindclass).performClick();
        Spinner schedules = main.findViewById(R.id.sp_schedule);
        waitUntil(() -> schedules.getAdapter() != null && schedules.getAdapter().getCount() == 1);
        assertEquals(List.of("Period 3 - Geometry"), items(schedules));
    }

    @Test
    public void aServiceErrorIsShownToTheUser() throws Exception {
        follow(typeLogin(TEACHER, TEACHER_PASSWORD), MainActivity.class);
        Context context = RuntimeEnvironment.getApplication();
        String userinfo = SessionManager.readString(context, "userinfo", "");
        // Every quoted "1001" in the saved JSON becomes "9999", so the next request names a school
        // the service rejects, and its error text is shown as the toast.
        SessionManager.writeString(context, "userinfo", userinfo.replace("\"1001\"", "\"9999\""));
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Unknown school 9999", ShadowToast.getTextOfLatestToast());
    }
}
