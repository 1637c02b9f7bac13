/*
 * Signs a user in with a username and password, or with a biometric check once a password login
 * has been saved. A password login posts to the auth endpoint and stores the raw reply plus the
 * user's permissions, survey, name and person values in SessionManager. It then opens
 * HealthActivity when a login survey is set, or MainActivity otherwise. The biometric path sends
 * no request: it reuses the values read from SessionManager in onCreate and routes the same way,
 * with its own addresses that skip the survey. Every next screen is started with flags that clear
 * this task, so back cannot return here.
 */
package com.elvodex.teacher.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elvodex.teacher.R;
import com.elvodex.teacher.adapters.SessionManager;
import com.elvodex.teacher.api.ServiceManager;
import com.elvodex.teacher.modal.UserData;
import com.elvodex.teacher.modal.error.ResponseError;
import com.elvodex.teacher.widget.ProgressLoader;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    private String username;
    /**
     * The raw reply of the last password login. An empty value means no login is stored, and the
     * biometric path then refuses.
     */
    private String userinfo;
    private EditText et_password, et_username;
    /**
     * The userName field of that reply, compared below with fixed addresses.
     */
    private String usermail;
    private ExecutorService executor;
    /**
     * Login survey id from the last login. It is 0 when none was stored, which routes to
     * MainActivity.
     */
    int survey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        userinfo=SessionManager.readString(this,"userinfo","");
        username=SessionManager.readString(this,"username","");
        usermail=SessionManager.readString(this,"usermail","");
        survey=SessionManager.readInteger(this,"Survey",0);

        et_password = findViewById(R.id.et_password);
        et_username = findViewById(R.id.et_username);

        // Biometric callbacks run on this single background thread rather than the main thread,
        // which is why toasts go through promptError. It is shut down with the screen.
        executor = Executors.newSingleThreadExecutor();
        // The prompt is tied to this activity and delivers its callbacks on the executor above.
        final BiometricPrompt biometricPrompt = new BiometricPrompt(LoginActivity.this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // A tap on Cancel (the negative button) shows no toast. Every other error shows the
                // system message, plus a login hint when no earlier login is stored.
                if(errorCode!=BiometricPrompt.ERROR_NEGATIVE_BUTTON){
                    promptError(errString);
                    if (TextUtils.isEmpty(userinfo)) {
                        promptError("Please first login using credentials");
                    }

                }
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                if (!TextUtils.isEmpty(userinfo)) {
                    if (usermail.equals("teacher@schoolapp.example") || usermail.equals("demo@schoolapp.example")) {
                        startActivity(new Intent(LoginActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else {
                        if(survey>0) {
                            startActivity(new Intent(LoginActivity.this, HealthActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                                    | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }else{
                            startActivity(new Intent(LoginActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                                    | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    }


                } else {
                    promptError("Please first login using credentials");
                }
            }

            // A rejected attempt only calls super, and the system prompt stays open for another
            // try.
            @Override
            public void onAuthenticationFailed() {

                super.onAuthenticationFailed();
            }
        });
        // The builder requires a negative button text when device credentials are not allowed. A
        // tap on it arrives above as ERROR_NEGATIVE_BUTTON.
        final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Authorization")
                .setNegativeButtonText("Cancel")
                .build();

        findViewById(R.id.authenticateButton)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        biometricPrompt.authenticate(promptInfo);
                    }
                });

        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postLogin();
            }
        });
        // Pre-fills the name saved at the last successful login, which is empty on first run.
        et_username.setText(username);
    }

    /**
     * Both fields are checked after trimming, so a password of only spaces counts as empty. The
     * first empty field gets the error and the focus, and no request is sent.
     */
    private void postLogin() {
        if (TextUtils.isEmpty(et_username.getText().toString().trim())) {
            et_username.setError("Please enter Username");
            et_username.requestFocus();
        } else if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
            et_password.setError("Please enter Password");
            et_password.requestFocus();
        } else {
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("UserName", et_username.getText().toString().trim());
            parameters.put("Password", et_password.getText().toString().trim());
            ProgressLoader.getInstance().showProgressMessage(LoginActivity.this, "Please wait...");
            ServiceManager.getManager(this).postJsonRequest(parameters, "https://api.schoolapp.example/dataservice/auth", new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    ProgressLoader.getInstance().hideProgressMessage();
                    Log.e("LoginResponse:", response.toString());
                    UserData userData = new Gson().fromJson(response.toString(), UserData.class);


                    // Later screens read these values. userinfo enables the biometric login.
                    // Permissions entry 0 becomes the school id used by LocationScan and the
                    // StudentId sent by HealthActivity.
                    SessionManager.writeString(LoginActivity.this, "userinfo", response.toString());
                    SessionManager.writeString(LoginActivity.this, "permissions", userData.permissions.get(0));
                    SessionManager.writeInteger(LoginActivity.this, "Survey", userData.loginSurvey);
                    SessionManager.writeString(LoginActivity.this, "username", et_username.getText().toString().trim());
                    SessionManager.writeString(LoginActivity.this, "usermail", userData.userName);
                    // String.valueOf turns a missing person or displayName into the text null
                    // instead of failing.
                    SessionManager.writeString(LoginActivity.this, "personnumber", String.valueOf(userData.person));
                    SessionManager.writeString(LoginActivity.this, "displayname", String.valueOf(userData.displayName));
                   // In this path only the demo address skips the survey. A loginSurvey above 0
                   // opens HealthActivity, e.g. 3 makes that screen load survey 3.
                   if(userData.userName.equals("demo@schoolapp.example")){
                       startActivity(new Intent(LoginActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                               | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                   }else if(userData.loginSurvey>0){
                        Log.e("TAG", userData.loginSurvey + "");
                        startActivity(new Intent(LoginActivity.this, HealthActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }else{
                       startActivity(new Intent(LoginActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                               | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The error message is parsed as a ResponseError JSON body for the toast text.
                    // Any other message, such as Volley's own when no response arrived, is shown
                    // as it is.
                    ResponseError responseError = null;
                    try {
                        responseError = new Gson().fromJson(error.getMessage(), ResponseError.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    ProgressLoader.getInstance().hideProgressMessage();
                    Log.e("Error ", error.getMessage());
                    Toast.makeText(LoginActivity.this, responseError != null && responseError.responseStatus != null
                            ? responseError.responseStatus.message : error.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the single callback thread so it does not outlive the screen.
        executor.shutdown();
    }

    /**
     * The toast is posted to the main thread, so this method can be called from the executor
     * thread or the main thread alike.
     */
    private void promptError(final CharSequence errString) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LoginActivity.this, errString, Toast.LENGTH_SHORT).show();

            }
        });
    }
}
