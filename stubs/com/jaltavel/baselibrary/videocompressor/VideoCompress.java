// Stand-in for the base library's video compressor (a MediaCodec transcoder that is not in this
// build and that no served package offers): there is no transcoder here, so every compression
// starts and then fails, and the caller keeps the original video.
package com.jaltavel.baselibrary.videocompressor;

public final class VideoCompress {
    private VideoCompress() {
    }

    /** The steps of one compression. */
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compress(String srcPath, String destPath, CompressListener listener) {
        listener.onStart();
        listener.onFail();
    }
}
