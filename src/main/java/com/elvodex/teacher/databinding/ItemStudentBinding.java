/*
 * Binds the item_student layout: a row with student ID and name text views and three buttons.
 * inflate builds a row and bind resolves all five children, each of them required, throwing a
 * NullPointerException naming the first absent one. The three-argument inflate with attachToParent
 * false suits containers that attach rows themselves, such as a RecyclerView.
 */
package com.elvodex.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvodex.teacher.R;

public final class ItemStudentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAlerts;

  @NonNull
  public final Button btnScans;

  @NonNull
  public final Button btnStatus;

  @NonNull
  public final TextView studentid;

  @NonNull
  public final TextView studentname;

  private ItemStudentBinding(@NonNull LinearLayout rootView, @NonNull Button btnAlerts,
      @NonNull Button btnScans, @NonNull Button btnStatus, @NonNull TextView studentid,
      @NonNull TextView studentname) {
    this.rootView = rootView;
    this.btnAlerts = btnAlerts;
    this.btnScans = btnScans;
    this.btnStatus = btnStatus;
    this.studentid = studentid;
    this.studentname = studentname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the row the parent's layout params without adding
    // it. The manual addView runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btn_alerts, btn_scans, btn_status, studentid, studentname. If studentid
    // and studentname are both missing, only studentid is reported because the block exits at the
    // first null.
    missingId: {
      id = R.id.btn_alerts;
      Button btnAlerts = rootView.findViewById(id);
      if (btnAlerts == null) {
        break missingId;
      }

      id = R.id.btn_scans;
      Button btnScans = rootView.findViewById(id);
      if (btnScans == null) {
        break missingId;
      }

      id = R.id.btn_status;
      Button btnStatus = rootView.findViewById(id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.studentid;
      TextView studentid = rootView.findViewById(id);
      if (studentid == null) {
        break missingId;
      }

      id = R.id.studentname;
      TextView studentname = rootView.findViewById(id);
      if (studentname == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a LinearLayout.
      return new ItemStudentBinding((LinearLayout) rootView, btnAlerts, btnScans, btnStatus,
          studentid, studentname);
    }
    // The message ends with the resource name of the first view that failed its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
