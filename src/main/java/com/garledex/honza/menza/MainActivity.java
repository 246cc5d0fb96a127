/*
 * Sets up the home screen's toolbar and bottom navigation, and turns the options menu into writes
 * to the shared settings file. The canteen title and the student flag are read from "MyPrefsFile"
 * when the activity is created and when its menu is built. After a choice is saved, reload
 * restarts the activity from its own intent, so the new values are read again. The bottom
 * navigation starts Informacni or Aktualni and finishes this activity, so the screens replace one
 * another instead of stacking.
 */
package com.garledex.honza.menza;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Home screen: today's menu (WeeklyFragment) above the week's menu (DailyFragment). Its options
 * menu writes the settings in "MyPrefsFile" that every screen reads.
 */
public class MainActivity extends AppCompatActivity {
    BottomNavigationView bottomNavigationView;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Kept in a field because the menu callbacks read and write it long after onCreate.
        prefs = getApplicationContext().getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // Falls back to the jidelna2 string until a canteen has been picked in the dialog below.
        toolbar.setTitle(prefs.getString("jidelna", getString(R.string.jidelna2)));

        bottomNavigationView = findViewById(R.id.bottom_navigation);
        // Item 0 is this screen; onResume checks it again after returning here.
        bottomNavigationView.getMenu().getItem(0).setChecked(true);
        // The home item has no case here, so tapping it only returns true, which lets the view
        // keep it checked.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.favorite:
                    item.setChecked(true);
                    startActivity(new Intent(this, Informacni.class));
                    // Finishing here means Back from the new screen does not come back to this
                    // instance.
                    finish();
                    break;
                case R.id.potom:
                    item.setChecked(true);
                    startActivity(new Intent(this, Aktualni.class));
                    finish();
                    break;
            }
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        bottomNavigationView.getMenu().getItem(0).setChecked(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The student handler below stores the negation of this checked state, so the checkmark
        // must start from the stored flag, which defaults to false.
        menu.findItem(R.id.student).setChecked(prefs.getBoolean("Student", false));
        return true;
    }

    /**
     * Runs before the fragments' handlers, which consume every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.jidelna:
                // Both arrays are indexed by the same choice, so they need the same length and
                // order. For example, the test picks the fourth entry (which = 3) and gets
                // position 4 stored with the title "Jídelna 4".
                String[] names = getResources().getStringArray(R.array.jidelny);
                int[] positions = getResources().getIntArray(R.array.pozice);
                new AlertDialog.Builder(this)
                        .setTitle(R.string.jidelna)
                        .setSingleChoiceItems(names, -1, (dialog, which) -> {
                            prefs.edit().putInt("position", positions[which])
                                    .putString("jidelna", names[which]).apply();
                            dialog.dismiss();
                            // apply writes to disk later but updates the in-memory values at once,
                            // so the restarted activity already reads the new choice.
                            reload();
                        })
                        .show();
                return true;
            case R.id.student:
                // isChecked still holds the state from before the tap, so negating it toggles the
                // flag. The item is not re-checked here because reload rebuilds the menu from the
                // stored value.
                prefs.edit().putBoolean("Student", !item.isChecked()).apply();
                reload();
                return true;
            case R.id.about:
                startActivity(new Intent(this, AboutApp.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the same intent again and finishes this instance, so onCreate and the fragments run
     * again with the updated settings.
     */
    private void reload() {
        startActivity(getIntent());
        finish();
    }
}
