package app.push;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCEditUserDetailInfo;
import com.jaltavel.baselibrary.bean.TLDCModifyUserInfo;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.bean.TLDCPicOrVideoList;
import com.jaltavel.baselibrary.callback.Callback;
import com.jaltavel.baselibrary.callback.CallbackInt;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.media.AppConfig2;
import app.media.ImageHelper;
import app.media.SpCache;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.ActivitySignTrueLove;
import zyxd.ycm.live.ui.activity.EditNickNameActivity;
import zyxd.ycm.live.ui.activity.SetWeChatIDActivity;
import zyxd.ycm.live.utils.AppUtil;

/**
 * The own profile on the edit page: binds its rows (each opens its editor) and saves a field
 * (modifyUserInfo) by its JSON name; keeps the album shown there.
 */
public class ChatConfig {
    private static final ChatConfig INSTANCE = new ChatConfig();

    /** Leaving the edit page asks first (showPersonalNoGetDialog) while set. */
    public boolean needShowNoGetDialog;
    private final List<String> albumList = new ArrayList<>();
    /** The nickname and love declaration rows of the open edit page (null when none is open). */
    private TextView nickRow;
    private TextView signRow;
    private TextView weChatRow;

    public static ChatConfig getInstance() {
        return INSTANCE;
    }

    /** Saves value under key (e.g. "n" the home town); a refusal shows the server's message. */
    public void updateUserInfo(Activity activity, String key, String value, int type) {
        updateInfoWithCallback(activity, key, value, type, null);
    }

    /** Like updateUserInfo; done runs once the server took the value. */
    public void updateInfoWithCallback(Activity activity, String key, String value, int type, Callback done) {
        ApiRequests.modifyUserInfo(activity, new TLDCModifyUserInfo(CacheData.INSTANCE.getMUserId(), key, value),
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object data, String msg, int code, int subCode) {
                        if (done != null) done.callback();
                    }

                    @Override
                    public void onFail(String msg, int code, int subCode) {
                        AppUtil.showToast(msg);
                    }
                });
    }

    public void showAvatar(Activity activity, String url) {
        ImageHelper.loadImageWithSize(activity.findViewById(R.id.editIcon), url, CacheData.INSTANCE.getMSex() == 0
                ? R.mipmap.comnearby_lib_iv_bg_circle_girl : R.mipmap.comnearby_lib_iv_bg_circle_boy);
    }

    /** The nickname row: its editor gets the current name. */
    public void initBaseInfo(Activity activity, TLDCPersonaRespond data, TLDCEditUserDetailInfo editInfo) {
        nickRow = bindRow(activity, R.id.editNickName, data.getA(), EditNickNameActivity.class, "editNickName");
    }

    /** The home town row: a tap opens the location picker, which saves a new choice. */
    public void initDetailInfo(Activity activity, TLDCPersonaRespond data, TLDCEditUserDetailInfo editInfo) {
        TextView home = activity.findViewById(R.id.editHome);
        home.setText(data.getD());
        home.setOnClickListener(v -> ProfilePickerHelper.getInstance().showLocationPicker(activity, home));
    }

    /** The love declaration row. */
    public void initPersonaInfo(Activity activity, TLDCPersonaRespond data) {
        signRow = bindRow(activity, R.id.editSign, data.getR(), ActivitySignTrueLove.class, "editSign");
    }

    /** The WeChat id row. */
    public void initEditInfo(Activity activity, TLDCEditUserDetailInfo editInfo) {
        weChatRow = bindRow(activity, R.id.editWeChat, editInfo == null ? "" : editInfo.getA(), SetWeChatIDActivity.class, null);
    }

    /** Keeps the details where UserEditInfoLoader keeps them. */
    public void cacheEditInfo(TLDCEditUserDetailInfo editInfo) {
        SpCache.getInstance().putString(UserEditInfoLoader.detailInfoKey, new Gson().toJson(editInfo));
    }

    /** The voice introduction: its length, and a tap plays it. */
    public void initPersonaView(Activity activity, TLDCPersonaRespond data) {
        TextView length = activity.findViewById(R.id.editVoiceLength);
        ImageView play = activity.findViewById(R.id.editVoidPlay);
        View pause = activity.findViewById(R.id.editVoidPause);
        length.setText(data.getVoiceTime() > 0 ? data.getVoiceTime() + "''" : "");
        pause.setVisibility(data.getVoiceTime() > 0 ? View.VISIBLE : View.GONE);
        pause.setOnClickListener(v -> {
            pause.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            ProfilePickerHelper.getInstance().playVoice(activity, length, data.getVoiceTime(), play, pause,
                    data.getVoiceUrl(), 0, null);
        });
    }

    /** The page came back: shows the nickname, love declaration and WeChat id that their editors saved. */
    public void onPageResume() {
        if (weChatRow != null && !TextUtils.isEmpty(CacheData.INSTANCE.getSetWeChatId())) weChatRow.setText(CacheData.INSTANCE.getSetWeChatId());
        if (nickRow != null && !TextUtils.isEmpty(CacheData.INSTANCE.getMNick())) nickRow.setText(CacheData.INSTANCE.getMNick());
        if (signRow != null && !TextUtils.isEmpty(AppConfig2.currentRoomId)) signRow.setText(AppConfig2.currentRoomId);
    }

    /** Loads my album; back gets 1 once getAlbumList holds it, 0 on a failure. */
    public void requestAlbum(Activity activity, CallbackInt back) {
        long me = CacheData.INSTANCE.getMUserId();
        ApiRequests.loadAlbumList(me, me, null, new ApiCallback() {
            @Override
            public void onSuccess(Object result, String msg, int code, int subCode) {
                if (result == null || activity.isFinishing()) return;
                TLDCPicOrVideoList list = new Gson().fromJson(new Gson().toJson(result), TLDCPicOrVideoList.class);
                albumList.clear();
                if (list.getB() != null) {
                    for (String name : list.getB()) albumList.add(list.getA() + me + "_" + name);
                }
                back.onBack(1);
            }

            @Override
            public void onFail(String msg, int code, int subCode) {
                back.onBack(0);
            }
        });
    }

    public List<String> getAlbumList() {
        return albumList;
    }

    /** The first four photos of the album, side by side. */
    public void showAlbum(Activity activity, List<String> data) {
        LinearLayout container = activity.findViewById(R.id.editUserAlbumContainer);
        container.removeAllViews();
        int size = AppUtil.dip2px(activity, 64f);
        for (int i = 0; i < Math.min(4, data.size()); i++) {
            ImageView photo = new ImageView(activity);
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageHelper.loadImage(photo, data.get(i));
            container.addView(photo, new LinearLayout.LayoutParams(size, size));
        }
    }

    public void clearData() {
        albumList.clear();
        needShowNoGetDialog = false;
        nickRow = null;
        signRow = null;
        weChatRow = null;
        AppConfig2.currentRoomId = null;
    }

    /** Shows value in the row; a tap opens editor (with the row's text under extra, if named). */
    private static TextView bindRow(Activity activity, int id, String value, Class<?> editor, String extra) {
        TextView row = activity.findViewById(id);
        row.setText(value);
        row.setOnClickListener(v -> {
            Intent intent = new Intent(activity, editor);
            if (extra != null) intent.putExtra(extra, row.getText().toString());
            activity.startActivity(intent);
        });
        return row;
    }
}
