/*
 * Exercises a class from the roster onward through the real screens. The tests cover finding the
 * class, roster statuses, posting a status with and without a reason, class-cut statuses for
 * students already marked, scan mode and the alerts screen. Each test checks what the service
 * recorded in dailyLog as well as what the screens show. Some tests stop the service partway to
 * show how the status screen behaves when its lists never arrive. One destroys the activity while
 * requests are in flight to check that late answers land quietly.
 */
package com.elvodex.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvodex.teacher.activities.AlertLogActivity;
import com.elvodex.teacher.activities.MainActivity;
import com.elvodex.teacher.fragments.ScanModeFragment;
import com.elvodex.teacher.fragments.StatusFragment;
import com.elvodex.teacher.fragments.ViewClassFragment;
import com.elvodex.teacher.modal.excuses.DataItem;
import com.google.android.gms.vision.CameraSource;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

public class ClassTest extends AppDriver {

    /** Signs in as the teacher and opens Period 1's roster: five students. */
    private MainActivity openClass() throws Exception {
        return openClass(openMain());
    }

    /**
     * Runs the main screen's steps in order: wait for teachers, auto-find the class, wait for
     * schedules, view the class.
     */
    private static MainActivity openClass(MainActivity main) {
        MainScreenTest.loaded(main, R.id.sp_teachers);
        main.findViewById(R.id.btn_autofindclass).performClick();
        MainScreenTest.loaded(main, R.id.sp_schedule);
        main.findViewById(R.id.btn_viewclass).performClick();
        // Waiting for row 0's status, not just the list, ensures the adapter is set and a row can
        // be laid out.
        waitUntil(() -> status(main, 0) != null);
        return main;
    }

    /** The status shown on a roster row, once the roster is up. */
    private static String status(MainActivity main, int row) {
        RecyclerView roster = main.findViewById(R.id.rv_list);
        // Returning null while the view class screen or its adapter is not up lets waitUntil poll
        // this method.
        if (roster == null || roster.getAdapter() == null) {
            return null;
        }
        return ((Button) row(roster, row, R.id.btn_status)).getText().toString();
    }

    private StatusFragment openStatus(MainActivity main, int row) {
        click(main.findViewById(R.id.rv_list), row, R.id.btn_status);
        // The tardy spinner getting an adapter marks the status screen as loaded with its excuses.
        waitUntil(() -> main.findViewById(R.id.spnTardy) != null
                && ((Spinner) main.findViewById(R.id.spnTardy)).getAdapter() != null);
        return (StatusFragment) shown(main);
    }

    private static void pressOk() {
        // The confirm dialog may appear only after a network answer, so this waits for a showing
        // appcompat AlertDialog. It then presses the positive button and idles so the click's work
        // runs.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rosterShowsStatusesAndSubmitsTheWholeClass() throws Exception {
        MainActivity main = openClass();
        assertTrue(shown(main) instanceof ViewClassFragment);
        assertEquals("Period 1 - Algebra I", text(main, R.id.tv_schedulename));
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        // Row 2 starts as LTE, which the tardy preselection test also relies on.
        assertEquals("LTE", status(main, 2));
        main.findViewById(R.id.btn_submit_class).performClick();
        pressOk();
        // Submitting the whole class posts one log entry per student, five here, each with teacher
        // as its source.
        assertEquals(5, service.dailyLog.size());
        assertEquals("teacher", service.dailyLog.get(0).getAsJsonObject().get("Source").getAsString());
    }

    @Test
    public void statusPostsThePresentMarkAndTheRosterShowsIt() throws Exception {
        MainActivity main = openClass();
        openStatus(main, 0);
        assertEquals("Ava Nguyen", text(main, R.id.tv_name));
        // A student with no mark yet gets the radio group of choices.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rg_group).getVisibility());
        ((RadioButton) main.findViewById(R.id.rb_pre)).setChecked(true);
        main.findViewById(R.id.tv_submit).performClick();
        RecyclerView log = main.findViewById(R.id.rvLogs);
        // The status screen's log list shows the posted line before the confirm dialog is pressed.
        waitUntil(() -> log.getAdapter() != null && log.getAdapter().getItemCount() == 1);
        assertEquals("Present in Period 1 - Algebra I", service.dailyLog.get(0).getAsJsonObject().get("Text").getAsString());
        pressOk();
        // After OK the roster reloads and row 0 now shows PRE.
        waitUntil(() -> shown(main) instanceof ViewClassFragment && "PRE".equals(status(main, 0)));
    }

