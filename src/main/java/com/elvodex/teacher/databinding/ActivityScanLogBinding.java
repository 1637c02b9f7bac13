/*
 * Resolves the views of the activity_scan_log layout into one object: a RelativeLayout root with a
 * toolbar, a back icon, a close button and a RecyclerView for the log list. The inflate overloads
 * build the tree and defer to bind, which can also wrap a tree built elsewhere. bind returns an
 * instance only when all four views are found.
 */
package com.elvodex.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elvodex.teacher.R;

public final class ActivityScanLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvLogs;

  @NonNull
  public final RelativeLayout toolbar;

  private ActivityScanLogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvLogs,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivBack = ivBack;
    this.rvLogs = rvLogs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is required, since it is both passed to the inflater for
   * layout params and given the new view through addView.
   */
  @NonNull
  public static ActivityScanLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanLogBinding bind(@NonNull View rootView) {
    int id;
    // After a failed lookup, the break skips the remaining ones and id still holds the missing
    // view's ID. For example, a layout lacking rvLogs throws with the rvLogs name even if toolbar
    // is also missing.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = (Button) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvLogs;
      RecyclerView rvLogs = (RecyclerView) rootView.findViewById(id);
      if (rvLogs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = (RelativeLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityScanLogBinding((RelativeLayout) rootView, btnClose, ivBack, rvLogs,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
