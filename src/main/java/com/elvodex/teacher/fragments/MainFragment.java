/*
 * Drives a screen where the user picks a teacher, a school day and a schedule, and then opens that
 * class. Once the view exists, school days are fetched first, and their success callback starts
 * the teachers fetch. The two requests therefore run one after the other under a single progress
 * message. The fields schoolDaysList and teachers record that each fetch has finished, and the
 * spinner listeners and the auto-find button request schedules only when these allow it. The
 * view-class button replaces the activity's container with a ViewClassFragment for today's date
 * and the selected schedule item.
 */
package com.elvodex.teacher.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elvodex.teacher.R;
import com.elvodex.teacher.activities.LoginActivity;
import com.elvodex.teacher.activities.MainActivity;
import com.elvodex.teacher.api.ServiceManager;
import com.elvodex.teacher.modal.SchoolDays;
import com.elvodex.teacher.modal.error.ResponseError;
import com.elvodex.teacher.modal.schedules.Schedules;
import com.elvodex.teacher.modal.teachers.DataItem;
import com.elvodex.teacher.modal.teachers.Teachers;
import com.elvodex.teacher.widget.ProgressLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MainFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MainFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private Button btn_autofindclass;
    private Button btn_viewclass;
    private LinearLayout card;
    private Spinner sp_teachers;
    private Spinner sp_days;
    private Spinner sp_schedule;

    /**
     * Stays null until the school days response arrives; element 0 is always the placeholder day
     * added in loadSchoolDays.
     */
    private ArrayList<SchoolDays> schoolDaysList;

    /**
     * Holds the whole parsed teachers response. It becomes non-null as soon as that response is
     * parsed, even when its data list is empty.
     */
    private Teachers teachers;

    public MainFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MainFragment.
     */
    public static MainFragment newInstance(String param1, String param2) {
        // The two strings are stored in the argument bundle, where onCreate reads them back into
        // mParam1 and mParam2.
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the bare constructor instead of
        // newInstance, so the fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These fields are null until this point, and the loaders and listeners below use them, so
        // loading must not start earlier.
        btn_autofindclass = view.findViewById(R.id.btn_autofindclass);
        btn_viewclass = view.findViewById(R.id.btn_viewclass);
        card = view.findViewById(R.id.card);
        sp_days = view.findViewById(R.id.sp_days);
        sp_teachers = view.findViewById(R.id.sp_teachers);
        sp_schedule = view.findViewById(R.id.sp_schedule);

        btn_autofindclass.setOnClickListener(this);
        btn_viewclass.setOnClickListener(this);

        // Starts the chain: days, then teachers. Schedules can be requested only after both have
        // been loaded.
        loadSchoolDays();

        sp_days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected day's expression is sent as the RosterDay parameter; the
                // placeholder day sends "-1".
                SchoolDays selectedDay = (SchoolDays) adapterView.getSelectedItem();
                // The teachers spinner has no adapter until loadTeachers succeeds. Without this
                // check, getSelectedItem would return null there and reading id from it would
                // throw.
                if(sp_teachers.getAdapter() != null){
                    loadSchedules(selectedDay.expression, ((DataItem)sp_teachers.getSelectedItem()).id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_teachers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The card is shown on any teacher selection, even if schedules are not requested
                // because data is still missing.
                card.setVisibility(View.VISIBLE);
                if(schoolDaysList != null && teachers != null) {
                    // The teacher item's id becomes the TeacherId query value in loadSchedules.
                    loadSchedules(((SchoolDays) sp_days.getSelectedItem()).expression, ((DataItem) adapterView.getSelectedItem()).id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Shows the progress message, which stays up on success so that loadTeachers can hide it, and
     * is hidden here only on error.
     */
    private void loadSchoolDays() {
        ProgressLoader.getInstance().showProgressMessage(getActivity(), "Please wait...");
        // The first permission string is parsed as an int and placed in the request path. A
        // non-numeric value throws NumberFormatException, and an empty list throws
        // IndexOutOfBoundsException, before any request is sent.
        String url = String.format("https://mobile-api.classroom-portal.example/dataservice/%1$d/LookupData/SchoolDays", Integer.parseInt(MainActivity.auth.permissions.get(0)));
        ServiceManager.getManager(getContext()).getJsonArrayRequest(new HashMap<>(), url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.e("onResponse:",response.toString());
                schoolDaysList = new ArrayList<>();
                // Putting this day first makes it the spinner's default selection, so the first
                // schedule query uses RosterDay "-1".
                SchoolDays defaultDay = new SchoolDays();
                defaultDay.dayName = "No day filter set";
                defaultDay.expression = "-1";
                schoolDaysList.add(defaultDay);
                for(int i= 0 ; i < response.length() ; i++){
                    // An element that cannot be read as a JSON object is skipped with a stack
                    // trace, and the remaining days are still added.
                    try {
                        JSONObject obj = response.getJSONObject(i);
                        SchoolDays schoolDays = new Gson().fromJson(obj.toString(), SchoolDays.class);
                        schoolDaysList.add(schoolDays);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The adapter is set once the list is built, so even an empty response array leaves
                // the placeholder day to choose. The spinner's own context still holds after the
                // screen has been left, which the fragment's does not.
                sp_days.setAdapter(new ArrayAdapter(sp_days.getContext(), android.R.layout.simple_list_item_1, schoolDaysList));
                // Teachers are requested only after the days adapter is set, so when the teachers
                // spinner selects its first item, schoolDaysList is already non-null.
                loadTeachers();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the chain stops here: loadTeachers never runs, teachers stays null, and
                // schedule loading stays blocked.
                ProgressLoader.getInstance().hideProgressMessage();
                String responseBody = error.getMessage();
                try {
                    Gson gson = new Gson();
                    // The error message is tried as a ResponseError JSON body. If parsing yields
                    // null no toast appears; if it is not valid JSON the raw message is shown
                    // instead.
                    ResponseError errorResponse = gson.fromJson(responseBody, ResponseError.class);
                    if (errorResponse != null) {
                        Toast.makeText(getActivity(), errorResponse.responseStatus.message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadTeachers() {
        String url = String.format("https://mobile-api.classroom-portal.example/dataservice/%1$d/Teachers", Integer.parseInt(MainActivity.auth.permissions.get(0)));
        ServiceManager.getManager(getContext()).getJsonRequest(new HashMap<>(), url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Hides the progress message that loadSchoolDays left showing.
                ProgressLoader.getInstance().hideProgressMessage();
                Log.e("onResponse:", response.toString());
                // displayName holds a first and a last name separated by a space. The first two
                // words are compared case-insensitively; a one-word name has an empty last name.
                String[] name = MainActivity.auth.displayName.split(" ");
                String firstname = name[0];
                String lastname = name.length > 1 ? name[1] : "";
                List<DataItem> teacherList = new ArrayList<>();
                // teachers is assigned before the size check, so the guards that test it pass even
                // when the else branch is taken.
                teachers = new Gson().fromJson(response.toString(), Teachers.class);
                if (teachers.data.size() > 0) {
                    // Teachers are collected until one matches both names; that match then
                    // replaces the list. For example, with data A, B, C where B matches, A is
                    // added, then the list is reset to just B and the loop stops. If nothing
                    // matches, all three remain.
                    for(int i=0 ; i < teachers.data.size() ; i ++) {
                        if (teachers.data.get(i).firstName.equalsIgnoreCase(firstname) && teachers.data.get(i).lastName.equalsIgnoreCase(lastname)) {
                            Log.e("Equals",firstname+lastname);
                            teacherList = new ArrayList<>();
                            teacherList.add(teachers.data.get(i));
                            break;
                        } else {
                            Log.e("Not Equals",firstname+lastname);
                            teacherList.add(teachers.data.get(i));
                        }
                    }
                    // Each spinner row shows the item's toString text, because ArrayAdapter with
                    // this built-in layout fills the row with that text.
                    sp_teachers.setAdapter(new ArrayAdapter(sp_teachers.getContext(), android.R.layout.simple_list_item_1, teacherList));
                } else {
                    // With no teachers returned, the user is sent to LoginActivity. NEW_TASK
                    // together with CLEAR_TASK makes it the root of a fresh task, and the host
                    // activity is then finished.
                    Toast.makeText(getContext(), "No Data Available", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    ((Activity) getContext()).finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressLoader.getInstance().hideProgressMessage();
                String responseBody = error.getMessage();
                try {
                    Gson gson = new Gson();
                    ResponseError errorResponse = gson.fromJson(responseBody, ResponseError.class);
                    if (errorResponse != null) {
                        Toast.makeText(getActivity(), errorResponse.responseStatus.message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Queries schedules for the given roster day expression and teacher, always with today's date
     * and with the current-semester filter on and the current-day filter off.
     */
    private void loadSchedules(String expression, int teacherId) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        Calendar c = Calendar.getInstance();
        // The date is formatted as two-digit month, two-digit day and four-digit year, separated
        // by slashes, in the device's default time zone.
        String date = dateFormat.format(c.getTime());
        String url = String.format("https://mobile-api.classroom-portal.example/dataservice/%1$d/Schedules", Integer.parseInt(MainActivity.auth.permissions.get(0)));
        HashMap<String, String> map = new HashMap<>();
        map.put("ScheduleDate", date);
        map.put("TeacherId", String.valueOf(teacherId));
        map.put("ShowCurrentDayOnly", "false");
        map.put("ShowCurrentSemesterOnly", "true");
        map.put("RosterDay", expression);
        ServiceManager.getManager(getContext()).getRequest(map, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Hides any progress message still shown, since this method never shows one.
                ProgressLoader.getInstance().hideProgressMessage();
                Log.e("onResponse:",response);
                Schedules schedules = new Gson().fromJson(response, Schedules.class);
                // The parsed schedules.data list becomes the schedule spinner's items, whose
                // selected entry the view-class button later reads.
                sp_schedule.setAdapter(new ArrayAdapter(sp_schedule.getContext(), android.R.layout.simple_list_item_1, schedules.data));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressLoader.getInstance().hideProgressMessage();
                String responseBody = error.getMessage();
                try {
                    Gson gson = new Gson();
                    ResponseError errorResponse = gson.fromJson(responseBody, ResponseError.class);
                    if (errorResponse != null) {
                        Toast.makeText(getActivity(), errorResponse.responseStatus.message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // replace the container's content with the given fragment and add it to the back stack
    protected void addFragment(int container, Fragment fragment, String tag) {
        // addToBackStack lets the back button undo the replace and show this fragment again.
        getActivity().getSupportFragmentManager().beginTransaction().replace(container, fragment, tag).addToBackStack(null).commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_autofindclass:
                // Same behaviour as the teacher spinner listener: show the card, then re-query
                // only once days and teachers have both loaded.
                card.setVisibility(View.VISIBLE);
                if(schoolDaysList != null && teachers != null) {
                    loadSchedules(((SchoolDays) sp_days.getSelectedItem()).expression, ((DataItem) sp_teachers.getSelectedItem()).id);
                }
                break;
            case R.id.btn_viewclass:
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                Calendar c = Calendar.getInstance();
                // The date passed to ViewClassFragment is formatted the same way as the
                // ScheduleDate sent in loadSchedules.
                String date = dateFormat.format(c.getTime());
                com.elvodex.teacher.modal.schedules.DataItem data = (com.elvodex.teacher.modal.schedules.DataItem) sp_schedule.getSelectedItem();
                // The selected schedule is null while the spinner has no adapter or no items, and
                // in that case nothing opens.
                if(data != null) {
                    addFragment(R.id.container, ViewClassFragment.newInstance(date, data), "");
                }

                break;
        }
    }
}
