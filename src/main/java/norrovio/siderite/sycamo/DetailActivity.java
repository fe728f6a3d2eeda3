/*
 * Shows one item passed in the launching intent and lets the user mark it as a favourite. It also
 * walks a single button through download, downloading and install states before handing the item's
 * file to another app. The button's displayed text is the only record of its state, so
 * clickViewsJoh compares it with string resources to decide what to do. Favourites are kept as a
 * Gson-serialised list of ModelJoh in the private preferences file "sharedJoh", reloaded before
 * each toggle and rewritten whole afterwards. Installing copies the named file from the asset
 * folder s7PrA7t into the first external files directory and offers it through a FileProvider URI.
 */
package norrovio.siderite.sycamo;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import norrovio.siderite.sycamo.helpJoh.MinecraftHelperJOH;
import norrovio.siderite.sycamo.placeJoh.ModelJoh;

public class DetailActivity extends AppCompatActivity {

    private ImageView imageViewJoh, imageViewBackJoh, imageViewFavsDetScreensJoh;
    private TextView titleTXTJoh, descTXTJoh;
    private TextView buttonCreateJoh;
    /**
     * Favourites as last read from preferences; each load replaces the whole list, so it must be
     * reloaded before being edited and saved.
     */
    private ArrayList<ModelJoh> listShDescJoh = new ArrayList<>();
    /**
     * Never assigned, so permission requests go out with code 0, and onRequestPermissionsResult
     * matches on that same value.
     */
    private int PERMISSION_REQUEST_CODE_Joh;
    private final boolean boolsJoh = false;

    private final String path_basic_assets_Joh = "file:///android_asset/s7PrA7t/";
    private ModelJoh modelJoh;
    private Intent intentJoh;
    /**
     * Button view remembered across the permission round trip, so the click can be replayed once
     * access is granted.
     */
    private View viewingJoh;
    public static String stringJoh = "";

