package com.jaltavel.baselibrary.callback;

import java.util.List;

/** Picked media: their file paths, and the picker's items. */
public interface CallbackListStringMedia {
    void onCallback(List<String> paths, List<?> media);
}
