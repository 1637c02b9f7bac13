/*
 * Wraps the activity_teacher_pass layout, whose LinearLayout root holds an app bar and toolbar, a
 * banner, a close button, the image view ivStaffQr, and text views tvCurrentDate and tvStaffName.
 * The inflate overloads build the tree and hand it to bind, the only path that creates an
 * instance. bind resolves the seven views in a fixed order and throws at the first absent one, so
 * no instance exists with a null field.
 */
package com.elvodex.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.elvodex.teacher.R;

public final class ActivityTeacherPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appbarlayout;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView ivStaffQr;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBanner;

  @NonNull
  public final TextView tvCurrentDate;

  @NonNull
  public final TextView tvStaffName;

  /**
   * Private, so every instance comes from bind after all seven lookups have succeeded.
   */
  private ActivityTeacherPassBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appbarlayout, @NonNull Button btnClose, @NonNull ImageView ivStaffQr,
      @NonNull Toolbar toolbar, @NonNull TextView tvBanner, @NonNull TextView tvCurrentDate,
      @NonNull TextView tvStaffName) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.btnClose = btnClose;
    this.ivStaffQr = ivStaffQr;
    this.toolbar = toolbar;
    this.tvBanner = tvBanner;
    this.tvCurrentDate = tvCurrentDate;
    this.tvStaffName = tvStaffName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attachment is a separate step so
    // that the view handed to bind is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_teacher_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherPassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbarlayout;
      RelativeLayout appbarlayout = (RelativeLayout) rootView.findViewById(id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = (Button) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivStaffQr;
      ImageView ivStaffQr = (ImageView) rootView.findViewById(id);
      if (ivStaffQr == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This lookup expects the AppCompat Toolbar class; a view of another class under this ID
      // fails the cast.
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // tv_banner and tvCurrentDate are looked up separately. If both are absent, only tv_banner
      // is reported, because the break skips the rest.
      id = R.id.tv_banner;
      TextView tvBanner = (TextView) rootView.findViewById(id);
      if (tvBanner == null) {
        break missingId;
      }

      id = R.id.tvCurrentDate;
      TextView tvCurrentDate = (TextView) rootView.findViewById(id);
      if (tvCurrentDate == null) {
        break missingId;
      }

      id = R.id.tvStaffName;
      TextView tvStaffName = (TextView) rootView.findViewById(id);
      if (tvStaffName == null) {
        break missingId;
      }

      return new ActivityTeacherPassBinding((LinearLayout) rootView, appbarlayout, btnClose,
          ivStaffQr, toolbar, tvBanner, tvCurrentDate, tvStaffName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
