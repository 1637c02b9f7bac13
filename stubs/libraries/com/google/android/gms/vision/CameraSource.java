// Stand-in for Play services vision's camera source. The camera is a device: nothing is captured,
// and show(value) hands the started source's detector a barcode the camera would have read.
package com.google.android.gms.vision;

import android.content.Context;
import android.util.SparseArray;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.barcode.Barcode;

import java.io.IOException;

public class CameraSource {
    public static final int CAMERA_FACING_BACK = 0;
    public static final int CAMERA_FACING_FRONT = 1;

    private static CameraSource started;

    private final Detector<?> detector;
    private final int facing;

    private CameraSource(Detector<?> detector, int facing) {
        this.detector = detector;
        this.facing = facing;
    }

    public int getCameraFacing() {
        return facing;
    }

    /**
     * Opens no camera and never throws, unlike Play services; it only marks this source for
     * show().
     */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        started = this;
        return this;
    }

    public void stop() {
        if (started == this) {
            started = null;
        }
    }

    public void release() {
        stop();
    }

    @SuppressWarnings("unchecked")
    public static boolean show(String displayValue) {
        CameraSource source = started;
        if (source == null) {
            return false;
        }
        Barcode barcode = new Barcode();
        barcode.displayValue = displayValue;
        SparseArray<Barcode> barcodes = new SparseArray<>();
        barcodes.put(0, barcode);
        ((Detector<Barcode>) source.detector).receive(barcodes);
        return true;
    }

    public static class Builder {
        private final Detector<?> detector;
        private int facing = CAMERA_FACING_BACK;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        /**
         * Ignored here, as are fps and autofocus, unlike Play services.
         */
        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        public Builder setRequestedFps(float fps) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            return this;
        }

        public Builder setFacing(int facing) {
            this.facing = facing;
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector, facing);
        }
    }
}
