package norrovio.siderite.sycamo;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import norrovio.siderite.sycamo.helpJoh.ManagerSPJOH;

/**
 * Hosts the two-tab bottom navigation. Each tab gets an inflated label view whose text color marks
 * the active tab, and onResume returns to the tab last chosen or the one that opened the detail
 * screen.
 */
public class sA5iG5a extends AppCompatActivity {

    private BottomNavigationView navViewJoh;
    private View viewJoh, view2Joh;
    private BottomNavigationItemView itemViewJoh;
    private BottomNavigationItemView itemView2Joh;
    private View tabLabelJoh, tabLabel2Joh;


    private NavController navControllerJoh;
    private BottomNavigationMenuView bottomNavigationJoh;
    public static final String PAGER_TAB_Joh = "pagerJoh";
    private ManagerSPJOH managerSPJoh;
    public static String stringJoh = "";


    @Override
    protected void onCreate(Bundle savedInstanceStateJoh) {
        super.onCreate(savedInstanceStateJoh);
        setContentView(R.layout.activity_main);

        managerSPJoh = ManagerSPJOH.getInstanceJOH(sA5iG5a.this);
        colorStatusBarJoh();
        stringJoh = "1";
        navViewJoh = findViewById(R.id.nav_view);
        new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_dashboard)
                .build();
        navControllerJoh = Navigation.findNavController(this, R.id.nav_host_fragment);

        // setupWithNavController installs its own item listener. The listener set below replaces
        // it, so tab navigation is done by setView11Joh and setView22Joh instead.
        NavigationUI.setupWithNavController(navViewJoh, navControllerJoh);

        // Must run after navControllerJoh is assigned, because it ends by calling setView11Joh,
        // which navigates.
        setViewJoh();


