/*
 * Drives AppDetailActivity and MainActivity under Robolectric against a set of installed apps,
 * checking sort order, search, the side bar index, the system details page and uninstall handling.
 * setUp resets process state and installs four apps with fixed names and sizes. The helpers read
 * row names by scrolling each position into view, trigger sort menu items and side bar letters,
 * and wait for the main screen to set a new adapter after resuming. The uninstall tests check that
 * a row and the totals change only once the package is really deleted and the screen is resumed.
 */
package jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp;

import static jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.CleanerTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.ui.AppDetailActivity;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.ui.SlideBar.SideBar;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    private ActivityController<MainActivity> main;
    private ActivityController<AppDetailActivity> manager;
    private RecyclerView list;
    /**
     * Name order ignores case, and 微信 sorts by its pinyin reading weixin, between Mango and Zebra.
     */
    private static final List<String> BY_NAME = List.of("apple", "Mango", "微信", "Zebra");

    @Before
    public void setUp() throws Exception {
        resetProcessState();
        // Sizes of 3, 1, 2 and 5 million bytes sum to 11,000,000, which the main screen shows as
        // 11MB.
        installApp("com.example.zebra", "Zebra", 3_000_000);
        installApp("com.example.apple", "apple", 1_000_000);
        installApp("com.tencent.mm", "微信", 2_000_000);
        installApp("com.example.mango", "Mango", 5_000_000);
    }

    @After
    public void tearDown() {
        // Only a started MainActivity is released; tests that open just the manager leave main
        // null.
        if (main != null) release(main.get());
    }

    private AppDetailActivity openManager(Intent intent) {
        manager = Robolectric.buildActivity(AppDetailActivity.class, intent).setup();
        list = manager.get().findViewById(R.id.list_app_detail);
        idle();
        return manager.get();
    }

    /**
     * scrollToPosition followed by idle lays the row out, since findViewHolderForAdapterPosition
     * returns null for rows that are not laid out.
     */
    private static View row(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String nameAt(RecyclerView recycler, int position) {
        return ((TextView) row(recycler, position).findViewById(R.id.app_name)).getText().toString();
    }

    private static List<String> names(RecyclerView recycler) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) names.add(nameAt(recycler, i));
        return names;
    }

    /**
     * The row is found by its current index, so the lookup still works after sorting or removals.
     */
    private static View rowNamed(RecyclerView recycler, String name) {
        return row(recycler, names(recycler).indexOf(name));
    }

    private void sortBy(int itemId) {
        ((Toolbar) manager.get().findViewById(R.id.sortbar)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    private void touchLetter(SideBar sideBar, String letter) {
        // The touch lands at the centre of the letter's slot: the bar is split evenly into
        // letters.length slots, and index i maps to (i + 0.5) slot heights from the top.
        float y = (List.of(SideBar.letters).indexOf(letter) + 0.5f) * sideBar.getHeight() / SideBar.letters.length;
        long now = SystemClock.uptimeMillis();
        // A down and an up event at the same time and place make a tap on that letter.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, sideBar.getWidth() / 2f, y, 0);
            sideBar.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /**
     * The adapter shown before resume is remembered, and idleUntil waits until the main screen has
     * set a different one.
     */
    private void returnToMain() {
        RecyclerView.Adapter<?> shown = main.get().appRecycler.getAdapter();
        main.resume();
        idleUntil(() -> main.get().appRecycler.getAdapter() != shown);
    }

    private static void uninstall(String packageName) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(packageName);
    }

    private static void assertStarted(android.app.Activity activity, String action, String data) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    @Test
    public void managerSortsByNameThenBySizeAndHidesTheSideBarForSize() {
        AppDetailActivity activity = openManager(null);
        View sideBar = activity.findViewById(R.id.sideBar);
        assertEquals(BY_NAME, names(list));

        sortBy(R.id.sort_size_item);
        // Size order is largest first: Mango 5, Zebra 3, 微信 2, apple 1 million bytes.
        assertEquals(List.of("Mango", "Zebra", "微信", "apple"), names(list));
        assertEquals(View.GONE, sideBar.getVisibility());

        sortBy(R.id.sort_name_item);
        assertEquals(BY_NAME, names(list));
        assertEquals(View.VISIBLE, sideBar.getVisibility());
    }

    @Test
    public void searchMatchesAnyCaseInTheCurrentOrderAndAnEmptyQueryListsAll() {
        AppDetailActivity activity = openManager(null);
        SearchView search = activity.findViewById(R.id.search_view);
        sortBy(R.id.sort_size_item);
        tap(activity.findViewById(R.id.fab_search));
        assertEquals(View.VISIBLE, search.getVisibility());

        search.setQuery("A", false);
        idle();
        // Query A matches regardless of case and keeps the size order: Mango, Zebra and apple,
        // totalling 5 + 3 + 1 = 9 million, while 微信 is left out.
        assertEquals(List.of("Mango", "Zebra", "apple"), names(list));
        assertEquals(9_000_000, App.searchTotalSize);

        // An empty query brings back all four apps and the full 11 million.
        search.setQuery("", false);
        idle();
        assertEquals(List.of("Mango", "Zebra", "微信", "apple"), names(list));
        assertEquals(11_000_000, App.searchTotalSize);
    }

    @Test
    public void sideBarLetterScrollsToTheFirstAppWithThatLetter() throws Exception {
        // Twelve more apps, three each named Bee, Cat, Dog and Eel, give sixteen rows by name:
        // apple 0, Bee 1 to 3, Cat 4 to 6, Dog 7 to 9, Eel 10 to 12, Mango 13, 微信 14, Zebra 15.
        for (String name : new String[] {"Bee", "Cat", "Dog", "Eel"}) {
            for (int i = 1; i <= 3; i++) installApp("com.example." + name.toLowerCase() + i, name + " " + i, 1000);
        }
        AppDetailActivity activity = openManager(null);
        SideBar sideBar = activity.findViewById(R.id.sideBar);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();

        // Z brings Zebra, the last row at 15, into view.
        touchLetter(sideBar, "Z");
        assertEquals(15, layout.findLastVisibleItemPosition());
        // D puts Dog 1, at position 7, first on screen.
        touchLetter(sideBar, "D");
        assertEquals(7, layout.findFirstVisibleItemPosition());
        assertEquals("Dog 1", nameAt(list, 7));
        // W finds 微信 at 14 through its pinyin initial, and it ends up as the last visible row.
        touchLetter(sideBar, "W");
        assertEquals(14, layout.findLastVisibleItemPosition());
        assertEquals("微信", nameAt(list, 14));

        // Y matches no app, and the first visible row is then 0.
        touchLetter(sideBar, "Y");
        assertEquals(0, layout.findFirstVisibleItemPosition());
    }

    @Test
    public void appRowOpensItsSystemDetailsPageOnBothScreens() {
        // A row tap on either screen must start the system details page with a package URI for
        // that app.
        AppDetailActivity activity = openManager(null);
        tap(rowNamed(list, "Zebra"));
        assertStarted(activity, "android.settings.APPLICATION_DETAILS_SETTINGS", "package:com.example.zebra");

        main = startMainController();
        tap(rowNamed(main.get().appRecycler, "Mango"));
        assertStarted(main.get(), "android.settings.APPLICATION_DETAILS_SETTINGS", "package:com.example.mango");
    }

    @Test
    public void uninstallInTheManagerRemovesTheRowOnlyWhenTheAppIsGoneAndTheMainScreenFollows() {
        main = startMainController();
        MainActivity home = main.get();
        // The main screen's app button must start AppDetailActivity, and its intent is reused to
        // open the manager.
        tap(home.appDetailButton);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), intent.getComponent().getClassName());
        main.pause();
        AppDetailActivity activity = openManager(intent);

        // The delete tap starts ACTION_DELETE, but the app is still installed when the manager
        // resumes, so all four rows stay.
        tap(rowNamed(list, "Zebra").findViewById(R.id.im_delete));
        assertStarted(activity, Intent.ACTION_DELETE, "package:com.example.zebra");
        manager.pause().resume();
        idle();
        assertEquals(BY_NAME, names(list));

        tap(rowNamed(list, "Zebra").findViewById(R.id.im_delete));
        manager.pause();
        // The package is deleted while the manager is paused, so on resume Zebra's row is gone,
        // the total drops to 11 - 3 = 8 million, and pendingApp is cleared.
        uninstall("com.example.zebra");
        manager.resume();
        idle();
        assertEquals(List.of("apple", "Mango", "微信"), names(list));
        assertEquals(8_000_000, App.searchTotalSize);
        assertNull(activity.pendingApp);

        manager.pause().stop().destroy();
        // Once the manager is closed, the main screen reloads with three apps and shows 8MB.
        returnToMain();
        assertEquals(3, home.appRecycler.getAdapter().getItemCount());
        assertEquals("8MB", home.appSizeView.getText().toString());
    }

    @Test
    public void uninstallFromTheMainScreenRowDropsTheRowAndTotalOnlyWhenTheAppIsGone() {
        main = startMainController();
        MainActivity home = main.get();
        // The main screen starts with all four apps, 11MB in total.
        assertEquals("11MB", home.appSizeView.getText().toString());

        // A delete tap on a package that is still installed leaves four rows and 11MB after
        // resume.
        tap(rowNamed(home.appRecycler, "Mango").findViewById(R.id.im_delete));
        assertStarted(home, Intent.ACTION_DELETE, "package:com.example.mango");
        main.pause();
        returnToMain();
        assertEquals(4, home.appRecycler.getAdapter().getItemCount());
        assertEquals("11MB", home.appSizeView.getText().toString());

        tap(rowNamed(home.appRecycler, "Mango").findViewById(R.id.im_delete));
        main.pause();
        uninstall("com.example.mango");
        returnToMain();
        // The names are compared as a set, so this check does not depend on the main list's order;
        // without Mango's 5 million, 11 - 5 = 6 million remains, shown as 6MB.
        assertEquals(Set.of("apple", "微信", "Zebra"), Set.copyOf(names(home.appRecycler)));
        assertEquals("6MB", home.appSizeView.getText().toString());
        assertEquals(6_000_000, App.searchTotalSize);
        assertNull(home.pendingApp);
    }
}
