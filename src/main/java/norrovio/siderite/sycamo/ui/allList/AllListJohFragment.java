/*
 * Shows 20 entries read from a bundled JSON asset in a two-column grid and lets a tap toggle an
 * entry's favourite mark. onCreateView loads favourites from the default preferences, parses the
 * asset into listFullJoh, copies flags onto entries whose file strings match, and attaches an
 * AdapterJoh. onResume reloads favourites from the private "sharedJoh" file, rebuilds the list
 * from the asset and hands it to the adapter. Both stores keep favourites as Gson JSON under
 * LIST_TASK_Joh; taps save to "sharedJoh".
 */
package norrovio.siderite.sycamo.ui.allList;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import norrovio.siderite.sycamo.R;
import norrovio.siderite.sycamo.adpersJoh.AdapterJoh;
import norrovio.siderite.sycamo.helpJoh.ManagerSPJOH;
import norrovio.siderite.sycamo.placeJoh.ModelJoh;

public class AllListJohFragment extends Fragment {

    /**
     * setBoolLikeJoh indexes this list with the position the adapter's click callback reports.
     */
    private ArrayList<ModelJoh> listFullJoh = new ArrayList<>();
    /**
     * Matched to listFullJoh entries by file string rather than by object reference.
     */
    private ArrayList<ModelJoh> listFavsJoh = new ArrayList<>();
    private RecyclerView recyclerFullJoh;
    private AdapterJoh adaptersFullJoh;
    private boolean aFullJoh = false;
    public static final String LIST_TASK_Joh = "task list Joh";
    private static ManagerSPJOH managerSPJoh;
    private View rootFullJoh;
    /**
     * Key of the asset's top-level object, whose entries sit under the keys "0" to "19".
     */
    public static final String STRING_MODS_Joh = "4j99z_list";
    public static final String NAME_FILE_JSON_Joh = "sA9lO9on.json";
    public static final String PAGER_TAB_Joh = "pagerJoh";
    public static String stringJoh = "";

    @Override
    public View onCreateView(LayoutInflater layoutInflaterJoh, ViewGroup viewGroupJoh, Bundle savedInstanceStateJoh) {
        rootFullJoh = layoutInflaterJoh.inflate(R.layout.fragment_home, viewGroupJoh,false);
        listFavsJoh = loadDataFragmentWithMethodJoh(getContext());
        initRecFragmentJoh(rootFullJoh, recyclerFullJoh);
        return rootFullJoh;
    }

    public void initRecFragmentJoh(View rootJoh, RecyclerView recyclerViewJoh) {
        stringJoh = "1";
        recyclerFullJoh = rootJoh.findViewById(R.id.recyclerFullListJoh);
        GridLayoutManager gridLayoutManagerJoh = new GridLayoutManager(rootJoh.getContext(), 2);
        recyclerFullJoh.setLayoutManager(gridLayoutManagerJoh);
        // With no item animator, notifyDataSetChanged redraws changed favourite marks without
        // change animations.
        recyclerFullJoh.setItemAnimator(null);
        initAdapterFragmentJoh(rootJoh);
    }

    @Override
    public void onResume() {
        super.onResume();
        stringJoh = "1";
        methodLoadingDataJoh();
        // Starts from an empty list so the asset's 20 entries are not appended to those already
        // held; each new entry starts with favourite false.
        listFullJoh = new ArrayList<>();
        toListFragmentJoh(rootFullJoh);
        // Marks an entry when any favourite has the same file string; e.g. a favourite whose file
        // equals entry 3's sets only entry 3 true, leaving the rest false.
        for (int i = 0; i < listFavsJoh.size(); i++) {
            for (int j = 0; j < listFullJoh.size(); j++) {
                if (listFavsJoh.get(i).getFileModelerJoh().equals(listFullJoh.get(j)
                        .getFileModelerJoh())) {
                    listFullJoh.get(j).setFavoritesModelerJoh(true);
                }
            }
        }

        adaptersFullJoh.setterListJoh(listFullJoh);
        adaptersFullJoh.iDenAdapterJoh = 0;
    }

    private void initAdapterFragmentJoh(View rootingJoh) {
        stringJoh = "1";
        // createJSONIzFileJoh appends to the current listFullJoh and returns that same list.
        listFullJoh = createJSONIzFileJoh();
        for (int i = 0; i < listFullJoh.size(); i++) {
            for (int j = 0; j < listFavsJoh.size(); j++) {
                if (listFullJoh.get(i).getFileModelerJoh().equals(listFavsJoh.get(j)
                        .getFileModelerJoh())) {
                    // Copies the stored flag rather than forcing true, so a saved favourite whose
                    // flag is false leaves the entry unmarked.
                    listFullJoh.get(i).setFavoritesModelerJoh(listFavsJoh.get(j)
                            .isFavoritesBoolModelerJoh());
                }
            }
        }
        adaptersFullJoh = new AdapterJoh(listFullJoh, rootingJoh.getContext(), recyclerFullJoh,"fullJoh");
        recyclerFullJoh.setAdapter(adaptersFullJoh);
        adaptersFullJoh.setOnItemClickListnerJoh(new AdapterJoh.OnItemClickListnerJoh() {
            @Override
            public void onItemClickDenJoh(int positionAdapterJoh) {
                setBoolLikeJoh(positionAdapterJoh);
            }
        });
    }

