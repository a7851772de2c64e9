/*
 * search picks a query by script and turns each result row into a ContactSearch kept in contacts.
 * It also builds two parallel display lists, the reference and the verse text, for the row
 * adapter. The adapter rows line up with contacts, so a tap at position n opens contacts.get(n).
 * openChapter converts the chosen verse's book and chapter into the extras BookDatamy reads. It
 * then returns them as a result or starts the reader directly.
 */
package com.common;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.solririx.bible.free.BookDatamy;
import com.solririx.bible.free.EasyParHelper;
import com.solririx.bible.free.ListAdapterSearch;
import com.solririx.bible.free.R;
import com.solririx.bible.free.SQLiteAdapterContent;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the verses holding the typed words: the English text is searched, or the Amharic text when
 * the words are in Ethiopic letters. The "find" extra is searched at once. A chosen verse gives its
 * chapter to the reader, as the result when BookDatamy waits for one, else by opening BookDatamy.
 */
public class SearchActivity extends Activity {
    EditText search_et;
    ListView search_lv;
    SQLiteAdapterContent sqLiteAdapterContent;
    /**
     * Index n matches row n of the adapter set in search. It is cleared at the start of each
     * search.
     */
    private ArrayList<ContactSearch> contacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_search);
        search_et = findViewById(R.id.search_et);
        search_lv = findViewById(R.id.search_lv);
        try {
            sqLiteAdapterContent = new SQLiteAdapterContent(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Opened once for the activity's life. Every query in search uses this connection.
        sqLiteAdapterContent.opendatabase();
        findViewById(R.id.history_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(search_et.getText().toString());
            }
        });
        search_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openChapter(contacts.get(position));
            }
        });
        // A "find" extra fills the box and runs the search at once, without a button press.
        String find = getIntent().getStringExtra("find");
        if (find != null) {
            search_et.setText(find);
            search(find);
        }
    }

    private void search(String words) {
        // One character in the Ethiopic block U+1200–U+137F anywhere in the words selects the
        // Amharic query. "love ፍቅር", for example, searches the Amharic text.
        boolean amharic = words.matches(".*[\\u1200-\\u137F].*");
        Cursor cursor = amharic ? sqLiteAdapterContent.getnamesSearchedAmharicData(words) : sqLiteAdapterContent.getnamesSearchedData(words);
        contacts.clear();
        ArrayList<Object> references = new ArrayList<>();
        ArrayList<Object> texts = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Each result row looks up its book's English and Amharic titles, so every row makes
            // two extra queries.
            String book = cursor.getString(cursor.getColumnIndex("BOOK_NUMBER"));
            ContactSearch contact = new ContactSearch(book, sqLiteAdapterContent.gettitle(book),
                    cursor.getString(cursor.getColumnIndex(amharic ? "CONTENT" : "CONTENT_EN")),
                    cursor.getString(cursor.getColumnIndex("CHAPTER_NUMBER")),
                    cursor.getString(cursor.getColumnIndex("VERSE_NUMBER")), sqLiteAdapterContent.gettitleamharic(book));
            contacts.add(contact);
            // The reference reads as title, chapter and verse, for example "John 3:16".
            references.add(contact.getName() + " " + contact.getChapterno() + ":" + contact.getVerseno());
            texts.add(contact.getMeaning());
        }
        cursor.close();
        // A fresh adapter replaces the previous results. references and texts are parallel lists
        // with one entry per contact.
        search_lv.setAdapter(new ListAdapterSearch(this, R.layout.searchlistraw, references, texts));
    }

    private void openChapter(ContactSearch contact) {
        // Book numbers start at 1; enumber is the book's place in BookDatamy's arrays.
        int book = Integer.parseInt(contact.getIndex());
        // the reader's header after next/previous reads the book's Amharic name from EasyParHelper
        EasyParHelper.setAmharicName(contact.getName(), contact.getAmharicName());
        Intent intent = new Intent(SearchActivity.this, BookDatamy.class);
        intent.putExtra("amharic", contact.getAmharicName());
        intent.putExtra("pageno", contact.getName() + " " + contact.getChapterno());
        intent.putExtra("pageposition", Integer.parseInt(contact.getChapterno()));
        intent.putExtra("chaptername", contact.getName());
        // Book numbers run from 1, so book "43" reads index 42. "page" is that book's chapter
        // count from pagenosizearray.
        intent.putExtra("page", BookDatamy.pagenosizearray[book - 1]);
        intent.putExtra("enumber", book - 1);
        // getCallingActivity is non-null only when this screen was started for a result. In that
        // case the intent goes back to the caller; otherwise a new BookDatamy is started. The
        // screen finishes either way.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, intent);
        } else {
            startActivity(intent);
        }
        finish();
    }
}
