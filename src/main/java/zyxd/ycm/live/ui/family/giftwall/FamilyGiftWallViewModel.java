/*
 * Fetches a user's family gift wall and delivers the answer through LiveData. Each call makes a
 * new LiveData, runs the request on the io scheduler, switches to the main thread to set one
 * Result, and keeps the subscription in a container that is cleared with the ViewModel.
 */
package zyxd.ycm.live.ui.family.giftwall;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jaltavel.baselibrary.bean.TLDCTest;

import io.reactivex.disposables.CompositeDisposable;
import zyxd.ycm.live.http.RetrofitHelper;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

/** The family gift wall of a user (getFamilyGiftWall): the gifts their family received. */
public class FamilyGiftWallViewModel extends ViewModel {
    /**
     * Holds the subscription of every request still running, so onCleared can drop them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** One answer: success and its data (the gifts), or a failure. */
    public static class Result {
        private final boolean success;
        private final Object data;

        Result(boolean success, Object data) {
            this.success = success;
            this.data = data;
        }

        public boolean isSuccess() {
            return success;
        }

        public Object getData() {
            return data;
        }
    }

    public LiveData<Result> getFamilyGiftWall(long userId) {
        MutableLiveData<Result> live = new MutableLiveData<>();
        // Server code 0 means success; any other code still carries its data, with success false.
        // A thrown error gives (false, null). Callers must observe the instance this call returns.
        disposables.add(RetrofitHelper.INSTANCE.service().getFamilyGiftWall(new TLDCTest(userId))
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .subscribe(r -> live.setValue(new Result(r.getCode() == 0, r.getData())),
                        e -> live.setValue(new Result(false, null))));
        return live;
    }

    @Override
    protected void onCleared() {
        // Drops the pending requests so no Result is set after the ViewModel is gone.
        disposables.clear();
    }
}
