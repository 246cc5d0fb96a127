/*
 * Checks the list of today's dishes that WeeklyFragment fills from ScreenTest's local server: the
 * row texts and the heading style, student prices, the first-run allergen dialog with its
 * colouring, star ratings with their average and count, and the text shown when there is no menu.
 * Settings are written with commit before Launch.launch, so the fragment reads them when it loads.
 * Rows are reached by their child index in the RecyclerView, which works only for rows that are
 * currently laid out.
 */
package com.garledex.honza.menza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import canteen.Launch;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

public class WeeklyFragmentTest extends ScreenTest {

    @Test
    public void todaysMenuShowsHeadingsAndDishesButNoStruckOnes() throws Exception {
        Activity main = Launch.launch();
        // Six rows: two headings and four dishes. Struck dishes from the data do not appear at
        // all.
        assertEquals(Arrays.asList("Polévky", "Česneková polévka | 0,33 l | 1, 3, 7 | 30,00", "Hlavní jídla",
                "Vepřová pečeně, knedlík, zelí | 120 g | 1, 3 | 98,00", "Zeleninové rizoto | 300 g | 7, 9 | 90,00",
                "Kuřecí plátek, bramb. kaše | 150 g | 1, 7 | 95,00"),
                Launch.rows(main.findViewById(R.id.weekly)));
        TextView heading = name(main, 0);
        assertEquals(Gravity.CENTER, heading.getGravity());
        assertEquals(main.getColor(R.color.white), heading.getCurrentTextColor());
        // The heading's background must be a ColorDrawable for this cast to work.
        assertEquals(main.getColor(R.color.colorPrimaryLight), ((ColorDrawable) heading.getBackground()).getColor());
        // A holder that showed the heading, bound again to a dish, shows the dish's look.
        RecyclerView.Adapter adapter = today(main).getAdapter();
        // Binding one holder to row 0 and then to row 1 checks that a dish binding resets what a
        // heading binding changed.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(today(main), 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.price).getVisibility());
        // Compared with the dish row on screen rather than with fixed values, so the test does not
        // depend on the exact dish style.
        assertEquals(name(main, 1).getGravity(), ((TextView) holder.itemView.findViewById(R.id.name)).getGravity());
        assertEquals(name(main, 1).getCurrentTextColor(), ((TextView) holder.itemView.findViewById(R.id.name)).getCurrentTextColor());
    }

    @Test
    public void studentsSeeStudentPrices() throws Exception {
        prefs.edit().putBoolean("Student", true).commit();
        Activity main = Launch.launch();
        // Row 1 is the first dish. With the student flag set, its price cell shows 22,00 instead
        // of 30,00.
        assertEquals("22,00", ((TextView) today(main).getChildAt(1).findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void allergensAreAskedOnceAndDishesListingOneAreColoured() throws Exception {
        // Without the firstTime flag that ScreenTest stores, the launch asks for allergens.
        prefs.edit().remove("firstTime").commit();
        Launch.launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Clicks toggle items: item 2 goes on and then off, so only item 8 stays checked, and it
        // is stored as the index followed by a comma, "8,".
        for (int item : new int[] {2, 8, 2}) {
            list.performItemClick(list.getChildAt(item), item, item);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("8,", prefs.getString("alergens", ""));
        Activity again = Launch.launch();
        // The second launch opens no new dialog, so the latest dialog is still the first one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        int secondary = again.getColor(R.color.colorSecondary);
        // The rizoto row at index 4 is expected in colorSecondary, and the soup row at index 1 is
        // not.
        assertEquals(secondary, name(again, 4).getCurrentTextColor());
        assertNotEquals(secondary, name(again, 1).getCurrentTextColor());
    }

    @Test
    public void ratingsAreStoredUnderTheDishAndShownAsAverageAndCount() throws Exception {
        Activity main = Launch.launch();
        // Ratings of 4 and 2 on row 4 average to 3 with a count of 2. The single rating of 4 on
        // row 5 gives 4 with a count of 1.
        rate(main, 4, 4);
        rate(main, 4, 2);
        rate(main, 5, 4);
        Activity again = Launch.launch();
        // A fresh launch still shows the ratings, so they were stored and not only held on screen.
        assertRating(today(again).getChildAt(4), 3f, "(2x)");
        assertRating(today(again).getChildAt(5), 4f, "(1x)");
        // The same fragment's view made anew lists each dish once, and listens to the ratings once.
        FragmentManager fragments = ((AppCompatActivity) again).getSupportFragmentManager();
        WeeklyFragment weekly = (WeeklyFragment) fragments.findFragmentById(R.id.weekly);
        fragments.beginTransaction().detach(weekly).commitNow();
        fragments.beginTransaction().attach(weekly).commitNow();
        Launch.settle();
        // 6 is the row count from the first test. Loading the list twice would raise it.
        assertEquals(6, today(again).getAdapter().getItemCount());
        assertRating(today(again).getChildAt(4), 3f, "(2x)");
        rate(again, 1, 5);
        // Four ratings fall on three dishes (rows 4, 5 and 1), and ratingEntries holds one entry
        // per rated dish.
        assertEquals(3, weekly.ratingEntries.size());
    }

    private static void assertRating(View row, float average, String count) {
        assertEquals(average, ((RatingBar) row.findViewById(R.id.rating)).getRating(), 0.01f);
        assertEquals(count, ((TextView) row.findViewById(R.id.number_of_ratings)).getText().toString());
    }

    @Test
    public void emptyOrUnreachableMenuShowsInfoUnavailable() throws Exception {
        // Position 3 serves an empty menu. Position 2 after stop cannot be reached. Both must show
        // the unavailable text over an empty adapter.
        prefs.edit().putInt("position", 3).commit();
        assertUnavailable(Launch.launch());
        server.stop();
        prefs.edit().putInt("position", 2).commit();
        assertUnavailable(Launch.launch());
    }

    private static void assertUnavailable(Activity main) {
        TextView pokus = main.findViewById(R.id.pokus);
        assertEquals(View.VISIBLE, pokus.getVisibility());
        assertEquals(main.getString(R.string.info_unavailable), pokus.getText().toString());
        assertEquals(0, today(main).getAdapter().getItemCount());
    }

    private static void rate(Activity main, int row, int stars) {
        name(main, row).performClick();
        // Runs the main-looper tasks due within 200 ms, so the dialog opened by the tap is shown
        // before it is read.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.dialog_ratingbar)).setRating(stars);
        dialog.findViewById(R.id.rank_dialog_button).performClick();
        // Lets the saved rating reach the list before the caller reads it.
        ShadowLooper.idleMainLooper();
    }

    private static RecyclerView today(Activity main) {
        return MainActivityTest.list(main.findViewById(R.id.weekly));
    }

    private static TextView name(Activity main, int row) {
        // row is a child index of the RecyclerView, so it counts only the rows currently laid out.
        return today(main).getChildAt(row).findViewById(R.id.name);
    }
}
