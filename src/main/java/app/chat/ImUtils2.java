/*
 * Static chat helpers that load emoji images from assets scaled to screen density, map intimacy
 * levels to icon resources, convert dp to pixels, check a permission, sort system messages by
 * timestamp, scale bitmaps, and ask the Tencent IM friendship manager for a friend's remark. The
 * only shared state is the level icon table, filled once in the static block and only read
 * afterwards. loadEmojiBitmap builds its asset path with emojiAssetPath and sizes the Rect it
 * passes to the decoder with dp2px.
 */
package app.chat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.jaltavel.baselibrary.bean.TLDCSystemMsgDataBody;
import com.jaltavel.baselibrary.callback.CallbackString;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.media.DebugLog;

import zyxd.fish.chat.R;
import zyxd.fish.chat.data.bean.TLCFSystemMessage;

public class ImUtils2 {
    /**
     * Returns null when the context is null, the name is empty, or the asset cannot be opened or
     * decoded; the stream is closed on every path that opened it.
     */
    public static Bitmap loadEmojiBitmap(Context context, String emojiName) {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(emojiName)) {
            return null;
        }
        InputStream is = null;
        Bitmap bitmap = null;
        String emojiAssetPath = emojiAssetPath(emojiName);
        Resources res = context.getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Assets are treated as 480 dpi, so the decoder scales them to the screen density: on a
        // 240 dpi screen a 96px-wide asset decodes 48px wide.
        options.inDensity = 480;
        options.inScreenDensity = res.getDisplayMetrics().densityDpi;
        options.inTargetDensity = res.getDisplayMetrics().densityDpi;
        try {
            context.getAssets().list("");
            is = context.getAssets().open(emojiAssetPath);
            Rect rect = new Rect(0, 0, dp2px(context, 32f), dp2px(context, 32f));
            bitmap = BitmapFactory.decodeStream(is, rect, options);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    /**
     * Maps an intimacy level to a mipmap id; only levels 7, 8 and 9 have entries, and 7 shares the
     * icon named for levels 6 and 7.
     */
    private static final HashMap<Integer, Integer> levelIcons = new HashMap<>();

    static {
        levelIcons.put(7, R.mipmap.comnearby_lib_intimacy_icon_level_6_7);
        levelIcons.put(8, R.mipmap.comnearby_lib_intimacy_icon_level_8);
        levelIcons.put(9, R.mipmap.comnearby_lib_intimacy_icon_level_9);
    }

    /**
     * Any level without an entry, such as 6 or 10, returns 0, which stands for no icon.
     */
    public static int getLevelIcon(int level) {
        if (levelIcons.containsKey(level)) {
            return levelIcons.get(level);
        }
        return 0;
    }

    /**
     * Rounds to the nearest pixel: 11dp at density 1.5 gives 16.5 plus 0.5, which is 17. Without a
     * context, or if reading the density throws, the dp value is truncated and returned unscaled.
     */
    public static int dp2px(Context context, float dp) {
        int px = (int) dp;
        if (context == null) {
            return px;
        }
        try {
            float density = context.getResources().getDisplayMetrics().density;
            px = (int) (dp * density + 0.5f);
        } catch (Exception e) {
            px = (int) dp;
            e.printStackTrace();
        }
        return px;
    }

    /**
     * Any exception from the permission check is reported as not granted.
     */
    public static boolean hasPermission(Context context, String target) {
        try {
            return ContextCompat.checkSelfPermission(context, target) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 按时间排序：正序
     */
    private static int compareByTime(TLCFSystemMessage o1, TLCFSystemMessage o2) {
        // A message with no body data counts as timestamp 0, so it sorts before every message with
        // a positive timestamp.
        TLDCSystemMsgDataBody data1 = o1.getBodyData();
        TLDCSystemMsgDataBody data2 = o2.getBodyData();

        long time1 = data1 != null ? data1.getTimeStamp() : 0;
        long time2 = data2 != null ? data2.getTimeStamp() : 0;

        return Long.compare(time1, time2);
    }

    public static void sortByTime(List<TLCFSystemMessage> msgList) {
        // Sorts the list in place, oldest first; List.sort is stable, so messages with equal
        // timestamps keep their relative order.
        msgList.sort(ImUtils2::compareByTime);
    }

    /**
     * Width and height scale separately, so the aspect ratio can change: 200x100 to 50x50 uses
     * factors 0.25 and 0.5. Returns null if creating the bitmap throws.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newW, int newH) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float sw = (float) newW / w;
        float sh = (float) newH / h;
        try {
            Matrix matrix = new Matrix();
            matrix.postScale(sw, sh);
            return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * A name such as smile becomes emoji/smile.webp under the assets folder.
     */
    public static String emojiAssetPath(String str) {
        return "emoji/" + str + ".webp";
    }

    /**
     * Looks up the friend whose id is touId as a decimal string and answers through cb: null when
     * the request fails, when no remark is found, or when the remark equals remarkContent;
     * otherwise the new remark.
     */
    public static void fetchFriendRemark(long touId, String remarkContent, CallbackString cb) {
        //获取好友信息
        V2TIMManager.getFriendshipManager().getFriendsInfo(Collections.singletonList("" + touId),
                new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                        String remark = "";
                        // Null results and results without friend info are skipped; if several
                        // carry info, the last one's remark wins.
                        for (V2TIMFriendInfoResult result : v2TIMFriendInfoResults) {
                            if (result == null) {
                                continue;
                            }
                            V2TIMFriendInfo info = result.getFriendInfo();
                            if (info == null) {
                                continue;
                            }
                            remark = info.getFriendRemark();
                            DebugLog.logFlow("获取备注--成功1--名称：" + remark);
                            DebugLog.logInfo("获取备注--成功1--" + ("id= " + info.getUserID()
                                    + "--nickName= " + info.getUserProfile().getNickName()));
                        }
                        // cb is optional; when it is null the lookup still runs and only logs.
                        if (cb != null) {
                            if (TextUtils.isEmpty(remark)) {
                                cb.onBack(null);
                            } else if (remark.equals(remarkContent)) {
                                cb.onBack(null);
                            } else {
                                cb.onBack(remark);
                            }
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        // An error is logged with the SDK code and message and answered like an
                        // empty remark.
                        DebugLog.logFlow("获取备注--失败1--i= " + i + "--s= " + s);
                        if (cb != null) {
                            cb.onBack(null);
                        }
                    }
                });
    }
}
