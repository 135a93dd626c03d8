/*
 * Hosts the post media page in a bare AppCompatActivity and checks that an image path shows the
 * photo view while a video path shows the video view. The create call takes a path and a post
 * parsed by Gson from JSON, and the click callback records each single or double tap in taps, in
 * order. For a video, the test plays the device's part by calling the TextureView's surface
 * listener itself. It then gives ShadowMediaPlayer media info so that a retry can play the file.
 */
package zyxd.ycm.live.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ckujth.yu.R;
import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.callback.CallbackClick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import zyxd.ycm.live.ui.fragment.DynamicDetailsItemFragment;

/**
 * The media page of a post: a photo, or a video that a double tap likes and that offers a
 * retry when it can't play. Nothing in the app creates the page: the test hosts it.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailsItemFragmentTest {
    /**
     * JUnit makes a new instance for each test, so the list starts empty every time and is shared
     * only by the callback and the asserts.
     */
    private final List<String> taps = new ArrayList<>();

    private DynamicDetailsItemFragment open(String path, String postJson) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DynamicDetailsItemFragment page = DynamicDetailsItemFragment.Companion.create(path,
                new Gson().fromJson(postJson, TLDCPersonaDynamicRespond.class));
        page.setClickCallback(new CallbackClick() {
            @Override
            public void onSingleClick() {
                taps.add("single");
            }

            @Override
            public void onDoubleClick() {
                taps.add("double");
            }
        });
        // commitNow attaches the fragment synchronously, so requireView works as soon as open
        // returns.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();
        return page;
    }

    private static void tap(View view) {
        // A down and an up at the same point, 50 ms apart and stamped with the current uptime,
        // make one tap for the page's gesture handling.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void aPhotoShowsAndATapReachesThePage() {
        // The path under img selects the photo view and hides the video view.
        DynamicDetailsItemFragment page = open("client/dynamic/img/1_a.png", "{\"a\":\"d1\",\"b\":2}");
        View photo = page.requireView().findViewById(R.id.mPhotoView);
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertEquals(View.GONE, page.requireView().findViewById(R.id.mVideoView).getVisibility());
        // A click on the photo reaches the callback as one single tap.
        photo.performClick();
        assertEquals(List.of("single"), taps);
    }

    @Test
    public void aVideoThatFailsOffersARetryAndADoubleTapIsTold() {
        DynamicDetailsItemFragment page = open("client/dynamic/video/1_v.mp4", "{\"a\":\"d2\",\"b\":3,\"z\":\"720\",\"a1\":1280}");
        View video = page.requireView().findViewById(R.id.mVideoView);
        assertEquals(View.VISIBLE, video.getVisibility());
        // Loading the video shows the placeholder before any surface is available.
        page.loadVideo();
        ViewGroup placeholder = page.requireView().findViewById(R.id.mPlaceholderView);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        // The device's part: the video's surface comes up; the player can't open the file.
        TextureView texture = (TextureView) video;
        // With no media info set for the file, the player can't open it, so the placeholder's
        // first child shows the failure and retry text.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 720, 1280);
        assertEquals("播放失败\n点击重新加载", ((TextView) placeholder.getChildAt(0)).getText().toString());
        // The file can be had now: a tap on the placeholder plays it again.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        placeholder.performClick();
        // Idling lets the retry's prepare finish on the main looper, after which the placeholder
        // is hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, placeholder.getVisibility());

        // Two taps back to back make a double tap. The 400 ms of looper time is longer than the
        // usual 300 ms double-tap timeout, so a lone tap later gets reported as single.
        tap(video);
        tap(video);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(List.of("double"), taps);
        tap(video);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(List.of("double", "single"), taps);
        // A double tap on the video also leaves the like view visible.
        assertTrue(page.requireView().findViewById(R.id.mLikeView).getVisibility() == View.VISIBLE);
    }
}
