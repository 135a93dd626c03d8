package zyxd.ycm.live.posts;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import server.Store;
import zyxd.ycm.live.LoginFlow;
import zyxd.ycm.live.ui.main.MainActivity;

/** Steps shared by the post tests. */
final class Posts {
    private Posts() {
    }

    /** A registered user of the store, signed in through the one-key login (it leads home). */
    static Store.User signIn(Store store, String nickname, int gender) {
        Store.User user = store.addUser(nickname, gender);
        user.phone = "1380000" + (1000 + user.id % 1000);
        Intent home = LoginFlow.signInWithOneKey(user.phone);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        return user;
    }
}
