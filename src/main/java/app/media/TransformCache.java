package app.media;

import java.util.HashMap;

import i2.h_2;

public class TransformCache {

    private  static final HashMap<String, h_2> cache = new HashMap<>();

    /**
     * The key joins side and radius, so equal requests reuse one options object instead of
     * building a new transform.
     */
    protected static h_2 getCornerOptions(AnchorSide anchorSide, int radius) {
        String key = anchorSide + "_" + radius;
        if (cache.containsKey(key)) {
            h_2 transform = cache.get(key);
            if (null != transform) {
                return transform;
            }
        }
        h_2 transform = new h_2().e0(new RoundedCornerTransform(anchorSide, radius));
        cache.put(key, transform);
        return transform;
    }
}
