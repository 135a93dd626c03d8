// Stand-in for LuckSiege's uCrop (io.github.lucksiege:ucrop, not served by Maven Central), with
// the obfuscated member names its caller (app.media.PictureSelectorHelper) uses:
// i = create for a source and destination, l = take options, j = take the image engine,
// k = start for a fragment. There is no crop screen here: starting copies the source image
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
    private o6.c_2 imageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource;
    }

    public static UCrop i(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop l(Options options) {
        this.options.putAll(options.values);
        return this;
    }

    public UCrop j(o6.c_2 engine) {
        this.imageEngine = engine;
        return this;
    }

    public void k(Context context, Fragment fragment, int requestCode) {
        boolean copied = copy(context.getContentResolver(), source, destination);
        Intent data = new Intent();
        if (copied) {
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

    /** Crop options under the caller's one-letter setter names; each is kept under its letter. */
    public static class Options {
        private final Bundle values = new Bundle();

        public void b(boolean value) { values.putBoolean("b", value); }
        public void c(boolean value) { values.putBoolean("c", value); }
        public void d(boolean value) { values.putBoolean("d", value); }
        public void e(boolean value) { values.putBoolean("e", value); }
        public void f(boolean value) { values.putBoolean("f", value); }
        public void g(String value) { values.putString("g", value); }
        public void h(boolean value) { values.putBoolean("h", value); }
        public void i(boolean value) { values.putBoolean("i", value); }
        public void j(float value) { values.putFloat("j", value); }
        public void k(boolean value) { values.putBoolean("k", value); }
        public void l(boolean value) { values.putBoolean("l", value); }
        public void m(String[] value) { values.putStringArray("m", value); }
        public void n(int value) { values.putInt("n", value); }
        public void o(int value) { values.putInt("o", value); }
        public void p(int value) { values.putInt("p", value); }
        public void q(float x, float y) { values.putFloat("q.x", x); values.putFloat("q.y", y); }
    }
}