        navViewJoh.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItemJoh) {
                // здесь проверяем какой элемент выбран в таб баре и открываем либо первый либо второй экран
                if (menuItemJoh.getItemId() == R.id.navigation_home) {
                    setView11Joh();
                } else {
                    setView22Joh();
                }

                // Returning false stops the menu item from being drawn as selected, so the white
                // label in the inflated view is the only selection mark.
                return false;
            }
        });
    }


    // проверяем какая страница была открыта и что она возвращает
    @Override
    protected void onResume() {
        super.onResume();
        // The tab switches write this key, and so does AdapterJoh before it opens a detail screen.
        // "favsJoh" brings the user back to the dashboard tab; any other value, or a missing key
        // read as "", goes to home.
        if (loadDataSharedJohItem().equals("favsJoh")) {
            navControllerJoh.navigate(R.id.navigation_dashboard);
        } else {
            navControllerJoh.navigate(R.id.navigation_home);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stringJoh = "1";
        // onPause always runs before onDestroy, so "keyTabsJoh" ends as "ALL" once destroyed and
        // "" while only paused.
        managerSPJoh.putStringJOH("keyTabsJoh", "ALL");
    }

    @Override
    protected void onPause() {
        super.onPause();
        stringJoh = "1";

        managerSPJoh.putStringJOH("keyTabsJoh", "");
    }

    // выходим из приложения нажатием кнопки назад
    @Override
    public void onBackPressed() {
        stringJoh = "1";
        // Finishes directly without consulting the NavController back stack, so back never
        // switches tabs.
        finish();
    }

    private String loadDataSharedJohItem() {
        stringJoh = "1";
        SharedPreferences sharedPreferences = getSharedPreferences("sharedJoh", MODE_PRIVATE);
        // A missing key becomes "" so onResume can call equals without a null check.
        String string = sharedPreferences.getString(PAGER_TAB_Joh, null);
        if (string == null) {
            string = "";
        }
        return string;
    }

    // set color status bar if SDK >= 21
    private void colorStatusBarJoh() {
        stringJoh = "1";
        // setStatusBarColor exists only from API 21, and the window paints the color only with
        // this flag set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = sA5iG5a.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.bottom_color));
        }
    }

    // здесь устанавливаем второй вид на панель табов
    private void setViewJoh() {

        stringJoh = "1";
        // Relies on the Material layout where the first child is the menu view and its children
        // are item views in menu order. The menu needs at least two items, or the casts get null
        // and addView fails.
        bottomNavigationJoh = (BottomNavigationMenuView) navViewJoh.getChildAt(0);
        viewJoh = bottomNavigationJoh.getChildAt(0);
        view2Joh = bottomNavigationJoh.getChildAt(1);

        itemViewJoh = (BottomNavigationItemView) viewJoh;
        itemView2Joh = (BottomNavigationItemView) view2Joh;
        //here create views
        tabLabelJoh = LayoutInflater.from(this).inflate(R.layout.item_full_joh, bottomNavigationJoh, false);
        tabLabel2Joh = LayoutInflater.from(this).inflate(R.layout.item_favs_joh, bottomNavigationJoh, false);

        // set views to each item in tabbar in start
        itemViewJoh.addView(tabLabelJoh);
        itemView2Joh.addView(tabLabel2Joh);
        // calling a method thet place layout in start
        setView11Joh();
    }

    // если мы нажали на первый таб в готовом ответе отримаем изменения на экране
    private void setView11Joh() {
        // The active tab's label is white and the other gray; both use the same font.
        stringJoh = "1";
        ((TextView) tabLabelJoh.findViewById(R.id.textViewNameBottomJoh)).setTextColor(ContextCompat.getColor(this, R.color.white));
        ((TextView) tabLabel2Joh.findViewById(R.id.textViewNameBottomJoh)).setTextColor(ContextCompat.getColor(this, R.color.gray_color));
        ((TextView) tabLabelJoh.findViewById(R.id.textViewNameBottomJoh)).setTypeface(Typeface.createFromAsset(getAssets(), "SenBold.ttf"));
        ((TextView) tabLabel2Joh.findViewById(R.id.textViewNameBottomJoh)).setTypeface(Typeface.createFromAsset(getAssets(), "SenBold.ttf"));
        getSharedPreferences("sharedJoh", MODE_PRIVATE).edit().putString(PAGER_TAB_Joh, "fullJoh").apply();
        navControllerJoh.navigate(R.id.navigation_home);
    }

    // если мы нажали на второй таб в готовом ответе отримаем изменения на экране
    private void setView22Joh() {
        stringJoh = "1";
        ((TextView) tabLabelJoh.findViewById(R.id.textViewNameBottomJoh)).setTextColor(ContextCompat.getColor(this, R.color.gray_color));
        ((TextView) tabLabel2Joh.findViewById(R.id.textViewNameBottomJoh)).setTextColor(ContextCompat.getColor(this, R.color.white));
        ((TextView) tabLabelJoh.findViewById(R.id.textViewNameBottomJoh)).setTypeface(Typeface.createFromAsset(getAssets(), "SenBold.ttf"));
        ((TextView) tabLabel2Joh.findViewById(R.id.textViewNameBottomJoh)).setTypeface(Typeface.createFromAsset(getAssets(), "SenBold.ttf"));
        getSharedPreferences("sharedJoh", MODE_PRIVATE).edit().putString(PAGER_TAB_Joh, "favsJoh").apply();
        navControllerJoh.navigate(R.id.navigation_dashboard);
    }

    public View getTabLabelJoh() {
        return tabLabelJoh;
    }

    public void setTabLabelJoh(View tabLabelJoh) {
        this.tabLabelJoh = tabLabelJoh;
    }

    public View getTabLabel2Joh() {
        return tabLabel2Joh;
    }

    public void setTabLabel2Joh(View tabLabel2Joh) {
        this.tabLabel2Joh = tabLabel2Joh;
    }

    public NavController getNavControllerJoh() {
        return navControllerJoh;
    }

    public void setNavControllerJoh(NavController navControllerJoh) {
        this.navControllerJoh = navControllerJoh;
    }
}
