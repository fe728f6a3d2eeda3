/*
 * Shows the saved favourites as a two-column grid and removes an item when it is clicked. The list
 * is kept as Gson JSON under LIST_TASK_Joh in the "sharedJoh" preferences. onCreateView builds the
 * grid, loads the list and wires the adapter's click listener; onResume reloads the list and hands
 * it to the adapter; each removal writes the whole list back. The static helpers reach the same
 * key through ManagerSPJOH without needing an instance: one stores an empty list, the other reads
 * the stored one.
 */
package norrovio.siderite.sycamo.ui.favs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import norrovio.siderite.sycamo.R;
import norrovio.siderite.sycamo.adpersJoh.AdapterJoh;
import norrovio.siderite.sycamo.helpJoh.ManagerSPJOH;
import norrovio.siderite.sycamo.placeJoh.ModelJoh;

public class FavListJohFragment extends Fragment {

    /**
     * Static, so every instance shares it; the lifecycle and storage methods set it to "1".
     */
    public static String stringJoh = "";

    private RecyclerView recyclFavsJoh;
    /**
     * Key for the JSON list, used by both the static helpers and the instance read and write
     * methods.
     */
    public static final String LIST_TASK_Joh= "task list Joh";
    public static final String PAGER_TAB_Joh = "pagerJoh";
    private ArrayList<ModelJoh> allItemsJoh = new ArrayList<>();
    private AdapterJoh adaptersJoh;

    /**
     * Static and reassigned on each call that uses it, so it holds whichever context was passed
     * last.
     */
    private static ManagerSPJOH managerSPJoh;

    @Override
    public View onCreateView(
            LayoutInflater inflaterJoh, ViewGroup containerJoh,
            Bundle savedInstanceStateJoh) {
        stringJoh = "1";
        View rootJoh = inflaterJoh.inflate(R.layout.fragment_dashboard, containerJoh, false);
        managerSPJoh = ManagerSPJOH.getInstanceJOH(getContext());
        // Must run before the adapter is attached, because it assigns the recyclFavsJoh field that
        // the adapter and setAdapter use just below.
        initRecFragmentLikeJoh(rootJoh, recyclFavsJoh);
        allItemsJoh = loadDataFragmentWithMethodJoh(getContext());
        // Replaces the list read just above with the one from the "sharedJoh" preferences, so the
        // adapter gets that one.
        methodLoadingDataJoh();
        adaptersJoh = new AdapterJoh(allItemsJoh, rootJoh.getContext(), recyclFavsJoh, "favsJoh");
        recyclFavsJoh.setAdapter(adaptersJoh);
        adaptersJoh.setOnItemClickListnerJoh(new AdapterJoh.OnItemClickListnerJoh() {
            @Override
            public void onItemClickDenJoh(int positionJoh) {
                setButtFragmentLikeJoh(positionJoh); // удаление итема
            }
        });
        return rootJoh;
    }

    @Override
    public void onResume() {
        super.onResume();
        stringJoh = "1";
        methodLoadingDataJoh();
        // Reloading creates a new list object, so the adapter is handed it to work from the same
        // list that removals edit.
        adaptersJoh.setterListJoh(allItemsJoh);
        adaptersJoh.notifyDataSetChanged();
    }

    public void initRecFragmentLikeJoh(View rootJoh, RecyclerView recyclerViewJoh) {
        stringJoh = "1";
        recyclFavsJoh = rootJoh.findViewById(R.id.favsRecJoh);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(rootJoh.getContext(), 2);
        recyclFavsJoh.setItemAnimator(null);
        recyclFavsJoh.setLayoutManager(gridLayoutManager);
    }

    /**
     * Removes by adapter position and saves. With three items, clicking position 1 leaves two, and
     * those two are written back as JSON. A position outside the list throws
     * IndexOutOfBoundsException.
     */
    public void setButtFragmentLikeJoh(int positionJoh) { //получаем на вход позицию
        stringJoh = "1";
        allItemsJoh.remove(positionJoh);
        methodSavingDataJoh ();
        adaptersJoh.notifyDataSetChanged();

    }

    private void saveDataSharedJohItem() {
        stringJoh = "1";
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("sharedJoh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PAGER_TAB_Joh, "favsJoh");
        editor.apply();
    }

    /**
     * Overwrites the stored list with Gson's "[]" for an empty list and returns that empty list,
     * clearing the favourites.
     */
    public static ArrayList<ModelJoh> saveDataFragmentWithMethodJoh(Context contextJoh) {
        stringJoh = "1";
        managerSPJoh = ManagerSPJOH.getInstanceJOH(contextJoh);
        ArrayList<ModelJoh> list = new ArrayList<>();
        Gson gson = new Gson();
        String gsonStringJoh = gson.toJson(list);
        managerSPJoh.putStringJOH(LIST_TASK_Joh, gsonStringJoh);

        return list;
    }

    public static ArrayList<ModelJoh> loadDataFragmentWithMethodJoh(Context contextJoh) {
        stringJoh = "1";
        managerSPJoh = ManagerSPJOH.getInstanceJOH(contextJoh);
        ArrayList<ModelJoh> list = new ArrayList<>();
        Gson gson = new Gson();
        String gsonStringJoh = managerSPJoh.getStringJOH(LIST_TASK_Joh, null);
        Type type = new TypeToken<ArrayList<ModelJoh>>(){}.getType();
        // Gson returns null when nothing is stored under the key, which the check below turns into
        // an empty list.
        list = gson.fromJson(gsonStringJoh, type);

        if (list == null) {
            list = new ArrayList<>();  // в этой строочке создается  пустой список
        }
        return list;
    }

    /**
     * Serialises the whole current list, not just the change. apply() updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    private void methodSavingDataJoh() {
        stringJoh = "1";
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("sharedJoh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String jsonJoh = gson.toJson(allItemsJoh);
        editor.putString(LIST_TASK_Joh, jsonJoh);
        editor.apply();
    }

    private void methodLoadingDataJoh() {
        stringJoh = "1";
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("sharedJoh", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String jsonJoh = sharedPreferences.getString(LIST_TASK_Joh, null);
        Type type = new TypeToken<ArrayList<ModelJoh>>(){}.getType();
        allItemsJoh = gson.fromJson(jsonJoh, type);

        if (allItemsJoh == null) {
            allItemsJoh = new ArrayList<>();  // в этой строочке создается  пустой список
        }
    }

    public RecyclerView getRecyclFavsJoh() {
        return recyclFavsJoh;
    }

    public void setRecyclFavsJoh(RecyclerView recyclFavsJoh) {
        this.recyclFavsJoh = recyclFavsJoh;
    }

    public ArrayList<ModelJoh> getAllItemsJoh() {
        return allItemsJoh;
    }

    /**
     * A list set here is not passed to the adapter, and the next onResume replaces it with the
     * stored one.
     */
    public void setAllItemsJoh(ArrayList<ModelJoh> allItemsJoh) {
        this.allItemsJoh = allItemsJoh;
    }

    public AdapterJoh getAdaptersJoh() {
        return adaptersJoh;
    }

    public void setAdaptersJoh(AdapterJoh adaptersJoh) {
        this.adaptersJoh = adaptersJoh;
    }
}
