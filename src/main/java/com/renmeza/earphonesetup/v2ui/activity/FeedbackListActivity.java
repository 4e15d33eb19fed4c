/*
 * Runs a single-choice list built from an intent string list. The adapter is backed by `shown`,
 * which the filter runnable rebuilds from the full list on each search edit. After each rebuild it
 * re-checks the current entry if that entry passes the filter. A tap turns the tapped row back
 * into an index in the full list, returns it as the result and finishes.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;

import java.util.ArrayList;

/**
 * Picks one entry of "list" (feedback type or device) under "title", the current one
 * ("position") checked; with "isShowSearch" a search box filters the entries. The chosen entry's
 * index in the whole list goes back as "position".
 */
public class FeedbackListActivity extends BaseTitleActivity {

    /**
     * The adapter holds this very list, so it is cleared and refilled in place and followed by
     * `notifyDataSetChanged`, never replaced.
     */
    private final ArrayList<String> shown = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_feedback_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleLayout(getIntent().getStringExtra("title"));
        ArrayList<String> extra = getIntent().getStringArrayListExtra("list");
        ArrayList<String> list = extra != null ? extra : new ArrayList<>();
        ListView listView = findViewById(R.id.list_view);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, shown);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        EditText searchEdit = findViewById(R.id.search_edit);
        searchEdit.setVisibility(getIntent().getBooleanExtra("isShowSearch", false) ? View.VISIBLE : View.GONE);
        // The entry to check is kept by value, not by index, because row positions shift as the
        // filter changes; a position at or past the end checks nothing. Example: list [A, B, C]
        // with position 1 gives B.
        String current = getIntent().getIntExtra("position", 0) < list.size()
                ? list.get(getIntent().getIntExtra("position", 0)) : null;
        Runnable filter = () -> {
            String word = searchEdit.getText().toString().trim().toLowerCase();
            shown.clear();
            for (String item : list) {
                if (item.toLowerCase().contains(word)) {
                    shown.add(item);
                }
            }
            adapter.notifyDataSetChanged();
            // Filtering [A, B, C] with "c" leaves [C], so the checked flag passed is false. With
            // an empty word B is back at row 1 and gets checked.
            listView.setItemChecked(shown.indexOf(current), current != null && shown.contains(current));
        };
        filter.run();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter.run();
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            // Row positions refer to `shown`, so the entry is looked up again in the full list;
            // with duplicate entries the first equal one's index is returned.
            data.putExtra("position", list.indexOf(shown.get(position)));
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
