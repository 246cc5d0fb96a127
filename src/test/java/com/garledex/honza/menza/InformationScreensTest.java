/*
 * Checks the week's menu, opening-hours and contacts screens against the local canteen server that
 * ScreenTest starts. Each test launches the home screen, switches screens by setting the bottom
 * navigation's selected item, and opens the started activity with next. The tests compare the rows
 * Launch.rows reads back, the info text, the map description and the intents a contact row starts.
 * Writing another "position" with commit before starting a screen again makes it load a different
 * canteen's data.
 */
package com.garledex.honza.menza;

import static com.garledex.honza.menza.MainActivityTest.list;
import static com.garledex.honza.menza.MainActivityTest.navigation;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import canteen.Launch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class InformationScreensTest extends ScreenTest {

    @Test
    public void weeksMenuShowsEachRowAndToastsATappedDish() throws Exception {
        // Each expected string is one row's visible texts joined by " | ". The second row carries
        // no day because it continues Monday, and the next lines check that its den view is GONE.
        View daily = Launch.launch().findViewById(R.id.daily);
        assertEquals(Arrays.asList("Pondělí | Polévka | 0,33 l | Bramboračka", "Hlavní jídlo | 120 g | Guláš, knedlík",
                "Středa | Hlavní jídlo | 250 g | Těstoviny s pestem", "Čtvrtek | Zavřeno"), Launch.rows(daily));
        View row = list(daily).getChildAt(1);
        assertEquals(View.GONE, row.findViewById(R.id.den).getVisibility());
        // Tapping a dish name is expected to show a toast holding exactly that name.
        row.findViewById(R.id.name).performClick();
        assertEquals("Guláš, knedlík", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openingHoursAndNoticeOrTheFallbackText() throws Exception {
        Activity aktualni = open(R.id.potom);
        // Headings come out as rows of their own. The padding inside the hours strings is compared
        // exactly, so the screen must keep the cells' spacing.
        assertEquals(Arrays.asList("Jídelna 1", "Po - Pá     | 10:30 - 14:30   | oběd", "So - Ne     | 11:00 - 13:00   | víkend",
                "Kavárna", "Po - Pá     | 08:00 - 18:00  "), Launch.rows(aktualni.getWindow().getDecorView()));
        assertEquals("Od pondělí je otevřeno i o víkendu.", ((TextView) aktualni.findViewById(R.id.info)).getText().toString());
        // commit writes synchronously, so the stored position is in place before the next screen
        // reads it.
        prefs.edit().putInt("position", 4).commit();
        Activity shortRows = open(R.id.potom);
        assertEquals(Arrays.asList("Jídelna 4", "So - So     | 09:00 - 12:00  ", "Ve svátky zavřeno"),
                Launch.rows(shortRows.getWindow().getDecorView()));
        // A canteen with no notice leaves info empty. Only an unreachable server, after stop,
        // gives the fallback sentence below.
        assertEquals("", ((TextView) shortRows.findViewById(R.id.info)).getText().toString());
        server.stop();
        assertEquals("Vypadá to, že zde žádné důležité informace nejsou",
                ((TextView) open(R.id.potom).findViewById(R.id.info)).getText().toString());
    }

    @Test
    public void contactsOpenTheMailChooserAndTheDialer() throws Exception {
        Activity informacni = open(R.id.favorite);
        assertEquals(Arrays.asList("Vedoucí jídelny | 224 000 101 | novakova@example.cz",
                "Pokladna | 224 000 102 | pokladna1@example.cz"), Launch.rows(informacni.getWindow().getDecorView()));
        View row = list(informacni.getWindow().getDecorView()).getChildAt(0);
        row.findViewById(R.id.mail).performClick();
        Intent chooser = shadowOf(informacni).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual mail intent in EXTRA_INTENT, and that intent holds the
        // mailto address from the row.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:novakova@example.cz"), mail.getData());
        row.findViewById(R.id.telefon).performClick();
        Intent dial = shadowOf(informacni).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer gets the number with its spaces, just as the row shows it.
        assertEquals(Uri.fromParts("tel", "224 000 101", null), dial.getData());
        prefs.edit().putInt("position", 4).commit();
        Intent contacts = new Intent(RuntimeEnvironment.getApplication(), Informacni.class);
        assertEquals(Arrays.asList("Sklad | 224 000 403"), Launch.rows(Launch.start(contacts).getWindow().getDecorView()));
        prefs.edit().putInt("position", 7).commit();
        // Position 7 has no contacts in the served data: an adapter is set, but it holds zero
        // items.
        assertEquals(0, list(Launch.start(contacts).getWindow().getDecorView()).getAdapter().getItemCount());
    }

    @Test
    public void mapMarksTheCanteenAtZoom14OrAtZeroForAnUnknownPosition() throws Exception {
        prefs.edit().putInt("position", 3).putString("jidelna", "Jídelna 3").commit();
        // Here the map fragment's view is a TextView that describes the marker and the camera.
        assertEquals("Jídelna 3 at 50.103927,14.394534\ncamera at 50.103927,14.394534 zoom 14.0", map(open(R.id.favorite)));
        prefs.edit().putInt("position", 7).commit();
        Activity unknown = Launch.start(new Intent(RuntimeEnvironment.getApplication(), Informacni.class));
        // An unknown position puts both the marker and the camera at 0,0. The title still comes
        // from the stored "jidelna" value, and the zoom stays at 14.
        assertEquals("Jídelna 3 at 0.0,0.0\ncamera at 0.0,0.0 zoom 14.0", map(unknown));
    }

    /** Opens the screen of the bottom navigation's item from MainActivity. */
    private static Activity open(int item) throws Exception {
        Activity main = Launch.launch();
        // Setting the selected item fires the listener just as a tap would, so MainActivity starts
        // the target screen and finishes.
        navigation(main).setSelectedItemId(item);
        return next(main);
    }

    private static String map(Activity informacni) {
        // Reads whatever text the map fragment's view shows. The cast assumes that view is a
        // TextView.
        return ((TextView) ((FragmentActivity) informacni).getSupportFragmentManager().findFragmentById(R.id.map).getView())
                .getText().toString();
    }
}
