/*
 * Follows the launcher path from the splash screen to sA5iG5a, then checks how the bottom bar and
 * the stored "pagerJoh" value pick the shown list. The helpers idle the main looper before reading
 * views, so posted navigation and layout work has run. The splash timing is advanced with idleFor
 * rather than real waiting. tab and shownFragment are also used by ListsJohTest and DetailJohTest.
 */
package norrovio.siderite.sycamo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import norrovio.siderite.sycamo.ui.allList.AllListJohFragment;
import norrovio.siderite.sycamo.ui.favs.FavListJohFragment;

/** The launcher's splash, then the main screen's two tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJohTest {

    static Fragment shownFragment(sA5iG5a activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // The navigation host's child manager holds the shown destination as its primary
        // navigation fragment.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The bar's item view of a tab: 0 for the all list, 1 for the favourites. */
    static View tab(sA5iG5a activity, int tab) {
        // The bar's first child is its menu view, whose children are the item views in menu order.
        return ((BottomNavigationMenuView) ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getChildAt(0)).getChildAt(tab);
    }

    private static int labelColor(sA5iG5a activity, int tab) {
        // Each tab item carries the label textViewNameBottomJoh, whose colour is checked: white
        // for the selected tab, gray for the other.
        return ((TextView) tab(activity, tab).findViewById(R.id.textViewNameBottomJoh)).getCurrentTextColor();
    }

    @Test
    public void launcherSplashFillsStoresTheTabAndOpensTheMainScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The package's launch intent must resolve to the splash screen.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ProgressBar bar = splash.findViewById(R.id.proteinProgressBarJoh);
        assertEquals(0, bar.getProgress());
        // The splash stores "fullJoh" at setup, before any delay, so the main screen starts on the
        // all list.
        assertEquals("fullJoh", context.getSharedPreferences("sharedJoh", Context.MODE_PRIVATE).getString("pagerJoh", null));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // After 1.5 s the bar is partway, between 30 and 70; after 3.1 s in all it reads 100 and
        // the main screen has been started.
        assertTrue(bar.getProgress() > 30 && bar.getProgress() < 70);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(100, bar.getProgress());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(sA5iG5a.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        sA5iG5a main = Robolectric.buildActivity(sA5iG5a.class, next).setup().get();
        assertTrue(shownFragment(main) instanceof AllListJohFragment);
    }

    @Test
    public void tabsSwitchListsAndPaintTheirLabels() {
        sA5iG5a main = Robolectric.buildActivity(sA5iG5a.class).setup().get();
        int white = ContextCompat.getColor(main, R.color.white);
        int gray = ContextCompat.getColor(main, R.color.gray_color);
        assertEquals(white, labelColor(main, 0));
        assertEquals(gray, labelColor(main, 1));

        tab(main, 1).performClick();
        assertTrue(shownFragment(main) instanceof FavListJohFragment);
        assertEquals(gray, labelColor(main, 0));
        assertEquals(white, labelColor(main, 1));

        tab(main, 0).performClick();
        assertTrue(shownFragment(main) instanceof AllListJohFragment);
        assertEquals(white, labelColor(main, 0));
        assertEquals(gray, labelColor(main, 1));

        // Back from the all list, after a visit to the favourites tab, finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void resumeReturnsToTheStoredTab() {
        ActivityController<sA5iG5a> controller = Robolectric.buildActivity(sA5iG5a.class).setup();
        Context context = RuntimeEnvironment.getApplication();
        // The stored value is read on resume, so this pause and resume make the shown list follow
        // it.
        context.getSharedPreferences("sharedJoh", Context.MODE_PRIVATE).edit().putString("pagerJoh", "favsJoh").apply();
        controller.pause().resume();
        assertTrue(shownFragment(controller.get()) instanceof FavListJohFragment);

        context.getSharedPreferences("sharedJoh", Context.MODE_PRIVATE).edit().putString("pagerJoh", "fullJoh").apply();
        controller.pause().resume();
        assertTrue(shownFragment(controller.get()) instanceof AllListJohFragment);

        // A tab chosen on the bar is the one a resume keeps.
        tab(controller.get(), 1).performClick();
        controller.pause().resume();
        assertTrue(shownFragment(controller.get()) instanceof FavListJohFragment);
        // Coming back to the favourites tab through resume also paints its label white.
        assertEquals(ContextCompat.getColor(context, R.color.white), labelColor(controller.get(), 1));
    }
}
