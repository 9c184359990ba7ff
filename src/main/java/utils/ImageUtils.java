package utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

import imagecache.ImageCache;
import imagecache.ImageCacheConfig;

public class ImageUtils {

    /**
     * Loads the URL's image into the view through the image cache, showing the placeholder (may be
     * null) meanwhile. A null or blank URL cancels any pending load for the view and shows the
     * placeholder.
     */
    public static void loadImage(ImageView view, String url, Drawable placeholder) {
        ImageCache cache = ImageCache.getInstance();
        if (!cache.isInitialized()) {
            cache.init(ImageCacheConfig.createDefault(view.getContext()));
        }
        RequestCreator request = cache.getPicasso().load(url == null || url.trim().isEmpty() ? null : url);
        if (placeholder != null) {
            request.placeholder(placeholder);
        }
        request.into(view);
    }
}
