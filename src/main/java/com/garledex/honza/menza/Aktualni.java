/*
 * Shows the selected canteen's opening hours and current notice, scraped from its website.
 * onCreate reads the canteen name, position and server base address from "MyPrefsFile", derives
 * the element ids to look for, and starts JsoupAsyncTask only when a network is connected. The
 * task downloads both pages, appends each hours row to three parallel lists and extracts the
 * notice; onPostExecute shows the notice and feeds Cas items to the RecyclerView.
 */
package com.garledex.honza.menza;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garledex.honza.menza.databinding.ActivityAktualniBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

public class Aktualni extends AppCompatActivity {

    /**
     * Default shared preferences, assigned in onCreate and fill_with_data; the canteen settings
     * come from a separate "MyPrefsFile" object read locally in onCreate.
     */
    private SharedPreferences prefs;
    /**
     * Parallel lists: index i of each describes the same table row, and every row appends to all
     * three, so their sizes stay equal.
     */
    ArrayList<String> dny=new ArrayList<>();
    ArrayList<String> casy=new ArrayList<>();
    ArrayList<String> poznamky=new ArrayList<>();
    private Document infoPage;
    private Document hoursPage;
    RecyclerView recyclerView;

    /**
     * Notice text for binding.info, written by the background task: the paragraph text, or a fixed
     * message when a download fails.
     */
    private String text;
    /**
     * Element ids searched on the two pages, built from the saved position; position 1 gives
     * "Info1" and "section1".
     */
    private String infoId;
    private String sectionId;
    /**
     * Base address prefix; page names are appended directly, so it has to end with the path
     * separator.
     */
    private String server;
    private VerticalAdapter verticalAdapter;
    private List<Cas> data;
    private ActivityAktualniBinding binding;
    BottomNavigationView bottomNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityAktualniBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        recyclerView=binding.horizontalRecyclerView;
        Toolbar toolbar=binding.toolbar;
        setSupportActionBar(toolbar);

        bottomNavigationView = findViewById(R.id.bottom_navigation);
        // Marks the third bottom-navigation item as the current screen; onResume repeats this when
        // the activity returns to the foreground.
        bottomNavigationView.getMenu().getItem(2).setChecked(true);
        SharedPreferences prefs = this.getApplicationContext().getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        toolbar.setTitle(prefs.getString("jidelna", this.getString(R.string.jidelna2)));
        int position=prefs.getInt("position", 1);
        infoId = "Info"+position;
        server = prefs.getString("server", getString(R.string.server));
        sectionId= "section"+position;

