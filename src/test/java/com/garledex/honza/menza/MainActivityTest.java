/*
 * Checks MainActivity and the navigation between the three screens against ScreenTest's local
 * server. The tests cover the default title and the two menu fragments, the bottom navigation
 * replacing one screen with the next, the canteen and student choices being stored and followed by
 * a reload, the up arrow on the about screen, and that no screen sets a list adapter while
 * offline. The two static helpers find the bottom navigation and the list on any screen, and the
 * other test classes reuse them.
 */
package com.garledex.honza.menza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import canteen.Launch;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends ScreenTest {

    @Test
    public void startShowsTitleBothMenusAndHomeChecked() throws Exception {
        AppCompatActivity main = (AppCompatActivity) Launch.launch();
        // No "jidelna" is stored yet, so the toolbar shows the jidelna2 fallback string.
        assertEquals("Jídelna 2", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.weekly) instanceof WeeklyFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.daily) instanceof DailyFragment);
        assertTrue(navigation(main).getMenu().getItem(0).isChecked());
    }

    @Test
    public void bottomNavigationOpensEachScreenAndFinishesTheOneLeft() throws Exception {
        Activity main = Launch.launch();
        navigation(main).setSelectedItemId(R.id.favorite);
        // The listener finishes the screen it leaves, and the same check is made at every step
        // below.
        assertTrue(main.isFinishing());
        Activity informacni = next(main);
        assertTrue(informacni instanceof Informacni);
        // Each screen checks its own item: index 1 on Informacni and index 2 on Aktualni.
        assertTrue(navigation(informacni).getMenu().getItem(1).isChecked());
        navigation(informacni).setSelectedItemId(R.id.potom);
        assertTrue(informacni.isFinishing());
        Activity aktualni = next(informacni);
        assertTrue(aktualni instanceof Aktualni);
        assertTrue(navigation(aktualni).getMenu().getItem(2).isChecked());
        navigation(aktualni).setSelectedItemId(R.id.home);
        assertTrue(aktualni.isFinishing());
        assertTrue(next(aktualni) instanceof MainActivity);
    }

    @Test
    public void chosenCanteenAndStudentAreStoredAndShown() throws Exception {
        Activity main = Launch.launch();
        shadowOf(main).clickMenuItem(R.id.jidelna);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A click at index 3 reaches the dialog's single-choice listener with which = 3, so the
        // fourth name and position are stored.
        list.performItemClick(list.getChildAt(3), 3, 3);
        assertEquals(4, prefs.getInt("position", 0));
        assertEquals("Jídelna 4", prefs.getString("jidelna", null));
        // The choice ends in reload, so the next started activity is a new MainActivity that shows
        // the new title.
        Activity reloaded = next(main);
        assertEquals("Jídelna 4", ((Toolbar) reloaded.findViewById(R.id.toolbar)).getTitle());
        shadowOf(reloaded).clickMenuItem(R.id.student);
        // The item starts unchecked because the flag defaults to false, so the tap stores true.
        assertTrue(prefs.getBoolean("Student", false));
        assertTrue(next(reloaded) instanceof MainActivity);
    }

    @Test
    public void aboutOpensFromTheMenuAndItsUpArrowReturns() throws Exception {
        Activity main = Launch.launch();
        shadowOf(main).clickMenuItem(R.id.about);
        Activity about = next(main);
        // The host does not carry out up navigation: check that the up arrow shows and leads there.
        ActionBar bar = ((AboutApp) about).getSupportActionBar();
        // Masking isolates the one flag, because the display options hold other bits as well.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertEquals(MainActivity.class.getName(),
                ((AboutApp) about).getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void offlineNoScreenFetchesAnything() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, every screen is expected to skip fetching its pages.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity main = Launch.launch();
        // The adapter stays null here, unlike the unreachable-server case, where an empty adapter
        // is still set.
        assertNull(list(main.findViewById(R.id.weekly)).getAdapter());
        assertNull(list(main.findViewById(R.id.daily)).getAdapter());
        navigation(main).setSelectedItemId(R.id.favorite);
        Activity informacni = next(main);
        assertNull(list(informacni.getWindow().getDecorView()).getAdapter());
        navigation(informacni).setSelectedItemId(R.id.potom);
        Activity aktualni = next(informacni);
        assertNull(list(aktualni.getWindow().getDecorView()).getAdapter());
        assertEquals("", ((TextView) aktualni.findViewById(R.id.info)).getText().toString());
        // Aktualni stays open offline and shows an empty info text rather than closing.
        assertFalse(aktualni.isFinishing());
    }

    /**
     * Shared with the other test classes through static import. Every screen uses this same
     * navigation ID.
     */
    static BottomNavigationView navigation(Activity activity) {
        return activity.findViewById(R.id.bottom_navigation);
    }

    /**
     * Every screen's list uses the horizontal_recycler_view ID, so the same lookup works on any
     * view or decor view.
     */
    static RecyclerView list(android.view.View view) {
        return view.findViewById(R.id.horizontal_recycler_view);
    }
}
