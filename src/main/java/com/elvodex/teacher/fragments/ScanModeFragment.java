/*
 * Turns the camera preview into a barcode reader that looks up each scanned value as a student
 * number, shows that student and posts one "present" attendance record for the first schedule
 * entry passed in. onCreate reads the camera facing and the schedule JSON from the arguments. Each
 * onResume checks Play services, then builds a detector and a camera source whose frames reach the
 * processor in initialiseScanner. A lookup that finds a student stops the camera, and
 * postAttendance restarts it once the post succeeds. onPause releases the camera and unhooks the
 * surface callback so that the next resume can build both again.
 */
package com.elvodex.teacher.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elvodex.teacher.R;
import com.elvodex.teacher.activities.MainActivity;
import com.elvodex.teacher.api.ServiceManager;
import com.elvodex.teacher.modal.attendence.AttendanceRequest;
import com.elvodex.teacher.modal.attendence.Payload;
import com.elvodex.teacher.modal.error.ResponseError;
import com.elvodex.teacher.modal.scan_student.ScanStudent;
import com.elvodex.teacher.modal.studentlist.StudentList;
import com.elvodex.teacher.widget.ProgressLoader;
import com.elvodex.teacher.widget.Utility;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ScanModeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ScanModeFragment extends Fragment {
    /**
     * Argument keys: the first holds the int camera facing and the second holds the schedule JSON
     * string.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static String currentScanId;
    public TextView tv_id, tv_name;
    private String scheduleData;
    private Button btnDone;
    private StudentList studentList;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private ImageView ivStudent;
    private ImageView switchCamera;

    /**
     * Camera facing passed to CameraSource.Builder. It is read from the arguments, so it stays 0
     * when the fragment is created without arguments.
     */
    int facing;
    SurfaceView surfaceView;
    /**
     * Kept so that onPause can remove the same callback instance that initialiseScanner added.
     * Each resume adds a new one.
     */
    SurfaceHolder.Callback surfaceCallback;
    /** Set while a scanned code is being looked up. */
    boolean lookingUp;

    public ScanModeFragment() {
        // Required empty public constructor
    }

    /**
     * Used by the camera-switch button with the opposite facing and the same schedule JSON, so the
     * new instance parses the schedule again in onCreate.
     */
    public static ScanModeFragment newInstance(int param1, String param2) {
        ScanModeFragment fragment = new ScanModeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            facing = getArguments().getInt(ARG_PARAM1);
            scheduleData = getArguments().getString(ARG_PARAM2);

            // postAttendance reads data.get(0), so the JSON must hold at least one schedule entry
            // before a scan succeeds.
            studentList = new Gson().fromJson(scheduleData, StudentList.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_scan_mode, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_id = view.findViewById(R.id.tv_id);
        tv_name = view.findViewById(R.id.tv_name);
        btnDone = view.findViewById(R.id.btnDone);
        ivStudent = view.findViewById(R.id.ivStudent);
        surfaceView = view.findViewById(R.id.surfaceView);
        switchCamera = view.findViewById(R.id.switchCamera);

        // Leaves the scanner through the activity's back handling, which pops this fragment's
        // back-stack entry when it has one.
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // cameraSource is only built once Play services pass the check in onResume. Each switch
        // adds another back-stack entry through replaceFragment.
        switchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recreate the fragment with the opposite camera facing
                if (cameraSource.getCameraFacing() == CameraSource.CAMERA_FACING_FRONT) {
                    replaceFragment(R.id.container, ScanModeFragment.newInstance(CameraSource.CAMERA_FACING_BACK, scheduleData), "");
                } else {
                    replaceFragment(R.id.container, ScanModeFragment.newInstance(CameraSource.CAMERA_FACING_FRONT, scheduleData), "");
                }
            }
        });
    }


    /**
     * When request code 100 returns RESULT_OK, shows the "Contents" string extra as a toast. Other
     * codes or results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                String keyValue = data.getStringExtra("Contents");
                Toast.makeText(getContext(), keyValue, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void postAttendance(ScanStudent scanStudent) {

        // Formats the device's current date as two-digit month, two-digit day and four-digit year
        // joined by hyphens, using the default time zone.
        DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        Date date = Calendar.getInstance().getTime();
        String scheduleDate = dateFormat.format(date);

        // Each list in the payload holds exactly one element, and index 0 of every list describes
        // the same student. This matches the record count of 1.
        Payload payload = new Payload();
        List<String> entryDates = new ArrayList<>();
        entryDates.add(studentList.data.get(0).startTime);
        payload.setEntryDates(entryDates);
        List<String> excuses = new ArrayList<>();
        // The excuse and the status code are fixed values, so every successful scan is posted with
        // the same status.
        excuses.add("-1");
        payload.setExcuses(excuses);
        payload.setRecordCount(1);
        payload.setScheduleDate(scheduleDate);
        payload.setScheduleId(studentList.data.get(0).scheduleId);
        // Records the logged-in user's name as the source of the entry.
        payload.setSource(MainActivity.auth.userName);

        List<String> statusCodes = new ArrayList<>();
        statusCodes.add("PRE");
        payload.setStatusCodes(statusCodes);

        List<String> studentGuids = new ArrayList<>();
        studentGuids.add(scanStudent.getData().getUniqueIdentifier());
        payload.setStudentGUIDs(studentGuids);

        List<String> studentNumber = new ArrayList<>();
        studentNumber.add(scanStudent.getData().getStudentNumber());
        payload.setStudentNumber(studentNumber);

        AttendanceRequest attendanceRequest = new AttendanceRequest();
        attendanceRequest.setPayload(payload);
        try {
            // Gson builds the JSON text, which is then reparsed into a JSONObject because the
            // service call takes a JSONObject. A parse failure lands in the JSONException catch
            // and sends nothing.
            String jsonString = new Gson().toJson(attendanceRequest);
            JSONObject jsonObject = new JSONObject(jsonString);
            Log.e("json ", jsonObject.toString());
            ProgressLoader.getInstance().showProgressMessage(getActivity(), "Please wait...");
            // The first permission string is parsed as an int to fill the numeric path segment. A
            // non-numeric value throws NumberFormatException, which the JSONException catch does
            // not handle.
            String url = String.format("https://mobile-api.attendance-service.example/dataservice/%1$d/Attendance/BulkUpload",
                    Integer.parseInt(MainActivity.auth.permissions.get(0)));
            ServiceManager.getManager(getContext()).postAttendanceRequest(jsonObject, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    ProgressLoader.getInstance().hideProgressMessage();
                    Log.e("onResponse:", response.toString());
                    playScanSound();
                    Utility.showSuccessSnackBar(getContext(), getView(), "Present");
                    try {
                        cameraSource.start(surfaceView.getHolder());
                    } catch (IOException e) {
                        Log.e("CAMERA SOURCE", e.getMessage());

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The error message is read as a ResponseError JSON body. A null message makes
                    // Gson return null, so no snackbar is shown, and text that is not JSON shows
                    // the raw message instead.
                    ProgressLoader.getInstance().hideProgressMessage();
                    String errorString = error.getMessage();
                    try {
                        ResponseError apiMessage = new Gson().fromJson(errorString, ResponseError.class);
                        if (apiMessage != null) {
                            Utility.showErrorSnackBar(getContext(), getView(), apiMessage.responseStatus.message);
                        }
                    } catch (JsonSyntaxException ex) {
                        ex.printStackTrace();
                        Utility.showErrorSnackBar(getContext(), getView(), error.getMessage());
                    }

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    protected void playScanSound() {
        // A new MediaPlayer is created for each sound played and released when it completes.
        final MediaPlayer player = MediaPlayer.create(getActivity(), R.raw.successsound);
        // With looping off, the completion listener fires once and releases the player.
        player.setLooping(false); // Set looping
        player.setOnCompletionListener(MediaPlayer::release);
        try {
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works the same way as playScanSound: a new player for each call, released on completion.
     */
    protected void playInvalidSound() {
        final MediaPlayer player = MediaPlayer.create(getActivity(), R.raw.invalidsound);
        player.setLooping(false); // Set looping
        player.setOnCompletionListener(MediaPlayer::release);
        try {
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera on every pause so another screen or app can open it, and drops the
        // surface callback that the next resume adds again. Without Play services neither was made.
        if (cameraSource != null) {
            cameraSource.release();
        }
        surfaceView.getHolder().removeCallback(surfaceCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startCameraSource();
    }

    private void startCameraSource() {
        // Request code handed to the Play services error dialog for its resolution flow.
        final int requestCode = 9001;
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
        if (code != ConnectionResult.SUCCESS) {
            // When Play services are unavailable, only the dialog is shown and no scanner is
            // built, so cameraSource keeps its earlier value, which is null on the first resume.
            Dialog dlg = GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), code, requestCode);
            dlg.show();
        } else {
            initialiseScanner(facing);
        }
    }

    private void initialiseScanner(int facing) {
        // ALL_FORMATS lets any barcode type through. Only the decoded display value is used later.
        barcodeDetector = new BarcodeDetector.Builder(getContext()).setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();


        // The preview size and frame rate are requests. The camera source picks the closest
        // settings the device supports.
        cameraSource = new CameraSource.Builder(getContext(), barcodeDetector)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(.1f)
                .setAutoFocusEnabled(true).setFacing(facing)
                .build();

        // The camera is started only once the surface exists, and it is stopped when the surface
        // goes away. The callback is stored so that onPause can remove it.
        surfaceView.getHolder().addCallback(surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    cameraSource.start(surfaceView.getHolder());
                } catch (IOException e) {
                    Log.e("CAMERA SOURCE", e.getMessage());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (cameraSource != null) {
                    cameraSource.stop();
                }
            }
        });

        // Detections arrive on the detector's own thread. Each non-empty batch is posted to the UI
        // thread, where the views and lookingUp are used from one thread only.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Frames with no barcode are dropped without any feedback.
                if (barcodes.size() != 0) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The frames that show a code while it is being looked up are not
                            // looked up again.
                            if (lookingUp) {
                                return;
                            }
                            // Only the first barcode in the batch is used. An empty display value
                            // plays the invalid tone without any network call.
                            if (!barcodes.valueAt(0).displayValue.equals("")) {
                                // Set before the request starts and cleared in both listeners, so
                                // each code starts one lookup at a time however many frames show
                                // it.
                                lookingUp = true;
                                ProgressLoader.getInstance().showProgressMessage(getActivity(), "Please wait...");
                                String url = String.format("https://mobile-api.attendance-service.example/dataservice/%1$d/Student",
                                        Integer.parseInt(MainActivity.auth.permissions.get(0)));
                                HashMap<String, String> params = new HashMap<>();
                                // The scanned display value is sent unchanged as the studentNumber
                                // query parameter.
                                params.put("studentNumber", barcodes.valueAt(0).displayValue);
                                Log.e("ErrorResponse:", url);
                                ServiceManager.getManager(getContext()).getRequest(params, url, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        lookingUp = false;
                                        ProgressLoader.getInstance().hideProgressMessage();
                                        Log.e("Excuses:", response);
                                        // Any response body containing the text "data" is treated
                                        // as a found student and parsed as a ScanStudent. Any
                                        // other body plays the invalid tone.
                                        if (response.contains("data")) {
                                            ScanStudent scanStudent = new Gson().fromJson(response, ScanStudent.class);
                                            tv_name.setText(scanStudent.getData().getFirstName() + " " + scanStudent.getData().getLastName());
                                            tv_id.setText(scanStudent.getData().getStudentNumber() + "");
                                            // Builds the photo URL from the returned host and
                                            // path, with an https scheme added in front, and loads
                                            // it with the launcher icon as a placeholder.
                                            String url = "https://" + scanStudent.getData().getImageHost() + scanStudent.getData().getImageUrl();
                                            Glide.with(getContext()).load(url).placeholder(R.drawable.ic_launcher).into(ivStudent);
                                            postAttendance(scanStudent);
                                            // Stops the preview after the attendance post is
                                            // queued, so no further frames are read until that
                                            // post succeeds and restarts the camera.
                                            cameraSource.stop();
                                        } else {
                                            playInvalidSound();
                                            Utility.showErrorSnackBar(getContext(), getView(), "Invalid Scan");
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // Clearing the flag here lets the next frame that shows a
                                        // code trigger a new lookup after a failed request.
                                        lookingUp = false;
                                        ProgressLoader.getInstance().hideProgressMessage();
                                        String errorString = error.getMessage();
                                        try {
                                            ResponseError apiMessage = new Gson().fromJson(errorString, ResponseError.class);
                                            if (apiMessage != null) {
                                                Log.e("ErrorResponse:", apiMessage.responseStatus.message);
                                                Utility.showErrorSnackBar(getContext(), getView(), apiMessage.responseStatus.message);
                                            }
                                        } catch (JsonSyntaxException ex) {
                                            ex.printStackTrace();
                                            Log.e("ErrorResponse:", error.getMessage());
                                            Utility.showErrorSnackBar(getContext(), getView(), error.getMessage());
                                        }

                                    }
                                });

                            } else {
                                playInvalidSound();
                                Utility.showErrorSnackBar(getContext(), getView(), "Invalid Scan");
                            }

                        }
                    });

                }
            }
        });
    }


    /**
     * Replaces the container's fragment and adds the transaction to the back stack with no name,
     * so back returns to the previous scanner instance.
     */
    protected void replaceFragment(int containerViewId, Fragment fragment,
                                   String fragmentTag) {
        getFragmentManager().beginTransaction()
                .replace(containerViewId, fragment, fragmentTag)
                .addToBackStack(null).commit();
    }
}
