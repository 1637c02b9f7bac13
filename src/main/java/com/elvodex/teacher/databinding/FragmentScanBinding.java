/*
 * Binds the fragment_scan layout, where the code scanner view is required and the camera-switch
 * image is optional. inflate builds the tree and bind stops with a NullPointerException only when
 * scanner_view is absent. switchCamera can therefore be null, and callers must check it before
 * use.
 */
package com.elvodex.teacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.elvodex.teacher.R;

public final class FragmentScanBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind needs no cast and accepts any root type the layout uses.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CodeScannerView scannerView;

  /**
   * Holds whatever the lookup returned, null included, so callers must test it before adding
   * listeners.
   */
  @Nullable
  public final ImageView switchCamera;

  private FragmentScanBinding(@NonNull View rootView, @NonNull CodeScannerView scannerView,
      @Nullable ImageView switchCamera) {
    this.rootView = rootView;
    this.scannerView = scannerView;
    this.switchCamera = switchCamera;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout root. Passing attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scanner_view;
      CodeScannerView scannerView = rootView.findViewById(id);
      if (scannerView == null) {
        break missingId;
      }

      // Optional view, absent in some layout variants
      id = R.id.switchCamera;
      // No check follows, and setting id here cannot mislead the error path because nothing after
      // this point breaks out.
      ImageView switchCamera = rootView.findViewById(id);

      return new FragmentScanBinding(rootView, scannerView, switchCamera);
    }
    // Reached only when scanner_view is missing, since it is the single checked lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
