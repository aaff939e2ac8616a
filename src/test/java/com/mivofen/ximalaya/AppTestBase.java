/*
 * Base class for the Robolectric tests: subclasses launch screens, run the main looper by hand and
 * read the visible texts. The SDK's answers come from a JSON catalog chosen through the
 * opensdk.catalog system property. useCatalog sets that property, and catalog() reads the same
 * file back to get the expected values. The @After method undoes what a test may have changed in
 * shared state.
 */
package com.mivofen.ximalaya;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Shared host for the tests: the app's screens under Robolectric on a 1080p TV, with the main
 * looper run by hand; after each test the player is released, the SDK's shared page size is put
 * back to its default and the catalog the run was given is used again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public abstract class AppTestBase {
    /**
     * GIVEN_CATALOG below is read once when the class loads, before any test calls useCatalog, so
     * it keeps the run's own setting.
     */
    private static final String CATALOG = "opensdk.catalog";
    /** The catalog setting the run was started with (the README's -Dopensdk.catalog), or null. */
    private static final String GIVEN_CATALOG = System.getProperty(CATALOG);

    @After
    public void releasePlayer() {
        XmPlayerManager.release();
        // A test may change the page size on the shared instance, and this runs after every test,
        // so the next test starts from 20 again.
        CommonRequest.getInstanse().setDefaultPagesize(20);
        useCatalog(null);
    }

    /** The SDK stand-in answers from that catalog file from now on; null: the one the run was given. */
    protected static void useCatalog(File file) {
        // Example: a test passes tiny-catalog.json, and the @After call with null brings back the
        // run's setting, or clears the property if the run had none.
        if (file != null) {
            System.setProperty(CATALOG, file.getPath());
        } else if (GIVEN_CATALOG != null) {
            System.setProperty(CATALOG, GIVEN_CATALOG);
        } else {
            System.clearProperty(CATALOG);
        }
    }

    /** A catalog among the test resources, e.g. "/tiny-catalog.json", as a file. */
    protected static File resource(String name) throws Exception {
        // A name with a leading slash is looked up from the classpath root; a name without one is
        // looked up relative to this class's package.
        return new File(AppTestBase.class.getResource(name).toURI());
    }

    /** The catalog the SDK stand-in answers from: the opensdk.catalog file, else the sample. */
    protected static JSONObject catalog() throws Exception {
        // The file is read again on every call, so a useCatalog change shows up in the next read.
        String file = System.getProperty(CATALOG);
        try (InputStream in = file != null ? new FileInputStream(file)
                : AppTestBase.class.getResourceAsStream("/opensdk/catalog.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The catalog's objects in array name whose key equals value (all of them when key is null). */
    protected static List<JSONObject> catalog(String name, String key, long value) throws Exception {
        JSONArray array = catalog().getJSONArray(name);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // With a key, every object must hold it, because getLong throws for a missing key. For
            // example, ("albums", "category", 7) keeps the albums whose category is 7. With a null
            // key, value is ignored.
            if (key == null || array.getJSONObject(i).getLong(key) == value) {
                out.add(array.getJSONObject(i));
            }
        }
        return out;
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, and
        // idle() then runs what that work posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs what is posted to the main looper now (the SDK stand-in's answers among it). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run, e.g. for the player's one-second ticks. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks a view that has a click listener, then runs what the click posted. */
    protected static void click(View view) {
        // performClick returns false when no click listener ran, which fails the test here.
        assertTrue(view.performClick());
        idle();
    }

    /** The intent of the next screen the activity started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The texts of the visible TextViews below root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Returning here skips the whole subtree of an invisible or gone view, so its children are
        // never listed even if they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, while buttons and other TextView subclasses count as text
        // views.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
