/*
 * Shows a live camera preview, and when the shutter is pressed it saves one JPEG frame to the app
 * cache and returns its absolute path as the activity result. The camera is opened in onResume and
 * released in onPause, so the field is null whenever the page is not in front, and every use of it
 * checks for null. The preview starts in surfaceCreated. onResume also calls it directly when the
 * surface is already valid, which covers a surface that was ready before the camera was opened.
 */
package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ckujth.yu.R;

import java.io.File;
import java.io.FileOutputStream;

import app.media.ToastUtils;
import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * Takes the verification photo with the front camera: the shutter saves the picture to a file and
 * answers its path (extra "path") to the page that started it.
 */
public class CustomCameraActivity extends MyBaseActivity2 implements SurfaceHolder.Callback {
    /**
     * Holds the open camera while the page is resumed and null otherwise.
     */
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_custom_camera);
        ((SurfaceView) findViewById(R.id.cameraPreview)).getHolder().addCallback(this);
        findViewById(R.id.cameraShutter).setOnClickListener(v -> {
            // Only the third callback is given, the one that receives the JPEG bytes; the shutter
            // and raw callbacks are null.
            if (camera != null) camera.takePicture(null, null, (data, cam) -> save(data));
        });
        findViewById(R.id.cameraClose).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // With more than one camera this opens the id equal to CAMERA_FACING_FRONT, and
            // otherwise id 0. Camera.open throws a RuntimeException when the camera cannot be
            // opened; the catch below turns that into a toast and keeps the page up.
            camera = Camera.open(Camera.getNumberOfCameras() > 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : 0);
            SurfaceHolder holder = ((SurfaceView) findViewById(R.id.cameraPreview)).getHolder();
            if (holder.getSurface() != null && holder.getSurface().isValid()) surfaceCreated(holder);
        } catch (RuntimeException e) {
            ToastUtils.showMessage("无法打开相机");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // Releasing in onPause frees the camera. Setting the field to null makes the shutter
            // and surfaceCreated do nothing until onResume opens it again.
            camera.release();
            camera = null;
        }
    }

    private void save(byte[] data) {
        // The millisecond timestamp in the name gives each shot its own file in the cache
        // directory.
        File photo = new File(getCacheDir(), "verify_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(data);
        } catch (Exception e) {
            ToastUtils.showMessage("照片保存失败");
            return;
        }
        // The caller reads the photo from the "path" extra, which arrives with RESULT_OK once the
        // page finishes.
        setResult(RESULT_OK, new Intent().putExtra("path", photo.getAbsolutePath()));
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
