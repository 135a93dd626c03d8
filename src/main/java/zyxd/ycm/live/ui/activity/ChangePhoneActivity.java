/*
 * Binds a phone number to the current user in two steps. The get-code button asks the
 * RegisterPresenter to send a verify code to the typed number, and the sure button sends the
 * number and code to bindAccount. Answers come back through this page's ResultCallback methods, so
 * attachView and setCallback both run in onCreate before either button can be pressed. A success
 * with what equal to 1 only reports that the code was sent. Any other success reports the binding,
 * posts an AdminUpdateEvent and closes the page.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCBindAccount;

import org.greenrobot.eventbus.EventBus;

import app.callback.ResultCallback;
import event.AdminUpdateEvent;
import view.RegisterView;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.bean.Code;
import zyxd.ycm.live.mvp.presenter.RegisterPresenter;
import zyxd.ycm.live.utils.AppUtil;

/** Binds a (new) phone to the account: a verify code is sent to it, then the code binds it. */
public class ChangePhoneActivity extends MyBaseActivity2 implements RegisterView, ResultCallback {
    private final RegisterPresenter presenter = new RegisterPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_change_phone);
        AppUtil.initBackView(this, getString(R.string.change_phone_title), 0, false, null);
        presenter.attachView(this);
        presenter.setCallback(this);
        EditText phone = findViewById(R.id.changePhoneNumber);
        EditText code = findViewById(R.id.changePhoneCode);
        // The number is read from the field at click time. The bind step reads the field again, so
        // it sends whatever is in the box when sure is tapped.
        findViewById(R.id.changePhoneGetCode).setOnClickListener(v ->
                presenter.getVerifyCode(new Code(CacheData.INSTANCE.getMUserId(), AppUtil.getEditText(phone))));
        findViewById(R.id.changePhoneSure).setOnClickListener(v -> presenter.bindAccount(new TLDCBindAccount(
                CacheData.INSTANCE.getMUserId(), AppUtil.getEditText(phone), AppUtil.getEditText(code))));
    }

    @Override
    public void onSuccess(int what, String msg) {
        if (what == 1) {
            AppUtil.showToast("验证码已发送");
            return;
        }
        AppUtil.showToast("手机号绑定成功");
        EventBus.getDefault().post(new AdminUpdateEvent());
        finish();
    }

    @Override
    public void onFail(int what, String msg) {
        // A failure in either step only shows the server message and leaves the page open, so the
        // user can try again.
        AppUtil.showToast(msg);
    }
}
