/*
 * Lists profile visitors. RankPresenter fetches them for the current user and returns them through
 * RankView callbacks, which fill a one-line quick adapter. Only the visitor list and error
 * callbacks do anything here; the call-record and guard results are ignored.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCHomeFollow;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserManBean;

import java.util.List;

import app.media.ToastUtils;
import view.RankView;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.RankPresenter;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

/**
 * The who-saw-me page, opened from the messages tab's header: the visitors of my profile from
 * getVisiterList, by name; a row opens that visitor's profile.
 */
public class VisiterActivity extends MyBaseActivity2 implements RankView {
    private final RankPresenter presenter = new RankPresenter();
    /**
     * Uses the platform's simple_list_item_1 row, so each row is a single text.
     */
    private final BaseQuickAdapter<TLDCQuickAccostUserManBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<TLDCQuickAccostUserManBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                @Override
                protected void convert(BaseViewHolder holder, TLDCQuickAccostUserManBean visitor) {
                    // The row text is the visitor's getB() value.
                    holder.setText(android.R.id.text1, visitor.getB());
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_titled_page);
        AppUtil.initBackView(this, "谁看过我", 0, false, null);
        RecyclerView list = findViewById(R.id.visiterList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // A tap passes the tapped row's getA() value to gotoUserInfoActivity.
        adapter.setOnItemClickListener((a, view, position) ->
                MFGT.INSTANCE.gotoUserInfoActivity(this, adapter.getItem(position).getA()));
        // The view is attached before the request is made, since the answer comes back through
        // this page's RankView callbacks.
        presenter.attachView(this);
        // The request is made for the current user id taken from CacheData.
        presenter.getVisiterList(new TLDCHomeFollow(CacheData.INSTANCE.getMUserId(), 0));
    }

    @Override
    public void showError(int code, int msgCode, String msg) {
        // Errors only show a toast; the list keeps whatever it already held.
        ToastUtils.showMessage(msg);
    }

    @Override
    public void getCallRecordListSuccess(Object data) {
    }

    @Override
    public void getGuardListSuccess(Object data) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getvisiterListSuccess(Object data) {
        // Replaces the whole list with the answer. The cast assumes the presenter delivers a list
        // of TLDCQuickAccostUserManBean.
        adapter.setList((List<TLDCQuickAccostUserManBean>) data);
    }
}
