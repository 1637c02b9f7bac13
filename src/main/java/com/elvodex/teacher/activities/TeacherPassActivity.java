/*
 * Builds the staff pass entirely in onCreate from values saved in the session at login. It fills
 * in the name and today's date, draws the person number as a QR bitmap, and wires the close button
 * back to the main screen. Nothing is fetched over the network.
 */
package com.elvodex.teacher.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.elvodex.teacher.adapters.SessionManager;
import com.elvodex.teacher.databinding.ActivityTeacherPassBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The pass shown after a passed health survey: the staff's name, today's date and a QR code of the
 * staff's person number, all as stored at login.
 */
public class TeacherPassActivity extends AppCompatActivity {
    ActivityTeacherPassBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTeacherPassBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvStaffName.setText(SessionManager.readString(this, "displayname", ""));
        // The date is month, day and four-digit year joined by slashes, taken from the device
        // clock when the screen opens.
        binding.tvCurrentDate.setText(new SimpleDateFormat("MM/dd/yyyy").format(Calendar.getInstance().getTime()));
        try {
            BitMatrix matrix = new QRCodeWriter().encode(SessionManager.readString(this, "personnumber", ""),
                    BarcodeFormat.QR_CODE, 200, 200);
            // The bitmap takes its size from the matrix rather than from the 200 requested, so
            // each matrix cell maps to exactly one pixel.
            Bitmap qr = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    qr.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            binding.ivStaffQr.setImageBitmap(qr);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        binding.btnClose.setOnClickListener(v -> {
            // Starting a fresh main screen and then finishing this one means Back from main does
            // not return to the pass.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}