        // Without a network no task runs, so the hours list gets no adapter and the notice keeps
        // its layout text.
        if(isNetworkAvailable())new JsoupAsyncTask().execute();
        // Both handled items open their activity and finish this one; returning true shows any
        // tapped item as selected.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.home:
                    Intent intent = new Intent(Aktualni.this, MainActivity.class);
                    item.setChecked(true);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.favorite:
                    Intent intent2 = new Intent(Aktualni.this, Informacni.class);
                    item.setChecked(true);
                    startActivity(intent2);
                    finish();
                    break;
            }
            return true;
        });
    }
    /**
     * Zips the three lists by index into Cas items, e.g. three parsed rows give three items; it
     * must run after the task has filled the lists.
     */
    public List<Cas> fill_with_data() {
        List<Cas> data = new ArrayList<>();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        for (int i = 0; i < dny.size(); i++) {
            data.add(new Cas(dny.get(i),casy.get(i),poznamky.get(i)));
        }
        return data;
    }

    @Override
    protected void onResume() {
        super.onResume();
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.getMenu().getItem(2).setChecked(true);
    }


    /**
     * True only when an active network exists and reports connected; no default network gives
     * null.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Binds one Cas per row into the casy layout, setting day, hours and note texts by position.
     */
    public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.MyViewHolder> {

        List<Cas> items = Collections.emptyList();
        Context context;

        public VerticalAdapter(List<Cas> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.casy, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.den.setText(items.get(position).den);
            holder.cas.setText(items.get(position).cas);
            holder.poznamka.setText(items.get(position).poznamka);
            // A fresh listener is set on each bind, so recycled holders show the same toast.
            holder.poznamka.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getApplicationContext(),"Bla bla", Toast.LENGTH_SHORT).show();
                }
            });

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView den;
            TextView cas;
            TextView poznamka;

            public MyViewHolder(View view) {
                super(view);
                den = view.findViewById(R.id.dny);
                cas = view.findViewById(R.id.casy);
                poznamka = view.findViewById(R.id.poznamky);
            }
        }
    }



    /**
     * Downloads and parses off the main thread; onPostExecute updates views on it. Results pass
     * through the outer fields, not the Void result.
     */
    private class JsoupAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Both downloads precede any parsing, so an IOException from either skips all
                // parsing and leaves the three lists empty.
                infoPage  = Jsoup.connect(server + "index.php").get();
                hoursPage  = Jsoup.connect(server + "oteviraci-doby.php#section1").get();

                Element section = hoursPage.getElementById(sectionId);
                if (section != null) {
                    Elements tabulky=section.select("table");
                    Elements radky=tabulky.select("tr");

                    int velkostRadku=radky.size();
                    for(int y=0;y<velkostRadku;y++){
                        Element radek=radky.get(y);
                        String den="";
                        String cas="";
                        Elements sloupce=radek.select("td");
                        Elements nadpisy=radek.select("th");
                        int velkostsloupcu=sloupce.size();
                        String poznamka="";
                        // A row with more than two cells is read as seven: cells 0-2 form the day
                        // text, 3-5 the hours, 6 the note; a cell the row lacks reads as empty.
                        if(velkostsloupcu>2){
                            // Example: cells "Mon", "-", "Fri", "7:00", "-", "15:00" give day "Mon
                            // - Fri    " and hours "7:00 - 15:00  "; get(0..2) cannot fail with
                            // three or more cells.
                            den=sloupce.get(0).text() + " " + sloupce.get(1).text() + " " + sloupce.get(2).text() + "    ";

                            cas=sloupce.eq(3).text() + " " + sloupce.eq(4).text() + " " + sloupce.eq(5).text() + "  ";

                            poznamka=sloupce.eq(6).text();

                        }
                        else{

                            // A header row keeps its th text as the day, a row without th its cells'
                            // text, with empty hours and note.
                            den=nadpisy.isEmpty() ? sloupce.text() : nadpisy.get(0).text();
                        }
                        // Every row, header or not, appends to all three lists, keeping them
                        // index-aligned.
                        dny.add(den);
                        casy.add(cas);
                        poznamky.add(poznamka);
                    }

                }
                Element info = infoPage.getElementById(infoId);
                if(info!=null){
                    Elements odstavce=info.select("p");
                    // Only the second paragraph of the notice block is shown, none if it is
                    // missing. Its line breaks become "<br>" text, which text() keeps.
                    Elements odstavec=odstavce.eq(1);
                    odstavec.select("br").forEach(br -> br.replaceWith(new TextNode("<br>")));
                    text=odstavec.text();
                    // replaceAll takes a regex; "<br>" has no special characters, so it matches
                    // literally and each marker becomes a newline.
                    text=text.replaceAll("<br>", "\n");
                }


            } catch (IOException e) {
                e.printStackTrace();
                // The fallback replaces the notice text; the hours list then builds empty.
                text="Vypadá to, že zde žádné důležité informace nejsou";
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs after parsing, so the lists are complete; each run installs a new adapter and
            // layout manager.
            binding.info.setText(text);
            data = fill_with_data();
            verticalAdapter = new VerticalAdapter(data, getApplicationContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(verticalAdapter);
        }
    }



}
