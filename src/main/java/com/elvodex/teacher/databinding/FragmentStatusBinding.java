/*
 * Binds the fragment_status layout: a RelativeLayout with a name label, a radio group of three
 * buttons, three spinners, a class-cut container, a log RecyclerView, and cancel and submit text
 * views. inflate builds the tree and bind resolves all twelve children, each of them required. The
 * first missing child stops binding with a NullPointerException naming its ID, so a returned
 * binding has no null fields.
 */
package com.elvodex.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elvodex.teacher.R;

public final class FragmentStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout classCut;

  @NonNull
  public final RadioButton rbAbs;

  @NonNull
  public final RadioButton rbPre;

  @NonNull
  public final RadioButton rbTard;

  /**
   * Each radio button is found through the root and not through this group, so bind does not check
   * that the buttons are children of the group.
   */
  @NonNull
  public final RadioGroup rgGroup;

  @NonNull
  public final RecyclerView rvLogs;

  @NonNull
  public final Spinner spnAbsent;

  @NonNull
  public final Spinner spnClasscut;

  @NonNull
  public final Spinner spnTardy;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so every argument is
   * non-null.
   */
  private FragmentStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout classCut, @NonNull RadioButton rbAbs, @NonNull RadioButton rbPre,
      @NonNull RadioButton rbTard, @NonNull RadioGroup rgGroup, @NonNull RecyclerView rvLogs,
      @NonNull Spinner spnAbsent, @NonNull Spinner spnClasscut, @NonNull Spinner spnTardy,
      @NonNull TextView tvCancel, @NonNull TextView tvName, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.classCut = classCut;
    this.rbAbs = rbAbs;
    this.rbPre = rbPre;
    this.rbTard = rbTard;
    this.rgGroup = rgGroup;
    this.rvLogs = rvLogs;
    this.spnAbsent = spnAbsent;
    this.spnClasscut = spnClasscut;
    this.spnTardy = spnTardy;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout root. The parent only provides layout params
    // unless attachToParent requests addView, which fails for a null parent.
    View root = inflater.inflate(R.layout.fragment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatusBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow declaration order. If spnClasscut is missing, the six views before it and
    // spnAbsent are found, the exception names spnClasscut, and the last four views are never
    // checked.
    missingId: {
      id = R.id.classCut;
      LinearLayout classCut = rootView.findViewById(id);
      if (classCut == null) {
        break missingId;
      }

      id = R.id.rb_abs;
      RadioButton rbAbs = rootView.findViewById(id);
      if (rbAbs == null) {
        break missingId;
      }

      id = R.id.rb_pre;
      RadioButton rbPre = rootView.findViewById(id);
      if (rbPre == null) {
        break missingId;
      }

      id = R.id.rb_tard;
      RadioButton rbTard = rootView.findViewById(id);
      if (rbTard == null) {
        break missingId;
      }

      id = R.id.rg_group;
      RadioGroup rgGroup = rootView.findViewById(id);
      if (rgGroup == null) {
        break missingId;
      }

      id = R.id.rvLogs;
      RecyclerView rvLogs = rootView.findViewById(id);
      if (rvLogs == null) {
        break missingId;
      }

      id = R.id.spnAbsent;
      Spinner spnAbsent = rootView.findViewById(id);
      if (spnAbsent == null) {
        break missingId;
      }

      id = R.id.spnClasscut;
      Spinner spnClasscut = rootView.findViewById(id);
      if (spnClasscut == null) {
        break missingId;
      }

      id = R.id.spnTardy;
      Spinner spnTardy = rootView.findViewById(id);
      if (spnTardy == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // R.id.tv_name is the same int in every layout that declares it, but the lookup is scoped to
      // this root, so a tv_name in another layout cannot be picked up.
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentStatusBinding((RelativeLayout) rootView, classCut, rbAbs, rbPre, rbTard,
          rgGroup, rvLogs, spnAbsent, spnClasscut, spnTardy, tvCancel, tvName, tvSubmit);
    }
    // The message holds the full resource name of the first missing view, such as one ending in
    // id/spnClasscut.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
