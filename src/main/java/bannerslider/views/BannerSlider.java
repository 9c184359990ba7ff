/*
 * Rotates BannerItem objects through one full-size ImageView. setBanners replaces the list, shows
 * index 0 and arms a main-thread Handler tick that advances one step every INTERVAL_MS. Attaching
 * to a window rearms the tick, while detaching and removeAllBanners cancel it. A tap hands the
 * index now shown to the registered listener.
 */
package bannerslider.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import bannerevents.BannerClickListener;

import banners.BannerItem;

import java.util.ArrayList;
import java.util.List;

import utils.ImageUtils;

/** Shows its banners one at a time, moving to the next every few seconds while attached. */
public class BannerSlider extends FrameLayout {

    public static final long INTERVAL_MS = 4000;

    private final ImageView image;
    private final List<BannerItem> banners = new ArrayList<>();
    private BannerClickListener listener;
    private int current;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after each step, so rotation continues until removeCallbacks runs in restart,
     * removeAllBanners or onDetachedFromWindow.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show(current + 1);
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public BannerSlider(Context context) {
        this(context, null);
    }

    public BannerSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !banners.isEmpty()) {
                    listener.onBannerClick(current);
                }
            }
        });
    }

    public void setBanners(List<BannerItem> items) {
        banners.clear();
        banners.addAll(items);
        // With an empty list show does nothing, so the previous picture stays until
        // removeAllBanners clears it.
        show(0);
        restart();
    }

    public List<BannerItem> getBanners() {
        // Hands out the internal list itself, so edits made through it change what later ticks
        // show.
        return banners;
    }

    public int getCurrentPosition() {
        return current;
    }

    public void setOnBannerClickListener(BannerClickListener listener) {
        this.listener = listener;
    }

    /** Removes the banners it holds and clears the image. */
    public void removeAllBanners() {
        banners.clear();
        current = 0;
        handler.removeCallbacks(next);
        ImageUtils.loadImage(image, null, null);
    }

    private void show(int position) {
        if (!banners.isEmpty()) {
            // Wraps past the end; for example, with 3 banners position 3 becomes 3 % 3 = 0.
            current = position % banners.size();
            banners.get(current).show(image);
        }
    }

    private void restart() {
        // Cancelling first keeps at most one tick pending, so repeated setBanners or attach calls
        // never speed up the rotation.
        handler.removeCallbacks(next);
        // One banner needs no rotation, and while the view is detached the loop waits for
        // onAttachedToWindow to call restart again.
        if (banners.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(next, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
