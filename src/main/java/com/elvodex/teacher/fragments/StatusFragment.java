/*
 * Shows one student's attendance status for a schedule and lets the teacher change it, with a
 * reason where required, then posts the change to the attendance service. The schedule JSON and
 * the roster item arrive as fragment arguments. onViewCreated binds the views, starts loading
 * excuses, and lets setData pick a mode from the roster status id: a radio group with excuse
 * spinners for id 151, or a class-cut status spinner for any other id. The fields status and
 * excuse are shared. The radio listener, setData, the network callbacks and the submit handler all
 * write them, and postAttendance reads them. A successful post reloads the daily log and shows a
 * dialog that closes the screen.
 */
package com.elvodex.teacher.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elvodex.teacher.R;
import com.elvodex.teacher.activities.MainActivity;
import com.elvodex.teacher.adapters.LogAdapter;
import com.elvodex.teacher.adapters.SessionManager;
import com.elvodex.teacher.adapters.SpinnerAdapter;
import com.elvodex.teacher.api.ServiceManager;
import com.elvodex.teacher.modal.ClassCutModel;
import com.elvodex.teacher.modal.LogDataModel;
import com.elvodex.teacher.modal.attendence.AttendanceRequest;
import com.elvodex.teacher.modal.attendence.Payload;
import com.elvodex.teacher.modal.error.ResponseError;
import com.elvodex.teacher.modal.excuses.DataItem;
import com.elvodex.teacher.modal.excuses.Excuses;
import com.elvodex.teacher.modal.studentlist.RosterItem;
import com.elvodex.teacher.modal.studentlist.StudentList;
import com.elvodex.teacher.widget.ProgressLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance and onCreate; a fragment recreated by the system gets its
     * schedule and student back only through these arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Raw schedule JSON, parsed into studentList in onCreate; postAttendance reads the start time
     * and schedule id of the first entry in its data list.
     */
    private String scheduleData;
    private RosterItem currentItem;
    /**
     * Excuse code sent with the post; "-1" is the placeholder meaning no reason selected, which
     * the absent and tardy submit paths refuse to send.
     */
    private String excuse="-1";
    /**
     * Status code to post: "PRE", "LTE" or "ABS" from setData or the radio listener, or a status
     * name taken from the class-cut spinner at submit time.
     */
    private String status;
    private StudentList studentList;

    private TextView tv_name, tv_submit,tv_cancel;
    private RadioGroup rg_group;
    private Spinner spnAbsent, spnTardy, spnClasscut;
    RadioButton rb_pre, rb_abs, rb_tard;
    LinearLayout classCut;
    RecyclerView rvLogs;

    LogAdapter logAdapter;
    LogDataModel logDataModel;

    /**
     * Backing lists for the absent and tardy spinners; loadExcuses replaces both on each
     * successful response and puts a "-1" placeholder at index 0 of each.
     */
    List<DataItem> absentExcuses = new ArrayList<>();
    List<DataItem> tardyExcuses = new ArrayList<>();

    public StatusFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory rather than the constructor, because onCreate reads both arguments and the
     * rest of the fragment dereferences currentItem without null checks.
     */
    public static StatusFragment newInstance(String param1, RosterItem param2) {
        StatusFragment fragment = new StatusFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putParcelable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments currentItem stays null and onViewCreated fails on its first use.
        if (getArguments() != null) {
            scheduleData = getArguments().getString(ARG_PARAM1);
            currentItem = getArguments().getParcelable(ARG_PARAM2);
            studentList = new Gson().fromJson(scheduleData, StudentList.class);
            // These log calls already dereference status, so the roster item must carry a non-null
            // status.
            Log.e("Status Name", currentItem.status.statusName);
            Log.e("Status", currentItem.status.statusId + "");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_status, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_name = view.findViewById(R.id.tv_name);
        rg_group = view.findViewById(R.id.rg_group);
        rb_pre = view.findViewById(R.id.rb_pre);
        rb_tard = view.findViewById(R.id.rb_tard);
        rb_abs = view.findViewById(R.id.rb_abs);
        spnAbsent = view.findViewById(R.id.spnAbsent);
        spnTardy = view.findViewById(R.id.spnTardy);
        spnClasscut = view.findViewById(R.id.spnClasscut);
        classCut = view.findViewById(R.id.classCut);
        rvLogs = view.findViewById(R.id.rvLogs);

        tv_submit = view.findViewById(R.id.tv_submit);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        // Submit takes one of two paths by status id: id 151 validates the radio choice and its
        // excuse, and any other id posts the class-cut spinner's status with no excuse.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The excuse is read again from the spinner here rather than trusting the value
                // set when the radio button was checked, because the spinner may have changed
                // since.
                if (currentItem.status.statusId == 151) {
                    if (!TextUtils.isEmpty(status)) {
                        if (status.equals("ABS")) {
                            // A spinner whose excuses never arrived has no item, which counts as
                            // no reason.
                            DataItem dataItem = (DataItem) spnAbsent.getSelectedItem();
                            excuse = dataItem == null ? "-1" : dataItem.getExcuseCode();
                            Log.e("status", excuse + "");
                            if (!excuse.equals("-1")) {
                                postAttendance(status);
                            } else {
                                Toast.makeText(getActivity(), "Please select reason", Toast.LENGTH_SHORT).show();
                            }
                        } else if (status.equals("LTE")) {
                            DataItem dataItem = (DataItem) spnTardy.getSelectedItem();
                            excuse = dataItem == null ? "-1" : dataItem.getExcuseCode();
                            if (!excuse.equals("-1")) {
                                postAttendance(status);
                            } else {
                                Toast.makeText(getActivity(), "Please select reason", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Present, and any other status, posts with the current excuse; the
                            // radio listener resets it to "-1" when Present is chosen.
                            postAttendance(status);
                        }
                    }
                } else {
                    // This overwrites the status that setData chose with the class-cut spinner's
                    // current selection. Until the statuses have arrived there is none to post.
                    ClassCutModel.AttStatusDataItem dataItem = (ClassCutModel.AttStatusDataItem) spnClasscut.getSelectedItem();
                    if (dataItem == null) {
                        return;
                    }
                    status = dataItem.statusName;
                    excuse = "-1";
                    postAttendance(status);
                }
            }
        });
        // loadExcuses runs for every status id and, on success, loads the daily log; setData may
        // start a second, independent request for the class-cut statuses.
        loadExcuses();
        // setData runs before the checked-change listener is attached below, so its setChecked
        // calls do not fire the listener and the status and excuse it assigns stay as set.
        setData();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves through the activity's back handling without posting anything.
                getActivity().onBackPressed();
            }
        });
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // When the group is cleared the id is -1, no view matches, and status keeps its
                // previous value.
                RadioButton btn = radioGroup.findViewById(id);
                if (btn != null) {
                    switch (id) {
                        case R.id.rb_pre:
                            status = "PRE";
                            excuse = "-1";
                            break;
                        case R.id.rb_tard:
                            status = "LTE";

                            // Before excuses have loaded the spinner has no adapter, its selected
                            // item is null, and excuse falls back to "-1".
                            DataItem dataItem = (DataItem) spnTardy.getSelectedItem();
                            excuse = dataItem == null ? "-1" : dataItem.getExcuseCode();
                            Log.e("Tardy Excuse", excuse);
                            break;
                        case R.id.rb_abs:
                            status = "ABS";

                            DataItem dataItemA = (DataItem) spnAbsent.getSelectedItem();
                            excuse = dataItemA == null ? "-1" : dataItemA.getExcuseCode();
                            break;
                    }
                }
            }
        });
        tv_name.setText(currentItem.student.displayName);

    }

    /**
     * Chooses the screen mode from the roster status id. Id 148 defaults to "PRE" and id 151 to
     * "ABS", and any other id defaults to "LTE". Only id 151 shows the radio group; the other ids
     * show the class-cut spinner, whose selection replaces this status on submit. Each branch
     * resets excuse to "-1".
     */
    private void setData() {
        if (currentItem.status.statusId == 148) {
            status = "PRE";
            rb_pre.setChecked(true);
            rg_group.setVisibility(View.GONE);
            classCut.setVisibility(View.VISIBLE);
            // Fills the class-cut spinner asynchronously; until it answers, submit does nothing in
            // this mode.
            loadCutExcuses();
            excuse = "-1";
        } else if (currentItem.status.statusId == 151) {
            status = "ABS";
            rb_abs.setChecked(true);
            excuse = "-1";
            rg_group.setVisibility(View.VISIBLE);
            classCut.setVisibility(View.GONE);

        } else {
            status = "LTE";
            rb_tard.setChecked(true);
            rg_group.setVisibility(View.GONE);
            classCut.setVisibility(View.VISIBLE);
            loadCutExcuses();
            excuse = "-1";
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Builds a single-record bulk payload. Each list holds exactly one element, matching the
     * record count of 1, so index 0 of every list describes the same student. studentList.data
     * must be non-empty, and the first permission of the signed-in user must be a numeric string.
     */
    private void postAttendance(String status) {
        // Schedule date is the device's current day formatted as two-digit month, two-digit day
        // and four-digit year joined by hyphens.
        String formattedDate = new SimpleDateFormat("MM-dd-yyyy").format(Calendar.getInstance().getTime());
        Payload payload = new Payload();
        List<String> entryDates = new ArrayList<>();
        // The entry date is the first schedule entry's start time, not the moment of submission.
        entryDates.add(studentList.data.get(0).startTime);
        payload.setEntryDates(entryDates);
        List<String> excuses = new ArrayList<>();
        excuses.add(excuse);
        payload.setExcuses(excuses);
        payload.setRecordCount(1);
        payload.setScheduleDate(formattedDate);
        payload.setScheduleId(studentList.data.get(0).scheduleId);
        // Records the signed-in user's name as the source of the change.
        payload.setSource(MainActivity.auth.userName);
        List<String> statusCodes = new ArrayList<>();
        statusCodes.add(status);
        payload.setStatusCodes(statusCodes);
        List<String> studentGUIDs = new ArrayList<>();
        studentGUIDs.add(currentItem.student.studentGuid);
        payload.setStudentGUIDs(studentGUIDs);
        List<String> studentNumbers = new ArrayList<>();
        studentNumbers.add(currentItem.student.studentNumber);
        payload.setStudentNumber(studentNumbers);

        AttendanceRequest attendanceRequest = new AttendanceRequest();
        attendanceRequest.setPayload(payload);
        JSONObject json = null;
        try {
            // The request object goes through Gson and then into a JSONObject because the service
            // manager takes a JSONObject; if this parse throws, nothing is sent and the loader is
            // never shown.
            String jsonString = new Gson().toJson(attendanceRequest);
            json = new JSONObject(jsonString);
            Log.e("json ", json.toString());
            ProgressLoader.getInstance().showProgressMessage(getActivity(), "Please wait...");
            // The organisation id is the first permission parsed as an integer, e.g. "42" gives a
            // path segment /42/Attendance/BulkUpload; a non-numeric value throws
            // NumberFormatException, which this method does not catch.
            int orgId = Integer.parseInt(MainActivity.auth.permissions.get(0));
            String url = String.format("https://mobile-api.school-service.example/dataservice/%1$d/Attendance/BulkUpload", orgId);
            ServiceManager.getManager(getContext()).postAttendanceRequest(json, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The loader is hidden before the isAdded check, so it is dismissed even when
                    // the screen is already gone.
                    ProgressLoader.getInstance().hideProgressMessage();
                    // A screen left before the answer has nothing more to show.
                    if (!isAdded()) {
                        return;
                    }
                    // Reloads the log, then shows a non-cancelable dialog, so the only way out is
                    // Ok, which closes this screen.
                    getStudentLog();
                    Log.e("onResponse:", response.toString());

                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                    builder.setTitle("Teacher App");
                    builder.setMessage("Updated Daily Activity Logs Successfully");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            getActivity().onBackPressed();
                        }
                    });
                    builder.show();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ProgressLoader.getInstance().hideProgressMessage();

                    // The error message is treated as a JSON ResponseError body. A null message
                    // makes Gson return null and nothing is shown, and a message that does not
                    // parse is shown raw instead.
                    String message = error.getMessage();
                    try {
                        ResponseError responseError = new Gson().fromJson(message, ResponseError.class);
                        if (responseError != null) {
                            Toast.makeText(getActivity(), responseError.responseStatus.message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JsonSyntaxException exception) {
                        exception.printStackTrace();
                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the organisation's excuses and splits them by tardy flag: "N" goes to the absent
     * list and "Y" to the tardy list. Items with any other flag go to neither list. The tardy
     * spinner preselects an excuse whose name contains the roster status description. The daily
     * log is then loaded, and only on this success path.
     */
    private void loadExcuses() {
        ProgressLoader.getInstance().showProgressMessage(getActivity(), "Please wait...");
        int orgId = Integer.parseInt(MainActivity.auth.permissions.get(0));
        String url = String.format("https://mobile-api.school-service.example/dataservice/%1$d/Excuses", orgId);
        HashMap<String, String> parameters = new HashMap<>();
        ServiceManager.getManager(getContext()).getRequest(parameters, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ProgressLoader.getInstance().hideProgressMessage();
                if (!isAdded()) {
                    return;
                }
                Log.e("onResponse:", response);
                if (response.contains("Default")) {
                    response.replace("Default", "eDefault");
                }
                Excuses excuses = new Gson().fromJson(response, Excuses.class);

                absentExcuses = new ArrayList<>();
                tardyExcuses = new ArrayList<>();
                // placeholder entries; excuse code "-1" means no reason selected
                DataItem dataItem = new DataItem();
                dataItem.setExcuseName("Absent Excuse");
                dataItem.setExcuseCode("-1");
                absentExcuses.add(dataItem);
                DataItem dataItem2 = new DataItem();
                dataItem2.setExcuseName("Tardy Excuse");
                dataItem2.setExcuseCode("-1");
                tardyExcuses.add(dataItem2);
                // The adapters are rebuilt on every matching item, so the last assignment holds
                // the full list; with no "N" item the absent spinner never gets an adapter and
                // submit treats its selection as no reason.
                for (int i = 0; i < excuses.getData().size(); i++) {
                    if (excuses.getData().get(i).getTardyExcuse().equals("N")) {
                        absentExcuses.add(excuses.getData().get(i));

                        spnAbsent.setAdapter(new SpinnerAdapter(getContext(), android.R.layout.simple_list_item_1, absentExcuses));
                    } else if (excuses.getData().get(i).getTardyExcuse().equals("Y")) {
                        tardyExcuses.add(excuses.getData().get(i));
                        spnTardy.setAdapter(new SpinnerAdapter(getContext(), android.R.layout.simple_list_item_1, tardyExcuses));
                        // indexOf finds the item behind the placeholder, e.g. the second tardy
                        // item from the server sits at index 2; a later match overrides an earlier
                        // one, and excuse takes that item's id.
                        if (excuses.getData().get(i).getExcuseName().contains(currentItem.status.description)) {
                            spnTardy.setSelection(tardyExcuses.indexOf(excuses.getData().get(i)));
                            excuse = excuses.getData().get(i).getId() + "";
                        }

                    }
                }
                getStudentLog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same error handling as postAttendance: a parsed server message or the raw
                // message is shown as a toast.
                ProgressLoader.getInstance().hideProgressMessage();
                String message = error.getMessage();
                try {
                    ResponseError responseError = new Gson().fromJson(message, ResponseError.class);
                    if (responseError != null) {
                        Toast.makeText(getActivity(), responseError.responseStatus.message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException exception) {
                    exception.printStackTrace();
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches the attendance reference statuses into the class-cut spinner and selects the entry
     * whose statusName equals the roster status name. A later match overrides an earlier one, and
     * with no match the first entry stays selected. Submit posts the selected entry's statusName.
     */
    private void loadCutExcuses() {
        ProgressLoader.getInstance().showProgressMessage(getActivity(), "Please wait...");
        int orgId = Integer.parseInt(MainActivity.auth.permissions.get(0));
        String url = String.format("https://mobile-api.school-service.example/dataservice/%1$d/AttendanceReferenceData", orgId);
        HashMap<String, String> parameters = new HashMap<>();
        ServiceManager.getManager(getContext()).getRequest(parameters, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ProgressLoader.getInstance().hideProgressMessage();
                if (!isAdded()) {
                    return;
                }
                Log.e("Class Cut:", response);
                ClassCutModel classCutModel = new Gson().fromJson(response, ClassCutModel.class);
                // A plain ArrayAdapter shows each status item through its toString.
                spnClasscut.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, classCutModel.attStatusData));

                for (int i = 0; i < classCutModel.attStatusData.size(); i++) {
                    if (classCutModel.attStatusData.get(i).statusName.equals(currentItem.status.statusName)) {
                        spnClasscut.setSelection(i);
                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressLoader.getInstance().hideProgressMessage();
                String message = error.getMessage();
                try {
                    ResponseError responseError = new Gson().fromJson(message, ResponseError.class);
                    if (responseError != null) {
                        Toast.makeText(getActivity(), responseError.responseStatus.message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException exception) {
                    exception.printStackTrace();
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads the daily log for the student guid stored in the session, with an empty string when
     * none is stored, and shows it in the log list. It is called after excuses load and after a
     * successful post.
     */
    private void getStudentLog() {
        AndroidNetworking.get("https://mobile-api.school-service.example/dataservice/" +
                MainActivity.auth.permissions.get(0) + "/Student/" + SessionManager.readString(getContext(), "studentGuid", "") + "/DailyLog")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Accept", "application/json")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("Student Response ", response.toString());
                        // Each response replaces the model and creates a new adapter rather than
                        // updating the existing one.
                        logDataModel = new Gson().fromJson(response.toString(), LogDataModel.class);
                        logAdapter = new LogAdapter(getContext(), logDataModel);
                        rvLogs.setAdapter(logAdapter);
                    }

                    @Override
                    public void onError(ANError error) {
                        // Errors are only logged; the log list keeps whatever it showed before.
                        ProgressLoader.getInstance().hideProgressMessage();
                        Log.e("Student Error", String.valueOf(error.getErrorBody()));
                    }
                });
    }

}
