package picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pickermedia.ImageItem;

/**
 * Picks images with the system picker (or takes one with the camera offered beside it) and reads
 * the picked items from the result intent.
 */
public final class ImagePickerResult {
    private final Activity activity;
    private String mimeType = "image/*";
    private int maxSelectNum = 1;
    private boolean cameraEnabled;
    /** Where the camera offered beside the picker writes its photo; set by startForResult. */
    private static File capturedPhoto;

    private ImagePickerResult(Activity activity) {
        this.activity = activity;
    }

    public static ImagePickerResult create(Activity activity) {
        return new ImagePickerResult(activity);
    }

    public ImagePickerResult setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    /** More than one lets the picker return several items. */
    public ImagePickerResult setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Offers the camera next to the picker. */
    public ImagePickerResult setCameraEnabled(boolean cameraEnabled) {
        this.cameraEnabled = cameraEnabled;
        return this;
    }

    /** The result comes back to the activity's onActivityResult with requestCode. */
    public void startForResult(int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(mimeType);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        Intent intent = pick;
        capturedPhoto = null;
        if (cameraEnabled) {
            capturedPhoto = new File(activity.getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".utilcode.fileprovider", capturedPhoto));
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent = Intent.createChooser(pick, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The picked items of a picker result, in order, or the photo the camera took in place of a
     * pick (a camera given an output answers without data); empty when nothing was picked.
     */
    public static List<ImageItem> obtainResult(Intent data) {
        List<ImageItem> items = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    items.add(item(uri));
                }
            }
        } else if (data != null && data.getData() != null) {
            items.add(item(data.getData()));
        } else if (capturedPhoto != null && capturedPhoto.length() > 0) {
            items.add(new ImageItem(capturedPhoto.getPath()));
        }
        return items;
    }

    /** A picked file as its path (what the callers compress and upload); any other uri as text. */
    private static ImageItem item(Uri uri) {
        return new ImageItem("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
    }
}
