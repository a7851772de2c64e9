/*
 * Shows names with their meanings from the names database, grouped by first letter, with an A to Z
 * side bar for jumping. initData must run before initView, because the adapter is built on the
 * contacts list that initData fills. Choosing a row opens SearchActivity with that name as the
 * search term.
 */
package com.common;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.solririx.bible.free.R;

import java.io.IOException;
import java.util.ArrayList;

public class NameDicitionaryPage extends Activity {
    private RecyclerView rvContacts;
    private WaveSideBar sideBar;
    LinearLayout wave_ll;
     private ArrayList<Contact> contacts = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested here because it has to be set before setContentView,
        // which runs inside initView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        initData();
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_contacts);
        wave_ll =findViewById(R.id.wave_ll);
        String[] sideIndexes = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y","Z"};
        WaveSideBarSearch.DEFAULT_INDEX_ITEMS = sideIndexes;
        WaveSideBarSearch wsearch = new WaveSideBarSearch(this);
        wsearch.setSideIndex(sideIndexes);
        // Clearing wave_ll first leaves the new side bar as its only child.
        wave_ll.removeAllViews();
        wave_ll.addView(wsearch);
        wsearch.setOnSelectIndexItemListener(new WaveSideBarSearch.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String letter) {
                // Jump to the first contact starting with the selected letter
                for (int i = 0; i < contacts.size(); i++) {
                    // Matching is exact and case-sensitive against the one-character index. If no
                    // name starts with the letter, the loop ends and the list does not move.
                    if (contacts.get(i).getIndex().equals(letter)) {
                        ((LinearLayoutManager)rvContacts.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
        findViewById(R.id.history_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rvContacts = findViewById(R.id.rv_contacts);
        rvContacts.setLayoutManager(new LinearLayoutManager(this));
        rvContacts.setAdapter(new ContactsAdapter(this,contacts, R.layout.item_contacts));

    }

    SQLiteNAMEDBContent sqLiteNAMEDBContent;



       private void initData() {
        try {
            sqLiteNAMEDBContent = new SQLiteNAMEDBContent(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        sqLiteNAMEDBContent.opendatabase();
        Cursor cursor = sqLiteNAMEDBContent.getnamesData();
        while (cursor.moveToNext()) {
            // Column 1 holds the name and column 2 its meaning. The index is the name's first
            // character, so each name must be non-empty.
            String name=cursor.getString(1);
            Contact contact=new Contact(name.substring(0, 1),name, cursor.getString(2));
            contacts.add(contact);
        }
        cursor.close();
        sqLiteNAMEDBContent.close();

    }

    /**
     * ContactsAdapter calls this when a row is tapped; the name goes to SearchActivity under the
     * "find" extra.
     */
    public void fromAdapter(String name){
        Intent intent = new Intent(NameDicitionaryPage.this, SearchActivity.class);
        intent.putExtra("find", name);
        startActivity(intent);

    }
}
