/*
 * Starts an app activity inside Robolectric against a local test server and reports what it shows
 * on the console. The server URL goes into AppConfig.serverUrl, and the Retrofit helper is reset
 * after it changes. An intent is then built from the launcher or from system properties and the
 * activity is set up. The main looper is drained, and the page's visible texts, any showing
 * dialog, the next started activity and the finishing flag are printed. On x86_64 hosts the window
 * is also drawn into a PNG.
 */
package zyxd.ycm.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import server.StandInServer;
import app.push.AppConfig;
import zyxd.ycm.live.http.RetrofitHelper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on the host: mvn -q test -Dtest=Launch
 * Starts the stand-in server and points the app's server setting at it, then starts the manifest's
 * launcher activity as Android would (or -Dlaunch.activity=<class> with
 * -Dlaunch.extra.<key>=<value> string extras, as `am start` would), prints the visible texts of the
 * page and of its dialog, and writes target/launch.png (x86_64 only: the native graphics library of
 * Robolectric is not built for Arm).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandInServer server = new StandInServer().start();
        AppConfig.serverUrl = server.baseUrl();
        RetrofitHelper.INSTANCE.reset();
        System.out.println("[launch] stand-in server at " + server.baseUrl());
        System.out.println("[launch] os.arch=" + System.getProperty("os.arch") + " application=" + context.getClass().getName());

        String activityClass = System.getProperty("launch.activity");
        Intent intent;
        // With no launch.activity property, the manifest's launcher intent is used, as a tap on
        // the app icon would.
        if (activityClass == null || activityClass.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            activityClass = intent.getComponent().getClassName();
        } else {
            intent = new Intent().setClassName(context, activityClass);
        }
        // Each system property beginning with "launch.extra." becomes a string extra with that
        // prefix cut off, so -Dlaunch.extra.roomId=42 gives extra "roomId" = "42".
        for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
            String key = e.getKey().toString();
            if (key.startsWith("launch.extra.")) {
                intent.putExtra(key.substring("launch.extra.".length()), e.getValue().toString());
            }
        }
        System.out.println("[launch] starting " + activityClass);

        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(activityClass);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // setup runs the activity through create, start and resume; idle then runs the work those
        // steps posted to the main looper, so the printed texts include it.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        // The latest dialog may already be dismissed, hence the isShowing checks here and below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[launch] dialog " + dialog.getClass().getName());
            printTexts(dialog.getWindow().getDecorView());
        }
        // peek leaves the intent queued, unlike getNextStartedActivity.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            System.out.println("[launch] next page " + next.getComponent().getClassName());
        }
        System.out.println("[launch] finishing=" + activity.isFinishing());

        // The JVM reports the same machine type as "amd64" on some systems and "x86_64" on others.
        if (!"amd64".equals(System.getProperty("os.arch")) && !"x86_64".equals(System.getProperty("os.arch"))) {
            System.out.println("[launch] no picture on this machine (" + System.getProperty("os.arch") + ")");
            return;
        }
        View shown = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : decor;
        // Bitmap.createBitmap rejects a width or height of 0, which a decor view has when it was
        // never laid out.
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        if (shown != decor && shown.getWidth() > 0) {
            Canvas canvas = new Canvas(bitmap);
            // The page is drawn first, then the dialog is drawn over it, centred. For a 1080 px
            // wide window and an 800 px wide dialog, the shift is 140 px.
            canvas.translate((w - shown.getWidth()) / 2f, (h - shown.getHeight()) / 2f);
            shown.draw(canvas);
        }
        // launch.out overrides the path, and making it absolute lets the printed path be used from
        // any working directory.
        File out = new File(System.getProperty("launch.out", "target/launch.png")).getAbsoluteFile();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[launch] wrote " + out);
    }

    /**
     * The walk is depth first, and a view that is not VISIBLE is skipped with its whole subtree. A
     * WebView's URL is printed, and as a ViewGroup its children are still walked.
     */
    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.webkit.WebView) {
            System.out.println("[launch] WebView loads " + shadowOf((android.webkit.WebView) v).getLastLoadedUrl());
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                System.out.println("[launch] " + v.getClass().getSimpleName() + idName(v) + ": \"" + t + "\"");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }

    private static String idName(View v) {
        try {
            // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for an
            // id with no resource entry, such as one made by View.generateViewId; the line then
            // shows no id.
            return v.getId() == View.NO_ID ? "" : " @" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
