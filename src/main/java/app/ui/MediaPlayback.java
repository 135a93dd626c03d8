/*
 * Plays audio files through one shared MediaPlayer, optionally showing a GIF in an ImageView while
 * the sound plays. Each play call first releases the previous player, so only the newest playback
 * exists. playAudioWithImage also keeps a weak reference to the ImageView, which stopAll uses to
 * halt the GIF. On completion, the image variant resets the view through clearImage and reports
 * true, while playSound releases the player and fires its callback. Setup errors are caught and
 * printed, so a bad path gives neither playback nor a callback.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.jaltavel.baselibrary.callback.Callback;
import com.jaltavel.baselibrary.callback.CallbackBoolean;

import java.lang.ref.WeakReference;

import app.media.ImageLoader;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * 媒体播放控制
 */
public class MediaPlayback {

    /**
     * The one player shared by both play methods; it is null when nothing is loaded, and only
     * releasePlayer sets it back to null.
     */
    private static MediaPlayer mediaPlayer;
    private static WeakReference<ImageView> targetView;// ImageView 的弱引用，避免内存泄漏

    /**
     * 播放完成后的处理逻辑
     */
    private static void onPlayCompletedWithImage(ImageView imageView, int defaultImage, CallbackBoolean callback, MediaPlayer mp) {
        // clearImage also releases the player and drops the target view, so completion leaves no
        // playback state behind.
        clearImage(imageView, defaultImage);
        if (callback != null) {
            callback.onBack(true);
        }
    }

    /**
     * 播放音频完成后的处理
     */
    private static void onSoundCompleted(Callback callback, MediaPlayer mp) {
        releasePlayer();
        if (callback != null) {
            callback.callback();
        }
    }



    /**
     * 播放音频，同时加载 GIF 图片
     */
    public static void playAudioWithImage(Activity activity, ImageView imageView, int gifResource, int defaultImage, String filePath, CallbackBoolean callback) {
        try {
            // Resetting state before assigning the new one means a second call stops the first
            // sound; the earlier view's GIF is not stopped here, since only stopAll and clearImage
            // stop animations.
            clearTargetView(); // 清除旧的目标视图
            releasePlayer(); // 释放旧的 MediaPlayer
            targetView = new WeakReference<>(imageView); // 设置新的目标视图
            imageView.setImageDrawable(null); // 清除 ImageView 的内容

            mediaPlayer = new MediaPlayer(); // 创建新的 MediaPlayer 实例
            mediaPlayer.setDataSource(filePath); // 设置音频文件路径
            // prepare is synchronous, so the file is opened and parsed on the calling thread
            // before start.
            mediaPlayer.prepare(); // 准备播放
            mediaPlayer.start(); // 启动播放

            // 加载 GIF 图片
            if (activity != null) {
                ImageLoader.load(activity, imageView, gifResource);
            }

            // 设置播放完成后的回调
            mediaPlayer.setOnCompletionListener(mp -> onPlayCompletedWithImage(imageView, defaultImage, callback, mp));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放音频并在播放完成后回调
     */
    public static void playSound(String filePath, Callback callback) {
        try {
            releasePlayer(); // 释放旧的 MediaPlayer
            mediaPlayer = new MediaPlayer(); // 创建新的 MediaPlayer 实例
            mediaPlayer.setDataSource(filePath); // 设置音频文件路径
            mediaPlayer.prepare(); // 准备播放
            mediaPlayer.start(); // 启动播放

            // 设置播放完成后的回调
            mediaPlayer.setOnCompletionListener(mp -> onSoundCompleted(callback, mp));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止所有媒体播放
     */
    public static void stopAll() {
        releasePlayer(); // 释放 MediaPlayer

        // Either no view was registered or it has been garbage-collected; in both cases the player
        // has already been released above.
        if (targetView == null) {
            return;
        }
        ImageView imageView = targetView.get();
        if (imageView == null) {
            return;
        }

        // Only a running Glide GifDrawable is stopped; the drawable stays on the view.
        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof GifDrawable) {
                GifDrawable gifDrawable = (GifDrawable) drawable;
                if (gifDrawable.isRunning()) {
                    gifDrawable.stop(); // 停止 GIF 动画
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        clearTargetView(); // 清除目标视图
    }

    /**
     * 清除 ImageView 的弱引用
     */
    private static void clearTargetView() {
        if (targetView != null) {
            targetView.clear(); // 清除弱引用中的对象
            targetView = null;
        }
    }

    /**
     * 重置 ImageView 的内容
     */
    public static void resetImage(ImageView imageView, int defaultImage) {

        // Unlike clearImage, this leaves the player and target view alone, and it skips setting
        // the default image when the view has no drawable.
        if (imageView == null) {
            return;
        }

        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable == null) {
                return;
            }

            if (drawable instanceof GifDrawable) {
                GifDrawable gifDrawable = (GifDrawable) drawable;
                try {
                    if (gifDrawable.isRunning()) {
                        gifDrawable.stop(); // 停止 GIF 动画
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            imageView.setBackground(null); // 清除背景
            imageView.setImageResource(defaultImage); // 重置为默认图片
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放 MediaPlayer
     */
    private static void releasePlayer() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            // stop throws IllegalStateException in states that do not allow it, such as an idle
            // player after a failed setDataSource; catching it separately lets release still run.
            try {
                mediaPlayer.stop(); // 停止播放
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release(); // 释放资源
            mediaPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除 ImageView 并重置为默认图片
     */
    public static void clearImage(ImageView imageView, int defaultImage) {
        // Playback is released before the view is touched, so a null view still stops the sound.
        try {
            clearTargetView(); // 清除目标视图
            releasePlayer(); // 释放 MediaPlayer
            if (imageView == null) {
                return;
            }
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof GifDrawable) {
                GifDrawable gifDrawable = (GifDrawable) drawable;
                try {
                    if (gifDrawable.isRunning()) {
                        gifDrawable.stop(); // 停止 GIF 动画
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            imageView.setBackground(null); // 清除背景
            imageView.setImageResource(defaultImage); // 重置为默认图片
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
