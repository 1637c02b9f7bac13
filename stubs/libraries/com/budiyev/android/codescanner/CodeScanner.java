// Stand-in for CodeScanner (com.budiyev.android.codescanner), which no registry here serves. The
// camera is a device: no preview is drawn, and decode(text) hands the scanner whose preview is on
// what the camera would have read.
package com.budiyev.android.codescanner;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class CodeScanner {
    private static CodeScanner previewing;

    private DecodeCallback decodeCallback;
    private int camera;

    public CodeScanner(Context context, CodeScannerView scannerView) {
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public int getCamera() {
        return camera;
    }

    public void setCamera(int camera) {
        this.camera = camera;
    }

    public void startPreview() {
        previewing = this;
    }

    public void releaseResources() {
        if (previewing == this) {
            previewing = null;
        }
    }

    /** The camera reads a code: the previewing scanner decodes it and its preview stops. */
    public static boolean decode(String text) {
        CodeScanner scanner = previewing;
        if (scanner == null || scanner.decodeCallback == null) {
            return false;
        }
        previewing = null;
        scanner.decodeCallback.onDecoded(new Result(text, null, null, BarcodeFormat.QR_CODE));
        return true;
    }
}
