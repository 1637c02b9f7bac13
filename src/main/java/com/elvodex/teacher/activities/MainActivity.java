package com.elvodex.teacher.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.elvodex.teacher.R;
import com.elvodex.teacher.adapters.SessionManager;
import com.elvodex.teacher.databinding.ActivityMainBinding;
import com.elvodex.teacher.fragments.MainFragment;
import com.elvodex.teacher.modal.auth.Auth;

/**
 * The main screen: the class finder in the container, and a drawer whose menu opens the location
 * scan.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * The signed-in user, parsed from the "userinfo" that LoginActivity stored. It is set before
     * any fragment loads, and the fragments read it directly.
     */
    public static Auth auth;
    ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        auth = new Gson().fromJson(SessionManager.readString(this, "userinfo", ""), Auth.class);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.navView.setNavigationItemSelectedListener(this);
        // The fragment manager restores the fragments after recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, MainFragment.newInstance("", ""))
                    .commit();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        binding.drawerLayout.closeDrawers();
        if (item.getItemId() == R.id.nav_location_scan) {
            startActivity(new Intent(this, LocationScan.class));
        }
        return true;
    }
}
