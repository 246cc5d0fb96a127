/*
 * Shows contact details and a map location for the canteen saved in preferences, with a bottom bar
 * that leads to the other screens. onCreate reads the canteen name, position and server from
 * "MyPrefsFile", asks the map fragment for its map and, if a network is connected, starts
 * JsoupAsyncTask. The task downloads kontakty.php, finds the element whose id is "section" plus
 * the position, and appends each table row to three parallel lists. Its onPostExecute zips those
 * lists through fill_with_data into Kontakt objects for the RecyclerView. onMapReady later maps
 * the same position to fixed coordinates and places a marker titled with the canteen name.
 */
package com.garledex.honza.menza;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garledex.honza.menza.databinding.ActivityInformacniBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Informacni extends AppCompatActivity implements OnMapReadyCallback {
    RecyclerView recyclerView;
    private VerticalAdapter verticalAdapter;
    BottomNavigationView bottomNavigationView;
    private ActivityInformacniBinding binding;
    /**
     * Set only in onMapReady, so it is null before the map callback arrives.
     */
    private GoogleMap map;
    /**
     * Saved canteen number, read from preferences in onCreate. Both the section lookup and
     * onMapReady use it.
     */
    private int position;
    /**
     * Parallel lists filled by the task, each getting one entry per table row; fill_with_data
     * pairs them by index.
     */
    ArrayList<String> pozice = new ArrayList<>();
    ArrayList<String> telefony = new ArrayList<>();
    ArrayList<String> maily = new ArrayList<>();
    /**
     * Cells of the row being parsed, replaced on each pass of the loop.
     */
    Elements cells;
    private List<Kontakt> data;
    /**
     * Points to the default preferences file. That is a different file from "MyPrefsFile", which
     * the local prefs in onCreate and onMapReady read.
     */
    private SharedPreferences prefs;
    /**
     * Id of the page element that holds this canteen's contacts, for example section3 when
     * position is 3.
     */
    String sectionId;
    private String server;
    /**
     * These are fields rather than loop locals, so each row starts from the previous row's values,
     * and a run starts from null.
     */
    private String text, phone, mail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInformacniBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        Toolbar toolbar = binding.toolbar;
        recyclerView = binding.horizontalRecyclerView;
        bottomNavigationView = binding.bottomNavigation;
        setSupportActionBar(toolbar);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is delivered later on the main thread. That is after onCreate returns, so
        // position, assigned further down, is already set when the callback reads it.
        mapFragment.getMapAsync(this);

        Menu menu = bottomNavigationView.getMenu();
        // Item 1 is this screen's entry in the bottom bar; onResume marks it again.
        MenuItem menuItem = menu.getItem(1);
        menuItem.setChecked(true);



        // This local shadows the prefs field for the rest of onCreate and reads "MyPrefsFile", not
        // the default file.
        final SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

        toolbar.setTitle(prefs.getString("jidelna", getString(R.string.jidelna2)));

        // Defaults to 1 when nothing is saved, which gives a sectionId of section1 and the case 1
        // map position.
        position = prefs.getInt("position", 1);
        sectionId ="section"+ position;
        // Used as a prefix: doInBackground appends kontakty.php to it directly.
        server = prefs.getString("server", getString(R.string.server));
        // Started only once sectionId and server are set, since doInBackground reads them.
        if (isNetworkAvailable()) {
            new JsoupAsyncTask().execute();
        }

        // Each navigation starts the target screen and finishes this one, removing it from the
        // back stack. Items with any other id do nothing but still return true.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.home:
                    Intent intent = new Intent(this, MainActivity.class);
                    item.setChecked(true);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.potom:
                    Intent intent2 = new Intent(this, Aktualni.class);
                    item.setChecked(true);
                    startActivity(intent2);
                    finish();
                    break;
            }
            return true;
        });

    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        this.map = googleMap;
        // Camera zoom used below; larger values give a closer view.
        float zoomLevel = 14.0f;

        // A position value with no case below, e.g. 7 or 11, leaves the marker at 0,0.
        LatLng menza = new LatLng(0, 0);
        switch (position) {

            case 1:
                menza = new LatLng(50.079174, 14.393236);
                break;
            case 2:
                menza = new LatLng(50.105612, 14.388666);
                break;
            case 3:
                menza = new LatLng(50.103927, 14.394534);
                break;
            case 4:
                menza = new LatLng(50.053033, 14.428932);
                break;
            case 5:
                menza = new LatLng(50.100882, 14.386966);
                break;
            case 6:
                menza = new LatLng(50.067097, 14.424157);
                break;
            case 8:
                menza = new LatLng(50.076228, 14.417538);
                break;
            case 9:
                menza = new LatLng(50.135080, 14.104551);
                break;
            case 10:
                menza = new LatLng(50.105778, 14.389053);
                break;
            case 12:
                menza = new LatLng(50.103865, 14.388157);
                break;
            case 15:
                menza = new LatLng(50.105102, 14.389751);
                break;

        }
        final SharedPreferences prefs =getApplicationContext().getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // The marker title is the same canteen name that the toolbar shows.
        map.addMarker(new MarkerOptions().position(menza).title(prefs.getString("jidelna", getString(R.string.jidelna2))));

        CameraPosition cameraPosition = new CameraPosition.Builder().target(menza).zoom(zoomLevel).build();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        // moveCamera jumps to the position without animation.
        map.moveCamera(cameraUpdate);

    }

    /**
     * Binds Kontakt rows into the kontakt layout and makes the phone and e-mail views clickable.
     */
    public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.MyViewHolder> {

        Context context;
        /**
         * Empty until the constructor replaces it with the given list.
         */
        List<Kontakt> items = Collections.emptyList();

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView pozice, telefon, email;

            public MyViewHolder(View view) {
                super(view);
                pozice = view.findViewById(R.id.pozice);
                telefon = view.findViewById(R.id.telefon);
                email = view.findViewById(R.id.mail);

            }
        }

        public VerticalAdapter(List<Kontakt> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @NonNull
        @Override
        public VerticalAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.kontakt, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            holder.pozice.setText(items.get(position).pozice);
            holder.telefon.setText(items.get(position).telefon);
            holder.email.setText(items.get(position).mail);
            holder.email.setOnClickListener(v -> {
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle e-mail.
                // The address is read from the view at click time.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + holder.email.getText()));
                // This startActivity is the enclosing activity's method, reachable because the
                // inner adapter class holds a reference to it.
                startActivity(Intent.createChooser(intent, "Poslat email..."));
            });

            holder.telefon.setOnClickListener(v -> {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. fromParts encodes the number as the tel scheme's part.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", holder.telefon.getText().toString(), null));
                startActivity(intent);
            });

        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }


    /**
     * Builds one Kontakt per index of pozice and reads the phone and mail lists at the same index.
     * The task adds to all three lists on every row, so their sizes match.
     */
    public List<Kontakt> fill_with_data() {
        List<Kontakt> data = new ArrayList<>();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        for (int i = 0; i < pozice.size(); i++) {
            data.add(new Kontakt(pozice.get(i), telefony.get(i), maily.get(i)));
        }
        return data;
    }

    /**
     * Fetches and parses on a worker thread in doInBackground; onPostExecute then sets up the list
     * on the main thread.
     */
    public class JsoupAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }


        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Blocking GET; any error throws IOException, which the catch below handles.
                Document doc = Jsoup.connect(server + "kontakty.php").get();
                // The element id comes from sectionId, built from the saved position in onCreate.
                // A missing section reads no table, leaving the list empty.
                Element section = doc.getElementById(sectionId);
                // Logs the matched element, or the string null when no element has that id.
                Log.d("Sekce", String.valueOf(section));
                Element table = section == null ? null : section.select("table").first();

                if (table != null) {
                    Elements rows = table.select("tr");
                    // Index 0 is skipped as a header row, so a table of 4 rows yields 3 contacts.
                    for (int i = 1; i < rows.size(); i++) {
                        Element row = rows.get(i);
                        cells = row.select("td");
                        // Cells 0, 2 and 3 are read and cell 1 is skipped; a cell the row lacks
                        // reads as empty. A row without cells adds the previous row's values again.
                        if (cells.size() > 0) {
                            text = cells.get(0).text();
                            // eq returns an empty selection when the index is past the end of the
                            // row, and its text is then empty. get(0) above is reached only once
                            // the row has a cell.
                            phone = cells.eq(2).text();
                            mail = cells.eq(3).text();

                        }
                        pozice.add(text);
                        telefony.add(phone);
                        maily.add(mail);
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
                // The message goes only into the text field; the lists get no entry from this
                // branch.
                text = "Vypadá to, že zde žádné důležité informace nejsou";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after doInBackground returns, even when the download failed,
            // so the adapter may get an empty list.
            data = fill_with_data();
            verticalAdapter = new VerticalAdapter(data, getApplicationContext());
            // A vertical, non-reversed layout.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(verticalAdapter);
        }
    }

    @Override
    protected void onResume() {  // After a pause OR at startup
        super.onResume();
        // Finds the bottom bar again by id and re-checks item 1, so the bar shows this screen each
        // time it becomes active.
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        Menu menu = bottomNavigationView.getMenu();
        MenuItem menuItem = menu.getItem(1);
        menuItem.setChecked(true);
    }

    /**
     * True only for an active network that reports it is connected; with no active network the
     * info is null and the result is false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
