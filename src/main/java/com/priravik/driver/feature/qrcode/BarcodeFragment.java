package com.priravik.driver.feature.qrcode;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.priravik.R;
import com.priravik.driver.util.ActivityUtils;

import java.util.Collections;

import device.camera.PreviewCamera;
import kotlin.TuplesKt;

/**
 * The scanner: shows the back camera's preview under the scan square of {@link ScannerOverlayView}, reads the
 * part of each frame inside the square for a QR code, outlines the code it found ({@link RectangleView}) and
 * closes the screen with the code's text (RESULT_OK, extra "extra_qr_code_string"). Frames without a code are
 * dropped and the next one is read.
 */
public final class BarcodeFragment extends Fragment implements PreviewCamera.FrameListener {
    public static final String EXTRA_QR_CODE_STRING = "extra_qr_code_string";

    private final QRCodeReader reader = new QRCodeReader();
    private PreviewCamera camera;
    private ImageView preview;
    private ScannerOverlayView overlay;
    private RectangleView rectangles;
    private boolean found;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_barcode, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preview = view.findViewById(R.id.cameraPreview);
        overlay = view.findViewById(R.id.scannerOverlay);
        rectangles = view.findViewById(R.id.barcodeRectangles);
    }

    @Override
    public void onResume() {
        super.onResume();
        camera = PreviewCamera.open();
        camera.setPreviewDisplay(preview);
        camera.startPreview(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onFrame(byte[] luminance, int width, int height) {
        FragmentActivity activity = getActivity();
        if (found || activity == null || overlay == null) {
            return;
        }
        float scale = previewScale(width, height);
        boolean laidOut = preview.getWidth() > 0 && preview.getHeight() > 0;
        float dx = laidOut ? (preview.getWidth() - width * scale) / 2f : 0f;
        float dy = laidOut ? (preview.getHeight() - height * scale) / 2f : 0f;
        Rect area = scanArea(width, height, scale, dx, dy);
        Result result;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height,
                    area.left, area.top, area.width(), area.height(), false);
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException noCode) {
            rectangles.setRectangles(Collections.<RectF>emptyList());
            return;
        } finally {
            reader.reset();
        }
        found = true;
        rectangles.setRectangles(Collections.singletonList(outline(result.getResultPoints(), area, scale, dx, dy)));
        ActivityUtils.finishWithResult(activity, TuplesKt.to(EXTRA_QR_CODE_STRING, result.getText()));
    }

    /** The preview fills its view, cropping what is left over (centre crop); 1 while it is not laid out. */
    private float previewScale(int width, int height) {
        if (preview.getWidth() == 0 || preview.getHeight() == 0) {
            return 1f;
        }
        return Math.max(preview.getWidth() / (float) width, preview.getHeight() / (float) height);
    }

    /** The scan square in frame pixels; the whole frame while the overlay has no square yet. */
    private Rect scanArea(int width, int height, float scale, float dx, float dy) {
        RectF square = overlay.getScanningRectangle();
        Rect area = new Rect(
                Math.round((square.left - dx) / scale),
                Math.round((square.top - dy) / scale),
                Math.round((square.right - dx) / scale),
                Math.round((square.bottom - dy) / scale));
        if (square.isEmpty() || preview.getWidth() == 0 || !area.intersect(0, 0, width, height)) {
            area.set(0, 0, width, height);
        }
        return area;
    }

    /** The box around the code's points (found in the scan area), in the preview's coordinates. */
    private static RectF outline(ResultPoint[] points, Rect area, float scale, float dx, float dy) {
        RectF box = null;
        for (ResultPoint point : points) {
            if (point == null) {
                continue;
            }
            float x = (area.left + point.getX()) * scale + dx;
            float y = (area.top + point.getY()) * scale + dy;
            if (box == null) {
                box = new RectF(x, y, x, y);
            } else {
                box.union(x, y);
            }
        }
        return box != null ? box : new RectF();
    }
}
