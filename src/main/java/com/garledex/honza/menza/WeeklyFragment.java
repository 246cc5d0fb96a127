/*
 * Scrapes a menu table from a configured server page on a background task and keeps the rows in
 * parallel lists, one index per row, where heading rows get empty weight, allergens and price. A
 * database listener meanwhile collects each top-level child's stored ratings as text. When
 * scraping ends, fill_with_data joins the two by a key cut from the dish name, averages the
 * ratings and hands the resulting Food list to VerticalAdapter. The adapter styles rows with an
 * empty price as headings, marks dishes whose allergen text names one of the user's allergens, and
 * on a tap opens a dialog that pushes a new rating under the same key. Only ratings already
 * received when scraping ends are counted.
 */
package com.garledex.honza.menza;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.garledex.honza.menza.databinding.FragmentTydenniBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WeeklyFragment extends Fragment {

    /**
     * Page address, built in onCreateView before the task starts and read by doInBackground.
     */
    private String url;
    /**
     * Database root reference; each dish's ratings are stored as children of the key(dish name)
     * child.
     */
    DatabaseReference database;
    /**
     * One string per top-level database child: the key, a space, then the value's text with commas
     * turned into semicolons, e.g. "Gulas {a=4.0; b=2.0}".
     */
    ArrayList<String> ratingEntries=new ArrayList<>();
    /**
     * Average rating per dish as text, index-aligned with jidla. ratingCounts holds the matching
     * rating counts.
     */
    ArrayList<String> averageRatings=new ArrayList<>();
    /**
     * Table column read as the price: 6 by default, 5 when the Student preference is set.
     */
    int priceIndex = 6;
    /**
     * Filled row by row in doInBackground; jidla, hmotnosti, alergeny and ceny grow together, so
     * index i describes one table row in each.
     */
    ArrayList<String> jidla=new ArrayList<>(),hmotnosti=new ArrayList<>(),ceny=new ArrayList<>(),alergeny=new ArrayList<>(),vydeje= new ArrayList<>();
    List<Integer> ratingCounts = new ArrayList<>();
    ArrayList<String> fotky = new ArrayList<>();
    VerticalAdapter verticalAdapter;
    RecyclerView recyclerView;
    /**
     * Running total shared across dishes in fill_with_data; it is reset to 0 for each matched
     * rating entry.
     */
    Float ratingSum;

    private ArrayList<Integer> userAlergens;

    private FragmentTydenniBinding binding;
    private ChildEventListener childEventListener;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentTydenniBinding.inflate(inflater, container, false);
        recyclerView=binding.horizontalRecyclerView;

        RelativeLayout root = binding.getRoot();
        SharedPreferences sharedPreferences = getActivity().getApplicationContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Subsystem number for the page query, 2 when none was saved.
        int position = sharedPreferences.getInt("position", 2);
        boolean student = sharedPreferences.getBoolean("Student", false);
        if (student) {
            priceIndex=5;
        }
        // The server preference, or the bundled default, gets "index.php?clPodsystem=" and the
        // position appended, so position 2 ends the address with "clPodsystem=2".
        url = sharedPreferences.getString("server", getString(R.string.server)) + "index.php?clPodsystem=" + position;
        // A view made anew on the same fragment starts from empty lists, as fill_with_data expects.
        jidla.clear(); hmotnosti.clear(); ceny.clear(); alergeny.clear(); vydeje.clear();
        ratingEntries.clear(); averageRatings.clear(); ratingCounts.clear(); fotky.clear();
        // Without a connection no task runs, so no adapter is set and no message is shown.
        if (isNetworkAvailable()) {
            new JsoupAsyncTask().execute();
        }
        database=FirebaseDatabase.getInstance().getReference();
        userAlergens = new ArrayList<>();
        String alergens = sharedPreferences.getString("alergens", "");
        StringTokenizer tokenizer = new StringTokenizer(alergens, ",");
        // Each token is parsed and raised by one; e.g. "0,3," has length 4, allowing up to two
        // tokens, and gives [1, 4]. An empty preference gives no numbers, and a non-numeric token
        // throws NumberFormatException out of onCreateView.
        for (int i = 0; i < alergens.length() / 2 && tokenizer.hasMoreTokens(); i++) {
            int alergen = Integer.parseInt(tokenizer.nextToken());
            alergen++;
            userAlergens.add(alergen);
        }
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        setHasOptionsMenu(true);

        childEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {
                try {
                    // For a child holding pushed ratings, getValue() is a map whose text looks
                    // like "{a=4.0, b=2.0}"; swapping commas for ";" lets fill_with_data split it.
                    // Any failure, such as a null value, is logged and that child is skipped.
                    String klic = snapshot.getKey() + " " + snapshot.getValue().toString().replace(",",";");
                    ratingEntries.add(klic);
                }
                catch (Exception e) {
                    Log.d("WeeklyFragment", e.toString());
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        };
        // Listens on the database root, so every top-level child is treated as a dish key, until
        // the view is destroyed.
        database.addChildEventListener(childEventListener);

        return root;
    }


    /**
     * Fetches and parses the page off the main thread, then builds the list on it; the lists it
     * fills are read only after doInBackground returns.
     */
    private class JsoupAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Only the first table in the page is read; without one the lists stay empty.
                Document doc = Jsoup.connect(url).get();
                Element table = doc.select("table").first();
                if (table != null) {
                    Elements rows = table.select("tr");
                    // Starts at 1, so the table's first row is never read.
                    for (int i = 1; i < rows.size(); i++) {
                        Element row = rows.get(i);
                        Element jidlo_nadpis = row.select("th").first();
                        Log.d("Row data", row.toString());
                        Elements cols = row.select("td");
                        // A row with a th cell becomes a heading entry: its text as the name plus
                        // empty weight, allergens and price, which the adapter shows as a heading.
                        if (jidlo_nadpis != null) {
                            String jidlo_nadpis2 = jidlo_nadpis.ownText();
                            ceny.add("");
                            hmotnosti.add("");
                            alergeny.add("");
                            jidla.add(jidlo_nadpis2);
                            vydeje.add("");
                        } else if (cols.size()>6) {
                            Element jidlo = cols.get(2);
                            Element struck = jidlo.select("del").first();
                            // A dish whose name cell holds a del element is crossed out and left
                            // out of the lists.
                            if (struck!= null){
                                Log.d("Deleted jidlo: ", jidlo.ownText());
                            }
                            else {
                                String hmotnost = cols.get(1).ownText();
                                String alergen = cols.get(3).ownText();
                                String jidlo_hodnota = jidlo.ownText();
                                String cena = cols.get(priceIndex).ownText();
                                hmotnosti.add(hmotnost);
                                alergeny.add(alergen);
                                jidla.add(jidlo_hodnota);
                                ceny.add(cena);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // A failed fetch is only printed; onPostExecute still runs with whatever rows were
                // read, possibly none.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The fragment may have been detached while the page loaded, and getResources and
            // getContext need it attached.
            if (isAdded()) {
                super.onPostExecute(result);
                List<Food> dishes = fill_with_data(getResources().getString(R.string.polevky));
                verticalAdapter = new VerticalAdapter(dishes, getContext());
                LinearLayoutManager layoutManager
                        = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(verticalAdapter);
                // With no rows at all, the unavailable message is shown instead of an empty list.
                if (dishes.isEmpty()) {
                    binding.pokus.setText(R.string.info_unavailable);
                    binding.pokus.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Builds one Food per scraped row. Precondition: averageRatings, ratingCounts and fotky are
     * empty on entry, because index i must be the entry just appended.
     */
    public List<Food> fill_with_data(String jidlo_vydej) {
        List<Food> data = new ArrayList<>();
        // For each row, placeholders "0" and 0 are appended first, so a dish with no rating entry
        // ends with rating 0 and count 0.
        for (int i = 0; i < jidla.size(); i++) {
            averageRatings.add("0");
            ratingCounts.add(0);
            for (int j = 0; j < ratingEntries.size(); j++) {
                // A rating entry matches when it starts with the dish's key, the one rating()
                // stores it under. Only the first match is used.
                if (ratingEntries.get(j).startsWith(key(jidla.get(i)))) {
                    // Drops the placeholders just appended at index i so the computed values take
                    // their place at the same index.
                    averageRatings.remove(i);
                    ratingCounts.remove(i);
                    // Each ";" part holds one pushed rating as name=value, and the value is the
                    // text after the first "=". E.g. "Gulas {a=4.0; b=2.0}" gives 4.0 and 2.0, sum
                    // 6.0, count 2 and average "3.0".
                    String[] splitovano = ratingEntries.get(j).split(";");
                    Float[] ratings = new Float[splitovano.length];
                    for (int o = 0; o < splitovano.length; o++) {
                        String[] splitovanejsi = splitovano[o].split("=");
                        String b = splitovanejsi[1];
                        // Remove } sign
                        if (b.charAt(b.length() - 1) == '}') {
                            b = b.substring(0, b.length() - 1);
                        }
                        ratings[o] = Float.parseFloat(b);
                    }
                    ratingSum = 0.0f;
                    for (int o = 0; o < splitovano.length; o++) {
                        ratingSum = ratings[o]+ratingSum;
                    }
                    ratingCounts.add(splitovano.length);
                    averageRatings.add(String.valueOf(ratingSum/splitovano.length));
                    break;
                }
            }
            // Photos are always empty here, which makes the adapter hide the image.
            fotky.add("");
            data.add(new Food(jidla.get(i), hmotnosti.get(i), alergeny.get(i), ceny.get(i),  "", Float.parseFloat(averageRatings.get(i)), ratingCounts.get(i), fotky.get(i)));
        }
        return data;
    }

    /**
     * Reports whether an active network is connected; it needs the fragment attached, since it
     * goes through getActivity().
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Shows the Food list built by fill_with_data, one jidlo_2 row per entry, and reads fragment
     * state such as binding and userAlergens directly.
     */
    public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.MyViewHolder> {

        List<Food> items;
        Context context;


        public VerticalAdapter(List<Food> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jidlo_2, parent, false);
            view.setOnClickListener(v -> {

            });
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // A recycled holder may keep the look of a heading or of another dish, so each row
            // starts from the dish look of the layout.
            holder.jidlo.setTextSize(16f);
            holder.jidlo.setGravity(Gravity.START);
            // barva is the text color captured from the freshly inflated layout, before any
            // binding changed it.
            holder.jidlo.setTextColor(holder.barva);
            holder.jidlo.setBackground(null);
            for (View detail : new View[] {holder.pocet, holder.cena, holder.vydej, holder.alergeny, holder.hmotnost, holder.hodnoceni, holder.fotka, holder.fotky}) {
                detail.setVisibility(View.VISIBLE);
            }
            holder.jidlo.setText(items.get(position).name);
            holder.cena.setText(items.get(position).price);
            holder.hmotnost.setText(items.get(position).weight);
            holder.alergeny.setText(items.get(position).alergens);
            holder.vydej.setText(items.get(position).vydej);
            holder.fotky.setText(items.get(position).photo);
            holder.pocet.setText("(" + items.get(position).numberOfRatings + "x)");
            holder.hodnoceni.setRating(items.get(position).rating);
            // A zero average hides the bar, whether or not any ratings exist.
            if (items.get(position).rating==0){
                holder.hodnoceni.setVisibility(View.GONE);
            }
            // An empty price marks a heading row from the table: larger centered white text on the
            // primary light color, with every detail hidden.
            if (items.get(position).price.isEmpty()) {
                holder.jidlo.setTextSize(22f);
                holder.jidlo.setGravity(Gravity.CENTER);
                holder.jidlo.setTextColor(getResources().getColor(R.color.white));
                holder.jidlo.setBackgroundColor(getResources().getColor(R.color.colorPrimaryLight));
                holder.pocet.setVisibility(View.GONE);
                holder.cena.setVisibility(View.GONE);
                holder.vydej.setVisibility(View.GONE);
                holder.alergeny.setVisibility(View.GONE);
                holder.hmotnost.setVisibility(View.GONE);
                holder.hodnoceni.setVisibility(View.GONE);
                holder.fotka.setVisibility(View.GONE);
                holder.fotky.setVisibility(View.GONE);
            }
            // An empty name writes the unavailable message into the fragment's own view, so
            // binding must still be set.
            if (items.get(position).name.isEmpty()) {
                binding.pokus.setText(R.string.info_unavailable);
                binding.pokus.setVisibility(View.VISIBLE);
            }
            // An empty photo text hides the image.
            if (items.get(position).photo.equals("")) {
                holder.fotka.setVisibility(View.GONE);
            }
            // If no rating, then don't show it in adapter
            if (items.get(position).numberOfRatings==0){
                holder.hodnoceni.setVisibility(View.GONE);
                holder.pocet.setVisibility(View.GONE);
            }

            // The title turns colorSecondary when the allergen text lists any of the user's
            // shifted allergen numbers, matched as " n,", "n," or " n " in the text with a ","
            // appended, so that its last number matches too.
            try {
                String alergens = items.get(position).alergens + ",";
                for (int i = 0; i < userAlergens.size(); i++)
                    if (alergens.contains(" " + userAlergens.get(i).toString() + ",") || alergens.contains(userAlergens.get(i).toString() + ",") || alergens.contains(" " + userAlergens.get(i).toString() + " ")) {
                        holder.jidlo.setTextColor(getResources().getColor(R.color.colorSecondary));
                    }
            } catch (Exception e) {
                Log.d("WeeklyFragment", "Error showing data + " + e);
            }
            // Tapping the name, headings included, opens the rating dialog for that entry.
            holder.jidlo.setOnClickListener(v -> {
                rating(items.get(position).name);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the row's views once per inflated layout.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView jidlo, hmotnost, alergeny, cena, pocet,vydej,fotky;
            RelativeLayout hlavni;
            RatingBar hodnoceni;
            ImageView fotka;
            ColorStateList barva;

            public MyViewHolder(View view) {
                super(view);
                jidlo = view.findViewById(R.id.name);
                hmotnost = view.findViewById(R.id.weight);
                alergeny = view.findViewById(R.id.alergens);
                cena = view.findViewById(R.id.price);
                vydej=view.findViewById(R.id.vydej);
                hlavni=view.findViewById(R.id.hlavni);
                hodnoceni = view.findViewById(R.id.rating);
                pocet = view.findViewById(R.id.number_of_ratings);
                fotka = view.findViewById(R.id.fotka);
                fotky = view.findViewById(R.id.photo);
                // Saved before any binding changes the color, so onBindViewHolder can restore the
                // dish color on recycled rows.
                barva = jidlo.getTextColors();
            }
        }
    }

    /**
     * Shows a rating dialog after a short delay; its button stores the chosen stars as a new
     * pushed child under key(name), which later reads count as one more rating for every dish
     * sharing that key.
     */
    public void rating (String name) {
        // Create Handler
        Handler handler = new Handler();
        // Create Dialog
        Dialog dialog = new Dialog(getActivity(), R.style.FullHeightDialog);
        // Set content view of the dialog
        dialog.setContentView(R.layout.hodnoceni);
        // Allow dialog to be cancelled
        dialog.setCancelable(true);

        // Reference ratingbar in the layout
        final RatingBar ratingBar = dialog.findViewById(R.id.dialog_ratingbar);
        LayerDrawable stars = (LayerDrawable)ratingBar.getProgressDrawable();
        // Tints layer 2 of the rating bar's layered progress drawable with the primary light
        // color.
        stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.colorPrimaryLight), PorterDuff.Mode.SRC_ATOP);

        String name2 = key(name);
        DatabaseReference databaseReference = database.child(name2);
        float local_rating = ratingBar.getRating();
        Button dialogButton = dialog.findViewById(R.id.rank_dialog_button);
        dialogButton.setOnClickListener(v -> {
            dialog.dismiss();
            // push() creates a new unique child, so each press adds a rating instead of replacing
            // one; the value is read when the button is pressed, not when the dialog opened.
            databaseReference.push().setValue(ratingBar.getRating());
        });

        //Display dialog after 200ms
        int duration = 200;
        // The Handler is bound to the calling thread's looper, so show runs there 200 ms later.
        handler.postDelayed(dialog::show, duration);
    }

    /**
     * Cuts a dish name to its database key: the text before the first ".", or the first 30
     * characters when there is none. E.g. "Gulas. Knedlik" gives "Gulas", and a 12-character name
     * without a dot stays whole.
     */
    static String key(String name) {
        int i;
        try {
            i = name.indexOf(".");
            if (i < 0)
            {
                i = 30;
            }
        } catch (Exception e) {
            i = 30;
        }

        return name.substring(0,Math.min(name.length(), i));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references and the ratings listener once the view is destroyed.
        binding = null;
        // Without removal the listener would keep appending to ratingEntries after the view is
        // gone, and a recreated view would add a second listener.
        database.removeEventListener(childEventListener);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item is reported as handled without any action.
        return true;
    }
}
