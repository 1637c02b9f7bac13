/*
 * Runs a camera code scanner and turns each decoded code into an attendance submission. The decode
 * callback switches to the UI thread and looks up the scanned text as a student number. If the
 * reply contains "data", it is parsed into ScanStudent and passed to scanLocation, which posts the
 * number with the location, username and school id. The preview is restarted after each outcome
 * except a rejected or failed submit. onResume starts the preview, and onPause and onDestroy
 * release the scanner's resources.
 */
package com.elvodex.teacher.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.Result;
import com.elvodex.teacher.R;
import com.elvodex.teacher.activities.LocationScan;
import com.elvodex.teacher.activities.MainActivity;
import com.elvodex.teacher.adapters.SessionManager;
import com.elvodex.teacher.api.ServiceManager;
import com.elvodex.teacher.modal.error.ResponseError;
import com.elvodex.teacher.modal.scan_student.ScanStudent;
import com.elvodex.teacher.widget.ProgressLoader;
import com.elvodex.teacher.widget.Utility;

import java.util.HashMap;

import org.json.JSONObject;

/***
 * ScanFragment to QRscan
 */
public class ScanFragment extends Fragment {

    /**
     * Created in onCreateView and used by the decode callbacks, the click handlers and the
     * lifecycle methods.
     */
    CodeScanner mCodeScanner;

    ImageView switchCamera;

    /**
     * Read from the session in onCreateView. schoolId is sent in the submit body, while the lookup
     * path takes its id from MainActivity.auth.permissions instead.
     */
    String schoolId, username;

    public static ScanFragment newInstance() {
        return new ScanFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan, container, false);

        switchCamera = view.findViewById(R.id.switchCamera);

        schoolId = SessionManager.readString(getActivity(), "permissions", "");
        username = SessionManager.readString(getActivity(), "username", "");

        CodeScannerView scannerView = view.findViewById(R.id.scanner_view);
        mCodeScanner = new CodeScanner(getContext(), scannerView);

        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull final Result result) {
                Log.e("TAG", "Scan Result " + result.toString());

                final String scanResult = result.toString();
                // The decode result is handled inside runOnUiThread so that the request, the
                // progress dialog and the snackbars are started from the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Empty decoded text plays the invalid sound, shows "Invalid Scan" and
                        // restarts the preview without sending any request.
                        if (!scanResult.equals("")) {
                            // The first entry of the signed-in user's permissions must parse as an
                            // integer. It fills the %1$d slot in the lookup path.
                            String url = String.format("https://mobile-api.school-attendance.example/dataservice/" +
                                    "%1$d/Student", Integer.parseInt(MainActivity.auth.permissions.get(0)));

                            HashMap<String, String> parameters = new HashMap<>();
                            parameters.put("studentNumber", scanResult);

                            // The loader stays visible across both requests. It is hidden here on
                            // an invalid lookup, or later by scanLocation's callbacks.
                            ProgressLoader.getInstance().showProgressMessage(getActivity(), "Please wait...");

                            ServiceManager.getManager(getContext()).
                                    getRequest(parameters, url, new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            Log.e("Excuses:", response);
                                            // Any reply text that contains "data" counts as a
                                            // found student and goes on to the submit. Any other
                                            // reply is reported as an invalid scan, and the
                                            // preview restarts.
                                            if (response.contains("data")) {
                                                ScanStudent scanStudent = new Gson().fromJson(response, ScanStudent.class);
                                                scanLocation(scanStudent);
                                            } else {
                                                ProgressLoader.getInstance().hideProgressMessage();
                                                playInvalidSound();
                                                mCodeScanner.startPreview();
                                                Utility.showErrorSnackBar(getContext(), getView(), "Invalid Scan");
                                            }

                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            ProgressLoader.getInstance().hideProgressMessage();
                                            // The error message is parsed as a ResponseError so
                                            // its status message can be shown. If parsing gives
                                            // null nothing is shown, and if the message is not
                                            // valid JSON the raw message is shown instead.
                                            String message = error.getMessage();


                                            try {
                                                ResponseError responseError = new Gson().fromJson(message, ResponseError.class);

                                                if (responseError != null) {
                                                    Log.e("ErrorResponse:", responseError.responseStatus.message);
                                                    Utility.showErrorSnackBar(getContext(), getView(),
                                                            responseError.responseStatus.message);
                                                }

                                            } catch (JsonSyntaxException e) {
                                                e.printStackTrace();
                                                Log.e("ErrorResponse:", error.getMessage());
                                                Utility.showErrorSnackBar(getContext(), getView(),
                                                        error.getMessage());
                                            }


                                            // Restarts the preview whether or not an error message
                                            // was shown, so the next code can be read.
                                            mCodeScanner.startPreview();

                                        }
                                    });
                        } else {
                            playInvalidSound();
                            Utility.showErrorSnackBar(getContext(), getView(), "Invalid Scan");
                            mCodeScanner.startPreview();
                        }
                    }
                });
            }
        });

        // Tapping the scanner view restarts the preview, which is also how scanning resumes when a
        // submit leaves it stopped.
        scannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCodeScanner.startPreview();
            }
        });

        switchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between camera ids 0 and 1. Any id other than 0 switches back to 0.
                if (mCodeScanner.getCamera() == 0) {
                    mCodeScanner.setCamera(1);
                } else {
                    mCodeScanner.setCamera(0);
                }
            }
        });

        return view;
    }

    /**
     * Posts the looked-up student's number with the stored location, username and schoolId, with
     * classLocationScanned always "false". It hides the loader that the lookup showed.
     */
    private void scanLocation(final ScanStudent scanData) {

        AndroidNetworking.post("https://mobile-api.school-attendance.example/dataservice/" +
                "/Attendance/SubmitWebScan")
                .addBodyParameter("classLocationScanned", "false")
                .addBodyParameter("scanLocation", LocationScan.location)
                .addBodyParameter("delimitedStudentString", scanData.getData().getStudentNumber())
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

                        // On true it shows the full name with the current time, plays the success
                        // sound and restarts the preview. On false or a missing key it plays the
                        // invalid sound and shows "Invalid Scan", leaving the preview stopped.
                        if (response.optBoolean("responseStatus")) {
                            Utility.showSuccessSnackBar(getContext(), getView(), scanData.getData().getFirstName() + " " +
                                    scanData.getData().getLastName() + "    " + SessionManager.getCurrentTime());
                            playScanSound();
                            mCodeScanner.startPreview();
                        } else {
                            playInvalidSound();
                            Utility.showErrorSnackBar(getContext(), getView(), "Invalid Scan");
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failed submit hides the loader and shows the error body, but leaves the
                        // preview stopped.
                        ProgressLoader.getInstance().hideProgressMessage();
                        Utility.showErrorSnackBar(getContext(), getView(), anError.getErrorBody());
                    }
                });

    }

    //successSound
    protected void playScanSound() {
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
        // Same pattern as playScanSound but with the invalid-scan sound: a new player for each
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

    @Override
    public void onResume() {
        super.onResume();
        // Starts the preview each time the fragment becomes active again, after onPause released
        // the scanner's resources.
        mCodeScanner.startPreview();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Frees the scanner's camera resources while the fragment is in the background; onResume
        // starts the preview again.
        mCodeScanner.releaseResources();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCodeScanner.releaseResources();
    }
}
