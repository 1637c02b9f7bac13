/*
 * Shows a searchable, paged list of students and lets the teacher mark one present by tapping its
 * status. onCreateView wires the views and loads the first unfiltered page. The search button, the
 * keyboard search action and the scroll listener all call getStudentList. getStudentList records
 * page, skip and filter in the shared paging fields, sets loading, and appends the returned rows
 * to studentList, which the adapter shows; a new search clears that list first. A status tap goes
 * to updateLocation, which posts the student's number and shows and plays a success or invalid
 * result.
 */
package com.elvodex.teacher.fragments;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.elvodex.teacher.R;
import com.elvodex.teacher.activities.LocationScan;
import com.elvodex.teacher.adapters.Adapter;
import com.elvodex.teacher.adapters.SessionManager;
import com.elvodex.teacher.modal.FilterModel;
import com.elvodex.teacher.modal.StudentModel;
import com.elvodex.teacher.widget.ProgressLoader;
import com.elvodex.teacher.widget.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * Manual fragment ,get studentList based on default or searching and work for take attendance
 */
public class ManualFragment extends Fragment implements View.OnClickListener {

    Spinner spnFilter;
    ImageView ivSearch;
    EditText edtSearch;
    Adapter studentAdapter;
    RecyclerView rvStudents;
    LinearLayoutManager layoutManager;

    /**
     * The adapter holds this same list object. Responses append to it and searches clear it, and
     * notifyDataSetChanged then redraws the rows.
     */
    ArrayList<StudentModel> studentList = new ArrayList<>();
    /**
     * Spinner entries. Each FilterModel pairs the label shown to the user with the field name sent
     * to the server as filterField.
     */
    ArrayList<FilterModel> filterList = new ArrayList<>();

    /**
     * Paging state. PageData (11) is sent as both take and pageSize. The first load uses page 1
     * and skip 0. Each scroll-triggered load increments Page and adds one page, PageData, to
     * SkipData. From the start, the first such load sends page 2, skip 11, and the next sends
     * page 3, skip 22. Each request keeps its page, skip and filter here, so a new search starts
     * again from page 1 and the next pages keep its filter; no further page is asked for while
     * one is loading.
     */
    int Page = 1, PageData = 11, SkipData = 0;
    /**
     * The filter of the most recent request, reused by scroll loads so later pages match the
     * current search. An empty value with "None" is the unfiltered default that the first load
     * uses.
     */
    String filterValue = "", filterField = "None";
    /**
     * Set true when a request starts and false on its response or error; the scroll listener sends
     * no request while it is true.
     */
    boolean loading;

    /**
     * schoolId is read from the session key "permissions". It forms part of the student list
     * request path and is sent as a body field in the scan submit.
     */
    String schoolId, username;

    public static ManualFragment newInstance() {
        return new ManualFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manual, container, false);

        spnFilter = view.findViewById(R.id.spnFilter);
        ivSearch = view.findViewById(R.id.ivSearch);
        edtSearch = view.findViewById(R.id.edtSearch);
        rvStudents = view.findViewById(R.id.rvStudents);

        ivSearch.setOnClickListener(this);

        filterList.add(new FilterModel("Last Name", "lastName"));
        filterList.add(new FilterModel("Student Number", "studentNumber"));

        // ArrayAdapter draws each FilterModel with its toString(), so the spinner shows whatever
        // text that method returns.
        spnFilter.setAdapter(new ArrayAdapter<FilterModel>(getContext(), android.R.layout.simple_list_item_1, filterList));

        schoolId = SessionManager.readString(getActivity(), "permissions", "");
        username = SessionManager.readString(getActivity(), "username", "");


        // The first load asks for page 1, take 11, skip 0 with no filter. It runs before the
        // adapter is created, but its response arrives later on the callback, after studentAdapter
        // is set.
        getStudentList(Page, PageData, SkipData, "", "None");

        // Each status tap in a row passes that row's StudentModel to updateLocation, which submits
        // a scan for that one student.
        studentAdapter = new Adapter(getContext(), studentList, new Adapter.OnClicked() {
            @Override
            public void onClickStatus(StudentModel scanData) {
                updateLocation(scanData);
            }
        });


        layoutManager = new LinearLayoutManager(getContext());
        rvStudents.setLayoutManager(layoutManager);
        rvStudents.setAdapter(studentAdapter);


        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Only the search action is handled and returns true, consuming the event. Any
                // other action returns false, so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyBoardHide();
                    String searchValue = edtSearch.getText().toString().trim();
                    // The spinner's selected FilterModel supplies the field to filter on, for
                    // example lastName when "Last Name" is chosen.
                    String field = ((FilterModel) spnFilter.getSelectedItem()).getFilterField();

                    // Clearing before the request makes the results replace the old list instead
                    // of being appended. Passing page 1 and skip 0 restarts paging for the new
                    // filter.
                    studentList.clear();
                    getStudentList(1, PageData, 0, searchValue, field);

