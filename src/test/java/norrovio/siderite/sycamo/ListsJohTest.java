/*
 * Holds helpers that DetailJohTest calls, plus tests of both lists on the main screen. Favourites
 * are seeded and read back as a Gson JSON array of ModelJoh under "task list Joh" in "sharedJoh",
 * the same preferences file that holds the "pagerJoh" tab. The helpers find views through the
 * shown fragment and the RecyclerView's bound view holders, so they work only once the grid is
 * laid out. favourite builds models whose name, picture and file carry a two-digit number one
 * above the index.
 */
package norrovio.siderite.sycamo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import norrovio.siderite.sycamo.placeJoh.ModelJoh;

/** The all list from the bundled catalogue, and the favourites kept under "task list Joh". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ListsJohTest {

    static SharedPreferences shared() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedJoh", Context.MODE_PRIVATE);
    }

    static void storeFavourites(ModelJoh... favourites) {
        // apply updates the in-memory value at once, so it is in place before the activity under
        // test is built.
        shared().edit().putString("task list Joh", new Gson().toJson(Arrays.asList(favourites))).apply();
    }

    static List<String> storedFavouriteFiles() {
        // A missing key reads as "[]", giving an empty list; the TypeToken keeps ModelJoh as the
        // element type Gson builds.
        List<ModelJoh> stored = new Gson().fromJson(shared().getString("task list Joh", "[]"), new TypeToken<ArrayList<ModelJoh>>() {}.getType());
        List<String> files = new ArrayList<>();
        for (ModelJoh model : stored) {
            files.add(model.getFileModelerJoh());
        }
        return files;
    }

    static ModelJoh favourite(int entry) {
        // Example: entry 4 gives n "05", so "name 05", pic_05.png and addon_05.mcaddon, with the
        // favourite flag set to true.
        String n = String.format("%02d", entry + 1);
        return new ModelJoh("name " + n, "description " + n, "pic_" + n + ".png", "addon_" + n + ".mcaddon", true);
    }

    /** The shown list's grid, laid out. */
    static RecyclerView grid(sA5iG5a main) {
        // Idling 100 ms of main looper time lets posted work and short delays run before the
        // fragment's views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = StartJohTest.shownFragment(main).getView();
        RecyclerView all = root.findViewById(R.id.recyclerFullListJoh);
        // A null here means the shown fragment has no all-list grid, so the favourites grid is
        // returned instead.
        return all != null ? all : root.findViewById(R.id.favsRecJoh);
    }

    static View row(RecyclerView grid, int position) {
        // Works only for a row with a bound view holder; for any other row the lookup gives null
        // and this call throws.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits up to 10 s for Glide, which decodes on its own threads, to set the picture. */
    static Drawable picture(ImageView view) throws InterruptedException {
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable();
    }

    /** The drawable resource that a heart shows. */
    static int heart(ImageView heart) {
        // Reads the resource id that Robolectric's drawable shadow recorded when the drawable was
        // created.
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    static int heart(RecyclerView grid, int position) {
        return heart(row(grid, position).findViewById(R.id.imageViewFavsJoh));
    }

    static String name(RecyclerView grid, int position) {
        return ((TextView) row(grid, position).findViewById(R.id.textViewNameJoh)).getText().toString();
    }

    @Test
    public void allListShowsTheCatalogueWithStoredFavouritesMarked() throws InterruptedException {
        storeFavourites(favourite(4));
        RecyclerView grid = grid(Robolectric.buildActivity(sA5iG5a.class).setup().get());

        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(20, grid.getAdapter().getItemCount());
        assertEquals("Stone Golem", name(grid, 0));
        assertEquals("Lucky Blocks", name(grid, 19));
        // Only row 4, the row matching favourite(4), shows a filled heart; rows 0, 3, 5 and 19
        // stay empty.
        assertEquals(R.drawable.ic_like_joh, heart(grid, 4));
        assertNotNull(picture(row(grid, 3).findViewById(R.id.imageViewBaseJoh)));
        for (int position : new int[] {0, 3, 5, 19}) {
            assertEquals(R.drawable.ic_dont_like_joh, heart(grid, position));
        }
    }

    @Test
    public void heartOnTheAllListAddsThenRemovesAndKeepsOtherFavourites() {
        storeFavourites(favourite(0));
        sA5iG5a main = Robolectric.buildActivity(sA5iG5a.class).setup().get();
        RecyclerView grid = grid(main);

        row(grid, 2).findViewById(R.id.imageViewFavsJoh).performClick();
        // The grid is fetched again after each heart tap, so the rows read are those bound after
        // the change.
        grid = grid(main);
        // The new favourite addon_03 is appended after the seeded addon_01.
        assertEquals(Arrays.asList("addon_01.mcaddon", "addon_03.mcaddon"), storedFavouriteFiles());
        assertEquals(R.drawable.ic_like_joh, heart(grid, 2));

        row(grid, 2).findViewById(R.id.imageViewFavsJoh).performClick();
        grid = grid(main);
        assertEquals(Arrays.asList("addon_01.mcaddon"), storedFavouriteFiles());
        assertEquals(R.drawable.ic_dont_like_joh, heart(grid, 2));
        // Removing row 2 leaves row 0, the seeded favourite, still marked.
        assertEquals(R.drawable.ic_like_joh, heart(grid, 0));
    }

    @Test
    public void favouritesTabShowsTheStoredOnesAndItsHeartRemovesOne() {
        // The tab lists the stored entries in stored order under their stored names, here "name
        // 02" then "name 08".
        storeFavourites(favourite(1), favourite(7));
        sA5iG5a main = Robolectric.buildActivity(sA5iG5a.class).setup().get();
        StartJohTest.tab(main, 1).performClick();
        RecyclerView grid = grid(main);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("name 02", name(grid, 0));
        assertEquals("name 08", name(grid, 1));
        assertEquals(R.drawable.ic_like_joh, heart(grid, 1));

        // A heart tap on this tab drops the whole row, so the remaining entry moves to position 0.
        row(grid, 0).findViewById(R.id.imageViewFavsJoh).performClick();
        grid = grid(main);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("name 08", name(grid, 0));
        assertEquals(Arrays.asList("addon_08.mcaddon"), storedFavouriteFiles());
    }
}
