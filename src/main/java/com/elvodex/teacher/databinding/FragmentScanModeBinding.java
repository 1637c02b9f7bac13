/*
 * Binds the fragment_scan_mode layout: a done button, a student image, and ID and name text views
 * are required, while a surface view and a camera-switch image are optional. bind checks the
 * required views in order and throws a NullPointerException naming the first absent one. Missing
 * optional views are stored as null without stopping the binding.
 */
package com.elvodex.teacher.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvodex.teacher.R;

public final class FragmentScanModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ImageView ivStudent;

  /**
   * Null when the inflated layout has no surfaceView; callers must check before use.
   */
  @Nullable
  public final SurfaceView surfaceView;

  /**
   * Null when the inflated layout has no switchCamera, just like surfaceView.
   */
  @Nullable
  public final ImageView switchCamera;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  private FragmentScanModeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDone,
      @NonNull ImageView ivStudent, @Nullable SurfaceView surfaceView,
      @Nullable ImageView switchCamera, @NonNull TextView tvId, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.ivStudent = ivStudent;
    this.surfaceView = surfaceView;
    this.switchCamera = switchCamera;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the RelativeLayout root. addView runs only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scan_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDone;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.ivStudent;
      ImageView ivStudent = rootView.findViewById(id);
      if (ivStudent == null) {
        break missingId;
      }

      // Optional views, absent in some layout variants
      id = R.id.surfaceView;
      // Neither optional lookup breaks out, so the binding is still built even when both views are
      // missing.
      SurfaceView surfaceView = rootView.findViewById(id);

      id = R.id.switchCamera;
      ImageView switchCamera = rootView.findViewById(id);

      // id is reset to tv_id before its check, so a failure here is reported as tv_id even though
      // id last held switchCamera. Example: a layout missing both switchCamera and tv_id reports
      // tv_id.
      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; the two optional arguments may be null.
      return new FragmentScanModeBinding((RelativeLayout) rootView, btnDone, ivStudent, surfaceView,
          switchCamera, tvId, tvName);
    }
    // Reached only for the four required views, and names the first of them that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
