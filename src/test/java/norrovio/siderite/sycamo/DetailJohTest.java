/*
 * Drives the real main screen and detail screen under Robolectric. It taps views, then reads back
 * the queued intents, the "sharedJoh" preferences and the files the app writes. openDetail chains
 * the two screens: it taps a row on sA5iG5a, takes the intent that tap queued from the application
 * shadow, and builds DetailActivity from it. Grids, rows, hearts, tabs and seeded favourites come
 * from helpers in ListsJohTest and StartJohTest, so those classes' preference keys and view ids
 * must stay in step with these tests. The h2000dp height gives the grid room to lay out the rows
 * the tests reach.
 */
package norrovio.siderite.sycamo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import norrovio.siderite.sycamo.placeJoh.ModelJoh;

/** A row opens the detail screen, whose heart, back arrow and download button work. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DetailJohTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the main screen, taps a row of the all list, and starts the screen that the tap asked for. */
    private static DetailActivity openDetail(int position) {
        // setup takes the activity through create, start, resume and visible, so the list fragment
        // exists before the row tap.
        sA5iG5a main = Robolectric.buildActivity(sA5iG5a.class).setup().get();
        ListsJohTest.row(ListsJohTest.grid(main), position).performClick();
        // getNextStartedActivity removes the intent from the queue, so a later call in the same
        // test sees only activities started after this one.
        return Robolectric.buildActivity(DetailActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
    }

    /** Installs a package on the device with an activity that takes the VIEW intents the filter names. */
    private static void installViewer(String packageName, IntentFilter filter) {
        ComponentName viewer = new ComponentName(packageName, packageName + ".Main");
        // The package manager shadow needs a component to hang the filter on; the tests check only
        // the intents the app starts.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(viewer);
        // startActivity resolves implicit intents only to activities whose filter has the DEFAULT
        // category, so without it the viewer would never match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    private static int heart(DetailActivity detail) {
        // The detail screen's heart has the id imageViewFavJoh, unlike imageViewFavsJoh in a list
        // row.
        return ListsJohTest.heart(detail.findViewById(R.id.imageViewFavJoh));
    }

    /** Taps download, with no storage permission granted, and waits for the install text; returns the button. */
    private static TextView download(DetailActivity detail) throws InterruptedException {
        TextView button = detail.findViewById(R.id.imageViewDownloadJoh);
        assertEquals(detail.getString(R.string.button_download_text_Joh), button.getText().toString());
        // Taken before the tap, so the measured time covers the whole download step.
        long start = System.nanoTime();
        button.performClick();
        assertEquals(detail.getString(R.string.button_downloading_textJoh), button.getText().toString());
        // No permission request may be made, so the tap must go straight to downloading while no
        // storage permission is granted.
        assertNull(shadowOf(detail).getLastRequestedPermission());
        // A tap while downloading does nothing.
        button.performClick();
        String install = detail.getString(R.string.button_install_text_Joh);
        // Polls up to 200 times at 50 ms, about 10 s in all, idling the main looper each pass so
        // that posted text updates run.
        for (int i = 0; i < 200 && !install.contentEquals(button.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(install, button.getText().toString());
        // 1_900_000_000 ns is 1.9 s, so the install text must not appear sooner than that after
        // the tap.
        assertTrue(System.nanoTime() - start >= 1_900_000_000L);
        // Reaching the install state starts no other screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
        return button;
    }

    @Test
    public void rowTapInEitherListOpensTheDetailScreenOnceAndStoresItsTab() {
        // favourite(7) is stored as addon_08, so it is the only row, position 0, of the favourites
        // tab used below.
        ListsJohTest.storeFavourites(ListsJohTest.favourite(7));
        sA5iG5a main = Robolectric.buildActivity(sA5iG5a.class).setup().get();
        RecyclerView grid = ListsJohTest.grid(main);
        // Two quick taps: the click gate lets only the first through, so exactly one intent is
        // queued, and it carries row 5's item.
        ListsJohTest.row(grid, 5).performClick();
        ListsJohTest.row(grid, 6).performClick();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Dragon Mount", ((ModelJoh) opened.getSerializableExtra("itemJoh")).getNameModelerJoh());
        assertNull(shadowOf(app()).getNextStartedActivity());
        // A tap from the all list stores "fullJoh" under "pagerJoh", the tab the main screen
        // returns to on resume.
        assertEquals("fullJoh", ListsJohTest.shared().getString("pagerJoh", null));

        StartJohTest.tab(main, 1).performClick();
        // The favourites tab shows its own grid, and its first row tap still opens the detail
        // screen after the all list's tap.
        ListsJohTest.row(ListsJohTest.grid(main), 0).performClick();
        opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("addon_08.mcaddon", ((ModelJoh) opened.getSerializableExtra("itemJoh")).getFileModelerJoh());
        assertEquals("favsJoh", ListsJohTest.shared().getString("pagerJoh", null));
    }

    @Test
    public void detailShowsTheAddOnAndItsHeartAndBackArrowWork() throws InterruptedException {
        // The seeded favourite is addon_01, while the row opened below is item 1, addon_02.
        ListsJohTest.storeFavourites(ListsJohTest.favourite(0));
        DetailActivity detail = openDetail(1);
        assertEquals("Sky Islands", ((TextView) detail.findViewById(R.id.textViewNameJoh)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.textViewDescriptionJoh)).getText().toString().startsWith("Sky Islands for the game"));
        assertNotNull(ListsJohTest.picture(detail.findViewById(R.id.imageViewBaseJoh)));
        // Item 1 is not stored as a favourite, so its heart starts empty.
        assertEquals(R.drawable.ic_dont_like_joh, heart(detail));

        detail.findViewById(R.id.imageViewFavJoh).performClick();
        // The new favourite is appended after the seeded one, keeping the stored order.
        assertEquals(Arrays.asList("addon_01.mcaddon", "addon_02.mcaddon"), ListsJohTest.storedFavouriteFiles());
        assertEquals(R.drawable.ic_like_joh, heart(detail));
        // A second tap removes only this add-on and leaves addon_01 stored.
        detail.findViewById(R.id.imageViewFavJoh).performClick();
        assertEquals(Collections.singletonList("addon_01.mcaddon"), ListsJohTest.storedFavouriteFiles());
        assertEquals(R.drawable.ic_dont_like_joh, heart(detail));

        detail.findViewById(R.id.imageViewBackJoh).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void installCopiesTheAddOnAndHandsItToTheInstalledGame() throws Exception {
        // With this viewer installed under the game's package name, install hands the file over;
        // the next test, without it, gets store links instead.
        IntentFilter files = new IntentFilter(Intent.ACTION_VIEW);
        files.addDataType("file/*");
        installViewer("com.mojang.minecraftpe", files);
        DetailActivity detail = openDetail(2);

        // download returns the button, which now reads install; this tap copies the asset and
        // starts the viewer.
        download(detail).performClick();
        // The copy goes to the first external files directory of type "files", and its bytes must
        // equal the asset in s7PrA7t, the folder AdapterJoh loads pictures from.
        File copied = new File(detail.getExternalFilesDirs("files")[0], "addon_03.mcaddon");
        try (InputStream asset = detail.getAssets().open("s7PrA7t/addon_03.mcaddon")) {
            byte[] expected = new byte[asset.available()];
            // The single read must return the full available() count, so the array holds the whole
            // asset before the comparison.
            assertEquals(expected.length, asset.read(expected));
            assertArrayEquals(expected, Files.readAllBytes(copied.toPath()));
        }
        Intent handed = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handed.getAction());
        // The file is shared as a content URI under the app's package authority, and the read
        // grant flag lets the receiving app open it.
        assertEquals("content://norrovio.siderite.sycamo/files/addon_03.mcaddon", handed.getData().toString());
        assertTrue((handed.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void installWithoutTheGameOpensItsStorePageOrTheWebPage() throws Exception {
        // No viewer is installed here, so install must fall back to links.
        DetailActivity detail = openDetail(0);
        TextView button = download(detail);
        button.performClick();
        // With activity checks off, the store app's market: link is the first thing started.
        assertEquals("market://details?id=com.mojang.minecraftpe", shadowOf(app()).getNextStartedActivity().getDataString());

        // With no store app, the market: link can't start and the web page opens instead.
        shadowOf(app()).checkActivities(true);
        // Only an https viewer is installed, so the https page can resolve while the market: link
        // cannot.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        installViewer("web.browser", web);
        button.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe", shadowOf(app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aStoragePermissionRefusalShowsTheToast() {
        DetailActivity detail = openDetail(0);
        TextView button = detail.findViewById(R.id.imageViewDownloadJoh);
        // The refusal is delivered directly, with no download tap, so the button must still read
        // download.
        detail.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(detail.getString(R.string.permission_deniedJoh), ShadowToast.getTextOfLatestToast());
        assertEquals(detail.getString(R.string.button_download_text_Joh), button.getText().toString());
    }
}
