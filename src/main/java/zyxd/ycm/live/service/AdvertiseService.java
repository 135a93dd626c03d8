/*
 * Started with an intent carrying "advUrl" and optionally "advExceptionTime", it downloads the
 * image on a new background thread into a fixed file under the media images path. Only after
 * download reports success does it record the url and expiry in CacheData, and then it stops
 * itself for that start id. download writes to a ".part" file beside the target and moves it into
 * place by rename, so a failed download leaves the earlier image and its cached url and expiry
 * untouched.
 */
package zyxd.ycm.live.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.media.DebugLog;
import app.media.MediaConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zyxd.ycm.live.data.CacheData;

/**
 * Downloads the splash ad image (extra "advUrl") to images/yidui_splash/advertise.jpg. Once the
 * file is complete, the ad's url and expiry (extra "advExceptionTime") are cached, so the next
 * launch shows the ad. A failed download keeps the previous ad.
 */
public class AdvertiseService extends Service {

    /**
     * One client is shared by every start, so OkHttp reuses its connection pool across downloads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is treated like one without extras and stops the service at once.
        String url = intent == null ? null : intent.getStringExtra("advUrl");
        String expireTime = intent == null ? null : intent.getStringExtra("advExceptionTime");
        if (TextUtils.isEmpty(url)) {
            // stopSelf(startId) only stops the service if this is the latest start, so a newer
            // pending download keeps it running.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        File target = new File(MediaConfig.Companion.getInstance().getPath(MediaConfig.MediaType2.images)
                + "/yidui_splash/advertise.jpg");
        new Thread(() -> {
            if (download(url, target)) {
                CacheData.INSTANCE.setAdvertisePictureUrl(url);
                // A missing expiry is stored as an empty string rather than null.
                CacheData.INSTANCE.setAdvertiseExpirationTime(expireTime == null ? "" : expireTime);
                DebugLog.logInfo("广告图下载完成---" + target.getAbsolutePath());
            }
            // Runs whether or not the download succeeded, so the service does not stay started
            // after its work.
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    /** Writes to a temporary file first, so a broken download never replaces the shown image. */
    private static boolean download(String url, File target) {
        File dir = target.getParentFile();
        // If the folder can't be created nothing can be written, so failure is reported before any
        // network request.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File part = new File(target.getPath() + ".part");
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                DebugLog.logInfo("广告图下载失败---" + response.code());
                return false;
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // The rename is tried first; if it fails, the old image is deleted and the rename
            // tried again, and a failure of either step returns false.
            return part.renameTo(target) || (target.delete() && part.renameTo(target));
        } catch (IOException | IllegalArgumentException e) {
            DebugLog.logInfo("广告图下载失败---" + e.getMessage());
            // Drops the partial file so the next attempt starts empty.
            part.delete();
            return false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
