// Starts the app under Robolectric the way the launcher does, against CanteenServer on a free port
// of 127.0.0.1, and prints what MainActivity's screen shows: mvn -q test -Dtest=Launch
package canteen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.garledex.honza.menza.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    public static final String DATA = "stubs/host/canteen/canteens.txt";

    @Test
    public void start() throws Exception {
        CanteenServer server = new CanteenServer(0, Paths.get(DATA));
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefsFile", 0).edit().putString("server", server.base()).commit();
        Activity activity = launch();
        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        System.out.println("Today's menu:");
        rows(activity.findViewById(R.id.weekly)).forEach(row -> System.out.println("  " + row));
        System.out.println("The week's menu:");
        rows(activity.findViewById(R.id.daily)).forEach(row -> System.out.println("  " + row));
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getMenu();
        StringBuilder items = new StringBuilder("Bottom navigation:");
        for (int i = 0; i < menu.size(); i++) {
            items.append(menu.getItem(i).isChecked() ? " [" : " ").append(menu.getItem(i).getTitle())
                    .append(menu.getItem(i).isChecked() ? "]" : "");
        }
        System.out.println(items);
        server.stop();
    }

    /** Starts the activity that the manifest names as launcher, waits for its pages and returns it. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /**
     * Starts the activity that the intent names, waits for its pages and returns it. The pages are
     * fetched only once the activity is set up, as on a network slower than the start, so that the
     * ratings that the database already holds arrive before the menu, as the app expects.
     */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        CountDownLatch started = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                started.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        Activity activity;
        try {
            activity = Robolectric.buildActivity(type, intent).setup().get();
        } finally {
            started.countDown();
        }
        settle();
        return activity;
    }

    /** Waits for the pages that the screens fetch, then runs what they posted to the main thread. */
    public static void settle() throws Exception {
        FutureTask<Void> done = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        done.get(30, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    /** The rows of the first list in the view, each the visible texts of its row joined by " | ". */
    public static List<String> rows(View view) {
        RecyclerView list = view.findViewById(R.id.horizontal_recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join(" | ", texts(list.getChildAt(i), new ArrayList<>())));
        }
        return rows;
    }

    private static List<String> texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
