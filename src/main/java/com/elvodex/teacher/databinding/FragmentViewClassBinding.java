/*
 * Binds the fragment_view_class layout: a LinearLayout holding a submit button, a RecyclerView
 * list and three text views for scan mode, schedule name and class selection. inflate creates the
 * tree and bind resolves the five children in a fixed order, each of them required. If one is
 * absent, bind throws a NullPointerException naming it; otherwise the references sit in final
 * fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elvodex.teacher.R;

public final class FragmentViewClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmitClass;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvScanmode;

  @NonNull
  public final TextView tvSchedulename;

  @NonNull
  public final TextView tvSelectClass;

  private FragmentViewClassBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmitClass,
      @NonNull RecyclerView rvList, @NonNull TextView tvScanmode, @NonNull TextView tvSchedulename,
      @NonNull TextView tvSelectClass) {
    this.rootView = rootView;
    this.btnSubmitClass = btnSubmitClass;
    this.rvList = rvList;
    this.tvScanmode = tvScanmode;
    this.tvSchedulename = tvSchedulename;
    this.tvSelectClass = tvSelectClass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentViewClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the LinearLayout root and not the container.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_view_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewClassBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so the error path reports the failing view. Example:
    // with btn_submit_class and rv_list present but tv_scanmode absent, the message names
    // tv_scanmode.
    missingId: {
      id = R.id.btn_submit_class;
      Button btnSubmitClass = rootView.findViewById(id);
      if (btnSubmitClass == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_scanmode;
      TextView tvScanmode = rootView.findViewById(id);
      if (tvScanmode == null) {
        break missingId;
      }

      id = R.id.tv_schedulename;
      TextView tvSchedulename = rootView.findViewById(id);
      if (tvSchedulename == null) {
        break missingId;
      }

      id = R.id.tv_select_class;
      TextView tvSelectClass = rootView.findViewById(id);
      if (tvSelectClass == null) {
        break missingId;
      }

      // A root of any other class than LinearLayout makes this cast throw ClassCastException.
      return new FragmentViewClassBinding((LinearLayout) rootView, btnSubmitClass, rvList,
          tvScanmode, tvSchedulename, tvSelectClass);
    }
    // Converts the int ID to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
