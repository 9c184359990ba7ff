/*
 * Shows a fixed drawable resource through the same ImageUtils.loadImage call that URL banners use,
 * passing the resolved drawable in place of an address.
 */
package banners;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import utils.ImageUtils;

/** A banner from a drawable resource. */
public class ResourceBanner extends BannerItem {

    public final int drawableRes;

    public ResourceBanner(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @Override
    public void show(ImageView view) {
        // A null URL drops any load still pending for this view and shows the drawable instead.
        ImageUtils.loadImage(view, null, ContextCompat.getDrawable(view.getContext(), drawableRes));
    }
}
