/*
 * Both public methods go through showSnackBar and differ only in the colour resource they pass.
 * Each bar is attached to the given view and stays up for the long duration.
 */
package com.elvodex.teacher.widget;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elvodex.teacher.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbars that tell a recorded scan (green) from a refused one (red).
 */
public class Utility {

    public static void showSuccessSnackBar(Context context, View view, String message) {
        showSnackBar(context, view, message, R.color.success);
    }

    public static void showErrorSnackBar(Context context, View view, String message) {
        showSnackBar(context, view, message, R.color.error);
    }

    private static void showSnackBar(Context context, View view, String message, int colour) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // The resource id is turned into a colour value through the context before the bar's view
        // is painted, and painting happens before show.
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, colour));
        snackbar.show();
    }
}
