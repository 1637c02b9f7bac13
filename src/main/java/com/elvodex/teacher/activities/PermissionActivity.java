package com.elvodex.teacher.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elvodex.teacher.databinding.ActivityPermissionBinding;

/**
 * Shown when a health survey question is answered Yes: the teacher may not come in today.
 */
public class PermissionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPermissionBinding binding = ActivityPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnClose.setOnClickListener(v -> finish());
    }
}
