package zyxd.ycm.live;

import app.push.AppConfig;
import org.junit.rules.ExternalResource;
import server.StandInServer;
import server.Store;
import zyxd.ycm.live.http.RetrofitHelper;

/** Starts the stand-in server for a test and points the app's server setting at it. */
public class Backend extends ExternalResource {
    public StandInServer server;
    public Store store;

    @Override
    protected void before() throws Throwable {
        store = StandInServer.store();
        store.reset();
        server = new StandInServer().start();
        AppConfig.serverUrl = server.baseUrl();
        RetrofitHelper.INSTANCE.reset();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
