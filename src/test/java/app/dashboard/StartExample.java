/*
 * Opens the dashboard for one user, prints what it shows and writes a PNG of the screen; it is a
 * runnable example and asserts nothing. The user comes from the system property user and defaults
 * to the mobile number the tests use. Native graphics mode makes the drawing real pixels, and the
 * w360dp-h1200dp qualifier gives a tall portrait screen to draw.
 */
package app.dashboard;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import adapters.HomeTabAdapter;

import com.starmoneyapp.R;
import com.starmoneyapp.model.HomeTabBean;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example (README): the backend stand-in on a free port, the stand-in user signed in as
 * the login screen does it, MainActivity opened; prints the sections and tiles shown and saves a
 * picture of the screen as target/dashboard.png. Run: mvn -B -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class StartExample {

    @Test
    public void start() throws Exception {
        Dashboard d = new Dashboard(System.getProperty("user", "9876543210")).open();
        System.out.println("Signed in as " + d.session.getUserName() + " (" + d.session.getUserRole() + ") at " + d.server.baseUrl());
        System.out.println("Notice: " + ((TextView) d.view(R.id.marqueetext)).getText());
        for (GridView grid : new GridView[]{d.fragment.addMoneyGrid, d.fragment.aepsGrid, d.fragment.rechargeGrid,
                d.fragment.billGrid, d.fragment.utilityGrid, d.fragment.bookingGrid, d.fragment.dmtGrid,
                d.fragment.socialGrid, d.fragment.panelGrid}) {
            // A null grid is skipped, and so is a section whose parent view is not VISIBLE, so
            // only shown tiles are printed.
            if (grid == null || ((View) grid.getParent()).getVisibility() != View.VISIBLE) {
                continue;
            }
            StringBuilder tiles = new StringBuilder();
            HomeTabAdapter adapter = (HomeTabAdapter) grid.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                HomeTabBean tile = adapter.getItem(i);
                // Tiles print as id and trimmed name, joined by commas; the separator is added
                // only once the builder already holds a tile.
                tiles.append(tiles.length() > 0 ? ", " : "").append(tile.getId()).append(' ').append(tile.getName().trim());
            }
            // getResourceEntryName turns the grid's view id into its resource name, so each line
            // is labelled by name and not by a number.
            System.out.println(grid.getContext().getResources().getResourceEntryName(grid.getId()) + ": " + tiles);
        }
        System.out.println("Last ten: " + d.fragment.lastTenAdapter.getItemCount() + " rows; offers: " + d.fragment.offersAdapter.getItemCount());
        // Waits until the first banner slot has a drawable, then idles the main looper for one
        // second so pending posts and animations settle before the screen is drawn.
        Dashboard.waitFor(() -> ((ImageView) ((ViewGroup) d.view(R.id.banner_slider1)).getChildAt(0)).getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = d.activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the picture covers the whole window;
        // the target/ path is relative to the working directory.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/dashboard.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file.getAbsolutePath());
        d.server.stop();
    }
}
