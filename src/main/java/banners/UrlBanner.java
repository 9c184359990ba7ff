/*
 * Holds a remote image address and passes it to ImageUtils.loadImage with a null drawable each
 * time the slider shows it.
 */
package banners;

import android.widget.ImageView;

import utils.ImageUtils;

/** A banner image loaded from a URL through the image cache. */
public class UrlBanner extends BannerItem {

    public final String url;

    public UrlBanner(String url) {
        this.url = url;
    }

    @Override
    public void show(ImageView view) {
        ImageUtils.loadImage(view, url, null);
    }
}
