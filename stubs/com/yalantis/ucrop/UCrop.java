// Stand-in for LuckSiege's uCrop (io.github.lucksiege:ucrop, not served by Maven Central), with
// the members its caller (app.media.PictureSelectorHelper) uses: of, withOptions, setImageEngine
// and start for a fragment. There is no crop screen here: starting copies the source image
// unchanged to the destination and answers the fragment with RESULT_OK and the destination as
// MediaStore.EXTRA_OUTPUT (RESULT_CANCELED when the copy fails), as a crop kept at full frame.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    private final Uri source;
    private final Uri destination;
    private final ArrayList<String> dataSource;
    private final Bundle options = new Bundle();
    /**
     * The engine is stored but never read here, so nothing loads through it, whereas the library's
     * crop screen loads its images through this engine.
     */
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    /**
     * The merged options are never read, so aspect ratio, freestyle crop and colours leave the
     * copy untouched, while the library hands them to its crop screen.
     */
    public UCrop withOptions(Options options) {
        this.options.putAll(options.values);
        return this;
    }

    public UCrop setImageEngine(UCropImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        boolean copied = copy(context.getContentResolver(), source, destination);
        Intent data = new Intent();
        if (copied) {
            // Only the output uri goes into the result here, while the library's result also
            // carries the crop's aspect ratio, size and offsets.
            data.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        }
        new Handler(Looper.getMainLooper()).post(() ->
                fragment.onActivityResult(requestCode, copied ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data));
    }

    private static boolean copy(ContentResolver resolver, Uri from, Uri to) {
        if (from == null || to == null) {
            return false;
        }
        try (InputStream in = open(resolver, from); OutputStream out = resolver.openOutputStream(to)) {
            if (in == null || out == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static InputStream open(ContentResolver resolver, Uri uri) throws Exception {
        if (uri.getScheme() == null) {
            return new FileInputStream(new File(uri.toString()));
        }
        return resolver.openInputStream(uri);
    }

    /** Crop options; each is kept under its setter's name. */
    public static class Options {
        private final Bundle values = new Bundle();

        public void isCropDragSmoothToCenter(boolean value) { values.putBoolean("isCropDragSmoothToCenter", value); }
        public void isDarkStatusBarBlack(boolean value) { values.putBoolean("isDarkStatusBarBlack", value); }
        public void isForbidCropGifWebp(boolean value) { values.putBoolean("isForbidCropGifWebp", value); }
        public void isForbidSkipMultipleCrop(boolean value) { values.putBoolean("isForbidSkipMultipleCrop", value); }
        public void setCircleDimmedLayer(boolean value) { values.putBoolean("setCircleDimmedLayer", value); }
        public void setCropOutputPathDir(String value) { values.putString("setCropOutputPathDir", value); }
        public void setFreeStyleCropEnabled(boolean value) { values.putBoolean("setFreeStyleCropEnabled", value); }
        public void setHideBottomControls(boolean value) { values.putBoolean("setHideBottomControls", value); }
        public void setMaxScaleMultiplier(float value) { values.putFloat("setMaxScaleMultiplier", value); }
        public void setShowCropFrame(boolean value) { values.putBoolean("setShowCropFrame", value); }
        public void setShowCropGrid(boolean value) { values.putBoolean("setShowCropGrid", value); }
        public void setSkipCropMimeType(String... value) { values.putStringArray("setSkipCropMimeType", value); }
        public void setStatusBarColor(int value) { values.putInt("setStatusBarColor", value); }
        public void setToolbarColor(int value) { values.putInt("setToolbarColor", value); }
        public void setToolbarWidgetColor(int value) { values.putInt("setToolbarWidgetColor", value); }
        public void withAspectRatio(float x, float y) { values.putFloat("withAspectRatio.x", x); values.putFloat("withAspectRatio.y", y); }
    }
}
