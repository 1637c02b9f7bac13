/*
 * Lets the user pick a scan location and switch between a manual-entry fragment and a scanning
 * fragment shown in one container. The school id saved under permissions at login goes into a GET
 * for the rooms that allow web scanning. Their names fill a spinner, which preselects the room
 * saved earlier under location. Each selection is written back to SessionManager and to the static
 * location field, so the choice outlasts this screen. The Manual and Scan tabs swap the fragment,
 * and back returns to MainActivity.
 */
package com.elvodex.teacher.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.elvodex.teacher.R;
import com.elvodex.teacher.adapters.SessionManager;
import com.elvodex.teacher.fragments.ManualFragment;
import com.elvodex.teacher.fragments.ScanFragment;
import com.elvodex.teacher.widget.ProgressLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationScan extends AppCompatActivity implements View.OnClickListener {
    Context context;
    TextView tvManual;
    TextView tvScan;
    ImageView ivBack;
    Spinner spnLocation;
    /**
     * Static, so it can be reached without an instance of this screen and keeps its value after
     * the screen closes. It is null until the spinner has a selection.
     */
    public static String location;
    String schoolId;

    /**
     * Room names in spinner order. getLocations appends to this list, so index i here matches
     * element i of the reply.
     */
    ArrayList<String> locations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_scan);
        // Runs only on first creation. After a recreation the fragment manager restores the
        // container itself, and adding again would stack a second ManualFragment.
        if (savedInstanceState == null)
            addFragment(R.id.container, ManualFragment.newInstance(), "");

        context = LocationScan.this;
        tvManual = findViewById(R.id.tvManual);
        tvScan = findViewById(R.id.tvScan);
        ivBack = findViewById(R.id.ivBack);
        spnLocation = findViewById(R.id.spnLocation);
        tvManual.setOnClickListener(this);
        tvScan.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        schoolId=SessionManager.readString(context,"permissions","");

        getLocations();
        // Each pick overwrites both the static field and the saved location.
        spnLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                location=(String)spnLocation.getSelectedItem();
                SessionManager.writeString(LocationScan.this,"location",location);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Both helpers put the change on the back stack, but onBackPressed below does not pop it.
     */
    protected void addFragment(int container, Fragment fragment, String tag) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(container, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    protected void replaceFragment(int container, Fragment fragment, String tag) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(container, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    /**
     * super is not called, so fragment back-stack entries are never popped. Back leaves for
     * MainActivity and clears the screens above it when MainActivity is already in the task.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * webscanonly=1 limits the reply to web-scan rooms, whose names are read from the data array.
     */
    private void getLocations() {
        ProgressLoader.getInstance().showProgressMessage(LocationScan.this, "Please wait...");
        AndroidNetworking.get("https://api.schoolapp.example/dataservice/"+schoolId+"/ScanLocations")
                .addQueryParameter("webscanonly", "1")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Accept", "application/json")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ProgressLoader.getInstance().hideProgressMessage();
                        Log.e("Location Response : ", response.toString());

                        // -1 means no room matches the saved location. If several rooms match, the
                        // loop keeps the last one.
                        int selection = -1;

                        JSONArray arrayData = response.optJSONArray("data");
                        for (int i = 0; i < arrayData.length(); i++) {
                            JSONObject jsonObject = arrayData.optJSONObject(i);
                            locations.add(jsonObject.optString("RoomName"));
                            // Compares each name with the saved location. For example, a saved Gym
                            // with rooms Hall and Gym gives selection 1.
                            if (locations.get(i).equals(SessionManager.readString(LocationScan.this, "location", ""))) {
                                selection = i;
                            }
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                                (context, android.R.layout.simple_list_item_1, locations);
                        spnLocation.setAdapter(adapter);
                        // Right after setAdapter the spinner sits on its first item, so Hall is
                        // saved here even when Gym was saved before. setSelection below moves to
                        // Gym, and the item listener then saves that. With no rooms the selected
                        // item is null.
                        location=(String)spnLocation.getSelectedItem();
                        SessionManager.writeString(LocationScan.this, "location", location);
                        Log.e("Location--", String.valueOf(location));
                        if (selection != -1) {
                            spnLocation.setSelection(selection);
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        ProgressLoader.getInstance().hideProgressMessage();
                        Log.e("Location Error: ", String.valueOf(error.getErrorBody()));
                    }
                });
    }

    /**
     * Both tabs replace the fragment in the container with a fresh instance.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvManual:
                Log.e("Location--", String.valueOf(location));
                replaceFragment(R.id.container, ManualFragment.newInstance(), "");
                break;
            case R.id.tvScan:
                Log.e("Location--", String.valueOf(location));
                replaceFragment(R.id.container, ScanFragment.newInstance(), "");
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }
}
