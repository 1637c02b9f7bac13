/*
 * Wraps the activity_location_scan layout in an object whose final fields point at its eight named
 * views. These are a container frame, a back icon, an options row, an inner relative layout, a
 * location spinner, two text views and a title button. inflate builds the view tree and hands it
 * to bind, which resolves every view under the LinearLayout root in a fixed order. If any lookup
 * returns null, bind throws instead of returning a partly filled instance, so every field of a
 * returned binding is non-null.
 */
package com.elvodex.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvodex.teacher.R;

public final class ActivityLocationScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Spinner spnLocation;

  @NonNull
  public final TextView tvManual;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final Button tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityLocationScanBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivBack, @NonNull LinearLayout options,
      @NonNull RelativeLayout rootLayout, @NonNull Spinner spnLocation, @NonNull TextView tvManual,
      @NonNull TextView tvScan, @NonNull Button tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.options = options;
    this.rootLayout = rootLayout;
    this.spnLocation = spnLocation;
    this.tvManual = tvManual;
    this.tvScan = tvScan;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params for the root from
    // that parent. Attaching is done by hand so that the value given to bind is the inflated root.
    View root = inflater.inflate(R.layout.activity_location_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.options;
      LinearLayout options = (LinearLayout) rootView.findViewById(id);
      if (options == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      RelativeLayout rootLayout = (RelativeLayout) rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.spnLocation;
      Spinner spnLocation = (Spinner) rootView.findViewById(id);
      if (spnLocation == null) {
        break missingId;
      }

      id = R.id.tvManual;
      TextView tvManual = (TextView) rootView.findViewById(id);
      if (tvManual == null) {
        break missingId;
      }

      id = R.id.tvScan;
      TextView tvScan = (TextView) rootView.findViewById(id);
      if (tvScan == null) {
        break missingId;
      }

      // The ID here is tv_title, but the view is cast to Button; a view with that ID that is not a
      // Button fails this cast.
      id = R.id.tv_title;
      Button tvTitle = (Button) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityLocationScanBinding((LinearLayout) rootView, container, ivBack, options,
          rootLayout, spnLocation, tvManual, tvScan, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
