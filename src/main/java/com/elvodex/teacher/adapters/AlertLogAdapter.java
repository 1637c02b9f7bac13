package com.elvodex.teacher.adapters;

import android.content.Context;

import com.elvodex.teacher.modal.ActiveLogDataModel;

/**
 * A student's alerts, shown as log lines: the alert's text and who recorded it.
 */
public class AlertLogAdapter extends LogAdapter {

    public AlertLogAdapter(Context context, ActiveLogDataModel logDataModel) {
        super(context);
        for (ActiveLogDataModel.DataItem item : logDataModel.data) {
            addLine(item.DisplayText, item.RecordedBy);
        }
    }
}
