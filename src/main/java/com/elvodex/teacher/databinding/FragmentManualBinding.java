/*
 * Binds the fragment_manual layout: a LinearLayout with a search field, a search icon, a filter
 * spinner and a RecyclerView. inflate creates the tree and bind resolves all four children, each
 * of them required. The first missing child stops binding with a NullPointerException that carries
 * its resource name, so a returned binding never has a null field.
 */
package com.elvodex.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elvodex.teacher.R;

public final class FragmentManualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvStudents;

  @NonNull
  public final Spinner spnFilter;

  private FragmentManualBinding(@NonNull LinearLayout rootView, @NonNull EditText edtSearch,
      @NonNull ImageView ivSearch, @NonNull RecyclerView rvStudents, @NonNull Spinner spnFilter) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.ivSearch = ivSearch;
    this.rvStudents = rvStudents;
    this.spnFilter = spnFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the LinearLayout root, not the parent, reaches bind. The parent is
    // used only for layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.fragment_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order edtSearch, ivSearch, rvStudents, spnFilter. If edtSearch is
    // present and ivSearch is missing, the exception names ivSearch and rvStudents is never looked
    // up.
    missingId: {
      id = R.id.edtSearch;
      EditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rvStudents;
      RecyclerView rvStudents = rootView.findViewById(id);
      if (rvStudents == null) {
        break missingId;
      }

      id = R.id.spnFilter;
      Spinner spnFilter = rootView.findViewById(id);
      if (spnFilter == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentManualBinding((LinearLayout) rootView, edtSearch, ivSearch, rvStudents,
          spnFilter);
    }
    // The resource name comes from the root's Resources, so the ID must be one defined in the app.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
