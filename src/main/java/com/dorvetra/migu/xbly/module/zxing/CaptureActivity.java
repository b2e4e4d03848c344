package com.dorvetra.migu.xbly.module.zxing;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.BaseActivity;

import java.io.IOException;

/**
 * QR scan: shows the back camera's preview while the screen is resumed and reads its frames until one
 * holds a QR code, then answers result_type 1 and result_string. Back closes it without a result.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera camera;
    private SurfaceHolder surface;
    private Camera.Size previewSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
        findViewById(R.id.capture_back).setOnClickListener(new CaptureBackClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        if (surface != null) startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /** The preview can be shown once the surface exists: it comes after onResume, and stays while only paused. */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        if (camera != null) startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surface);
        } catch (IOException e) {
            return;
        }
        previewSize = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    /** A preview frame (NV21, its luminance first); a frame without a code is skipped and the next one read. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Result result;
        try {
            result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, previewSize.width, previewSize.height, 0, 0, previewSize.width, previewSize.height, false))));
        } catch (ReaderException e) {
            return;
        }
        camera.setPreviewCallback(null);
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", 1);
        bundle.putString("result_string", result.getText());
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
