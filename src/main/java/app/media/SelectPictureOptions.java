package app.media;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;

/**
 * The options of a video pick (VideoUploadHelper) over PictureSelector's model: each setter sets its
 * option, setResultListener opens the picker and hands the picked items to the listener.
 */
public final class SelectPictureOptions {
    private final PictureSelectionModel model;

    private SelectPictureOptions(PictureSelectionModel model) {
        this.model = model;
    }

    /** A pick of at most maxSelectNum videos. */
    public static SelectPictureOptions create(Activity activity, int maxSelectNum) {
        PictureSelectionModel model = AppUtils.createPicker((AppCompatActivity) activity, SelectMimeType.ofVideo(), true);
        return new SelectPictureOptions(model.setMaxSelectNum(maxSelectNum).setMaxVideoSelectNum(maxSelectNum));
    }

    /** 1 picks one item, 2 several. */
    public SelectPictureOptions setSelectType(int selectType) {
        model.setSelectionMode(selectType);
        return this;
    }

    /** 1 crops a picked picture (PictureSelectorHelper's crop), 0 keeps it as it is. */
    public SelectPictureOptions setCropType(int cropType) {
        if (cropType == 1) {
            model.setCropEngine(new PictureSelectorHelper());
        }
        return this;
    }

    public SelectPictureOptions setSpanCount(int spanCount) {
        model.setImageSpanCount(spanCount);
        return this;
    }

    public SelectPictureOptions setShowCamera(boolean showCamera) {
        model.isDisplayCamera(showCamera);
        return this;
    }

    /** The longest video that may be picked, in seconds. */
    public SelectPictureOptions setMaxVideoDuration(int seconds) {
        model.setSelectMaxDurationSecond(seconds);
        return this;
    }

    /** The shortest video that may be picked, in seconds. */
    public SelectPictureOptions setMinDuration(int seconds) {
        model.setSelectMinDurationSecond(seconds);
        return this;
    }

    /** Tells the user why a video outside the durations can't be picked. */
    public SelectPictureOptions setLengthChecker(OnSelectLimitTipsListener checker) {
        model.setSelectLimitTipsListener(checker);
        return this;
    }

    public void setResultListener(OnResultCallbackListener<LocalMedia> listener) {
        model.forResult(listener);
    }
}
