/*
 * BannerSlider calls it from its image's click handler with its current index.
 */
package bannerevents;

/** Told which banner (its position in the list) was tapped. */
public interface BannerClickListener {
    void onBannerClick(int position);
}
