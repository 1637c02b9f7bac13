/*
 * Maps the activity_login layout to typed fields: an app bar and toolbar, a banner, username and
 * password fields with their labels, an authenticate image and a login button. Both inflate
 * overloads lead into bind, the single place where views are resolved. bind walks the nine IDs
 * under the LinearLayout root and stops at the first absent one. Callers read the public final
 * fields directly and use getRoot for the top-level view.
 */
package com.elvodex.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.elvodex.teacher.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appbarlayout;

  @NonNull
  public final ImageView authenticateButton;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final TextView lblPass;

  @NonNull
  public final TextView lblUsername;

  @NonNull
  public final Button login;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBanner;

  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appbarlayout, @NonNull ImageView authenticateButton,
      @NonNull EditText etPassword, @NonNull EditText etUsername, @NonNull TextView lblPass,
      @NonNull TextView lblUsername, @NonNull Button login, @NonNull Toolbar toolbar,
      @NonNull TextView tvBanner) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.authenticateButton = authenticateButton;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.lblPass = lblPass;
    this.lblUsername = lblUsername;
    this.login = login;
    this.toolbar = toolbar;
    this.tvBanner = tvBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflate call never attaches, so the View it returns is always the layout root.
    // Attachment, when requested, happens on the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it identifies the view that
    // failed. If appbarlayout and authenticateButton are found but et_password is not, the message
    // names et_password and the later views are never looked up.
    missingId: {
      id = R.id.appbarlayout;
      RelativeLayout appbarlayout = (RelativeLayout) rootView.findViewById(id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.authenticateButton;
      ImageView authenticateButton = (ImageView) rootView.findViewById(id);
      if (authenticateButton == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = (EditText) rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = (EditText) rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.lbl_pass;
      TextView lblPass = (TextView) rootView.findViewById(id);
      if (lblPass == null) {
        break missingId;
      }

      id = R.id.lbl_username;
      TextView lblUsername = (TextView) rootView.findViewById(id);
      if (lblUsername == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = (Button) rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar is typed as the AppCompat Toolbar, so a view of another class under this ID fails
      // the cast.
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_banner;
      TextView tvBanner = (TextView) rootView.findViewById(id);
      if (tvBanner == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must itself be a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, appbarlayout, authenticateButton,
          etPassword, etUsername, lblPass, lblUsername, login, toolbar, tvBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name, so a layout missing one view fails at
    // bind time rather than later, when a null field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
