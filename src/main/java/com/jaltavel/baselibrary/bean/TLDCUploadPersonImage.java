package com.jaltavel.baselibrary.bean;

/**
 * Album change: user id, deleteImageId (0 = upload the names in fileName, otherwise
 * delete) and the file names joined with '#'.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCUploadPersonImage {
    private long userId;
    private int deleteImageId;
    private String fileName;

    public TLDCUploadPersonImage(long userId, int deleteImageId, String fileName) {
        this.userId = userId;
        this.deleteImageId = deleteImageId;
        this.fileName = fileName;
    }

    public int getDeleteImageId() {
        return deleteImageId;
    }

    @Override
    public String toString() {
        return "TLDCUploadPersonImage"
                + "{userId=" + userId
                + ", deleteImageId=" + deleteImageId
                + ", fileName=" + fileName
                + "}";
    }
}
