package zyxd.fish.chat.data.db;

import a1.o_2;
import a1.u_2;
import a1.w_2;

import d1.i_2;
import d1.j_2;

import dao.TLCFSystemMessageDao;
import dao.TLCFSystemMessageDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one table, system_message, and builds its DAO lazily on first request.
 */
public final class AppDataBase_Impl extends AppDataBase {
    private volatile TLCFSystemMessageDao _tLCFSystemMessageDao;

    @Override
    protected o_2 g() {
        // Both maps are empty; system_message is the only table name handed to o_2.
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        return new o_2(this, hashMap, hashMap2, "system_message");
    }

    
    @Override
    protected j_2 h(a1.f_2 configuration) {
        w_2 openHelper = new w_2(configuration, new w_2.b_2(1) {
            @Override
            public void a(i_2 db) {
                // The table's column list, types and nullability must match the expected columns
                // in g() below. Otherwise the check there fails. Only body may be null.
                db.m("CREATE TABLE IF NOT EXISTS `system_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `replyMessage` TEXT NOT NULL, `uid` TEXT NOT NULL, `state` INTEGER NOT NULL, `type` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `body` TEXT, `timeStamp` INTEGER NOT NULL)");
                // The index makes uid unique, so a second row with an existing uid violates this
                // constraint.
                db.m("CREATE UNIQUE INDEX IF NOT EXISTS `index_system_message_uid` ON `system_message` (`uid`)");
                db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single row. The hash literal equals
                // the first hash passed to w_2 below, so change both together.
                db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f1299bbe307ff91b53e301a845ab3406')");
            }

            @Override
            public void b(i_2 db) {
                // All stored messages are dropped before the h callbacks see the database.
                db.m("DROP TABLE IF EXISTS `system_message`");
                if (AppDataBase_Impl.this.h != null) {
                    int size = AppDataBase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((u_2.b_2) AppDataBase_Impl.this.h.get(i)).b(db);
                    }
                }
            }

            @Override
            public void c(i_2 db) {
                if (AppDataBase_Impl.this.h != null) {
                    int size = AppDataBase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((u_2.b_2) AppDataBase_Impl.this.h.get(i)).a(db);
                    }
                }
            }

            @Override
            public void d(i_2 db) {
                // a is set before u(db) and the h callbacks run, so they all see the opened
                // database.
                AppDataBase_Impl.this.a = db;
                AppDataBase_Impl.this.u(db);
                if (AppDataBase_Impl.this.h != null) {
                    int size = AppDataBase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((u_2.b_2) AppDataBase_Impl.this.h.get(i)).c(db);
                    }
                }
            }

            @Override
            public void e(i_2 db) {
            }

            @Override
            public void f(i_2 db) {
                c1.b_2.a(db);
            }

            @Override
            public w_2.c_2 g(i_2 db) {
                // One entry per column of the CREATE statement above. The third argument is false
                // only for body, matching the one column without NOT NULL.
                HashMap<String, c1.d_2.a_2> hashMap = new HashMap<>(8);
                // Only id gets 1 as its fourth argument, matching its PRIMARY KEY.
                hashMap.put("id", new c1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap.put("replyMessage", new c1.d_2.a_2("replyMessage", "TEXT", true, 0, null, 1));
                hashMap.put("uid", new c1.d_2.a_2("uid", "TEXT", true, 0, null, 1));
                hashMap.put("state", new c1.d_2.a_2("state", "INTEGER", true, 0, null, 1));
                hashMap.put("type", new c1.d_2.a_2("type", "INTEGER", true, 0, null, 1));
                hashMap.put("userId", new c1.d_2.a_2("userId", "INTEGER", true, 0, null, 1));
                hashMap.put("body", new c1.d_2.a_2("body", "TEXT", false, 0, null, 1));
                hashMap.put("timeStamp", new c1.d_2.a_2("timeStamp", "INTEGER", true, 0, null, 1));
                HashSet<c1.d_2.c_2> hashSet = new HashSet<>(0);
                HashSet<c1.d_2.e_2> hashSet2 = new HashSet<>(1);
                // This must match the unique index created above: the same name, uid only,
                // ascending.
                hashSet2.add(new c1.d_2.e_2("index_system_message_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
                c1.d_2 expected = new c1.d_2("system_message", hashMap, hashSet, hashSet2);
                c1.d_2 found = c1.d_2.a(db, "system_message");
                if (expected.equals(found)) {
                    return new w_2.c_2(true, null);
                }
                // On mismatch, the message carries both the expected and the found schema so the
                // differing column can be read off.
                return new w_2.c_2(false, "system_message(zyxd.fish.chat.data.bean.TLCFSystemMessage).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "f1299bbe307ff91b53e301a845ab3406", "f99af6bf787e0740d077b536d756cb3d");
        j_2.b_2 helperConfig = j_2.b_2.a(configuration.a).c(configuration.b).b(openHelper).a();
        return configuration.c.a(helperConfig);
    }

    
    @Override
    public List<b1.a_2> j(Map<Class<Object>, Object> map) {
        return Arrays.asList(new b1.a_2[0]);
    }

    
    @Override
    public Set<Class<Object>> o() {
        return new HashSet();
    }

    
    @Override
    protected Map<Class<?>, List<Class<?>>> p() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(TLCFSystemMessageDao.class, TLCFSystemMessageDao_Impl.getRequiredConverters());
        return hashMap;
    }

    
    @Override
    public TLCFSystemMessageDao systemMessageDao() {
        TLCFSystemMessageDao dao;
        // The volatile field lets callers skip the lock once the DAO exists. The second null check
        // inside the lock stops two threads from each building one.
        if (this._tLCFSystemMessageDao != null) {
            return this._tLCFSystemMessageDao;
        }
        synchronized (this) {
            if (this._tLCFSystemMessageDao == null) {
                this._tLCFSystemMessageDao = new TLCFSystemMessageDao_Impl(this);
            }
            dao = this._tLCFSystemMessageDao;
        }
        return dao;
    }
}
