/*
 * On open it calls sendQuickAccost, and both success and failure end in showRecords, which
 * rebuilds the list from the accost_msg cache. A successful round that greeted users is appended
 * to that cache as a JSON object followed by a comma before getAccostAide50Data runs, so the cache
 * stays a comma-terminated run of objects. showRecords wraps that run into a {"a":[...]} document,
 * parses it as a TLDCQuickAccostUserResultList, reverses it so the newest is first, and toggles
 * the no-data tip.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ckujth.yu.R;
import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserResult;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserResultList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.ApiCallback;
import app.api.ApiRequests;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;

/**
 * The accost aide page (a woman's greeters and online notices), opened from the messages tab's header and its
 * online-notify entry: the aide greets the users online now (sendQuickAccost); each round is kept in accost_msg
 * (the latest ones, getAccostAide50Data) and listed newest first once it answers; none yet shows the no-data tip.
 */
public class ActivityAccostAide extends MyBaseActivity2 {
    private final BaseQuickAdapter<TLDCQuickAccostUserResult, BaseViewHolder> adapter =
            new BaseQuickAdapter<TLDCQuickAccostUserResult, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                @Override
                protected void convert(BaseViewHolder holder, TLDCQuickAccostUserResult record) {
                    // Each row shows the label followed by the round's greeted names from getC(),
                    // joined with "、".
                    holder.setText(android.R.id.text1, "打招呼：" + TextUtils.join("、", record.getC()));
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_accost_aide);
        AppUtil.initBackView(this, "搭讪助手", 0, false, null);
        RecyclerView list = findViewById(R.id.accostAideList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ApiRequests.sendQuickAccost(new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                TLDCQuickAccostUserResult record = (TLDCQuickAccostUserResult) data;
                // Rounds with no greeted users are not stored, so the list only holds rounds that
                // greeted someone.
                if (record != null && record.getC() != null && !record.getC().isEmpty()) {
                    // The trailing comma is the separator showRecords relies on: two rounds are
                    // stored as "{...},{...},".
                    CacheData.INSTANCE.setAccost_msg(CacheData.INSTANCE.getAccost_msg() + new Gson().toJson(record) + ",");
                    AppUtil.getAccostAide50Data();
                }
                // The stored list is shown even when this round added nothing.
                showRecords();
            }

            @Override
            public void onFail(String msg, int code, int index) {
                AppUtil.showToast(msg);
                // After the toast, the earlier rounds are still shown.
                showRecords();
            }
        });
    }

    /** The stored rounds, read in the format getAccostAide50Data keeps them in. */
    private void showRecords() {
        String stored = CacheData.INSTANCE.getAccost_msg();
        List<TLDCQuickAccostUserResult> records = new ArrayList<>();
        if (!TextUtils.isEmpty(stored)) {
            // Drops the last comma before wrapping: a stored "{A},{B}," becomes {"a":[{A},{B}]}.
            // This only parses if the cache ends with a comma.
            String json = "{\"a\":[" + stored.substring(0, stored.length() - 1) + "]}";
            records.addAll(new Gson().fromJson(json, TLDCQuickAccostUserResultList.class).getA());
            // Rounds are stored in the order they were appended, oldest first, so reversing puts
            // the newest on top.
            Collections.reverse(records);
        }
        adapter.setList(records);
        // An empty cache, or a parsed list with no rounds, shows the tip instead of an empty list.
        findViewById(R.id.accostNoDataTip).setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