    private void toListFragmentJoh(View rootVJoh) {
        stringJoh = "1";
        try {
            // A key missing among "0" to "19" or a missing field throws JSONException, which is
            // caught, so the list keeps the entries read before it; e.g. with no key "7", entries
            // 0 to 6 remain.
            JSONObject jsonObjectAdpJoh = new JSONObject(fromAssetsFragmentJoh()).getJSONObject(STRING_MODS_Joh);
            for (int i = 0; i < 20; i++) {
                JSONObject jsonObjectJoh = jsonObjectAdpJoh.getJSONObject(String.valueOf(i));
                // Field keys map in order to name, description, image and file; every entry starts
                // unmarked.
                ModelJoh modelJoh = new ModelJoh(jsonObjectJoh.getString("4j99zd4"),
                        jsonObjectJoh.getString("4j99zi1"),
                        jsonObjectJoh.getString("4j99zf2"),
                        jsonObjectJoh.getString("4j99zt3"),
                        false);
                    listFullJoh.add(modelJoh);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private ArrayList<ModelJoh> createJSONIzFileJoh() {
        stringJoh = "1";
        try {
            JSONObject jsonObjectAdpJoh = new JSONObject(fromAssetsFragmentJoh()).getJSONObject(STRING_MODS_Joh);
            for (int i = 0; i < 20; i++) {
                JSONObject jsonObjectJoh = jsonObjectAdpJoh.getJSONObject(String.valueOf(i));
                ModelJoh modelJoh = new ModelJoh(jsonObjectJoh.getString("4j99zd4"),
                        jsonObjectJoh.getString("4j99zi1"),
                        jsonObjectJoh.getString("4j99zf2"),
                        jsonObjectJoh.getString("4j99zt3"),
                        false);
                listFullJoh.add(modelJoh);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return listFullJoh;
    }

    public void setBoolLikeJoh(int positionFullJoh) {
        stringJoh = "1";
        // The flag is read before methodLoadingDataJoh replaces listFavsJoh with the copy in
        // "sharedJoh", so the branch follows what the grid shows, not the stored list.
        boolean favoritesBoolModelerJohX = listFullJoh.get(positionFullJoh).isFavoritesBoolModelerJoh();
        methodLoadingDataJoh();
        if (!favoritesBoolModelerJohX) {
            listFullJoh.get(positionFullJoh).setFavoritesModelerJoh(true);
            // The same object goes into both lists, and the favourites are saved to "sharedJoh" at
            // once.
            listFavsJoh.add(listFullJoh.get(positionFullJoh));
            methodSavingDataJoh();

        } else {
            if (favoritesBoolModelerJohX) {
                ModelJoh modelerFavsJoh = listFullJoh.get(positionFullJoh);
                for (int i = 0; i < listFavsJoh.size(); i++) {
                    if (modelerFavsJoh.getFileModelerJoh().equals(listFavsJoh.get(i)
                            .getFileModelerJoh())) {
                        listFullJoh.get(positionFullJoh).setFavoritesModelerJoh(false);
                        // Stepping i back after remove revisits the index the next element shifted
                        // into; with matching favourites at 0 and 1, both are removed.
                        listFavsJoh.remove(i--);
                        methodSavingDataJoh();
                        // After each removal this also writes an empty JSON array under the same
                        // key in the default preferences.
                        saveDataFragmentWithMethodJoh(getContext());
                    }
                }
            }
        }
        adaptersFullJoh.notifyDataSetChanged();
    }

    private String fromAssetsFragmentJoh() {
        stringJoh = "1";
        String jsonStringJoh = null;
        try {
            // Needs the fragment attached to an activity, since getActivity supplies the asset
            // manager.
            InputStream inputStreamJoh = getActivity().getAssets().open(NAME_FILE_JSON_Joh);
            // The buffer is sized from available() and filled by one read, so the string holds
            // only what that read returns; an IOException makes the method return null instead.
            int availableJoh = inputStreamJoh.available();
            byte[] bytesJoh = new byte[availableJoh];
            inputStreamJoh.read(bytesJoh);
            inputStreamJoh.close();
            jsonStringJoh = new String(bytesJoh, StandardCharsets.UTF_8);
        } catch (IOException exceptionJoh) {
            exceptionJoh.printStackTrace();
            return null;
        }
        return jsonStringJoh;
    }

    public static ArrayList<ModelJoh> saveDataFragmentWithMethodJoh(Context contextFragmenJohX) {
        stringJoh = "1";
        managerSPJoh = ManagerSPJOH.getInstanceJOH(contextFragmenJohX);
        ArrayList<ModelJoh> arrayListJoh = new ArrayList<>();
        Gson gsonJoh = new Gson();
        // Gson writes the new empty list as "[]", so this clears the favourites kept in the
        // default preferences and returns that empty list.
        String gsonStringJoh = gsonJoh.toJson(arrayListJoh);
        managerSPJoh.putStringJOH(AllListJohFragment.LIST_TASK_Joh, gsonStringJoh);
        return arrayListJoh;
    }

    public static ArrayList<ModelJoh> loadDataFragmentWithMethodJoh(Context contextFragmenThisJoh) {
        stringJoh = "1";
        managerSPJoh = ManagerSPJOH.getInstanceJOH(contextFragmenThisJoh);
        ArrayList<ModelJoh> arrayListJoh = new ArrayList<>();
        Gson gsonJoh = new Gson();

        String gsonStringJoh = managerSPJoh.getStringJOH(AllListJohFragment.LIST_TASK_Joh, null);
        // The anonymous TypeToken subclass keeps the generic type so Gson builds ModelJoh objects;
        // a missing key gives a null string, Gson returns null for it, and an empty list is
        // returned instead.
        Type typeJoh = new TypeToken<ArrayList<ModelJoh>>() {
        }.getType();
        arrayListJoh = gsonJoh.fromJson(gsonStringJoh, typeJoh);
        if (arrayListJoh == null) {
            arrayListJoh = new ArrayList<>();
        }
        return arrayListJoh;
    }

    private void methodSavingDataJoh() {
        stringJoh = "1";
        // Writes to the private "sharedJoh" file, not the default preferences that onCreateView
        // reads; apply saves in the background.
        SharedPreferences sharedPreferencesFragmentJOH = getContext().getSharedPreferences("sharedJoh", Context.MODE_PRIVATE);
        Editor editorFragmentJoh = sharedPreferencesFragmentJOH.edit();
        Gson gsonJoh = new Gson();
        String jsonJoh = gsonJoh.toJson(listFavsJoh);
        editorFragmentJoh.putString(LIST_TASK_Joh, jsonJoh);
        editorFragmentJoh.apply();
    }

    private void methodLoadingDataJoh(){
        stringJoh = "1";
        SharedPreferences sharedPreferencesFragmentJOH = getContext().getSharedPreferences("sharedJoh", Context.MODE_PRIVATE);
        Gson gsonFragmentJoh = new Gson();
        String jsonJoh = sharedPreferencesFragmentJOH.getString(LIST_TASK_Joh, null);
        Type typeFragmentJoh = new TypeToken<ArrayList<ModelJoh>>() {}.getType();
        // Replaces listFavsJoh with a new list, so favourites added in memory but not yet saved
        // are dropped.
        listFavsJoh = gsonFragmentJoh.fromJson(jsonJoh, typeFragmentJoh);
        if(listFavsJoh == null){
            listFavsJoh = new ArrayList<>();
        }
    }

    private void saveDataSharedJohItem() {
        stringJoh = "1";
        SharedPreferences sharedPreferencesAdp = getContext().getSharedPreferences("sharedJoh", Context.MODE_PRIVATE);
        Editor editorAdp = sharedPreferencesAdp.edit();
        // Stores the tag "fullJoh", the same one passed to AdapterJoh, under PAGER_TAB_Joh.
        editorAdp.putString(PAGER_TAB_Joh, "fullJoh");
        editorAdp.apply();
    }

    public boolean isaFullJoh() {
        return aFullJoh;
    }

    public void setaFullJoh(boolean aFullJoh) {
        this.aFullJoh = aFullJoh;
    }

    public RecyclerView getRecyclerFullJoh() {
        return recyclerFullJoh;
    }

    public void setRecyclerFullJoh(RecyclerView recyclerFullJoh) {
        this.recyclerFullJoh = recyclerFullJoh;
    }

    public ArrayList<ModelJoh> getListFullJoh() {
        return listFullJoh;
    }

    /**
     * Changes only the field; the adapter is handed a list only in initAdapterFragmentJoh and
     * onResume.
     */
    public void setListFullJoh(ArrayList<ModelJoh> listFullJoh) {
        this.listFullJoh = listFullJoh;
    }
}
