/*
 * Memoizes one rounded-corner RequestOptions per anchor side and radius.
 */
package app.media;

import java.util.HashMap;

import com.bumptech.glide.request.RequestOptions;

public class TransformCache {

    private  static final HashMap<String, RequestOptions> cache = new HashMap<>();

    protected static RequestOptions getCornerOptions(AnchorSide anchorSide, int radius) {
        // The key joins anchorSide's string form and the radius, for example TOP_8. A stored null
        // falls through and is rebuilt.
        String key = anchorSide + "_" + radius;
        if (cache.containsKey(key)) {
            RequestOptions transform = cache.get(key);
            if (null != transform) {
                return transform;
            }
        }
        RequestOptions transform = new RequestOptions().transform(new RoundedCornerTransform(anchorSide, radius));
        cache.put(key, transform);
        return transform;
    }
}
