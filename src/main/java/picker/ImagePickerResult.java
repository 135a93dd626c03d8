package picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import pickermedia.ImageItem;

/**
 * Picks images with the system picker and reads the picked items from the result intent.
 */
public final class ImagePickerResult {
    private final Activity activity;
    private String mimeType = "image/*";
    private int maxSelectNum = 1;
    private boolean cameraEnabled;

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
        if (cameraEnabled) {
            intent = Intent.createChooser(pick, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked items of a picker result, in order; empty when nothing was picked. */
    public static List<ImageItem> obtainResult(Intent data) {
        List<ImageItem> items = new ArrayList<>();
        if (data == null) {
            return items;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    items.add(item(uri));
                }
            }
        } else if (data.getData() != null) {
            items.add(item(data.getData()));
        }
        return items;
    }

    /** A picked file as its path (what the callers compress and upload); any other uri as text. */
    private static ImageItem item(Uri uri) {
        return new ImageItem("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
    }
}
