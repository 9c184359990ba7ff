/*
 * Positions a bottom panel with translationY. build() hooks layout changes, and
 * expand()/collapse() swap which container shows; both paths end in place(), which computes the
 * offset from the panel's current height.
 */
package slidemenu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Bottom slide menu. Collapsed: the floating bar shows, the expanded menu is gone and the panel is
 * moved down so only peekOffset dp of it stays in view. Expanded: the reverse, panel in place.
 */
public class SlideMenu {

    private final Activity activity;
    private final ViewGroup panel;
    private View floatingContainer, expandContainer;
    /**
     * Stays zero until setPeekOffset is called; a collapsed panel then moves down by its whole
     * height.
     */
    private int peekPx;
    /**
     * Starts false, so the first layout collapses the panel. The containers keep their layout
     * visibility until expand or collapse is called.
     */
    private boolean expanded;

    public SlideMenu(Activity activity, ViewGroup panel) {
        this.activity = activity;
        this.panel = panel;
    }

    public SlideMenu setPeekOffset(int dp) {
        // Example: 48 dp at density 2.0 gives 96 px.
        peekPx = Math.round(dp * activity.getResources().getDisplayMetrics().density);
        return this;
    }

    public SlideMenu setFloatingContainer(View view) {
        floatingContainer = view;
        return this;
    }

    public SlideMenu setExpandContainer(View view) {
        expandContainer = view;
        return this;
    }

    /** Keeps the panel's position right whenever it is laid out again. */
    public SlideMenu build() {
        // Before layout getHeight() is 0, so an early collapse leaves translation 0. This listener
        // reapplies the offset once the height is known, and again after any resize.
        panel.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                place();
            }
        });
        return this;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    public boolean isExpanded() {
        return expanded;
    }

    private void setExpanded(boolean open) {
        expanded = open;
        if (floatingContainer != null) {
            floatingContainer.setVisibility(open ? View.GONE : View.VISIBLE);
        }
        if (expandContainer != null) {
            expandContainer.setVisibility(open ? View.VISIBLE : View.GONE);
        }
        place();
    }

    private void place() {
        // Example: height 600 px with a 96 px peek gives 504. A panel shorter than the peek is
        // clamped to 0.
        panel.setTranslationY(expanded ? 0 : Math.max(0, panel.getHeight() - peekPx));
    }
}
