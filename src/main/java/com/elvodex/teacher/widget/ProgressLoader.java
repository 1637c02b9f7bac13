package com.elvodex.teacher.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.elvodex.teacher.databinding.DialogLoadingBinding;

/**
 * One progress dialog at a time. Showing again replaces the one that is up, and hiding when none
 * is up does nothing, so requests that overlap never leave a dialog behind.
 */
public class ProgressLoader {
    private static ProgressLoader instance;
    private Dialog dialog;

    public static ProgressLoader getInstance() {
        if (instance == null) {
            instance = new ProgressLoader();
        }
        return instance;
    }

    public void showProgressMessage(Context context, String message) {
        hideProgressMessage();
        DialogLoadingBinding binding = DialogLoadingBinding.inflate(LayoutInflater.from(context));
        binding.textView.setText(message);
        dialog = new Dialog(context);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        dialog.show();
    }

    public void hideProgressMessage() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
