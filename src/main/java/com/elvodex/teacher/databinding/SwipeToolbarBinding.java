/*
 * Wraps the swipe toolbar layout so callers can reach its toolbar and title text as typed fields.
 * The inflate overloads build the view tree and pass it to bind. bind takes the RelativeLayout
 * root as is and looks up the toolbar and the title, in that order. If either is absent it throws
 * naming the first missing ID; otherwise it builds the binding.
 */
package com.elvodex.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.elvodex.teacher.R;

public final class SwipeToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * appbarlayout holds the same RelativeLayout object as rootView, because bind passes the root
   * cast for both.
   */
  @NonNull
  public final RelativeLayout appbarlayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private SwipeToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appbarlayout, @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; the view is added to parent only when
   * attachToParent is true, and is then bound.
   */
  @NonNull
  public static SwipeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swipe_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing breaks out with its ID.
    int id;
    missingId: {
      // The root itself serves as appbarlayout, so it needs no lookup; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout appbarlayout = (RelativeLayout) rootView;

      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      return new SwipeToolbarBinding((RelativeLayout) rootView, appbarlayout, toolbar, tvTitle);
    }
    // This line is reached only by a break, with id set to the toolbar or title ID that was not
    // found, and the exception reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
