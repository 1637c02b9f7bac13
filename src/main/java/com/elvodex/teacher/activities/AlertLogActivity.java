/*
 * Shows a student's active alerts: the student and school ids come in as intent extras, and one
 * GET request fetches the alerts for that pair. Gson turns the JSON reply into an
 * ActiveLogDataModel, which an AlertLogAdapter renders in a vertical list. A progress loader
 * covers the screen from the request until either reply callback runs. The back arrow, the close
 * button and the system back all leave through onBackPressed, which returns to MainActivity.
 */
package com.elvodex.teacher.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.elvodex.teacher.R;
import com.elvodex.teacher.adapters.AlertLogAdapter;
import com.elvodex.teacher.modal.ActiveLogDataModel;
import com.elvodex.teacher.widget.ProgressLoader;

import org.json.JSONObject;

public class AlertLogActivity extends AppCompatActivity {

    ImageView ivBack;
    Button btnClose;
    RecyclerView rvLogs;
    /**
     * Both ids are 0 when the launching intent lacks the extra. The keys are read exactly as
     * student_id and school_Id, so a sender must use the same spelling and case.
     */
    int schoolId, studentId;
    ActiveLogDataModel logDataModel;
    AlertLogAdapter logAdapter;
    LinearLayoutManager layoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_log);

        ivBack = findViewById(R.id.ivBack);
        btnClose = findViewById(R.id.btnClose);
        rvLogs = findViewById(R.id.rvLogs);

        Intent intent = getIntent();
        studentId = intent.getIntExtra("student_id", 0);
        schoolId = intent.getIntExtra("school_Id", 0);
        Log.e("studentGuid ", "===1233======" + studentId);
        Log.e("SCHOOL ID", "===1233======" + schoolId);


        // A default LinearLayoutManager lays the alerts out in one vertical column. The list shows
        // nothing until getStudentLog sets an adapter.
        layoutManager = new LinearLayoutManager(this);
        rvLogs.setLayoutManager(layoutManager);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getStudentLog();

    }

    /**
     * The URL is built from schoolId and studentId with active=1. For example, school 7 and
     * student 42 give a request for .../7/Alerts/42?active=1.
     */
    private void getStudentLog() {
        ProgressLoader.getInstance().showProgressMessage(this, "Please wait...");
        Log.e("LOG URL", "===========https://api.schoolapp.example/dataservice/"+schoolId+"/Alerts/" + studentId + "?active=1");
        AndroidNetworking.get("https://api.schoolapp.example/dataservice/"+schoolId+"/Alerts/" + studentId + "?active=1")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Accept", "application/json")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("Student Response ", response.toString());
                        ProgressLoader.getInstance().hideProgressMessage();
                        // Each reply creates a new model and adapter, replacing any earlier ones.
                        // The whole response body is mapped, so its field names must match
                        // ActiveLogDataModel.
                        logDataModel = new Gson().fromJson(response.toString(), ActiveLogDataModel.class);
                        logAdapter = new AlertLogAdapter(AlertLogActivity.this, logDataModel);
                        rvLogs.setAdapter(logAdapter);

                    }

                    @Override
                    public void onError(ANError anError) {
                        // On failure the loader is hidden and the error body is logged. The list
                        // stays empty and the user sees no message.
                        ProgressLoader.getInstance().hideProgressMessage();

                        Log.e("Student Error", String.valueOf(anError.getErrorBody()));
                    }
                });
    }

    /**
     * super.onBackPressed closes this screen. MainActivity is then started with
     * FLAG_ACTIVITY_CLEAR_TOP, so an existing MainActivity in the task is brought forward and the
     * screens above it are removed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
