/*
 * Runs the login health screening. It loads the survey whose id was saved at login, shows its
 * questions one at a time, and posts a Pass result once every question has been answered No. The
 * Survey, username and permissions values come from SessionManager. The GET reply fills questions,
 * which the No button then reads through setData, with pos marking the question on screen. A Yes
 * on any question leaves for PermissionActivity and posts nothing, while a successful post leads
 * to TeacherPassActivity.
 */
package com.elvodex.teacher.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elvodex.teacher.adapters.SessionManager;
import com.elvodex.teacher.api.ServiceManager;
import com.elvodex.teacher.databinding.ActivityHealthBinding;
import com.elvodex.teacher.modal.error.ResponseError;
import com.elvodex.teacher.widget.ProgressLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HealthActivity extends AppCompatActivity {
    ActivityHealthBinding binding;
    /**
     * Index of the question on screen, starting at 0. It only grows, by one for each No.
     */
    int pos = 0;
    /**
     * id holds the value saved under permissions at login and is sent as StudentId. username is
     * sent as SubmitBy.
     */
    String id, username;
    /**
     * Stays null until the survey reply arrives, which is what the No handler checks.
     */
    ArrayList<String> questions;
    int survey;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHealthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Falls back to survey 1 when nothing was saved under Survey.
        survey = SessionManager.readInteger(this, "Survey", 1);
        username = SessionManager.readString(HealthActivity.this, "username", "");
        id = SessionManager.readString(HealthActivity.this, "permissions", "");

        getSurveyData("https://api.schoolapp.example/dataservice/Survey/" + survey);

        binding.btnNo.setOnClickListener(v -> {
            // pos counts the questions answered No. With 3 questions, the third No makes pos 3,
            // which is no longer below the size, so the result is posted instead of showing
            // another question. Until the questions have arrived a No answers nothing.
            if (questions == null) {
                return;
            }
            pos = pos + 1;

            if (questions.size() > pos) {
                setData(pos);
            } else {
                ProgressLoader.getInstance().showProgressMessage(this, "Please wait...");
                try {
                    HashMap<String, String> parameters = new HashMap<>();
                    parameters.put("SurveyId", String.valueOf(survey));
                    // Pass is the only result this screen posts, because reaching this point means
                    // no question got a Yes.
                    parameters.put("SurveyResult", "Pass");
                    parameters.put("StudentId", id);
                    parameters.put("SubmitBy", username);

                    ServiceManager.getManager(this).postJsonRequest(parameters, "https://api.schoolapp.example/dataservice/SurveyResult", new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            ProgressLoader.getInstance().hideProgressMessage();
                            Log.e("Survey Result Response:", response.toString());
                            // The loader is hidden first, then the pass screen opens.
                            startActivity(new Intent(HealthActivity.this, TeacherPassActivity.class));

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The error message is parsed as a ResponseError JSON body to get the
                            // toast text. Any other message, such as Volley's own when no response
                            // arrived, is shown as it is.
                            ResponseError responseError = null;
                            try {
                                responseError = new Gson().fromJson(error.getMessage(), ResponseError.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            ProgressLoader.getInstance().hideProgressMessage();
                            Log.e("Error ", error.getMessage());
                            Toast.makeText(HealthActivity.this, responseError != null && responseError.responseStatus != null
                                    ? responseError.responseStatus.message : error.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    });

                } catch (Exception e) {
                    // Any exception while building or queuing the post is dropped without a log or
                    // a message to the user.
                    e.getStackTrace();
                }

            }
        });
        // A Yes to any question leaves at once for PermissionActivity. No result is posted and pos
        // keeps its value.
        binding.btnYes.setOnClickListener(v -> startActivity(new Intent(this, PermissionActivity.class)));
    }

    /**
     * Sends a GET with an empty parameter map. pos is not reset here, so the first question shown
     * is at whatever index pos holds, which is 0 on a fresh screen.
     */
    private void getSurveyData(String url) {
        ProgressLoader.getInstance().showProgressMessage(this, "Please wait...");
        try {
            HashMap<String, String> parameters = new HashMap<>();

            ServiceManager.getManager(this).getJsonRequest(parameters, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    ProgressLoader.getInstance().hideProgressMessage();
                    Log.e("Survey Data Response:", response.toString());
                    questions = new ArrayList<>();
                    // Each element of the Questions array gives its Question text. A missing key
                    // becomes an empty string, so the list still holds one entry per element.
                    JSONArray questionArr = response.optJSONArray("Questions");

                    for (int i = 0; i < questionArr.length(); i++) {
                        JSONObject questionJson = questionArr.optJSONObject(i);
                        String question = questionJson.optString("Question");
                        questions.add(question);
                    }
                    // An empty list shows nothing, yet questions is no longer null. The first No
                    // then makes pos 1, finds size 0 not above it, and posts Pass at once.
                    if (questions.size() > 0) {
                        setData(pos);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure questions stays null, so No does nothing and the screen keeps its
                    // layout text.
                    ProgressLoader.getInstance().hideProgressMessage();


                }
            });

        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Shows the question at position with a 1-based label, e.g. position 0 gives Health Screening
     * Question 1. position must be below questions.size().
     */
    private void setData(int position) {
        binding.tvQuestionNo.setText("Health Screening Question " + (position + 1));
        binding.tvQuestion.setText(questions.get(position));
    }
}