                    return true;
                }
                return false;
            }
        });

        //Infinite scrolling
        rvStudents.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // This fires when the last visible row is the last loaded row.
                // findFirstVisibleItemPosition() returns -1 when there are no rows, which the
                // second test excludes. The third test requires at least one full page (11 rows)
                // to be loaded, and the fourth that no page is still loading.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                        && firstVisibleItemPosition >= 0
                        && totalItemCount >= PageData && !loading) {
                    Page++;
                    SkipData = SkipData + PageData;
                    getStudentList(Page, PageData, SkipData, filterValue, filterField);
                }
            }
        });

        return view;
    }


    //Get student list filter based on last name and studentNumber
    private void getStudentList(int page, int take, int skip, String value, String filter) {
        ProgressLoader.getInstance().showProgressMessage(getActivity(), "Please wait...");
        Page = page;
        SkipData = skip;
        filterValue = value;
        filterField = filter;
        loading = true;

        // schoolId is placed in the path, so the list is scoped to the school stored in the
        // session.
        AndroidNetworking.get("https://mobile-api.school-attendance.example/dataservice/" +
                schoolId + "/Students")

                .addHeaders("Content-Type", "application/json")
                .addHeaders("Accept", "application/json")

                .addQueryParameter("filterValue", value)
                .addQueryParameter("filterField", filter)
                .addQueryParameter("take", String.valueOf(take))
                .addQueryParameter("skip", String.valueOf(skip))
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("pageSize", String.valueOf(take))

                .setPriority(Priority.HIGH)
                .build()

                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("Student Response ", response.toString());
                        ProgressLoader.getInstance().hideProgressMessage();
                        // Clears the flag before parsing so the next scroll can request another
                        // page.
                        loading = false;

                        // Each element of "data" becomes one StudentModel appended to the end of
                        // the list. optString gives an empty string and optBoolean gives false for
                        // any missing key.
                        JSONArray array = response.optJSONArray("data");

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);

                            String id = object.optString("Id");
                            String personId = object.optString("PersonId");
                            String studentNumber = object.optString("StudentNumber");
                            // The display name is first and last name joined by one space. For
                            // example, "Ana" and "Lee" become "Ana Lee".
                            String name = object.optString("FirstName") + " " + object.optString("LastName");
                            String homeroom = object.optString("Homeroom");
                            String grade = object.optString("Grade");
                            boolean active = object.optBoolean("Active");
                            // The server's ImageUrl is treated as a path and appended to a fixed
                            // host prefix.
                            String imageUrl = "http://app.school-attendance.example" + object.optString("ImageUrl");
                            String uniqueIdentifier = object.optString("UniqueIdentifier");

                            studentList.add(new StudentModel(id, personId, studentNumber, name, homeroom, grade, active,
                                    imageUrl, uniqueIdentifier));
                        }

                        // Redraws the whole list, because rows were only appended to the shared
                        // list.
                        studentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ANError anError) {
                        ProgressLoader.getInstance().hideProgressMessage();
                        // Clears loading so a later scroll can send another request. The list is
                        // left as it was.
                        loading = false;
                        Log.e("Student Error", String.valueOf(anError.getErrorBody()));
                    }
                });

    }

    //Manual Update location
    private void updateLocation(final StudentModel scanData) {
        ProgressLoader.getInstance().showProgressMessage(getActivity(), "Please wait...");

        AndroidNetworking.post("https://mobile-api.school-attendance.example/dataservice/" +
                "/Attendance/SubmitWebScan")
                .addBodyParameter("classLocationScanned", "false")
                .addBodyParameter("scanLocation", LocationScan.location)
                .addBodyParameter("delimitedStudentString", scanData.getStudentNumber())
                .addBodyParameter("commandedBy", username)
                .addBodyParameter("schoolId", schoolId)
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Accept", "application/json")

                .setPriority(Priority.HIGH)

                .build()

                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ProgressLoader.getInstance().hideProgressMessage();
                        Log.e("Update Response", response.toString());

                        // A missing responseStatus counts as false. On true it shows the student's
                        // name and the current time and plays the success sound. Otherwise it
                        // plays the invalid sound and shows "Invalid Scan".
                        if (response.optBoolean("responseStatus")) {
                            Utility.showSuccessSnackBar(getContext(), getView(), scanData.getStudentName()
                                    + "    " + SessionManager.getCurrentTime());
                            playScanSound();
                        } else {
                            playInvalidSound();
                            Utility.showErrorSnackBar(getContext(), getView(), "Invalid Scan");
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failed submit hides the loader and shows the error body.
                        ProgressLoader.getInstance().hideProgressMessage();
                        Utility.showErrorSnackBar(getContext(), getView(), anError.getErrorBody());
                    }
                });

    }

    @Override
    public void onClick(View view) {
        // Only the search icon is registered with this listener, so it is the only id handled.
        switch (view.getId()) {
            case R.id.ivSearch:
                String searchValue = edtSearch.getText().toString().trim();
                String field = ((FilterModel) spnFilter.getSelectedItem()).getFilterField();

                // Starts the same fresh search as the keyboard action, except that here the
                // keyboard is hidden after the request starts.
                studentList.clear();
                getStudentList(1, PageData, 0, searchValue, field);
                keyBoardHide();
                break;
        }
    }

    //hidekeyboard after performing action
    private void keyBoardHide() {
        // Hides the soft keyboard from the window that holds this fragment's view.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    //successSound
    protected void playScanSound() {
        // A new MediaPlayer is created for every sound played and released when it completes. An
        // exception from start() is only logged.
        final MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.successsound);
        mp.setLooping(false);
        mp.setOnCompletionListener(MediaPlayer::release);
        try {
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //invalidsound
    protected void playInvalidSound() {
        // Same pattern as playScanSound, but plays the invalid-scan sound: a new player for each
        // call, released when it completes.
        final MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.invalidsound);
        mp.setLooping(false);
        mp.setOnCompletionListener(MediaPlayer::release);
        try {
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
