package zyxd.ycm.live.register;

import android.os.Bundle;

import com.ckujth.yu.R;

import app.register.RegisterPageManager;
import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * Registration page (profile data of a new account), run by RegisterPageManager: gender first
 * (the avatar and birthday defaults follow it), then avatar, birthday, nickname, invite code and
 * the submit button. The anti-cheat token is fetched as the page opens. Back asks the user to
 * stay.
 */
public class RegisterPageStyle2 extends MyBaseActivity2 {
    private final RegisterPageManager manager = new RegisterPageManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_register_page_style2);
        manager.fetchUserId();
        manager.initBackButton(this);
        manager.initGender(this);
        manager.initAvatar(this);
        manager.initBirthday(this);
        manager.initNickname(this);
        manager.bindRandomName(this);
        manager.initInviteCode(this);
        manager.initNextButton(this);
    }

    @Override
    public void onBackPressed() {
        manager.showStayDialog(this);
    }
}
