/*
 * Callback that receives a list of images once they are ready.
 */
package app.chat;

import java.util.List;

import zyxd.fish.chat.data.bean.TLDCImage;

public interface ImageListCallback {
    void onImagesReady(List<TLDCImage> images);
}
