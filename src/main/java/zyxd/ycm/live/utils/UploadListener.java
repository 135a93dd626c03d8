package zyxd.ycm.live.utils;

/**
 * Progress and outcome of a file upload to OSS.
 */
public interface UploadListener {

    void uploadProgress(long current, long total);

    /**
     * fileName is the uploaded object's name; fileType is the type the upload was started with.
     */
    void uploadSuccess(String fileName, int fileType);

    void uploadFail(String msg);
}