    @Test
    public void absentOrTardyNeedsAReason() throws Exception {
        MainActivity main = openClass();
        openStatus(main, 0);
        ((RadioButton) main.findViewById(R.id.rb_abs)).setChecked(true);
        main.findViewById(R.id.tv_submit).performClick();
        // An absence with no reason picked posts nothing and only shows a toast.
        assertEquals("Please select reason", ShadowToast.getTextOfLatestToast());
        ((Spinner) main.findViewById(R.id.spnAbsent)).setSelection(2);
        main.findViewById(R.id.tv_submit).performClick();
        pressOk();
        assertEquals("Absent (FAM) in Period 1 - Algebra I", service.dailyLog.get(0).getAsJsonObject().get("Text").getAsString());
        // Only the valid submit reached the service; the tap without a reason did not.
        assertEquals(1, service.dailyLog.size());

        // Without the service no reasons arrive, so none is picked.
        openStatusWithoutTheService(main, 0);
        ((RadioButton) main.findViewById(R.id.rb_tard)).setChecked(true);
        main.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please select reason", ShadowToast.getTextOfLatestToast());
        ((RadioButton) main.findViewById(R.id.rb_abs)).setChecked(true);
        main.findViewById(R.id.tv_submit).performClick();
        // Absent is also refused once the reason list stays empty.
        assertEquals("Please select reason", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTardyExcuseMatchingTheStatusIsPreselected() throws Exception {
        MainActivity main = openClass();
        openStatus(main, 2);
        // For row 2, whose status is LTE, the tardy spinner already sits on Tardy Bus without the
        // test choosing it.
        assertEquals("Tardy Bus", ((DataItem) ((Spinner) main.findViewById(R.id.spnTardy)).getSelectedItem()).getExcuseName());
    }

    @Test
    public void aMarkedStudentGetsTheClassCutStatuses() throws Exception {
        MainActivity main = openClass();
        openStatus(main, 3);
        Spinner classCut = main.findViewById(R.id.spnClasscut);
        waitUntil(() -> classCut.getAdapter() != null);
        // Row 3 is already marked, so the radio group is hidden and the class cut spinner is used
        // instead, starting on Present.
        assertEquals(View.GONE, main.findViewById(R.id.rg_group).getVisibility());
        assertEquals("Present", classCut.getSelectedItem().toString());
        // Index 3 is Class Cut, which is posted as that status's text.
        classCut.setSelection(3);
        main.findViewById(R.id.tv_submit).performClick();
        pressOk();
        assertEquals("Class Cut in Period 1 - Algebra I", service.dailyLog.get(0).getAsJsonObject().get("Text").getAsString());

        // Without the service no statuses arrive, and there is none to post.
        openStatusWithoutTheService(main, 3);
        main.findViewById(R.id.tv_submit).performClick();
        // With no statuses loaded, submit posts nothing, so the log still holds only the earlier
        // entry.
        assertEquals(1, service.dailyLog.size());
    }

    /** Back on the reloaded roster, the service stops and a student's status opens. */
    private void openStatusWithoutTheService(MainActivity main, int row) {
        // The roster is awaited before the service stops, so the reload itself still gets its
        // data.
        waitUntil(() -> shown(main) instanceof ViewClassFragment && status(main, row) != null);
        service.stop();
        // Counting toasts before the tap lets the wait spot the new error toast from the failed
        // requests.
        int toasts = ShadowToast.shownToastCount();
        click(main.findViewById(R.id.rv_list), row, R.id.btn_status);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void leavingBeforeTheStatusScreenHearsBackIsQuiet() throws Exception {
        openMain();
        // A MainActivity built by hand gives the test a controller that can destroy it. openMain
        // is only there to sign in and store the session this screen reads.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = openClass(screen.get());
        openStatus(main, 0);
        ((RadioButton) main.findViewById(R.id.rb_pre)).setChecked(true);
        main.findViewById(R.id.tv_submit).performClick();
        // The screen is destroyed while the posted status is still waiting for its answer.
        screen.pause().stop().destroy();
        // The post still reaches the service. The sleep and idle then deliver its answer to the
        // destroyed screen, and the test passes only if nothing throws.
        waitUntil(() -> service.dailyLog.size() == 1);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        // Left before its reasons arrive.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity second = openClass(again.get());
        click(second.findViewById(R.id.rv_list), 0, R.id.btn_status);
        // Destroyed right after the status tap, before the reason lists come back.
        again.pause().stop().destroy();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }

    /** Opens scan mode and lets its camera preview surface come up, as the device would. */
    private static void openScanMode(MainActivity main) {
        main.findViewById(R.id.tv_scanmode).performClick();
        assertTrue(shown(main) instanceof ScanModeFragment);
        // The fake surface holder never creates a surface by itself, so every registered callback
        // is fired by hand to bring up the camera preview.
        ShadowSurfaceView.FakeSurfaceHolder surface = ((ShadowSurfaceView) shadowOf((SurfaceView) main.findViewById(R.id.surfaceView)))
                .getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface);
        }
    }

    @Test
    public void scanModeMarksTheScannedStudentPresent() throws Exception {
        MainActivity main = openClass();
        openScanMode(main);
        // The same number is shown twice, yet the service log ends with one entry, so a repeated
        // scan is posted only once.
        assertTrue(CameraSource.show("100002"));
        CameraSource.show("100002");
        assertEquals("Present", snackbar(main));
        // The sleep and idle give any second post time to arrive before the log is counted.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, service.dailyLog.size());
        // The screen shows the scanned student's name and number.
        assertEquals("Liam Patel", text(main, R.id.tv_name));
        assertEquals("100002", text(main, R.id.tv_id));
        assertEquals("Present in Period 1 - Algebra I", service.dailyLog.get(0).getAsJsonObject().get("Text").getAsString());
    }

    @Test
    public void anUnknownCodeIsAnInvalidScan() throws Exception {
        MainActivity main = openClass();
        openScanMode(main);
        assertTrue(CameraSource.show("999999"));
        // A number the service does not know gets the error snackbar and nothing is posted.
        assertEquals("Invalid Scan", snackbar(main));
        assertEquals(0, service.dailyLog.size());
    }

    @Test
    public void alertsShowTheStudentsActiveAlertsAndCloseToMain() throws Exception {
        MainActivity main = openClass();
        click(main.findViewById(R.id.rv_list), 0, R.id.btn_alerts);
        // The alerts button starts AlertLogActivity, and follow opens it with the same extras.
        AlertLogActivity alerts = follow(main, AlertLogActivity.class);
        RecyclerView list = alerts.findViewById(R.id.rvLogs);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // The student in row 0 has exactly one active alert, shown as that row's text.
        assertEquals("Peanut allergy: keeps an epinephrine pen", ((TextView) row(list, 0, R.id.tvScan)).getText().toString());
        alerts.findViewById(R.id.btnClose).performClick();
        // Close has to start MainActivity, which follow checks by class name.
        follow(alerts, MainActivity.class);
    }
}
