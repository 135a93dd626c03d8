package com.jaltavel.baselibrary.callback;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/** Hands back the paths of the picked media (null when none) beside the picked media themselves. */
public interface CallbackListStringMedia {
    void onCallback(List<String> paths, List<LocalMedia> media);
}
