/*
 * Binds roster rows, each showing the student's name, number and current status name. A tap on the
 * status button passes the whole RosterItem to OnStatusClicked. A tap on the alerts button starts
 * AlertLogActivity for that student. The roster list is kept by reference and read on each bind
 * and count.
 */
package com.elvodex.teacher.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvodex.teacher.activities.AlertLogActivity;
import com.elvodex.teacher.databinding.ItemStudentBinding;
import com.elvodex.teacher.modal.studentlist.RosterItem;

import java.util.List;

/**
 * A class roster: each student with their status. The status button hands the student to the
 * caller, the alerts button opens the student's alerts.
 */
public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.ViewHolder> {

    public interface OnStatusClicked {
        /**
         * Gets the full item, status included, so the receiver can show and change that student's
         * status.
         */
        void onClickStatus(RosterItem rosterItem);
    }

    private final Context context;
    private final List<RosterItem> roster;
    private final OnStatusClicked onStatusClicked;

    public StudentAdapter(Context context, List<RosterItem> roster, OnStatusClicked onStatusClicked) {
        this.context = context;
        this.roster = roster;
        this.onStatusClicked = onStatusClicked;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemStudentBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RosterItem item = roster.get(position);
        holder.binding.studentname.setText(item.student.displayName);
        holder.binding.studentid.setText(item.student.studentNumber);
        // statusName is the short code the roster shows, such as LTE or PRE.
        holder.binding.btnStatus.setText(item.status.statusName);
        // Both listeners are set on every bind, so a recycled row never keeps the item it showed
        // before.
        holder.binding.btnStatus.setOnClickListener(v -> onStatusClicked.onClickStatus(item));
        // student_id is the student's Id, the key their alerts are listed under. school_Id is the
        // stored "permissions" string parsed with Integer.parseInt, so that stored value has to be
        // a whole number when the button is tapped.
        holder.binding.btnAlerts.setOnClickListener(v -> context.startActivity(new Intent(context, AlertLogActivity.class)
                .putExtra("student_id", item.student.id)
                .putExtra("school_Id", Integer.parseInt(SessionManager.readString(context, "permissions", "")))));
    }

    @Override
    public int getItemCount() {
        return roster.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemStudentBinding binding;

        ViewHolder(ItemStudentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
