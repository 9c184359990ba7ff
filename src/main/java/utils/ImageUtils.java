/*
 * Displays remote images with Universal Image Loader, initialising its singleton with the default
 * configuration the first time it is needed.
 */
package utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageUtils {

    /**
     * Loads the URL's image into the view through the image loader and its caches, showing the
     * placeholder (may be null) meanwhile. A null or blank URL cancels any pending load for the
     * view and shows the placeholder.
     */
    public static void loadImage(ImageView view, String url, Drawable placeholder) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            // Init runs once per process; later calls reuse that first configuration.
            loader.init(ImageLoaderConfiguration.createDefault(view.getContext()));
        }
        // The options are rebuilt on each call, and loaded images are cached in memory and on
        // disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // A URL of only spaces counts as blank; a non-blank URL is passed on untrimmed.
        loader.displayImage(url == null || url.trim().isEmpty() ? null : url, view, options);
    }
}
