/*
 * Turns a log model into pairs of text and recorder and binds one pair per row, in insertion
 * order. The public constructor fills the pairs from LogDataModel. Subclasses use the protected
 * constructor with addLine to fill them from other models, as AlertLogAdapter does.
 */
package com.elvodex.teacher.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvodex.teacher.databinding.LogItemsBinding;
import com.elvodex.teacher.modal.LogDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A student's daily log: each line's text, and below it who or what recorded it.
 */
public class LogAdapter extends RecyclerView.Adapter<LogAdapter.ViewHolder> {
    private final Context context;
    /**
     * Index 0 holds the line's text and index 1 who recorded it. onBindViewHolder reads them in
     * that order.
     */
    private final List<String[]> lines = new ArrayList<>();

    public LogAdapter(Context context, LogDataModel logDataModel) {
        this(context);
        for (LogDataModel.DataItem item : logDataModel.data) {
            addLine(item.text, item.source);
        }
    }

    /**
     * Starts with no lines. Nothing here notifies the list of changes, so lines are added with
     * addLine before the adapter is attached.
     */
    protected LogAdapter(Context context) {
        this.context = context;
    }

    protected void addLine(String text, String recordedBy) {
        lines.add(new String[]{text, recordedBy});
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LogItemsBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.tvScan.setText(lines.get(position)[0]);
        holder.binding.tvScanBy.setText(lines.get(position)[1]);
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LogItemsBinding binding;

        ViewHolder(LogItemsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
