package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.ckujth.yu.R;

import app.callback.ResultCallback;
import app.login.LoginPageManager;
import view.RegisterView;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.mvp.bean.Code;
import zyxd.ycm.live.mvp.presenter.RegisterPresenter;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Login with a phone number and an SMS code (opened from the login page's phone button): the code
 * is sent as the phone change sends it (asked by no user), then the login goes on as the one-key
 * login does (LoginVerifyNavigator).
 */
public class LoginByPhoneActivity extends MyBaseActivity2 implements RegisterView, ResultCallback {
    private final RegisterPresenter presenter = new RegisterPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_login_by_phone_layout);
        findViewById(R.id.loginByPhoneBack).setOnClickListener(v -> finish());
        presenter.attachView(this);
        presenter.setCallback(this);
        EditText phone = findViewById(R.id.loginByPhoneNumber);
        EditText code = findViewById(R.id.loginByPhoneCode);
        findViewById(R.id.loginByPhoneGetCode).setOnClickListener(v ->
                presenter.getVerifyCode(new Code(0L, AppUtil.getEditText(phone))));
        findViewById(R.id.loginByPhoneLogin).setOnClickListener(v -> new LoginPageManager(this)
                .loginByPhone(this, AppUtil.getEditText(phone), AppUtil.getEditText(code)));
    }

    @Override
    public void onSuccess(int what, String msg) {
        AppUtil.showToast("验证码已发送");
    }

    @Override
    public void onFail(int what, String msg) {
        AppUtil.showToast(msg);
    }
}
