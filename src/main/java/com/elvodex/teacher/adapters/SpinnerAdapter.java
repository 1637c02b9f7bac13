package com.elvodex.teacher.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.elvodex.teacher.modal.excuses.DataItem;

import java.util.List;

/**
 * Excuses in a spinner, each shown by its name (DataItem.toString).
 */
public class SpinnerAdapter extends ArrayAdapter<DataItem> {

    public SpinnerAdapter(Context context, int resource, List<DataItem> excuses) {
        super(context, resource, excuses);
    }
}
