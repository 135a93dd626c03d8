/*
 * Downloads a banner image and hands the decoded Bitmap to a callback, using a fresh background
 * thread for each request. loadBitmapAsync starts the thread. downloadBitmap opens an HTTP
 * connection, decodes the body only on status 200, and closes the stream and connection
 * afterwards. On any other status, a caught IOException or a null decode, the callback is never
 * called, so callers get no failure signal.
 */
package app.ui;

import android.graphics.Bitmap;

import com.jaltavel.baselibrary.callback.CallbackBitmap;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import app.media.DebugLog;

public class BannerImageLoader {
    private static BannerImageLoader instance;

    private BannerImageLoader() {
    }

    private void downloadBitmap(String url, CallbackBitmap callback) {
        InputStream inputStream = null;
        HttpURLConnection httpURLConnection = null;
        try {
            URLConnection urlConnection = new URL(url).openConnection();
            httpURLConnection = (HttpURLConnection) urlConnection;
            urlConnection.connect();
            if (httpURLConnection.getResponseCode() == 200) {
                DebugLog.logFlow("BannerCacheManger_下载成功：" + url);
                inputStream = urlConnection.getInputStream();
                Bitmap bitmap = BitmapDecoder.decodeStream(inputStream);
                if (bitmap != null) {
                    DebugLog.logFlow("BannerCacheManger_下载成功：缓存");
                    if (callback != null) {
                        DebugLog.logFlow("BannerCacheManger_下载成功：回调");
                        // Runs on the worker thread, not the main thread, so the callback must
                        // switch threads before touching views.
                        callback.onBack(bitmap);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Cleanup sits after the try block, so it runs both after success and after a caught
        // IOException.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
    }

    public static BannerImageLoader getInstance() {
        if (instance == null) {
            synchronized (BannerImageLoader.class) {
                if (instance == null) {
                    instance = new BannerImageLoader();
                }
            }
        }
        return instance;
    }

    public void loadBitmapAsync(final String url, final CallbackBitmap callback) {
        // A new thread is started for every call; nothing here pools or cancels them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BannerImageLoader.this.downloadBitmap(url, callback);
            }
        }).start();
    }
}
