/*
 * Resolves a device identifier and stores it in AppConfig3 from several sources. getId prefers the
 * number data, then the stored device data, then TrackAgent's id, which it saves back. initByUm
 * starts a Huawei advertising-id lookup on a background thread. Unless device data already holds a
 * real value, it also asks Umeng for the OAID, starting Umeng first when needed. Results arrive
 * asynchronously, so getId can return an empty or placeholder value until one of these lookups has
 * stored an id.
 */
package zyxd.ycm.live.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.umeng.commonsdk.UMConfigure;
import com.jaltavel.baselibrary.track.TrackAgent;

import java.util.Arrays;
import java.util.List;

import app.push.SdkInitializer;

import app.media.ActivityStack;
import app.media.AppContextHolder;
import app.push.AppConfig;
import app.media.AppConfig3;
import app.media.AppUtils;
import app.media.DebugLog;

public class OaidUtil {

    private static final String TAG = "OaidUtil_";
    /**
     * Placeholder values that isEmpty treats like an empty string; the match is exact, so a value
     * such as "Unknown" counts as a real id.
     */
    private static final List<String> emptyList = Arrays.asList("null", "NULL", "unknown", "UNKNOWN", "unKnow");

    public static String getId() {
        // Number data, set here only from the Huawei advertising id, takes priority over device
        // data.
        String nd = AppConfig3.INSTANCE.getNumberData2();
        if (!isEmpty(nd)) {
            return nd;
        }
        String id = AppConfig3.INSTANCE.getMyDeviceData2();
        // Falls back to TrackAgent's id and stores it as device data so later calls find it there.
        // If that id is also empty, the stored value is returned as is, possibly a placeholder
        // such as "unknown".
        if (isEmpty(id)) {
            String trackId = TrackAgent.getId();
            if (!isEmpty(trackId)) {
                DebugLog.logPrint("我的马甲 热云：" + trackId);
                AppConfig3.INSTANCE.setMyDeviceData(trackId);
                id = trackId;
            }
        }
        return id;
    }

    public static void initByHuaWei() {
        if (!AppConfig.isHuaweiBrand()) {
            return;
        }
        // The Huawei lookup runs on its own thread, so this method returns at once and the result
        // reaches AppConfig3 later.
        new Thread(() -> {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(AppContextHolder.INSTANCE.getContext().getApplicationContext());
                String id = info.getId();
                boolean limit = info.isLimitAdTrackingEnabled();
                DebugLog.logPrint(TAG + "我的马甲  HuaWei:" + id + ", isLimit=" + limit);
                // The Huawei id is kept only when ad tracking is not limited and the id is valid.
                // Otherwise the MSA SDK is asked, and its result goes into device data, not number
                // data.
                if (!limit && AppUtils.isValidDeviceId(id)) {
                    AppConfig3.INSTANCE.setNumberData(id);
                    return;
                }
                initOaid(AppContextHolder.INSTANCE.getAppContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public static void initByUm(Context context) {
        initByHuaWei();
        // The Huawei lookup starts regardless; the Umeng path is skipped once device data holds a
        // real value.
        if (!isEmpty(AppConfig3.INSTANCE.getMyDeviceData2())) {
            return;
        }
        if (!UMConfigure.isInit) {
            SdkInitializer.INSTANCE.initUmeng(AppContextHolder.INSTANCE.getContext());
            // When Umeng is not yet initialized, it is started now and the OAID request is posted
            // to run 5000 ms later on ActivityStack.mainHandler.
            ActivityStack.mainHandler.postDelayed(OaidUtil::startInitByUm, 5000);
            return;
        }
        startInitByUm();
    }

    private static boolean isEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        return emptyList.contains(str);
    }

    private static void initOaid(Context context) {
        try {
            MdidSdkHelper.InitSdk(context, true, (isSupport, supplier) -> {
                // A null supplier delivers nothing, and invalid ids are also dropped, leaving
                // device data unchanged.
                if (supplier == null) {
                    return;
                }
                String id = supplier.getOAID();
                if (AppUtils.isValidDeviceId(id)) {
                    AppConfig3.INSTANCE.setMyDeviceData(id);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void startInitByUm() {
        try {
            UMConfigure.getOaid(AppContextHolder.INSTANCE.getContext(), s -> {
                // Empty or placeholder results are skipped before the validity check, so only a
                // real, valid OAID overwrites device data.
                if (!isEmpty(s)) {
                    DebugLog.logPrint("我的马甲 友盟：" + s);
                    if (AppUtils.isValidDeviceId(s)) {
                        AppConfig3.INSTANCE.setMyDeviceData(s);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
