/*
 * Two seek bars share one listener that, on user drags only, writes both bars' positions into
 * UserSession slots 1 and 2 and pushes all stored slots to the SDK client through apply. On open,
 * when getCache_beauty is false the bars show the stored values at once; otherwise
 * requestBeautyConfig runs first and its result goes to BeautyConfigCache, and show runs whether
 * it succeeds or fails. show sets the bars from UserSession and applies them, so the engine
 * matches the page even if nothing is dragged.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.widget.SeekBar;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.BeautyConfigBean;

import app.api.ApiCallback;
import app.media.BeautyConfigCache;
import app.media.UserSession;
import app.push.SdkInitializer;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.utils.AppUtil;

/**
 * The beauty settings page: smoothing (beauty slot 1) and whitening (slot 2), 0-100. The first
 * open takes the server's defaults (getBeautyConfig, kept by BeautyConfigCache); each change is
 * stored and handed to the call engine (setBeautyParams), which applies it in the next call.
 */
public class ActivityBeautyMan extends MyBaseActivity2 {
    private SeekBar smooth;
    private SeekBar white;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_beauty_man);
        AppUtil.initBackView(this, "美颜设置", 0, false, null);
        smooth = findViewById(R.id.beautySmoothBar);
        white = findViewById(R.id.beautyWhiteBar);
        SeekBar.OnSeekBarChangeListener save = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress set by show arrives with fromUser false and is ignored, so loading
                // stored values does not write them back.
                if (!fromUser) return;
                // Both slots are saved from both bars on any change, which lets one listener serve
                // both bars.
                UserSession.INSTANCE.setBeauty1(smooth.getProgress());
                UserSession.INSTANCE.setBeauty2(white.getProgress());
                apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        };
        smooth.setOnSeekBarChangeListener(save);
        white.setOnSeekBarChangeListener(save);
        // With getCache_beauty false, no request is made and the stored values are shown directly.
        if (!UserSession.INSTANCE.getCache_beauty()) {
            show();
            return;
        }
        new FindPresenter().requestBeautyConfig(this, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                BeautyConfigCache.INSTANCE.setConfig((BeautyConfigBean) data);
                show();
            }

            @Override
            public void onFail(String msg, int code, int index) {
                // A failed request still shows the stored values.
                show();
            }
        });
    }

    private void show() {
        // setProgress clamps values outside the bar's range, so an out-of-range stored value shows
        // at the nearest end.
        smooth.setProgress(UserSession.INSTANCE.getBeauty1());
        white.setProgress(UserSession.INSTANCE.getBeauty2());
        apply();
    }

    /** The stored slots 1-10 in setBeautyParams' order, and the selected filter (no degree kept). */
    private void apply() {
        UserSession u = UserSession.INSTANCE;
        SdkInitializer.INSTANCE.getSdkClient(this).setBeautyParams(u.getBeauty1(), u.getBeauty2(), u.getBeauty3(),
                u.getBeauty4(), u.getBeauty5(), u.getBeauty6(), u.getBeauty7(), u.getBeauty8(), u.getBeauty9(),
                u.getBeauty10(), u.getFilter_select(), 0);
    }
}
