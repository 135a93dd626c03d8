/*
 * A lazily created, process-wide single instance that loads the signed-in user's album for
 * AlbumOwnActivity and redraws the page's albumContainer. updatePhoto requests the list and builds
 * full urls from the response's base and the user id; showPhotos then replaces the cards and the
 * shared photos list that the delete dialog reads. Each redraw installs a PicManager list callback
 * that calls updatePhoto again, so a deletion reloads the album from the server. The indices
 * handed to the dialog are positions in photos.
 */
package zyxd.ycm.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ckujth.yu.R;
import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCPicOrVideoList;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.media.AnchorSide;
import app.media.DebugLog;
import app.media.ImageHelper;
import app.media.ToastUtils;
import app.push.PicManager;

import zyxd.ycm.live.data.CacheData;

/**
 * Shows the current user's own album on AlbumOwnActivity: photos still under audit first, then the
 * approved ones, two to a card.
 */
public class AlbumOwnManager {

    /**
     * Lives for the whole process, so photos keeps the last shown urls across page openings until
     * the next load replaces them.
     */
    private static AlbumOwnManager instance;

    /**
     * Checks once without the lock and again inside it, so concurrent first calls still create
     * only one instance.
     */
    public static AlbumOwnManager getInstance() {
        if (instance == null) {
            synchronized (AlbumOwnManager.class) {
                if (instance == null) instance = new AlbumOwnManager();
            }
        }
        return instance;
    }

    /** The photo urls shown last. */
    private final List<String> photos = new ArrayList<>();

    private AlbumOwnManager() {
    }

    /**
     * Returns the live list, not a copy, so callers see it change on the next redraw.
     */
    public List<String> getPhotos() {
        return photos;
    }

    /**
     * Requests the own album and rebuilds the page's cards. A finished page is left alone.
     */
    public void updatePhoto(AlbumOwnActivity activity) {
        // The same id is passed as owner and viewer, so the request loads the user's own album.
        long myUserId = CacheData.INSTANCE.getMUserId();
        ApiRequests.loadAlbumList(myUserId, myUserId, null, new ApiCallback() {
            @Override
            public void onSuccess(Object result, String msg, int code, int index) {
                super.onSuccess(result, msg, code, index);
                // A null result changes nothing, and the cards drawn last stay on the page.
                if (result == null || activity.isFinishing()) {
                    return;
                }
                // A result of another type is converted by writing it to JSON and reading that
                // back as TLDCPicOrVideoList.
                TLDCPicOrVideoList picList = result instanceof TLDCPicOrVideoList
                        ? (TLDCPicOrVideoList) result
                        : new Gson().fromJson(new Gson().toJson(result), TLDCPicOrVideoList.class);
                List<String> names = new ArrayList<>();
                // A null list is skipped, so a response missing one group yields only the other
                // group's photos.
                if (picList.getC() != null) {
                    names.addAll(picList.getC());
                }
                if (picList.getB() != null) {
                    names.addAll(picList.getB());
                }
                List<String> pathList = new ArrayList<>();
                for (String name : names) {
                    // For a getA() value P, user id 1001 and name "n.jpg", the url becomes P +
                    // "1001_n.jpg".
                    pathList.add(picList.getA() + myUserId + "_" + name);
                }
                DebugLog.logFlow("我的相册：" + pathList.size());
                showPhotos(activity, pathList);
            }

            @Override
            public void onFail(String msg, int code, int index) {
                super.onFail(msg, code, index);
                // On failure the cards drawn last remain.
                ToastUtils.showMessage(msg);
            }
        });
    }

    private void showPhotos(AlbumOwnActivity activity, List<String> pathList) {
        LinearLayout albumRoot = activity.findViewById(R.id.albumContainer);
        // If the page has no container, nothing is redrawn and photos keeps its old contents.
        if (albumRoot == null) {
            return;
        }
        albumRoot.removeAllViews();
        // The list is refilled in place rather than replaced, because getPhotos callers and the
        // click listeners hold this same list.
        photos.clear();
        photos.addAll(pathList);
        // A tap on a photo asks before deleting it; the page then shows the album again.
        PicManager.INSTANCE.setListCallback((page, total, urls) -> updatePhoto(activity));
        // One card per pair; an odd last card keeps the second slot's space.
        for (int i = 0; i < pathList.size(); i += 2) {
            // The card is inflated against albumRoot without attaching it, so it takes the
            // container's layout params, and it is added explicitly below.
            View itemView = activity.getLayoutInflater().inflate(R.layout.comnearby_album_view_item, albumRoot, false);
            ImageView one = itemView.findViewById(R.id.albumOne);
            ImageView two = itemView.findViewById(R.id.albumTwo);
            ImageHelper.loadRoundedImage(one, pathList.get(i), AnchorSide.ALL, 5);
            // Each card captures its own start index: the card for i = 2 maps its slots to photos
            // 2 and 3.
            final int index = i;
            one.setOnClickListener(v -> PicManager.INSTANCE.showPicDeleteDialog(activity, index, photos));
            two.setOnClickListener(v -> PicManager.INSTANCE.showPicDeleteDialog(activity, index + 1, photos));
            // With 3 photos, card i = 0 shows photos 0 and 1, and card i = 2 shows photo 2 with
            // the second slot hidden.
            if (i + 1 < pathList.size()) {
                two.setVisibility(View.VISIBLE);
                ImageHelper.loadRoundedImage(two, pathList.get(i + 1), AnchorSide.ALL, 5);
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space, so the first image is
                // as wide as in full cards.
                two.setVisibility(View.INVISIBLE);
            }
            albumRoot.addView(itemView);
        }
    }
}
