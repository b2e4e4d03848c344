package com.dorvetra.migu.xbly.module.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.BaseActivity;

/**
 * QR scan: decodes a camera frame and answers result_type (1 decoded, 2 failed) and
 * result_string. Back closes it without a result.
 */
public class CaptureActivity extends BaseActivity {

    /**
     * The camera, a device: it hands the screen the frame to decode. No camera runs under the host;
     * a stand-in (a test) puts the image here before the screen resumes.
     */
    public static Bitmap cameraFrame;

    private ImageView preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        preview = findViewById(R.id.capture_preview);
        findViewById(R.id.capture_back).setOnClickListener(new CaptureBackClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraFrame != null) {
            Bitmap frame = cameraFrame;
            cameraFrame = null;
            preview.setImageBitmap(frame);
            decodeFrame(frame);
        }
    }

    void decodeFrame(Bitmap frame) {
        Bundle bundle = new Bundle();
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result.getText());
        } catch (ReaderException e) {
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
        }
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