    /**
     * Preferences key under which the favourites JSON is stored in the "sharedJoh" file.
     */
    public static final String LIST_TASK_Joh = "task list Joh";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_joh);
        stringJoh = "1";

        colorStatusBarJoh();

        // Views must be bound before setDataDescActivityJoh fills them and attaches listeners.
        initViewDescJoh();

        if (getIntent() != null) {
            intentJoh = getIntent();
            // The caller is expected to put a serializable ModelJoh under "itemJoh"; every later
            // step reads modelJoh directly.
            modelJoh = (ModelJoh) intentJoh.getSerializableExtra("itemJoh");
            setDataDescActivityJoh();
        }

        if (modelJoh.isFavoritesBoolModelerJoh()) {
            imageViewFavsDetScreensJoh.setImageResource(R.drawable.ic_like_joh);
        } else {
            imageViewFavsDetScreensJoh.setImageResource(R.drawable.ic_dont_like_joh);
        }

    }

    private void initViewDescJoh() {
        stringJoh = "1";

        imageViewJoh = findViewById(R.id.imageViewBaseJoh);
        imageViewBackJoh = findViewById(R.id.imageViewBackJoh);
        imageViewFavsDetScreensJoh = findViewById(R.id.imageViewFavJoh);

        imageViewFavsDetScreensJoh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewsDescJoh) {
                // Reload first so the toggle edits the stored list rather than a stale copy held
                // in this activity.
                loadDataSharedJoh();
                if (modelJoh.isFavoritesBoolModelerJoh()) {
                    for (int i = 0; i < listShDescJoh.size(); i++) {
                        if (listShDescJoh.get(i).getFileModelerJoh().equals(modelJoh.getFileModelerJoh())) {
                            // Matching is by file name because stored entries are freshly
                            // deserialised objects, not this instance; i-- keeps the index on the
                            // element that slid into the removed slot, so in [A, B, B] removing at
                            // 1 rechecks index 1 and both Bs go.
                            listShDescJoh.remove(i--);
                        }
                    }

                    modelJoh.setFavoritesModelerJoh(false);
                    saveDataSharedJoh();
                } else {
                    // The flag is set before adding, so the saved copy records itself as a
                    // favourite.
                    modelJoh.setFavoritesModelerJoh(true);
                    listShDescJoh.add(modelJoh);
                    saveDataSharedJoh();
                }
                setBoolJoh();
            }
        });

        titleTXTJoh = findViewById(R.id.textViewNameJoh);

        // Fonts are read from the root of the assets; createFromAsset throws if the file is
        // absent.
        titleTXTJoh.setTypeface(Typeface.createFromAsset(getAssets(), "SenBold.ttf"));

        descTXTJoh = findViewById(R.id.textViewDescriptionJoh);

        descTXTJoh.setTypeface(Typeface.createFromAsset(getAssets(), "SenRegular.ttf"));

        buttonCreateJoh = findViewById(R.id.imageViewDownloadJoh);

        buttonCreateJoh.setTypeface(Typeface.createFromAsset(getAssets(), "SenBold.ttf"));
    }

    private void setDataDescActivityJoh() {
        stringJoh = "1";
        setBoolJoh();

        titleTXTJoh.setText(modelJoh.getNameModelerJoh());
        descTXTJoh.setText(modelJoh.getDescriptionModelerJoh());


        Glide.with(this).load(path_basic_assets_Joh + modelJoh.getImageModelerJoh()).centerCrop().into(imageViewJoh);

        // The starting label is the download text, which clickViewsJoh treats as the first state.
        buttonCreateJoh.setBackgroundResource(R.drawable.ic_rectangle_293_download);
        buttonCreateJoh.setText(R.string.button_download_text_Joh);

        buttonCreateJoh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewsJoh) {
                // Kept so the permission callback can replay this same click.
                viewingJoh = viewsJoh;
                checkPermissionSDJoh();
            }
        });


        imageViewBackJoh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewJoh) {
                stringJoh = "1";
                finish();
            }
        });
    }

    /**
     * Runs the click at once when write access is held or the platform is KitKat or later;
     * otherwise it asks for access and the flow continues in onRequestPermissionsResult.
     */
    private void checkPermissionSDJoh() {
        stringJoh = "1";
        int checkPermissionInSDJoh = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // From KitKat on, the app's own external files folder, where the add-on is copied, needs no
        // permission.
        if (checkPermissionInSDJoh == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            clickViewsJoh(viewingJoh);
        } else {
            requestMultiplePermissionsJoh();
        }
    }

    public void requestMultiplePermissionsJoh() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_Joh);
    }

    /**
     * Shows the filled or empty heart to match the model's current favourite flag.
     */
    private void setBoolJoh() {
        stringJoh = "1";
        if (modelJoh.isFavoritesBoolModelerJoh()) {
            imageViewFavsDetScreensJoh.setImageResource(R.drawable.ic_like_joh);
        } else if (!modelJoh.isFavoritesBoolModelerJoh()) {
            imageViewFavsDetScreensJoh.setImageResource(R.drawable.ic_dont_like_joh);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCodeJoh, String[] permissionsJoh, int[] grantResultsJoh) {
        super.onRequestPermissionsResult(requestCodeJoh, permissionsJoh, grantResultsJoh);
        if (requestCodeJoh == PERMISSION_REQUEST_CODE_Joh) {
            // An empty result array means the request was interrupted, and it is handled like a
            // denial.
            if (grantResultsJoh.length > 0 && grantResultsJoh[0] == PackageManager.PERMISSION_GRANTED) {
                clickViewsJoh(viewingJoh);
            } else {
                Toast.makeText(this, R.string.permission_deniedJoh, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Middle state: while the label reads downloading, clicks match neither branch of
     * clickViewsJoh and are ignored.
     */
    private void buttonSetJoh() {
        stringJoh = "1";
        buttonCreateJoh.setText(getString(R.string.button_downloading_textJoh));
        buttonCreateJoh.setBackgroundResource(R.drawable.ic_rectangle_293_download);
    }

    private void openGPDescJoh() {
        stringJoh = "1";
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mojang.minecraftpe")));
        } catch (ActivityNotFoundException exception) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe")));
        }
    }

    /**
     * The button label acts as a three-step state: download, then downloading for two seconds,
     * then install, which repeats the copy and hand-off on every later click.
     */
    private void clickViewsJoh(View viewsJoh) {
        stringJoh = "1";
        if (viewsJoh.getId() == R.id.imageViewDownloadJoh) {
            String textButtonJoh = String.valueOf(buttonCreateJoh.getText());
            if (textButtonJoh.equals(getString(R.string.button_download_text_Joh))) {
                buttonSetJoh();
                // The wait runs off the main thread; onPostExecute then switches the label to
                // install.
                new WaitSecondsJoh().execute();
            } else if (textButtonJoh.equals(getString(R.string.button_install_text_Joh))) {
                if (MinecraftHelperJOH.isMinecraftInstalledInDeviceJOH(this)) {
                    // The copy and this path both use the first external files directory and must
                    // agree. If the asset is not found or the copy fails, no intent is sent.
                    if (copyFileAssetsJoh(modelJoh.getFileModelerJoh())) {
                        intentClicksJoh(getExternalFilesDirs("files")[0] + "/" + modelJoh.getFileModelerJoh());
                    }
                } else {
                    openGPDescJoh();
                }
            }
        }
    }

    /**
     * Simulated download: it sleeps two seconds in the background, then switches the button to its
     * install label on the main thread. The string returned by doInBackground is not read by
     * onPostExecute.
     */
    class WaitSecondsJoh extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... noargsJoh) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException exceptionJoh) {
                exceptionJoh.printStackTrace();
            }

            return String.valueOf(noargsJoh);
        }

        @Override
        protected void onPostExecute(String resultJoh) {
            buttonCreateJoh.setText(getString(R.string.button_install_text_Joh));
            buttonCreateJoh.setBackgroundResource(R.drawable.ic_rectangle_293_download);
        }
    }

    private void intentClicksJoh(String pathFileDescJoh) {
        stringJoh = "1";
        Intent clickIntent = new Intent(Intent.ACTION_VIEW);
        // setDataAndType below replaces both the data and this type, so that later call decides
        // the final values.
        clickIntent.setType("file/*");
        // The authority must equal that of a FileProvider declared in the manifest whose paths
        // cover the external files directory; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uriJoh = FileProvider.getUriForFile(this, "norrovio.siderite.sycamo", new File(pathFileDescJoh));
        clickIntent.putExtra(Intent.EXTRA_STREAM, uriJoh);
        clickIntent.setDataAndType(uriJoh, "file/*");
        // setFlags replaces any earlier flags; the read grant lets the receiving app open the
        // content URI, and NEW_TASK starts it in its own task.
        clickIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);


        // Older platforms do not honour the intent's grant flag, so grant read access to each handler explicitly
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {

            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(clickIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfoJoh : resInfoList) {
                String packageNameJoh = resolveInfoJoh.activityInfo.packageName;
                grantUriPermission(packageNameJoh, uriJoh, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }

        // When no app can handle the intent, nothing starts and the user sees no message.
        if (clickIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(clickIntent);
        }
    }

    private void loadDataSharedJoh() {
        stringJoh = "1";
        SharedPreferences sharedPrefs = this.getSharedPreferences("sharedJoh", MODE_PRIVATE);
        Gson gsonJoh = new Gson();

        // A missing key yields null, and Gson turns a null string into a null list, which is then
        // replaced with an empty one.
        String jsonEventJoh = sharedPrefs.getString(LIST_TASK_Joh, null);
        Type typeJoh = new TypeToken<ArrayList<ModelJoh>>() {
        }.getType();
        listShDescJoh = gsonJoh.fromJson(jsonEventJoh, typeJoh);

        if (listShDescJoh == null) {
            listShDescJoh = new ArrayList<>();
        }

    }

    private void saveDataSharedJoh() {
        stringJoh = "1";
        SharedPreferences sharedPrefsMade = this.getSharedPreferences("sharedJoh", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditorMade = sharedPrefsMade.edit();
        Gson gsonMade = new Gson();
        // The whole list is serialised and overwrites the previous JSON; apply writes to disk
        // asynchronously.
        String jsonModel = gsonMade.toJson(listShDescJoh);
        prefsEditorMade.putString(LIST_TASK_Joh, jsonModel);
        prefsEditorMade.apply();
    }

    /**
     * Returns true only when an asset in s7PrA7t has exactly the requested name and copying it
     * raised no I/O error. A listing failure or no match returns false, and a same-named file
     * already in the target folder is overwritten.
     */
    private boolean copyFileAssetsJoh(String nameFileSDJoh) {
        stringJoh = "1";
        AssetManager assetManagerJoh = getAssets();
        String[] assetFileListJoh = null;
        boolean copiedJoh = false;

        try {
            assetFileListJoh = assetManagerJoh.list("s7PrA7t");
        } catch (IOException except) {
            Log.e("tagPool", "Failed to get asset file list tagPool.", except);
        }

        if (assetFileListJoh != null) {
            for (String filenameJoh : assetFileListJoh) {
                if (filenameJoh.equals(nameFileSDJoh)) {
                    InputStream inJoh = null;
                    OutputStream outJoh = null;
                    try {
                        inJoh = assetManagerJoh.open("s7PrA7t" + "/" + filenameJoh);
                        File outFileJoh = new File(getExternalFilesDirs("files")[0], filenameJoh);
                        outJoh = new FileOutputStream(outFileJoh);
                        copyFileISDescJoh(inJoh, outJoh);
                        copiedJoh = true;
                        stringJoh = "1";
                    } catch (IOException exceptJoh) {
                        Log.e("tagPool", "Failed to copy asset file tagPool: " + filenameJoh, exceptJoh);
                    } finally {
                        // Close errors are swallowed because the copy result is already decided by
                        // this point.
                        if (inJoh != null) {
                            try {
                                inJoh.close();
                            } catch (IOException exceptions) {
                            }
                        }
                        if (outJoh != null) {
                            try {
                                outJoh.close();
                            } catch (IOException exceptions) {
                            }
                        }
                    }
                }
            }
        }
        return copiedJoh;
    }

    /**
     * Copies in 1024-byte chunks, writing only the count each read returns; a 2500-byte file
     * arrives as 1024, 1024 and 452 before read gives -1. Neither stream is closed here; the
     * caller does that.
     */
    private void copyFileISDescJoh(InputStream inDescJoh, OutputStream outSDescJoh) throws IOException {
        stringJoh = "1";
        byte[] bufferJoh = new byte[1024];
        int readJoh;
        while ((readJoh = inDescJoh.read(bufferJoh)) != -1) {
            outSDescJoh.write(bufferJoh, 0, readJoh);
        }
    }

    private void colorStatusBarJoh() {
        stringJoh = "1";
        // Setting the status bar colour needs Lollipop or later, and the system-bar-backgrounds
        // flag must be set for the colour to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.bottom_color));
        }
    }

    public ModelJoh getModelJoh() {
        return modelJoh;
    }

    public void setModelJoh(ModelJoh modelJoh) {
        this.modelJoh = modelJoh;
    }

    public TextView getTitleTXTJoh() {
        return titleTXTJoh;
    }

    public void setTitleTXTJoh(TextView titleTXTJoh) {
        this.titleTXTJoh = titleTXTJoh;
    }

    /**
     * Always false, since boolsJoh is a final field initialised to false.
     */
    public boolean isBoolsJoh() {
        return boolsJoh;
    }
}
