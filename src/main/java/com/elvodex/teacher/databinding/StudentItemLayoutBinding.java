/*
 * Wraps the student item row layout so callers get its views as typed fields instead of looking
 * them up by ID. Both inflate overloads build the view tree and pass it to bind. bind finds each
 * required child under the root, stops at the first one that is absent and throws with that ID's
 * resource name. Otherwise it hands every view to the private constructor, and getRoot returns the
 * top LinearLayout.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, directly or through inflate, so every public field refers to a
 * view that was found in the layout.
 */
public final class StudentItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView studentGr;

  @NonNull
  public final TextView studentGrs;

  @NonNull
  public final TextView studentHr;

  @NonNull
  public final TextView studentHrs;

  @NonNull
  public final TextView studentId;

  @NonNull
  public final TextView studentIds;

  @NonNull
  public final CircleImageView studentImg;

  @NonNull
  public final TextView studentName;

  /**
   * bind checks every argument for null before calling this constructor, which only stores the
   * references.
   */
  private StudentItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGo,
      @NonNull LinearLayout rootLayout, @NonNull TextView studentGr, @NonNull TextView studentGrs,
      @NonNull TextView studentHr, @NonNull TextView studentHrs, @NonNull TextView studentId,
      @NonNull TextView studentIds, @NonNull CircleImageView studentImg,
      @NonNull TextView studentName) {
    this.rootView = rootView;
    this.ivGo = ivGo;
    this.rootLayout = rootLayout;
    this.studentGr = studentGr;
    this.studentGrs = studentGrs;
    this.studentHr = studentHr;
    this.studentHrs = studentHrs;
    this.studentId = studentId;
    this.studentIds = studentIds;
    this.studentImg = studentImg;
    this.studentName = studentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent and false gives a row that is not attached to anything, so the caller
   * must add getRoot() to a container itself.
   */
  @NonNull
  public static StudentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, and the root is added with addView only when
   * attachToParent is true. In both cases the parent is still passed to the inflater and the
   * result goes through bind.
   */
  @NonNull
  public static StudentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.student_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing breaks out with its ID.
    int id;
    // Every successful path returns from inside this labelled block, so the code after it is
    // reached only through a break that has set id to the missing view.
    missingId: {
      ImageView ivGo = rootView.findViewById(R.id.ivGo);
      if (ivGo == null) {
        id = R.id.ivGo;
        break missingId;
      }

      // The root is not looked up or null-checked: it is the view passed in, and the cast throws
      // ClassCastException if that view is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      TextView studentGr = rootView.findViewById(R.id.studentGr);
      if (studentGr == null) {
        id = R.id.studentGr;
        break missingId;
      }

      TextView studentGrs = rootView.findViewById(R.id.studentGrs);
      if (studentGrs == null) {
        id = R.id.studentGrs;
        break missingId;
      }

      TextView studentHr = rootView.findViewById(R.id.studentHr);
      if (studentHr == null) {
        id = R.id.studentHr;
        break missingId;
      }

      TextView studentHrs = rootView.findViewById(R.id.studentHrs);
      if (studentHrs == null) {
        id = R.id.studentHrs;
        break missingId;
      }

      TextView studentId = rootView.findViewById(R.id.studentId);
      if (studentId == null) {
        id = R.id.studentId;
        break missingId;
      }

      TextView studentIds = rootView.findViewById(R.id.studentIds);
      if (studentIds == null) {
        id = R.id.studentIds;
        break missingId;
      }

      CircleImageView studentImg = rootView.findViewById(R.id.studentImg);
      if (studentImg == null) {
        id = R.id.studentImg;
        break missingId;
      }

      TextView studentName = rootView.findViewById(R.id.studentName);
      if (studentName == null) {
        id = R.id.studentName;
        break missingId;
      }

      return new StudentItemLayoutBinding((LinearLayout) rootView, ivGo, rootLayout, studentGr,
          studentGrs, studentHr, studentHrs, studentId, studentIds, studentImg, studentName);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // names the view that is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
