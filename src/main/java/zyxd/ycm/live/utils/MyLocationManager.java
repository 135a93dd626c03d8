/*
 * Returns the device's last known position as a two-element {longitude, latitude} array, and keeps
 * the last successful fix in the singleton as a fallback. get() checks, in order, the context, the
 * location permissions, the GPS provider and a last known fix, and returns the kept pair as soon
 * as one of them is missing. getLastKnownLocation picks the most accurate fix among the enabled
 * providers. hasPermission answers the permission question on its own. No location updates are
 * requested; only fixes the system already holds are read.
 */
package zyxd.ycm.live.utils;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import app.media.AppContextHolder;
import app.media.DebugLog;

import java.util.List;

/**
 * 获取定位
 */
public class MyLocationManager {
    private static volatile MyLocationManager ourInstance;
    /**
     * Both stay at 0 until a get() call succeeds; after that they hold the most recent fix and
     * serve as the fallback result.
     */
    private double latitude = 0d;// 纬度
    private double longitude = 0d;// 经度
    private final String TAG = "MyLocationManager_";

    public static MyLocationManager getInstance() {
        if (ourInstance == null) {
            synchronized (MyLocationManager.class) {
                if (ourInstance == null) {
                    ourInstance = new MyLocationManager();
                }
            }
        }
        return ourInstance;
    }

    private MyLocationManager() {
    }

    /**
     * 得到最准确的一个位置
     */
    private Location getLastKnownLocation(LocationManager manager) {
        // Get the list of all providers
        List<String> providers = manager.getProviders(true);
        // getProviders(true) lists only enabled providers, and the fix with the smallest accuracy
        // radius wins. For example, a network fix at 30 m loses to a GPS fix at 8 m. The result is
        // null when no provider holds a fix.
        Location bestLocation = null;
        for (String provider : providers) {
            Location location = manager.getLastKnownLocation(provider);
            if (location == null) {
                continue;
            }
            if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = location;
            }
        }
        return bestLocation;
    }

    public double[] get() {
        // Index 0 is longitude and index 1 is latitude, and every return path in get() keeps that
        // order. The array is new on each call, so callers may change it.
        double[] position = new double[2];//存储值的数组，然后返回
        position[0] = longitude;
        position[1] = latitude;

        Context application = AppContextHolder.getContext();
        if (application == null) {
            DebugLog.logPrint(TAG + "application == null");
            return position;
        }

        // Either the fine or the coarse check must return 0. If both fail the cached position is
        // returned.
        boolean fineDenied = false;
        if (ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
            DebugLog.logPrint(TAG + "NO PERMISSION 1");
            fineDenied = true;
        }

        if (ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
            DebugLog.logPrint(TAG + "NO PERMISSION 2");
            if (fineDenied) {
                return position;
            }
        }

        try {
            LocationManager manager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                DebugLog.logPrint(TAG + "manager == null");
                return position;
            }

            // The GPS provider has to be enabled even though the chosen fix may come from another
            // enabled provider.
            boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gps) {
                DebugLog.logPrint(TAG + "NO PROVIDER");
                return position;
            }

            Location location = getLastKnownLocation(manager);
            if (location == null) {
                DebugLog.logPrint(TAG + "location == null");
                return position;
            }
            // The stored pair is updated only here, so the failure paths above keep returning the
            // last good fix.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            DebugLog.logPrint(TAG + longitude + "_" + latitude);
            return new double[]{longitude, latitude};
        } catch (Exception e) {
            e.printStackTrace();
            return position;
        }
    }

    /**
     * 是否有定位权限
     *
     * @return true 有权限
     */
    public boolean hasPermission() {
        // Counts how many of the two permissions are denied; only a count of 2 gives false. For
        // example, fine denied and coarse granted gives 1, so the result is true.
        int allPermissionCheck = 0;
        if (ContextCompat.checkSelfPermission(AppContextHolder.getAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
            DebugLog.logFlow(TAG + "NO PERMISSION 1");
            allPermissionCheck += 1;
        }
        if (ContextCompat.checkSelfPermission(
                AppContextHolder.getAppContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
        ) != 0) {
            allPermissionCheck += 1;
            DebugLog.logFlow(TAG + "NO PERMISSION 2");
        }
        return allPermissionCheck != 2;
    }
}
