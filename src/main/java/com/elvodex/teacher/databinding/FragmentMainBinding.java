/*
 * Binds the fragment_main layout: a ScrollView holding three spinners, a card container and two
 * buttons. inflate builds the tree and hands its root to bind. bind looks up the six children in a
 * fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names its ID. Otherwise every reference is stored in a final field and stays valid for the life
 * of the binding.
 */
package com.elvodex.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvodex.teacher.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAutofindclass;

  @NonNull
  public final Button btnViewclass;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final Spinner spDays;

  @NonNull
  public final Spinner spSchedule;

  @NonNull
  public final Spinner spTeachers;

  private FragmentMainBinding(@NonNull ScrollView rootView, @NonNull Button btnAutofindclass,
      @NonNull Button btnViewclass, @NonNull LinearLayout card, @NonNull Spinner spDays,
      @NonNull Spinner spSchedule, @NonNull Spinner spTeachers) {
    this.rootView = rootView;
    this.btnAutofindclass = btnAutofindclass;
    this.btnViewclass = btnViewclass;
    this.card = card;
    this.spDays = spDays;
    this.spSchedule = spSchedule;
    this.spTeachers = spTeachers;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the exact view given to bind, already cast to ScrollView.
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the fragment_main root and not the parent.
    // The manual addView then attaches the root when asked to. Passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten just before each lookup, so the error always names the view whose check
    // failed. Example: if sp_days and sp_teachers are both missing, the two buttons and card are
    // found, the block exits at sp_days, and only sp_days is reported.
    missingId: {
      id = R.id.btn_autofindclass;
      Button btnAutofindclass = rootView.findViewById(id);
      if (btnAutofindclass == null) {
        break missingId;
      }

      id = R.id.btn_viewclass;
      Button btnViewclass = rootView.findViewById(id);
      if (btnViewclass == null) {
        break missingId;
      }

      id = R.id.card;
      LinearLayout card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.sp_days;
      Spinner spDays = rootView.findViewById(id);
      if (spDays == null) {
        break missingId;
      }

      id = R.id.sp_schedule;
      Spinner spSchedule = rootView.findViewById(id);
      if (spSchedule == null) {
        break missingId;
      }

      id = R.id.sp_teachers;
      Spinner spTeachers = rootView.findViewById(id);
      if (spTeachers == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView, otherwise ClassCastException is
      // thrown.
      return new FragmentMainBinding((ScrollView) rootView, btnAutofindclass, btnViewclass, card,
          spDays, spSchedule, spTeachers);
    }
    // For the sp_days example, the message is the fixed prefix followed by a name ending in
    // id/sp_days.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
