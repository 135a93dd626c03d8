/*
 * Checks DynamicListLoader when two fetches overlap. The first asks for another user's posts, and
 * the second, sent before the first has answered, asks for mine. Only the second callback receives
 * a page, and that page holds just my post. The store still records two requestPersonaDynamic
 * calls, so both requests reached the server but the earlier answer is not delivered.
 */
package zyxd.ycm.live.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static zyxd.ycm.live.LoginFlow.until;

import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespondList;
import com.jaltavel.baselibrary.callback.RequestCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.api.DynamicListLoader;
import server.Store;
import zyxd.ycm.live.Backend;

/** Someone's posts as DynamicListLoader fetches them, one request at a time. */
@RunWith(RobolectricTestRunner.class)
public class DynamicListLoaderTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Builds a callback that stores a successful page in the given reference and ignores failures,
     * so an unset reference means no page arrived.
     */
    private static RequestCallback into(AtomicReference<TLDCPersonaDynamicRespondList> page) {
        return new RequestCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int requestId) {
                page.set((TLDCPersonaDynamicRespondList) data);
            }

            @Override
            public void onFail(String msg, int code, int requestId) {
            }
        };
    }

    @Test
    public void aUsersPostsComeBackAndASecondAskForAnotherUserWhileLoadingGetsItsOwn() {
        Store.User me = Posts.signIn(backend.store, "海盐少年", 1);
        Store.User other = backend.store.addUser("晴天姑娘", 0);
        backend.store.addPost(other.id, 1, "她的动态", Collections.emptyList());
        backend.store.addPost(me.id, 1, "我的动态", Collections.emptyList());
        AtomicReference<TLDCPersonaDynamicRespondList> first = new AtomicReference<>();
        AtomicReference<TLDCPersonaDynamicRespondList> second = new AtomicReference<>();

        DynamicListLoader.getInstance().fetchDynamics(me.id, other.id, 1, into(first));
        DynamicListLoader.getInstance().fetchDynamics(me.id, me.id, 1, into(second));
        until(() -> second.get() != null);
        // Checked only after the second page arrived: the first request went out earlier, yet its
        // callback never received a page.
        assertNull(first.get());
        assertEquals(1, second.get().getA().size());
        assertEquals("我的动态", second.get().getA().get(0).getC());
        // Both requests were made on the server even though only one answer was handed back.
        assertEquals(2, Collections.frequency(backend.store.calls, "requestPersonaDynamic"));
    }
}
