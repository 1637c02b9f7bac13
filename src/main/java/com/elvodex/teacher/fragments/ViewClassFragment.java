/*
 * Shows the roster of one class schedule for a date and submits its attendance. newInstance puts
 * the date and the schedule item into the arguments, and onCreate reads them back. onViewCreated
 * binds the views and calls loadSchedules, which keeps the response twice: as raw text in
 * scheduleData and parsed in studentList. The raw text goes to the scan-mode and per-student
 * status screens. The parsed list feeds the adapter and the submit payload. After a successful
 * submit, the roster is loaded again once the user confirms the dialog.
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elvodex.teacher.R;
import com.elvodex.teacher.activities.MainActivity;
import com.elvodex.teacher.adapters.SessionManager;
import com.elvodex.teacher.adapters.StudentAdapter;
import com.elvodex.teacher.api.ServiceManager;
import com.elvodex.teacher.modal.error.ResponseError;
import com.elvodex.teacher.modal.schedules.DataItem;
import com.elvodex.teacher.modal.studentlist.RosterItem;
import com.elvodex.teacher.modal.studentlist.StudentList;
import com.elvodex.teacher.widget.ProgressLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewClassFragment extends Fragment {

    private RecyclerView rv_list;
    private TextView tv_schedulename, tv_select_class, tv_scanmode;
    private Button btn_submit_class;
    private Button btn_scans;
    /**
     * Argument bundle keys: param1 holds the date string and param2 holds the parcelable schedule
     * item.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Schedule date from the arguments, sent unchanged as the ScheduleDate query value on every
     * load, including the reload after a submit.
     */
    private String date;

    /**
     * Schedule chosen by the caller; only its scheduleId is read, both for loading and for the
     * submit payload.
     */
    private DataItem dataItem;
    /**
     * Raw body of the last successful roster load. It is null until then, and the scan and status
     * screens open only when it is non-empty.
     */
    private String scheduleData;

    public ViewClassFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ViewClassFragment.
     */
    public static ViewClassFragment newInstance(String date, DataItem dataItem) {
        ViewClassFragment fragment = new ViewClassFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, date);
        args.putParcelable(ARG_PARAM2, dataItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments were set, date and dataItem stay null, so the fragment has to be built
        // through newInstance before it is shown.
        if (getArguments() != null) {
            date = getArguments().getString(ARG_PARAM1);
            dataItem = getArguments().getParcelable(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_view_class, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rv_list = view.findViewById(R.id.rv_list);
        tv_schedulename = view.findViewById(R.id.tv_schedulename);
        tv_select_class = view.findViewById(R.id.tv_select_class);
        tv_scanmode = view.findViewById(R.id.tv_scanmode);
        btn_submit_class = view.findViewById(R.id.btn_submit_class);
        // The request is asynchronous and its listener runs after this method returns, so the
        // click listeners below and the bound views are ready before setData uses them.
        loadSchedules(dataItem.scheduleId, date);

        tv_select_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves this screen through the activity's own back handling.
                getActivity().onBackPressed();
            }
        });

        tv_scanmode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scan mode receives mode 0 and the raw roster JSON rather than the parsed list.
                if (!TextUtils.isEmpty(scheduleData)) {
                    ScanModeFragment schedulescan = ScanModeFragment.newInstance(0, scheduleData);
                    addFragment(R.id.container, schedulescan, "");
                }
            }
        });

        btn_submit_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Nothing is sent until a roster load has parsed at least one data item.
                    if (studentList != null && studentList.data.size() > 0) {

                        // ScheduleDate and ClassTime come from the device clock when the button is
                        // pressed, not from the date argument.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss a");
                        String currentDate = dateFormat.format(Calendar.getInstance().getTime());
                        String classTime = timeFormat.format(Calendar.getInstance().getTime());

                        JSONObject jsonSubmitClass = new JSONObject();
                        JSONObject objectHeader = new JSONObject();

                        // SchoolId is the session string stored under "permissions", parsed as an
                        // integer.
                        objectHeader.put("SchoolId", Integer.parseInt(SessionManager.readString(getActivity(), "permissions", "")));
                        objectHeader.put("Source", "teacher");

                        jsonSubmitClass.put("Header", objectHeader);

                        JSONObject payload = new JSONObject();
                        payload.put("ClassTime", classTime);
                        // RecordCount is the first data item's roster size as text. For example, a
                        // single item with 25 entries gives "25", which matches the 25 entries in
                        // each array below.
                        payload.put("RecordCount", String.valueOf(studentList.data.get(0).roster.size()));
                        payload.put("ScheduleDate", currentDate);
                        payload.put("ScheduleId", String.valueOf(dataItem.scheduleId));

                        // statusCodes and studentNumbers are parallel: each roster entry appends
                        // to both in the same iteration, so index k in one matches index k in the
                        // other.
                        JSONArray statusCodes = new JSONArray();

                        JSONArray studentNumbers = new JSONArray();

                        for (int i = 0; i < studentList.data.size(); i++) {

                            for (int j = 0; j < studentList.data.get(i).roster.size(); j++) {
                                // A status name equal to "PRE", ignoring case, is sent as "P"; any
                                // other name is sent as it is.
                                if (studentList.data.get(i).roster.get(j).status.statusName.equalsIgnoreCase("PRE")) {
                                    statusCodes.put("P");
                                } else {
                                    statusCodes.put(studentList.data.get(i).roster.get(j).status.statusName);
                                }

                                studentNumbers.put(studentList.data.get(i).roster.get(j).student.studentNumber);
                            }

                        }

                        payload.put("StatusCodes", statusCodes);
                        payload.put("StudentNumber", studentNumbers);

                        jsonSubmitClass.put("Payload", payload);
                        Log.e("JSONOBject", "onClick: " + jsonSubmitClass);
                        // The body has the shape {Header:{SchoolId, Source}, Payload:{ClassTime,
                        // RecordCount, ScheduleDate, ScheduleId, StatusCodes, StudentNumber}}.
                        postClassSubmit(jsonSubmitClass);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Posts the attendance body while a progress message is shown, and both listeners hide that
     * message first. Success is recognised only by a positive RecordsProcessed under "data".
     * Confirming the dialog fetches the roster again.
     */
    private void postClassSubmit(JSONObject jsonSubmitClass) {

        ProgressLoader.getInstance().showProgressMessage(getActivity(), "Please wait...");

        ServiceManager.getManager(getContext()).postAttendanceRequest(jsonSubmitClass,
                "https://api.school-service.example/dataservice/V2/Attendance/SubmitClass",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ProgressLoader.getInstance().hideProgressMessage();
                        // optJSONObject returns null when "data" is missing. That, or zero
                        // processed records, shows nothing.
                        if (response.optJSONObject("data") != null && response.optJSONObject("data").optInt("RecordsProcessed") > 0) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                            alertDialogBuilder.setTitle("Teacher App");
                            alertDialogBuilder.setMessage("Class attendance submitted successfully");
                            // The dialog cannot be cancelled, so the reload runs only through the
                            // Ok button.
                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    loadSchedules(dataItem.scheduleId, date);
                                }
                            });
                            alertDialogBuilder.show();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ProgressLoader.getInstance().hideProgressMessage();
                        // A failed submit is only logged; the progress message closes and nothing
                        // else is shown.
                        Log.e("ViewClassFragment", "onResponse: " + error.getMessage());
                    }
                });

    }


    /**
     * Replaces the whole container with the given fragment and adds the change to the back stack,
     * so going back returns to this screen. Both calls in this class pass "" as the tag.
     */
    protected void addFragment(int fragId, Fragment fragment, String tag) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(fragId, fragment, tag).addToBackStack(null).commit();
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
     * Parsed roster from the last successful load. It is null before the first load, replaced on
     * each reload, and read by the submit button.
     */
    StudentList studentList;

    /**
     * Requests the roster for a schedule and date. The URL path holds the first entry of the
     * activity's permissions list, parsed as an integer, and the date and id travel as request
     * parameters.
     */
    private void loadSchedules(int scheduleId, String scheduleDate) {
        ProgressLoader.getInstance().showProgressMessage(getActivity(), "Please wait...");
        String url = String.format("https://api.school-service.example/dataservice/%1$d/Schedules",
                Integer.parseInt(MainActivity.auth.permissions.get(0)));
        Log.e("URL", "=========" + url);
        HashMap<String, String> param = new HashMap<>();
        param.put("ScheduleDate", String.valueOf(scheduleDate));
        param.put("ScheduleId", String.valueOf(scheduleId));
        Log.e("ScheduleDate", "=========" + scheduleDate);
        Log.e("ScheduleId", "=========" + scheduleId);

        ServiceManager.getManager(getContext()).getRequest(param, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ProgressLoader.getInstance().hideProgressMessage();
                        Log.e("onResponse:", response);
                        // Stored before parsing; the scan and status screens receive this text,
                        // not the parsed list.
                        scheduleData = response;

                        // Replaces any earlier roster, so the submit button uses the latest load.
                        studentList = new Gson().fromJson(response, StudentList.class);

                        Log.e("LIST Response", "=========" + response);
                        setData(studentList);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressLoader.getInstance().hideProgressMessage();
                // The error message is tried as a ResponseError JSON body. A null message parses
                // to null and shows nothing, and text that is not JSON falls back to a toast of
                // the raw message.
                String err = error.getMessage();
                try {
                    ResponseError responseError = new Gson().fromJson(err, ResponseError.class);
                    if (responseError != null)
                        Toast.makeText(getActivity(), responseError.responseStatus.message, Toast.LENGTH_SHORT).show();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Binds only the first data item: its name to the header and its roster to the list. An empty
     * data list binds nothing.
     */
    private void setData(StudentList studentList) {
        if (studentList != null && studentList.data != null && studentList.data.size() > 0) {
            // When the first item or its roster is null, the name and the list are left unchanged.
            if (studentList.data.get(0) == null || studentList.data.get(0).roster == null)
                return;
            tv_schedulename.setText(studentList.data.get(0).scheduleName);
            // A tap on a student's status saves that student's guid in the session, then opens
            // StatusFragment with the raw roster JSON and the tapped entry.
            rv_list.setAdapter(new StudentAdapter(getContext(), studentList.data.get(0).roster,
                    new StudentAdapter.OnStatusClicked() {
                @Override
                public void onClickStatus(RosterItem rosterItem) {
                    if (!TextUtils.isEmpty(scheduleData)) {
                        SessionManager.writeString(getContext(), "studentGuid", rosterItem.student.studentGuid);
                        addFragment(R.id.container, StatusFragment.newInstance(scheduleData, rosterItem), "");
                    }
                }
            }));
        }
    }
}
