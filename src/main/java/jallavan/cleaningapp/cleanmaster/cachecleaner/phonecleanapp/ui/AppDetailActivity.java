/*
 * Lists installed apps with sorting by name or size, a search box that filters by name, and a
 * letter side bar that jumps within the list. Each change of sort mode or query goes through
 * applyFilter, which rebuilds the adapter from App.search, so App.searchResults holds the list
 * being shown. The side bar's visibility at rebuild time is passed to the adapter, so code that
 * changes it does so before calling applyFilter. On resume, pendingApp is dropped from the list
 * and from App.searchTotalSize once its package is gone.
 */
package jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.App;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.R;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.ui.SlideBar.SideBar;

import unnamed.AppItem;
import unnamed.AppListAdapter;
import unnamed.LetterIndex;

public class AppDetailActivity extends AppCompatActivity {

    public TextView titleView;
    private RecyclerView listView;
    private ImageView searchFab;
    /**
     * Starts as Name, so the first list is alphabetical with the side bar usable.
     */
    private App.SortMode sortMode = App.SortMode.Name;
    private SearchView searchView;
    /**
     * Never null, and kept between rebuilds, so changing the sort mode or closing search keeps the
     * current filter.
     */
    private String query="";
    private Toolbar sortBar;
    private SideBar sideBar;
    public AppListAdapter adapter;

    /**
     * Public so other code can set it; onResume checks it against the installed packages.
     */
    public AppItem pendingApp=null;

    /**
     * Name shows the side bar unless the search box is open, and Size hides it. Any other item
     * still falls through to a rebuild with the current mode and query.
     */
    private void setupSortMenu() {
        sortBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.sort_name_item: {

                        sortMode = App.SortMode.Name;
                        if (searchView.getVisibility() != View.VISIBLE) {
                            sideBar.setVisibility(View.VISIBLE);
                        }


                    }
                    break;


                    case R.id.sort_size_item:

                        sortMode = App.SortMode.Size;
                        sideBar.setVisibility(View.GONE);


                        break;


                }
                applyFilter(query);
                return true;
            }
        });
    }

    private void applyFilter(String query) {
        setupList(query);
    }

    private void tintIcon(ImageView img, Drawable icon, int color) {

        ColorStateList stateList = ColorStateList.valueOf(color);
        icon = tintDrawable(icon, stateList);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // d scales 90 pixels by the display height over 2560, with integer division, so a height
        // of 2560 gives 90 and a height of 1920 gives 67.
        int d = 90 * dm.heightPixels / 2560;

        icon.setBounds(0, 0, d, d);
        img.setImageDrawable(icon);

    }

    /**
     * Creates a new layout manager and adapter on each call rather than updating the old ones, and
     * tells the adapter whether the side bar is visible right now.
     */
    private void setupList(String query) {

        listView = (RecyclerView) findViewById(R.id.list_app_detail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        adapter = new AppListAdapter(this, App.search(sortMode, query), sideBar.getVisibility() == View.VISIBLE);
        listView.setAdapter(adapter);
    }

    private void setupSideBar() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // In Name mode the target is the first result whose letter equals the touched one,
                // or 0 if none has it. Other modes get a position from LetterIndex based on the
                // result count and the letter.
                int position = 0;

                if (sortMode != App.SortMode.Name) {
                    position = LetterIndex.scaledIndex(App.searchResults.size(), s);
                } else {

                    for (int i = 0; i < App.searchResults.size(); i++) {
                        if (s.equals(App.searchResults.get(i).letter)) {
                            position = i;
                            break;
                        }

                    }

                }
                final int target=position;

                // Posted to this thread's queue, so the scroll runs after the touch callback
                // returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        listView.scrollToPosition(target);
                    }
                });
            }
        });

    }

    private void setupSearch() {
        searchView = (SearchView) findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // A null or empty query becomes "", which matches every app, and each keystroke
                // rebuilds the list.
                if (!TextUtils.isEmpty(s))
                    query=s;
                else
                    query="";
                applyFilter(query);

                return false;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {

                // Closing hides the box but keeps query, so the list stays filtered. Only Name
                // mode restores the side bar, and it rebuilds afterwards so the new adapter sees
                // the bar as visible.
                searchView.setVisibility(View.INVISIBLE);
                titleView.setVisibility(View.VISIBLE);
                if (sortMode == App.SortMode.Name) {
                    sideBar.setVisibility(View.VISIBLE);
                    applyFilter(query);
                }
                return false;
            }
        });
        searchView.setOnSearchClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });
        searchView.setVisibility(View.INVISIBLE);
        titleView.setVisibility(View.VISIBLE);
        searchFab = (ImageView) findViewById(R.id.fab_search);
        Drawable icon = getResources().getDrawable(R.drawable.ic_action_search);
        icon = tintScaledIcon(icon, getResources().getColor(R.color.main_text_color));
        searchFab.setImageDrawable(icon);
        icon = getResources().getDrawable(R.drawable.ic_action_search);
        tintIcon(searchFab, icon, getResources().getColor(R.color.main_text_color));

        searchFab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int visibility = searchView.getVisibility();
                if (visibility != View.VISIBLE) {
                    searchView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.GONE);
                    // The side bar stays hidden while searching, so rebuilds during typing pass
                    // false for it.
                    sideBar.setVisibility(View.INVISIBLE);
                    // setIconified(false) expands the view so it is ready for input.
                    searchView.setIconified(false);
                }
            }
        });
    }

    /**
     * Uses the same sizing as tintIcon but returns the drawable, which suits targets such as the
     * overflow icon.
     */
    private Drawable tintScaledIcon(Drawable drawable, int color) {
        ColorStateList stateList = ColorStateList.valueOf(color);
        drawable = tintDrawable(drawable, stateList);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int d = 90 * dm.heightPixels / 2560;

        drawable.setBounds(0, 0, d, d);
        return drawable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_list);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        final AppDetailActivity activity=this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });



        // sideBar and sortBar are found before the setup calls that attach listeners to them, and
        // titleView is found before setupSearch changes its visibility.
        sideBar = (SideBar) findViewById(R.id.sideBar);
        sortBar=(Toolbar)findViewById(R.id.sortbar);
        sortBar.inflateMenu(R.menu.sortmenu);





        Drawable icon = getResources().getDrawable(R.drawable.ic_action_sort_1);
        icon = tintScaledIcon(icon, getResources().getColor(R.color.main_text_color));
        sortBar.setOverflowIcon(icon);


        setupSortMenu();
        setupSideBar();
        setupSearch();

            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        // Runs last because setupList reads sortMode and the side bar's visibility, which the
        // setup calls have settled by this point.
        applyFilter(query);
    }

    public Drawable tintDrawable(Drawable drawable, ColorStateList stateList) {
        // wrap can return a different object, so callers must use the returned drawable. The
        // single-color ColorStateList tints every state alike.
        drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
        androidx.core.graphics.drawable.DrawableCompat.setTintList(drawable, stateList);
        return drawable;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Assumes the adapter exists, which holds because onCreate builds it before the first
        // onResume. The item is removed only once the package is gone.
        if(App.isUninstalled(pendingApp)){
            adapter.removeItem(pendingApp);
            // Subtracting the removed size keeps the total in step with the list without a new
            // search. Clearing pendingApp means later resumes get false from isUninstalled, so
            // nothing is removed again.
            App.searchTotalSize-=pendingApp.cacheSize;
            pendingApp=null;
        }
    }
}
