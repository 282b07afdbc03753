/*
 * Builds the list in code, with no layout file. TITLES becomes strings shown in a plain ListView,
 * and a tap at row i starts GALLERIES[i] through ActivityLauncher. The two arrays are parallel, so
 * each index must name the same gallery in both.
 */
package com.symemex.idedekorasirumahkecil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The app's start and the parent of every gallery (R.array.activity_000_classes): it lists the
 * galleries by title, and a tap opens that gallery.
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Indexed by the tapped row in onItemClick, so it must stay in step with TITLES entry for
     * entry.
     */
    private static final Class<?>[] GALLERIES = {
            Gallery106883.class, Gallery106884.class, Gallery106886.class, Gallery106887.class,
            Gallery106888.class, Gallery106889.class, Gallery106890.class, Gallery106891.class,
            Gallery106892.class, Gallery106893.class
    };

    /**
     * String ids of the rows; row i shows TITLES[i] and opens GALLERIES[i].
     */
    private static final int[] TITLES = {
            R.string.Gallery106883_activity_title, R.string.Gallery106884_activity_title,
            R.string.Gallery106886_activity_title, R.string.Gallery106887_activity_title,
            R.string.Gallery106888_activity_title, R.string.Gallery106889_activity_title,
            R.string.Gallery106890_activity_title, R.string.Gallery106891_activity_title,
            R.string.Gallery106892_activity_title, R.string.Gallery106893_activity_title
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] titles = new String[TITLES.length];
        for (int i = 0; i < titles.length; i++) {
            // Resolved here, not in the static array, because getString needs a Context and
            // follows the current locale.
            titles[i] = getString(TITLES[i]);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position comes from the adapter, whose rows are built from TITLES, so it stays in
        // range only while both arrays have the same length.
        ActivityLauncher.launch(this, new Intent(this, GALLERIES[position]));
    }
}
