/*
 * Binds the log_items layout: a LinearLayout row with a dot image and two text views. inflate
 * creates the row and bind resolves all three children in a fixed order. The first missing child
 * stops binding with a NullPointerException naming its ID, so a returned binding has no null
 * fields.
 */
package com.elvodex.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvodex.teacher.R;

public final class LogItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvScanBy;

  private LogItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDot,
      @NonNull TextView tvScan, @NonNull TextView tvScanBy) {
    this.rootView = rootView;
    this.imgDot = imgDot;
    this.tvScan = tvScan;
    this.tvScanBy = tvScanBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so that bind gets the row root. When attachToParent is true, the parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.log_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogItemsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID under test. If img_dot is found but tvScan is not, the exception
    // names tvScan and tvScanBy is never looked up.
    missingId: {
      id = R.id.img_dot;
      ImageView imgDot = rootView.findViewById(id);
      if (imgDot == null) {
        break missingId;
      }

      id = R.id.tvScan;
      TextView tvScan = rootView.findViewById(id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tvScanBy;
      TextView tvScanBy = rootView.findViewById(id);
      if (tvScanBy == null) {
        break missingId;
      }

      // Requires a LinearLayout root, otherwise this cast throws ClassCastException.
      return new LogItemsBinding((LinearLayout) rootView, imgDot, tvScan, tvScanBy);
    }
    // getResourceName turns the failing int ID into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
