/*
 * BannerSlider draws through this base type; each subclass decides how show fills the view.
 */
package banners;

import android.widget.ImageView;

/** One banner of a BannerSlider; it knows how to show itself in an ImageView. */
public abstract class BannerItem {

    public abstract void show(ImageView view);
}
