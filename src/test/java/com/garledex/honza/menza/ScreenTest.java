package com.garledex.honza.menza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;

import canteen.CanteenServer;
import canteen.Launch;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

/** Serves the canteen pages from the replacement server, which the "server" setting points at. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    CanteenServer server;
    SharedPreferences prefs;

    @Before
    public void serve() throws Exception {
        server = new CanteenServer(0, Paths.get(Launch.DATA));
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0);
        prefs.edit().putString("server", server.base()).putBoolean("firstTime", true).commit();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the screen that the activity started last, and waits for its pages. */
    static Activity next(Activity from) throws Exception {
        return Launch.start(shadowOf(from).getNextStartedActivity());
    }
}
