/*
 * Shows the signed-in user's call records in a vertical list and lets a tap inside a row start a
 * new call to that row's user. onCreate wires up the list and the adapter, registers itself as the
 * RankPresenter's view, and asks for the records of the cached user id. The presenter answers
 * through getCallRecordListSuccess, which replaces the adapter's list, or through showError, which
 * shows the message as a toast. The guard and visitor callbacks of the RankView contract do
 * nothing here.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCCallRecord;
import com.jaltavel.baselibrary.bean.TLDCHomeFollow;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CallRecordAdapter;
import app.media.ToastUtils;
import app.push.CallInviter;
import view.RankView;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.RankPresenter;
import zyxd.ycm.live.utils.AppUtil;

/**
 * The call records page (ChatEntranceManager, the messages tab's header): my calls from
 * getCallRecordList; a row's video button calls that user again through CallInviter's checks.
 */
public class CallRecordsActivity extends MyBaseActivity2 implements RankView {
    private final RankPresenter presenter = new RankPresenter();
    private final CallRecordAdapter adapter = new CallRecordAdapter(new ArrayList<>());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_call_records);
        AppUtil.initBackView(this, "通话记录", 0, false, null);
        RecyclerView list = findViewById(R.id.callRecordsList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Any child click on a row passes that row's getB() value to a new CallInviter. The item
        // is read from the adapter at click time, so it comes from the list set by the latest
        // success callback.
        adapter.setOnItemChildClickListener((a, view, position) ->
                new CallInviter().startCall(this, adapter.getItem(position).getB()));
        presenter.attachView(this);
        // attachView runs before the request so the answer has a view to reach. The second
        // argument of TLDCHomeFollow is passed as 0.
        presenter.getCallRecordList(new TLDCHomeFollow(CacheData.INSTANCE.getMUserId(), 0));
    }

    @Override
    public void showError(int code, int msgCode, String msg) {
        ToastUtils.showMessage(msg);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getCallRecordListSuccess(Object data) {
        // The presenter hands back an untyped object, and it is cast to a list of TLDCCallRecord
        // here. Anything that is not a List throws ClassCastException at this cast.
        adapter.setList((List<TLDCCallRecord>) data);
    }

    @Override
    public void getGuardListSuccess(Object data) {
    }

    @Override
    public void getvisiterListSuccess(Object data) {
    }
}
