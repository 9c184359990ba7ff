package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import backend.StandInServer;

import com.starmoneyapp.R;
import com.starmoneyapp.activity.MainActivity;

import adapters.HomeTabAdapter;
import bannerslider.views.BannerSlider;
import common.AppConstants;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import listeners.ServiceListener;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import prefs.SessionManager;
import requests.BalanceRequest;

/**
 * Test helper: the backend stand-in on a free port, a user signed in as the login screen does it
 * (login stored, then the real balance request with save on), and the dashboard started in
 * MainActivity with its first replies in.
 */
public class Dashboard {

    public final StandInServer server;
    public final SessionManager session;
    public MainActivity activity;
    public HomeFragment fragment;

    public Dashboard(String user) throws Exception {
        server = StandInServer.start(0);
        session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setBaseUrl(server.baseUrl());
        session.updateLoginSession(user, "1234", "login");
        // Construction fails unless this request's tag is SUCCESS, so every test starts from an
        // accepted login.
        assertEquals("SUCCESS", reply(listener -> BalanceRequest.getInstance(RuntimeEnvironment.getApplication())
                .sendRequest(listener, user, "1", true, AppConstants.URL_BALANCE, new HashMap<>()))[0]);
    }

    /** Overrides stored profile fields, e.g. set("{\"role\":\"SDealer\"}"), as a profile reply would. */
    public Dashboard set(String json) throws Exception {
        session.saveAll(new JSONObject(json));
        return this;
    }

    public Dashboard open() {
        // setup() takes the activity through create, start, resume and visible. Each open() builds
        // a fresh activity and replaces both fields, so views and grids fetched earlier belong to
        // the previous screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The home fragment is taken to be the first fragment the manager holds.
        fragment = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Returns only once the last-ten list and both banner sliders are filled, so assertions
        // start from a loaded screen; otherwise waitFor fails the test when its tries run out.
        waitFor(() -> fragment.lastTenAdapter != null
                && !((BannerSlider) view(R.id.banner_slider1)).getBanners().isEmpty()
                && !((BannerSlider) view(R.id.banner_slider2)).getBanners().isEmpty());
        return this;
    }

    public View view(int id) {
        // Needs open() first, since fragment is null until then.
        return fragment.rootView.findViewById(id);
    }

    /** Taps the tile with the given id in a grid, as a finger would. */
    public void tap(GridView grid, int tileId) {
        HomeTabAdapter adapter = (HomeTabAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getId() == tileId) {
                // Position i is passed as both position and row id; the tile id is used only for
                // matching.
                grid.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no item id matches, which fails the test.
        fail("no tile " + tileId);
    }

    /** Taps a tile and checks that it opens the given screen; answers the started intent. */
    public Intent opens(GridView grid, int tileId, Class<?> screen) {
        tap(grid, tileId);
        // If nothing was started, next() answers null and the class check throws instead of
        // failing with a message.
        Intent intent = next();
        assertEquals("tile " + tileId, screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public Intent next() {
        // Each call pops the oldest started intent not yet read, so reads match starts in order,
        // and null is returned once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Sends a request with a listener that keeps its answer; waits for it: {tag, message}. */
    public static String[] reply(Consumer<ServiceListener> request) {
        String[] reply = new String[2];
        request.accept((tag, message) -> {
            // The message is stored before the tag because the wait ends as soon as the tag is
            // non-null.
            reply[1] = message;
            reply[0] = tag;
        });
        waitFor(() -> reply[0] != null);
        return reply;
    }

    public static void waitFor(BooleanSupplier condition) {
        // Up to 400 tries. Before each check the looper is idled by 50 ms of virtual time, so even
        // a condition that is already true lets pending work run once. After a failed check there
        // is a 25 ms real sleep, letting other threads progress. The limit comes to about 10 s of
        // real sleep and 20 s of looper time.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    public static Map<String, String> params(String... pairs) {
        Map<String, String> map = new HashMap<>();
        // Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key, no arguments give an empty map, and a repeated key keeps its last value.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
