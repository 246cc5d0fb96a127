/*
 * Shows a week's menu for the canteen saved in preferences and, on the first run only, asks the
 * user to pick allergens. onCreateView builds the page address from the saved "server" and
 * "position" values, shows the allergen dialog if "firstTime" is unset, and starts JsoupAsyncTask
 * when a network is connected. The task downloads the page off the main thread and appends each
 * table row's cells to four parallel lists. Its onPostExecute then runs on the main thread, zips
 * those lists through fill_with_data into WeeklyItem objects and attaches a VerticalAdapter to the
 * RecyclerView. The url field and the four lists are the state that the fragment and the task
 * share.
 */
package com.garledex.honza.menza;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garledex.honza.menza.databinding.FragmentDenniBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DailyFragment extends Fragment  {
    /**
     * Parallel lists filled by the background task, each getting one entry per table row. Index i
     * in all four describes the same dish, which fill_with_data relies on.
     */
    ArrayList<String> jidla =  new ArrayList<String>();
    ArrayList<String> hmotnosti =  new ArrayList<String>();
    ArrayList<String> dny =  new ArrayList<String>();
    ArrayList<String> nazvy =  new ArrayList<String>();
    /**
     * Cells of the row being parsed; doInBackground overwrites it on every pass of its loop.
     */
    Elements cells;
    RecyclerView recyclerView;
    /**
     * Created only when a download finishes, so it stays null until then, and also when no network
     * was found.
     */
    VerticalAdapter verticalAdapter;
    /**
     * Set in onCreateView before the task starts and read by doInBackground on the worker thread.
     */
    private String url;

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,
                              Bundle savedInstanceState) {
        FragmentDenniBinding binding;
        binding = FragmentDenniBinding.inflate(inflater, container, false);
        recyclerView = binding.horizontalRecyclerView;
        RelativeLayout root = binding.getRoot();
        // The same "MyPrefsFile" holds "position" and "jidelna", which Informacni reads too.
        final SharedPreferences prefs = getActivity().getApplicationContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // The server string is joined to the page name with no separator added, so it must end
        // with one. With a stored server of base/ and no saved position, this gives
        // base/indexTyden.php?clPodsystem=2.
        url= prefs.getString("server", getString(R.string.server)) + "indexTyden.php?clPodsystem=" + prefs.getInt("position", 2);

        // Indices of the checked allergens, kept in the order they were checked. The dialog
        // listener captures and updates this list, so it lives as long as the dialog.
        final ArrayList<Integer> selectedItems = new ArrayList<Integer>();
        // getBoolean defaults to false, so the dialog appears until the flag below has been
        // written once.
        if (!prefs.getBoolean("firstTime",false)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Passing null as the checked array starts every allergen unchecked. With
            // setCancelable(false), a back press or an outside touch does not close the dialog, so
            // the OK button is the way out; AlertDialog dismisses itself after a button click even
            // though its listener is empty.
            builder.setTitle(R.string.alergens)
                    .setCancelable(false)
                    .setMultiChoiceItems(R.array.alergens, null,
                            (dialog, which, isChecked) -> {
                                // Each check or uncheck rewrites the whole stored list. Checking 0
                                // and then 3 stores "0,3," with a trailing comma. On uncheck,
                                // remove(indexOf(which)) removes by position, because
                                // remove(which) on a List<Integer> would treat which as an index.
                                if (isChecked) {
                                    // If the user checked the item, add it to the selected items
                                    selectedItems.add(which);

                                } else if (selectedItems.contains(which)) {
                                    // Else, if the item is already in the array, remove it
                                    selectedItems.remove(selectedItems.indexOf(which) );
                                }
                                SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
                                StringBuilder stringBuilder = new StringBuilder();
                                for(int i = 0; i < selectedItems.size(); i++) {
                                    stringBuilder.append(selectedItems.get(i)).append(",");
                                }
                                editor.putString("alergens", stringBuilder.toString());
                                // apply updates the in-memory preferences at once and writes to
                                // disk later, so after rapid toggles the last written string holds
                                // the final list.
                                editor.apply();
                            })
                    .setPositiveButton(R.string.ok, (dialog, id) -> { });

            AlertDialog alert = builder.create();
            alert.show();

            // The flag is written right after show() rather than in the OK handler, so the dialog
            // appears on only one onCreateView, even if the app is closed while it is open.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            editor.apply();
        }

        // Disabling nested scrolling stops the list from passing its scroll events up to scrolling
        // parents.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        // Registers the fragment for options-menu callbacks, which onOptionsItemSelected below
        // answers.
        setHasOptionsMenu(true);

        // Without an active connection no task runs, and the RecyclerView is left with no adapter
        // or layout manager.
        if (isNetworkAvailable()) {
            new JsoupAsyncTask().execute();
        }

        return root;
    }

    /**
     * Binds WeeklyItem rows into the tyden layout, filling the den, nazev, hmotnost and jidlo
     * views of each row.
     */
    public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.MyViewHolder> {
        Context context;
        List<WeeklyItem> items;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView jidlo, hmotnost, nazev, den;

            public MyViewHolder(View view) {
                super(view);

                jidlo = view.findViewById(R.id.name);
                hmotnost = view.findViewById(R.id.weight);
                nazev = view.findViewById(R.id.nazev);
                den = view.findViewById(R.id.den);
            }
        }

        /**
         * Stores the given list reference itself, not a copy.
         */
        public VerticalAdapter(List<WeeklyItem> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public VerticalAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tyden, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.den.setText(items.get(position).den);
            holder.nazev.setText(items.get(position).nazev);
            holder.hmotnost.setText(items.get(position).hmotnost);
            holder.jidlo.setText(items.get(position).jidlo);
            // Rows with an empty day string hide the day label; the others show it, also in a
            // recycled holder.
            if (items.get(position).den.isEmpty()){
                holder.den.setVisibility(View.GONE);
            } else {
                holder.den.setVisibility(View.VISIBLE);
            }
            // The toast reads the holder's text at click time, so after recycling it shows the
            // dish that the holder currently displays.
            holder.jidlo.setOnClickListener(v -> Toast.makeText(getActivity(), holder.jidlo.getText(), Toast.LENGTH_SHORT).show());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    /**
     * Builds one WeeklyItem per index of jidla and reads the other three lists at the same index,
     * passing them as jidla, hmotnosti, nazvy, dny. The task adds to all four lists once per row,
     * which keeps their sizes equal.
     */
    public List<WeeklyItem> fill_with_data(String section) {
        List<WeeklyItem> data = new ArrayList<>();
        for(int i = 0; i < jidla.size(); i++){
            data.add(new WeeklyItem(jidla.get(i),hmotnosti.get(i),nazvy.get(i),dny.get(i)));
        }
        return data;
    }

    /**
     * Downloads and parses in doInBackground on a worker thread. It then builds the list in
     * onPostExecute on the main thread, where views may be touched.
     */
    private class JsoupAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Blocking GET of the page. A network or HTTP error throws IOException, which the
                // catch below prints, leaving the lists as they were.
                Document doc = Jsoup.connect(url).get();
                // Only the first table on the page is read; a page without a table adds nothing.
                Element table = doc.select("table").first();

                if (table!= null){

                    Elements rows = table.select("tr");
                    // Starting at 1 skips the first row as a header, so a table with 6 rows adds 5
                    // entries to each list.
                    for (int i = 1; i < rows.size(); i++) {
                        Element row = rows.get(i);
                        cells = row.select("td");
                        // Cells: day, type, weight, dish; a cell the row lacks reads as empty.
                        dny.add(cells.eq(0).text());
                        nazvy.add(cells.eq(1).text());
                        hmotnosti.add(cells.eq(2).text());
                        jidla.add(cells.eq(3).text());
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The download can finish after the fragment has left its activity. Returning here
            // avoids getResources and getActivity, which need an attached fragment.
            if (!isAdded()){
                return;
            }

            super.onPostExecute(result);
            List<WeeklyItem> data = fill_with_data(getResources().getString(R.string.polevky));
            // The adapter gets the application context, while the click toasts use getActivity.
            verticalAdapter = new VerticalAdapter(data, getActivity().getApplication());
            // A vertical, non-reversed list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(DailyFragment.this.getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(verticalAdapter);

        }

    }

    /**
     * True only when an active network exists and reports that it is connected;
     * getActiveNetworkInfo returns null when there is none.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Returning true for every item marks each menu click as handled by this fragment.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }
}
