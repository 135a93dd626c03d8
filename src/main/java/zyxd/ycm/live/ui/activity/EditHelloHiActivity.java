/*
 * Manages the user's text greetings through EditHelloManager. One input box both adds a new
 * greeting and saves edits to an existing one; a child click loads a greeting into the box, and a
 * long press deletes it. Every change ends in load(), which fetches the whole config again,
 * rebuilds the list from its getC1() part and marks the entry flagged by getD() as selected. With
 * the selectable extra, a row click moves the local selection, the use button binds the chosen
 * greeting, and with finishOnPick the page closes after that.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCAddHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCDelHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCEditHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCMyHelloContentCfg;
import com.jaltavel.baselibrary.bean.TLDCUserHelloContentVoV3;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.adapter.HelloHiAdapter;
import app.api.ApiCallback;
import app.media.AppConfig3;
import app.media.ToastUtils;
import app.push.EditHelloManager;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;

/**
 * My text greetings (MFGT.gotoEditHelloHiAt; extras selectable, finishOnPick): add one, edit an
 * approved one, delete one with a long press; in selectable mode, pick the one in use.
 */
public class EditHelloHiActivity extends MyBaseActivity2 {
    private final EditHelloManager manager = new EditHelloManager();
    private final List<TLDCUserHelloContentVoV3> list = new ArrayList<>();
    private HelloHiAdapter adapter;
    /** The greeting whose text is being edited, or null while adding. */
    private TLDCUserHelloContentVoV3 editing;
    private EditText input;
    private TextView save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_edit_hello_hi_layout);
        boolean selectable = getIntent().getBooleanExtra("selectable", false);
        boolean finishOnPick = getIntent().getBooleanExtra("finishOnPick", false);
        AppUtil.initBackView(this, "文字招呼", 0, false, e -> finish());
        input = findViewById(R.id.helloHiInput);
        save = findViewById(R.id.helloHiAdd);
        adapter = new HelloHiAdapter(list, selectable);
        RecyclerView recyclerView = findViewById(R.id.helloHiRl);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A child click starts editing, which leaves the row click free for choosing in selectable
        // mode.
        adapter.setOnItemChildClickListener((a, v, position) -> startEdit(list.get(position)));
        // Returning true consumes the long press so it is not also handled as a click.
        adapter.setOnItemLongClickListener((a, v, position) -> {
            delete(list.get(position));
            return true;
        });
        if (selectable) {
            adapter.setOnItemClickListener((a, v, position) -> choose(position));
        }
        save.setOnClickListener(v -> save());
        // The use button is shown only when the page was opened as selectable.
        View use = findViewById(R.id.helloHiUse);
        use.setVisibility(selectable ? View.VISIBLE : View.GONE);
        use.setOnClickListener(v -> use(finishOnPick));
        load();
    }

    @Override
    protected void onDestroy() {
        // Releases the manager's player when the page is destroyed.
        manager.releasePlayer();
        super.onDestroy();
    }

    private void load() {
        manager.myHelloContentListV3(this, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                TLDCMyHelloContentCfg cfg = (TLDCMyHelloContentCfg) data;
                list.clear();
                // A null config or a null greeting list leaves the page empty instead of failing.
                if (cfg != null && cfg.getC1() != null) {
                    list.addAll(cfg.getC1());
                }
                // The selection is reset first so a list with no flagged entry shows none. If
                // several entries are flagged, the loop ends with the last one selected.
                adapter.setSelectedPosition(-1);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getD()) {
                        adapter.setSelectedPosition(i);
                    }
                }
                adapter.notifyDataSetChanged();
                // Receives the refilled list and 0 as its third argument; the voice page passes 1
                // there.
                manager.showErrorView(EditHelloHiActivity.this, 1, 0, list, null);
            }
        });
    }

    private void startEdit(TLDCUserHelloContentVoV3 item) {
        // Holds the list item itself. reload() clears it, and so does deleting this same item, so
        // the box goes back to adding.
        editing = item;
        input.setText(item.getContent());
        save.setText("保存");
    }

    private void save() {
        String text = input.getText().toString();
        long me = AppConfig3.INSTANCE.getMUserId2();
        if (editing == null) {
            // The fixed arguments 2, 0, 0 and 0 are passed as they are. The state given to the
            // callback is ignored, and reload runs whatever it holds.
            manager.addHelloContent(this, new TLDCAddHelloContentRequest(me, 2, text, 0, 0, 0), state -> reload());
        } else {
            // The edit sends the greeting's getA() id together with the new text.
            manager.editHelloContent(this, new TLDCEditHelloContentRequest(me, editing.getA(), text), state -> reload());
        }
    }

    private void reload() {
        // Returns to adding: the box is emptied and the button label goes back to 添加 before the
        // list is fetched again.
        editing = null;
        save.setText("添加");
        input.setText("");
        load();
    }

    private void delete(TLDCUserHelloContentVoV3 item) {
        manager.delHelloContent(this, new TLDCDelHelloContentRequest(AppConfig3.INSTANCE.getMUserId2(), item.getA()), state -> {
            // If the deleted greeting was the one being edited, edit mode ends so the next save
            // adds a new greeting instead of editing the removed id. The text in the box is kept.
            // Objects.equals compares the ids safely when either one is null.
            if (editing != null && Objects.equals(editing.getA(), item.getA())) {
                editing = null;
                save.setText("添加");
            }
            load();
        });
    }

    private void choose(int position) {
        // Only the local flags change here; nothing reaches the server until the use button is
        // tapped.
        for (TLDCUserHelloContentVoV3 item : list) {
            item.setD(false);
        }
        list.get(position).setD(true);
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
    }

    private void use(boolean finishOnPick) {
        // The id comes from manager.getChoseId over the current list, whose getD flags are set by
        // load and choose.
        manager.bindInvite(this, manager.getChoseId(list), new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                ToastUtils.showMessage(msg);
                if (finishOnPick) {
                    finish();
                }
            }
        });
    }
}
