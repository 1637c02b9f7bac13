/*
 * Exercises the location scan screen from sign-in onward: each test opens it from the main drawer,
 * then checks the location spinner, the paged manual student list, searching, and scanning codes
 * against the test service. openLocationScan is the shared way in. students waits for a row count
 * and lays the list out so rows can be read by position, and name reads a row's student name. The
 * chosen location is kept under the "location" string between openings of the screen. Results are
 * read from the snackbar text and from the service's dailyLog entries.
 */
package com.elvodex.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.codescanner.CodeScanner;
import com.elvodex.teacher.activities.LocationScan;
import com.elvodex.teacher.activities.MainActivity;
import com.elvodex.teacher.adapters.SessionManager;
import com.elvodex.teacher.fragments.ManualFragment;
import com.elvodex.teacher.fragments.ScanFragment;
import com.google.android.material.navigation.NavigationView;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class LocationScanTest extends AppDriver {

    /** Signs in, lets the main screen load, then opens Location scan from the drawer with its locations loaded. */
    private LocationScan openLocationScan() throws Exception {
        MainActivity main = openMain();
        // The drawer is used only after the schedule spinner has an adapter, so the main screen
        // has finished loading that far first.
        MainScreenTest.loaded(main, R.id.sp_schedule);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_location_scan, 0);
        LocationScan scan = follow(main, LocationScan.class);
        // Returns only once the location spinner has an adapter, so callers can read or change the
        // selection at once.
        waitUntil(() -> ((Spinner) scan.findViewById(R.id.spnLocation)).getAdapter() != null);
        return scan;
    }

    /**
     * Waits for an exact item count and then gives the list a real size, because without a layout
     * pass the RecyclerView has no bound child rows to read.
     */
    private static RecyclerView students(LocationScan scan, int rows) {
        RecyclerView list = scan.findViewById(R.id.rvStudents);
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
        // Both measure specs are 0, which is UNSPECIFIED mode with size 0; the layout call then
        // fixes the list at 480 by 400 pixels.
        list.measure(0, 0);
        list.layout(0, 0, 480, 400);
        return list;
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) row(list, row, R.id.studentName)).getText().toString();
    }

    @Test
    public void locationsKeepTheLastChoiceAndBackReturnsToMain() throws Exception {
        LocationScan first = openLocationScan();
        Spinner locations = first.findViewById(R.id.spnLocation);
        assertEquals(List.of("Main Office", "Library"), MainScreenTest.items(locations));
        // Index 1 is "Library"; the saved preference is updated off the UI path, so the test waits
        // for it instead of reading it straight away.
        locations.setSelection(1);
        waitUntil(() -> "Library".equals(SessionManager.readString(first, "location", "")));

        // The screen is reopened through sign-in, so "Library" can only come back from the saved
        // "location" value.
        LocationScan again = openLocationScan();
        assertEquals("Library", ((Spinner) again.findViewById(R.id.spnLocation)).getSelectedItem());
        assertTrue(shown(again) instanceof ManualFragment);
        again.findViewById(R.id.tvScan).performClick();
        assertTrue(shown(again) instanceof ScanFragment);
        again.findViewById(R.id.ivBack).performClick();
        follow(again, MainActivity.class);
    }

    @Test
    public void manualListPagesWithoutGapsAndATapScansTheStudentIn() throws Exception {
        LocationScan scan = openLocationScan();
        RecyclerView list = students(scan, 11);
        // Reading row 9 forces the first page to be bound near its end before the list is
        // scrolled.
        row(list, 9, R.id.studentName);
        list.scrollBy(0, 5);
        list.scrollBy(0, 5);
        students(scan, 22);
        // After the pause and idling the count is still 22, so the two scrolls loaded page two
        // only once.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(22, list.getAdapter().getItemCount());
        // Row 11 is the first row of page two, and row 21 is its last, so the pages join with no
        // rows lost or repeated.
        assertEquals("Lucas Walker", name(list, 7));
        assertEquals("Logan Wright", name(list, 11));
        assertEquals("Jack Carter", name(list, 21));
        students(scan, 25);

        // A new search starts again from its first page, and the next page follows it.
        ((Spinner) scan.findViewById(R.id.spnFilter)).setSelection(1);
        ((EditText) scan.findViewById(R.id.edtSearch)).setText("100");
        scan.findViewById(R.id.ivSearch).performClick();
        // The new search drops back to one page of 11 rows, and row 11 of the 22-row list is again
        // the first row of its second page.
        row(students(scan, 11), 10, R.id.studentName);
        assertEquals("Logan Wright", name(students(scan, 22), 11));

        click(list, 11, R.id.ivGo);
        // The snackbar shows the student's name, four spaces and the current time.
        assertEquals("Logan Wright    " + SessionManager.getCurrentTime(), snackbar(scan));
        assertEquals("Scanned in at Main Office", service.dailyLog.get(0).getAsJsonObject().get("Text").getAsString());
    }

    @Test
    public void aSearchReplacesTheList() throws Exception {
        LocationScan scan = openLocationScan();
        students(scan, 11);
        EditText search = scan.findViewById(R.id.edtSearch);
        search.setText("gar");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Mia Garcia", name(students(scan, 1), 0));
        ((Spinner) scan.findViewById(R.id.spnFilter)).setSelection(1);
        search.setText("10002");
        scan.findViewById(R.id.ivSearch).performClick();
        assertEquals("Chloe Turner", name(students(scan, 6), 5));
    }

    @Test
    public void aScannedCodeIsSubmittedAndAnUnknownOneRefused() throws Exception {
        LocationScan scan = openLocationScan();
        scan.findViewById(R.id.tvScan).performClick();
        assertTrue(shown(scan) instanceof ScanFragment);
        assertTrue(CodeScanner.decode("100005"));
        assertEquals("Emma Wilson    " + SessionManager.getCurrentTime(), snackbar(scan));
        assertEquals("Scanned in at Main Office", service.dailyLog.get(0).getAsJsonObject().get("Text").getAsString());

        // decode is retried until it returns true, so the code is only counted as scanned once it
        // has been accepted.
        waitUntil(() -> CodeScanner.decode("424242"));
        waitUntil(() -> "Invalid Scan".equals(snackbar(scan)));
        // The unknown code adds no entry, so the log still holds only the first scan.
        assertEquals(1, service.dailyLog.size());

        // A service that never answers: the lookup times out.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // ANRequest swaps the scheme and host of every later request for this address.
            System.setProperty("dataservice.url", "http://127.0.0.1:" + silent.getLocalPort());
            waitUntil(() -> CodeScanner.decode("100005"));
            waitUntil(() -> "com.android.volley.TimeoutError".equals(snackbar(scan)));
        }
    }
}
