/*
 * Shows the user's stored system messages at once, then asks the server for messages, stores them
 * under the user and shows the list again. Database reads and writes run in order on one
 * background thread, while the adapter is updated only on the main thread. The request and the
 * thread are released in onDestroy.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCSystemMessageReq;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.adapter.SystemMsgAdapter;
import app.api.ApiCallback;
import app.api.ApiRequests;
import dao.TLCFSystemMessageDao;
import io.reactivex.disposables.Disposable;
import zyxd.fish.chat.data.bean.TLCFSystemMessage;
import zyxd.fish.chat.data.db.AppDataBase;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;

/**
 * The system messages page (SystemMsgAdapter's host): the user's messages kept in the app's database, oldest
 * first; those the server gives (querySystemMessages) are kept there and the list is shown again.
 */
public class SystemMsgActivity extends MyBaseActivity2 {
    /**
     * A single worker runs its tasks in submission order, so a re-read queued after an insert sees
     * the inserted rows.
     */
    private final ExecutorService database = Executors.newSingleThreadExecutor();
    private SystemMsgAdapter adapter;
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_system_msg_page);
        AppUtil.initBackView(this, "系统消息", 0, false, null);
        RecyclerView list = findViewById(R.id.systemMsgList);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SystemMsgAdapter(this);
        list.setAdapter(adapter);

        long userId = CacheData.INSTANCE.getMUserId();
        TLCFSystemMessageDao dao = AppDataBase.getInstance(this).systemMessageDao();
        show(dao, userId);
        request = ApiRequests.querySystemMessages(new TLDCSystemMessageReq(userId), new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int next) {
                super.onSuccess(data, msg, code, next);
                @SuppressWarnings("unchecked")
                List<TLCFSystemMessage> fetched = (List<TLCFSystemMessage>) data;
                // Each fetched row is stamped with the current user id, the same id the list is
                // read back with.
                for (TLCFSystemMessage message : fetched) {
                    message.setUserId(userId);
                }
                // The insert is queued before show queues its read; the single thread then runs
                // them in that order.
                database.execute(() -> dao.insertAll(fetched));
                show(dao, userId);
            }
        });
    }

    private void show(TLCFSystemMessageDao dao, long userId) {
        database.execute(() -> {
            List<TLCFSystemMessage> rows = dao.getAll(userId);
            // The rows are read off the main thread, but the adapter is only touched back on it.
            runOnUiThread(() -> adapter.setList(rows));
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing first drops a pending answer. Shutdown still lets tasks already queued finish,
        // but accepts no new ones.
        if (request != null) {
            request.dispose();
        }
        database.shutdown();
        super.onDestroy();
    }
}
