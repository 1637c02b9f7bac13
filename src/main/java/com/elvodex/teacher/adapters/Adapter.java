/*
 * Binds manual-scan rows. Each StudentModel shows its name, number, homeroom, grade and a photo
 * loaded by Glide, and its go icon hands that student to OnClicked. The list is kept by reference
 * and read on every bind and count, so the caller changes it first and then notifies.
 */
package com.elvodex.teacher.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvodex.teacher.R;
import com.elvodex.teacher.databinding.StudentItemLayoutBinding;
import com.elvodex.teacher.modal.StudentModel;

import java.util.ArrayList;

/**
 * The manual scan list. The list is the caller's, so rows it appends show after
 * notifyDataSetChanged.
 */
public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

    /**
     * Receives the row's student when its go icon is tapped. The adapter itself does nothing else
     * on a tap.
     */
    public interface OnClicked {
        void onClickStatus(StudentModel scanData);
    }

    private final Context context;
    private final ArrayList<StudentModel> students;
    private final OnClicked onClicked;

    public Adapter(Context context, ArrayList<StudentModel> students, OnClicked onClicked) {
        this.context = context;
        this.students = students;
        this.onClicked = onClicked;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(StudentItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StudentModel student = students.get(position);
        holder.binding.studentName.setText(student.getStudentName());
        holder.binding.studentIds.setText(student.getStudentNumber());
        holder.binding.studentHrs.setText(student.getHomeroom());
        holder.binding.studentGrs.setText(student.getGrade());
        // The launcher icon shows in the image view while the photo is loading.
        Glide.with(context).load(student.getImageUrl()).placeholder(R.drawable.ic_launcher).into(holder.binding.studentImg);
        // The listener is set again on every bind, so a recycled row always reports the student
        // now at its position rather than the one it showed before.
        holder.binding.ivGo.setOnClickListener(v -> onClicked.onClickStatus(student));
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final StudentItemLayoutBinding binding;

        ViewHolder(StudentItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
