/*
 * Shows one chapter of a book as a list of verse rows, each pairing the main text with a
 * second-language line, and adds chapter paging, verse highlighting, copy and share, auto-scroll,
 * chapter audio and downloads of extra databases. setcontentview reads the intent extras into
 * pageposition, psize and next and builds the audio playlist. setView then records history and
 * calls openHtmlPage, which fills reslist and amharicData from two cursors; SetData merges them
 * into a new CustomAdapter. Selected rows live in mSelectedItemsIds, keyed by list position, until
 * a colour button clears them. The views must be looked up in onCreate before setcontentview runs,
 * because it uses them at once.
 */
package com.solririx.bible.free;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.ListViewAutoScrollHelper;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.Adapters.CustomAdapter;
import com.common.Constants;
import com.common.DownloadDB;
import com.common.DownloadDBlistAdapter;
import com.common.HomeActivity;
import com.common.Languge_Adapter;
import com.common.SQLiteAdapterKJV;
import com.common.SearchActivity;
import com.common.SharedPrefConstant;
import com.common.models.MainDataCl;
import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.jetbrains.annotations.NotNull;

/**
 * Both interfaces feed this activity: ObservableScrollViewCallbacks reports scroll direction, used
 * to hide or show the header, and JcPlayerManagerListener reports player state, used to animate
 * the audio icon and re-enable the player controls.
 */
public class BookDatamy extends AppCompatActivity implements ObservableScrollViewCallbacks, JcPlayerManagerListener {

    Cursor cursor;
    SharedPrefConstant SHF;
    ImageView imageView;
    Button bookdata_download, bookdata_home;
    RelativeLayout top_view;
    LinearLayout color_rl;
    private ListViewAutoScrollHelper mScrollHelper;
    LinearLayout mainWrapper;
    /**
     * Static, so one instance is shared by every instance of this activity. SetData replaces it on
     * each chapter load, and onCreate calls toggleMode on it right after setcontentview, so it
     * must already be set by then.
     */
    private static CustomAdapter adapter;

    ImageView audio;
    String fontpath, amharic;
    String pageno;
    JcPlayerView jcplayer;

    /**
     * true means day mode and false means night mode. Because the field is static it outlives the
     * activity, so onStart, onRestart and onBackPressed set it back to true.
     */
    public static boolean showingFirst = true;
    /**
     * dbname and dbnamew are indexed in parallel by the position tapped in the download dialog,
     * and DB_DOWNLOAD_PATH follows the same order. Index 0 in one array is index 0 in the others.
     */
    final String[] dbname = new String[]{"mhc.dbt", "wen.dbt", "acc.dbt", "strongs.dbt", "jfb.dbt", "gsb.dbt"};
    final String[] dbnamew = new String[]{"mhc", "wen", "acc", "strongs", "jfb", "gsb"};
    final String[] dbpath = new String[]{"", "", "", "", "", ""};

    ArrayList<String> amharicData;
    ArrayList<MainDataCl> reslist;
    /**
     * buttonpress is set to 1 by the backward button and 2 by nextPage. pageposition is the
     * 1-based chapter number currently shown, and it is also used to index the audio list as
     * pageposition - 1.
     */
    int buttonpress = 2, pageposition;
    /**
     * Indexed by next, the book index read from the "enumber" extra; amharicarray holds the header
     * titles in the same order.
     */
    static String[] chapternamearray = new String[]{"Genesis", "Exodus", "Leviticus", "Numbers", "Deuteronomy", "Joshua", "Judges", "Ruth", "1 Samuel", "2 Samuel", "1 Kings", "2 Kings", "1 Chronicles", "2 Chronicles", "Ezra", "Nehemiah", "Esther", "Job", "Psalms", "Proverbs", "Ecclesiastes", "Song of Solomon", "Isaiah", "Jeremiah", "Lamentations", "Ezekiel", "Daniel", "Hosea", "Joel", "Amos", "Obadiah", "Jonah", "Micah", "Nahum", "Habakkuk", "zephaniah", "Haggai", "Zechariah", "Malachi", "Matthew", "Mark", "Luke", "John", "Acts", "Romans", "1 Corinthians", "2 Corinthians", "Galatians", "Ephesians", "Philippians", "Colossians", "1 Thessalonians", "2 Thessalonians", "1 Timothy", "2 Timothy", "Titus", "Philemon", "Hebrews", "James", "1 Peter", "2 Peter", "1 John", "2 John", "3 John", "Jude", "Revelation"};
    boolean isPerformClicked = false;
    private BottomSheetBehavior behavior;
    public static int[] pagenosizearray = new int[]{50, 40, 27, 36, 34, 24, 21, 4, 31, 24, 22, 25, 29, 36, 10, 13, 10, 42, 150, 31, 12, 8, 66, 52, 5, 48, 12, 14, 3, 9, 1, 4, 7, 3, 3, 3, 2, 14, 4, 28, 16, 24, 21, 28, 16, 16, 13, 6, 6, 4, 4, 5, 3, 6, 4, 3, 1, 13, 5, 5, 3, 5, 1, 1, 1, 22};
    String[] amharicarray = new String[]{EasyParHelper.Genesis, EasyParHelper.Exodus, EasyParHelper.Leviticus, EasyParHelper.Numbers, EasyParHelper.Deuteronomy, EasyParHelper.Joshua, EasyParHelper.Judges, EasyParHelper.Ruth, EasyParHelper.FirstSamuel, EasyParHelper.SecondSamuel, EasyParHelper.FirstKings, EasyParHelper.SecondKings, EasyParHelper.FirstChronicles, EasyParHelper.SecondChronicles, EasyParHelper.Ezra, EasyParHelper.Nehemiah, EasyParHelper.Esther, EasyParHelper.Job, EasyParHelper.Psalms, EasyParHelper.Proverbs, EasyParHelper.Ecclesiastes, EasyParHelper.SongofSolomon, EasyParHelper.Isaiah, EasyParHelper.Jeremiah, EasyParHelper.Lamentations, EasyParHelper.Ezekiel, EasyParHelper.Daniel, EasyParHelper.Hosea, EasyParHelper.Joel, EasyParHelper.Amos, EasyParHelper.Obadiah, EasyParHelper.Jonah, EasyParHelper.Micah, EasyParHelper.Nahum, EasyParHelper.Habakkuk, EasyParHelper.zephaniah, EasyParHelper.Haggai, EasyParHelper.Zechariah, EasyParHelper.Malachi, EasyParHelper.Matthew, EasyParHelper.Mark, EasyParHelper.Luke, EasyParHelper.John, EasyParHelper.Acts, EasyParHelper.Romans, EasyParHelper.FirstCorinthians, EasyParHelper.SecondCorinthians, EasyParHelper.Galatians, EasyParHelper.Ephesians, EasyParHelper.Philippians, EasyParHelper.Colossians, EasyParHelper.FirstThessalonians, EasyParHelper.SecondThessalonians, EasyParHelper.FirstTimothy, EasyParHelper.SecondTimothy, EasyParHelper.Titus, EasyParHelper.Philemon, EasyParHelper.Hebrews, EasyParHelper.James, EasyParHelper.FirstPeter, EasyParHelper.SecondPeter, EasyParHelper.FirstJohn, EasyParHelper.SecondJohn, EasyParHelper.ThirdJohn, EasyParHelper.Jude, EasyParHelper.Revelation};
    /**
     * psize comes from the "page" extra and is the highest pageposition nextPage will reach. next
     * comes from "enumber" and picks the entry in chapternamearray and amharicarray.
     */
    int psize = 0;
    int next = 0;
    private ImageView imageViewDownload, imageViewCancel;
    boolean isEnglish = false;
    Button history, addbookmarks, note, autoscroll, fontchange, search, settings;
    String chaptername;
    String CurrentChapterName, Chaptername, Chapterpageno, audioUri;
    TextView amharictext, pagenotext;
    Typeface textfont;
    RelativeLayout bottom_menu, rel_cap;
    /**
     * Selects which cursors openHtmlPage loads: "kjv" or "amharic" rebuild the list, and the
     * language list can also set "net", "bbe" or "web".
     */
    String flaglang = "amharic";
    /**
     * Counts presses of the forward button during this activity; the interstitial check runs only
     * when the count equals exactly 3.
     */
    int counter = 0;
    SharedPreferences prefs;
    ObservableListView listView;
    Languge_Adapter languge_adapter;
    ArrayList<JcAudio> jcAudios = new ArrayList<>();
    ArrayList<BibleAudio> bibleAudios = new ArrayList<>();
    TextView tv_Double, mChangeLangue;
    ListView language_lv;
    Uri uri;
    String t, book = "";
    private SQLiteAdapter mySQLiteAdapter;
    SQLiteAdapterContent sqLiteadapter;
    SQLiteAdapterKJV sqliteadapterkjv;
    InterstitialAd mInterstitialAd1;
    ProgressDialog mProgressDialog;

    /**
     * clickedPosition is the last tapped row, and selectView writes the selected copy back there.
     * openTime is true until the colour bar has been shown for the current selection, so
     * ShowBottomTab runs once per selection run.
     */
    int clickedPosition = -1;
    boolean openTime = true;
    /**
     * isCrossClicked is true once the user has closed the player sheet, which stops a scroll-down
     * from reopening it. dualView mirrors the "visi" preference.
     */
    private boolean isCrossClicked = true, dualView;

    private DownloadManager downloadManager;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        // Setup runs inside a try, so an exception from a view lookup or from setcontentview is
        // printed and the rest of onCreate still runs.
        try {
            setContentView(R.layout.bookdatamy_top);
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            // Registered here and unregistered in onDestroy; onComplete starts playback when a
            // queued chapter download finishes.
            registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            jcplayer = findViewById(R.id.jcplayer);
            imageViewDownload = findViewById(R.id.imageViewDownload);
            imageViewCancel = findViewById(R.id.imageViewCancel);
            rel_cap = findViewById(R.id.rel_cap);
            imageView = findViewById(R.id.sidebyside_iv);
            listView = findViewById(R.id.htmlweblists);
            listView.setScrollViewCallbacks(this);
            color_rl = findViewById(R.id.color_rl);
            amharictext = findViewById(R.id.bookdata_header_text);
            pagenotext = findViewById(R.id.bookdata_pageno_header_text);
            mChangeLangue = findViewById(R.id.change_lang);
            language_lv = findViewById(R.id.languge_lv);
            audio = findViewById(R.id.audio);
            // The listener is attached before setcontentview, so player callbacks reach this
            // activity from the first playlist onward.
            jcplayer.setJcPlayerManagerListener(this);
            setcontentview(getIntent());

        } catch (Exception e) {
            e.printStackTrace();
        }
        Constants.isFirstTimeOnHome = false;
        tv_Double = findViewById(R.id.txt_doubleview);
        bookdata_download = findViewById(R.id.bookdata_download);
        // Returning true consumes every touch event, so the button never gets a click. The grey
        // background is restored only by the dialog's close button.
        bookdata_download.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    bookdata_download.setBackground(getResources().getDrawable(R.drawable.copy_green));
                    downloadDialog();
                }
                return true;
            }
        });

        bookdata_home = findViewById(R.id.bookdata_home);
        top_view = findViewById(R.id.top_view);
        mainWrapper = findViewById(R.id.mainWrapper);
        // Green on press; on release it turns grey again, opens HomeActivity and finishes this
        // screen, so back navigation skips this chapter.
        bookdata_home.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            bookdata_home.setBackground(getResources().getDrawable(R.drawable.sun_icon_green));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            bookdata_home.setBackground(getResources().getDrawable(R.drawable.sun_icon_gray));
                        }
                        Intent intent = new Intent(BookDatamy.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Reset here because showingFirst is static and would otherwise carry night mode into the
        // next screen of this class.
        BookDatamy.showingFirst = true;
        super.onBackPressed();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setcontentview(Intent intent) {
        // All six extras are read from the intent's extras bundle, so the starting intent,
        // including one returned from search, must carry that bundle.
        amharic = intent.getExtras().getString("amharic");
        pageno = intent.getExtras().getString("pageno");
        pageposition = intent.getExtras().getInt("pageposition");
        chaptername = intent.getExtras().getString("chaptername");
        psize = intent.getExtras().getInt("page");
        next = intent.getExtras().getInt("enumber");
        // Rebuilds jcAudios as one flat list, one entry per URL in each BibleAudio, titled "<book>
        // Chapter <j+1>". The share-link prefix and suffix are stripped to get the file id, so an
        // id ABC maps to Audio/ABC.mp3. If that file is on disk the entry points to the file;
        // otherwise it points to a direct-download URL built from the same id. Playback reads
        // entry pageposition - 1, so list order decides which chapter plays.
        bibleAudios = new AudioGenerator().getAudios(chaptername);
        if (bibleAudios != null && bibleAudios.size() > 0) {
            jcAudios = new ArrayList<>();
            for (int i = 0; i < bibleAudios.size(); i++) {
                for (int j = 0; j < bibleAudios.get(i).getUrlList().size(); j++) {
                    File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getString(R.string.apk_folder_name) + "/files/Audio/" + bibleAudios.get(i).getUrlList().get(j).replace("https://drive.google.com/file/d/", "").replace("/view?usp=sharing", "") + ".mp3");
                    if (file.exists()) {
                        jcAudios.add(JcAudio.createFromFilePath(bibleAudios.get(i).getBookName() + " Chapter " + (j + 1), file.getAbsolutePath()));
                    } else {
                        jcAudios.add(JcAudio.createFromURL(bibleAudios.get(i).getBookName() + " Chapter " + (j + 1), "https://drive.google.com/uc?export=download&id=" + bibleAudios.get(i).getUrlList().get(j).replace("https://drive.google.com/file/d/", "").replace("/view?usp=sharing", "")));
                    }
                }
            }
        }
        SHF = new SharedPrefConstant(this);
        // If auto-scroll is running, autoscrolllist first toggles it off, and changeView runs 1000
        // ms later. The language, backward and forward buttons follow the same stop-then-delay
        // pattern.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scrool) {
                    autoscrolllist();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            changeView();
                        }
                    }, 1000);
                } else {
                    changeView();
                }
            }
        });

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Both branches apply the same white multiply filter; changeView later changes the icon
        // when the mode flips.
        dualView = prefs.getBoolean("visi", false);
        if (dualView) {
            imageView.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        } else {
            imageView.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        }

        // setcontentview runs again when a search result comes back, so the previous database
        // helper is closed before a new one is opened for writing.
        if (mySQLiteAdapter != null)
            mySQLiteAdapter.close();
        mySQLiteAdapter = new SQLiteAdapter(this);
        mySQLiteAdapter.openToWrite();


        textfont = Typeface.createFromAsset(getAssets(), "fonts/gfzemen.ttf");
        fontpath = "file:///android_asset/fonts/gfzemen.ttf";

        languge_adapter = new Languge_Adapter(BookDatamy.this, SHF.getSharedPrefString(SharedPrefConstant.selected_eng_lang));
        System.out.println("---click1 " + SHF.getSharedPrefString(SharedPrefConstant.selected_eng_lang));
        language_lv.setAdapter(languge_adapter);
        language_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions 0 to 3 store their code as the selected English translation. Any other
                // position sets "amharic" without saving the preference. openHtmlPage then reloads
                // the list and the list is hidden.
                if (position == 0) {
                    flaglang = "kjv";
                    SHF.SaveSharedPrefString(SharedPrefConstant.selected_eng_lang, "kjv");
                } else if (position == 1) {
                    flaglang = "net";
                    SHF.SaveSharedPrefString(SharedPrefConstant.selected_eng_lang, "net");
                } else if (position == 2) {
                    flaglang = "bbe";
                    SHF.SaveSharedPrefString(SharedPrefConstant.selected_eng_lang, "bbe");
                } else if (position == 3) {
                    flaglang = "web";
                    SHF.SaveSharedPrefString(SharedPrefConstant.selected_eng_lang, "web");
                } else {
                    flaglang = "amharic";
                }
                openHtmlPage();
                language_lv.setVisibility(View.GONE);
            }
        });
        // Every call to setcontentview resets the translation to "kjv", whatever was stored
        // before.
        flaglang = "kjv";
        SHF.SaveSharedPrefString(SharedPrefConstant.selected_eng_lang, "kjv");
        mChangeLangue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scrool) {
                    autoscrolllist();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            changeLanguge();
                        }
                    }, 1000);
                } else {
                    changeLanguge();
                }

            }
        });
        // AsyncTask.execute runs onPreExecute synchronously on this thread, so setView, and with
        // it the first adapter, is in place before the adapter is used below.
        new SelectDataTask().execute();

        findViewById(R.id.bookdata_backward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonpress = 1;
                if (scrool) {
                    autoscrolllist();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PreviousPage();
                        }
                    }, 1000);
                } else {
                    PreviousPage();
                }


            }
        });

        findViewById(R.id.bookdata_forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad can only show on the third press, only if no ad has been shown yet
                // (adCount 0), shouldShowAd is true and the interstitial is loaded. adFromNextPage
                // is set first so closing this ad does not leave the screen. The counter keeps
                // rising after 3, so the check does not repeat during this activity.
                counter = counter + 1;
                if (counter == 3) {
                    adFromNextPage = true;
                    if (Constants.adCount == 0 && Constants.shouldShowAd) {
                        if (mInterstitialAd1 != null) {
                            if (mInterstitialAd1.isLoaded()) {
                                mInterstitialAd1.show();
                                Constants.shouldShowAd = false;
                                Constants.adCount = Constants.adCount + 1;
                            }
                        }
                    }
                }
                if (scrool) {
                    autoscrolllist();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nextPage();
                        }
                    }, 1000);
                } else {
                    nextPage();
                }
            }
        });
        history = findViewById(R.id.bookdata_history);
        addbookmarks = findViewById(R.id.bookdata_addbookmark);
        note = findViewById(R.id.bookdata_note);
        autoscroll = findViewById(R.id.bookdata_autoscroll);
        fontchange = findViewById(R.id.bookdata_fontchange);
        search = findViewById(R.id.bookdata_search);
        settings = findViewById(R.id.bookdata_settings);

        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryScreen();
            }
        });
        // Each press toggles auto-scroll. Returning true consumes the gesture, so no click is
        // generated.
        autoscroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    autoscrolllist();

                }
                return true;
            }
        });
        // On release SearchScreen either shows the pending interstitial or opens BookChapters; the
        // press itself does nothing.
        findViewById(R.id.btn_contact).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        break;

                    case MotionEvent.ACTION_UP:
                        SearchScreen();
                        break;
                }
                return true;
            }
        });
        // Starts the rows in day mode; this relies on SelectDataTask having created the adapter
        // above.
        adapter.toggleMode(false);
        // Flips between day and night backgrounds and tells the adapter, whose rows are drawn in
        // the matching mode; SetData and the colour handlers pass !showingFirst for the same
        // reason.
        findViewById(R.id.night_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (showingFirst) {
                    mainWrapper.setBackgroundColor(getResources().getColor(R.color.black));
                    top_view.setBackgroundColor(getResources().getColor(R.color.black));
                    showingFirst = false;
                    adapter.toggleMode(true);
                } else {
                    mainWrapper.setBackgroundColor(getResources().getColor(R.color.white));
                    top_view.setBackground(getResources().getDrawable(R.drawable.box_green1));
                    showingFirst = true;
                    adapter.toggleMode(false);
                }
            }
        });
        addbookmarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookmarkScreen();
            }
        });
        note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoteScreen();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 5001 is handled in onActivityResult, which reloads this screen from
                // the returned intent when the result is RESULT_OK.
                Intent intent1 = new Intent(BookDatamy.this, SearchActivity.class);
                startActivityForResult(intent1, 5001);
            }
        });
        settings.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            settings.setBackground(getResources().getDrawable(R.drawable.settings_green));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            settings.setBackground(getResources().getDrawable(R.drawable.settings_gray));
                        }
                        SettingScreen();
                        break;
                }
                return true;
            }
        });
        audio.setVisibility(View.VISIBLE);

        bottom_menu = findViewById(R.id.bottom_sheet);
        amharictext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchScreen();
            }
        });
        // Opens the player sheet and loads the whole playlist. If nothing is playing, or a
        // different chapter is playing, it finds the mp3 name for entry pageposition - 1. For URL
        // entries that is the text after "&id=" plus ".mp3"; for local entries it is the last path
        // segment. If that file exists it plays at once. Otherwise the progress bar is shown, the
        // controls are disabled and DownloadManager is asked to fetch it, and onComplete plays it
        // later. If the same chapter is already playing, nothing more happens.
        audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audio.setVisibility(View.GONE);
                isCrossClicked = false;
                bottom_menu.setVisibility(View.VISIBLE);
                jcplayer.initPlaylist(jcAudios, null);
                if (!jcplayer.isPlaying()) {
                    String path = jcAudios.get(pageposition - 1).getPath();
                    String mp3Path = null;
                    if (!path.contains("/files/Audio/")) {
                        mp3Path = jcAudios.get(pageposition - 1).getPath().split("&id=")[1] + ".mp3";
                    } else {
                        mp3Path = path.substring(path.lastIndexOf("/") + 1);
                    }
                    File file = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/" + getString(R.string.apk_folder_name) + "/files/Audio/" + mp3Path);
                    if (file.exists()) {
                        jcplayer.playAudio(jcAudios.get(pageposition - 1));
                    } else {
                        jcplayer.showProgressBar();
                        disableAll();
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(jcAudios.get(pageposition - 1).getPath()));

                        // The download may use mobile data or Wi-Fi but not roaming, and it shows
                        // up in the system downloads list.
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                        request.setAllowedOverRoaming(false);
                        request.setTitle(getString(R.string.app_name));
                        request.setDescription("Downloading Chapters");
                        request.setVisibleInDownloadsUi(true);
                        // The file name is the URL's id plus ".mp3", the same name the existence
                        // check above builds, so a finished download is found on the next tap.
                        request.setDestinationInExternalFilesDir(BookDatamy.this, "Audio", "/" + jcAudios.get(pageposition - 1).getPath().split("&id=")[1] + ".mp3");
                        downloadManager.enqueue(request);
                    }
                } else if (jcplayer.getCurrentAudio() != null && !jcAudios.get(pageposition - 1).getTitle().equalsIgnoreCase(jcplayer.getCurrentAudio().getTitle())) {
                    String path = jcAudios.get(pageposition - 1).getPath();
                    String mp3Path = null;
                    if (!path.contains("/files/Audio/")) {
                        mp3Path = jcAudios.get(pageposition - 1).getPath().split("&id=")[1] + ".mp3";
                    } else {
                        mp3Path = path.substring(path.lastIndexOf("/") + 1);
                    }
                    File file = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/" + getString(R.string.apk_folder_name) + "/files/Audio/" + mp3Path);
                    if (file.exists()) {
                        jcplayer.playAudio(jcAudios.get(pageposition - 1));
                    } else {
                        jcplayer.showProgressBar();
                        disableAll();
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(jcAudios.get(pageposition - 1).getPath()));
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                        request.setAllowedOverRoaming(false);
                        request.setTitle(getString(R.string.app_name));
                        request.setDescription("Downloading Chapters");
                        request.setVisibleInDownloadsUi(true);
                        request.setDestinationInExternalFilesDir(BookDatamy.this, "Audio", "/" + jcAudios.get(pageposition - 1).getPath().split("&id=")[1] + ".mp3");
                        downloadManager.enqueue(request);
                    }
                }
            }
        });
        // Opens DownloadActivity; no extras are passed.
        imageViewDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BookDatamy.this, DownloadActivity.class);
                startActivity(intent);
            }
        });
        // Marks the sheet as closed by the user so a later scroll-down does not reopen it. The
        // audio icon is hidden too and comes back on the next scroll-down.
        imageViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCrossClicked = true;
                bottom_menu.setVisibility(View.GONE);
                audio.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides the colour bar, then uses reflection on AbsListView's private fling runnable to stop
     * any fling still running, so the new chapter does not keep scrolling. Any reflection failure
     * is ignored. It advances only while pageposition < psize; with psize 50 and pageposition 49
     * it moves to 50, then stops. The pre-increment builds the title and updates the field in one
     * step, e.g. "Genesis 2" with pageposition 2.
     */
    public void nextPage() {
        HideBottomTab();
        buttonpress = 2;
        try {
            Field f = AbsListView.class.getDeclaredField("mFlingRunnable");
            f.setAccessible(true);
            Object flingRunnable = f.get(listView);
            if (flingRunnable != null) {
                Method m = Class.forName("android.widget.AbsListView$FlingRunnable").getDeclaredMethod("endFling");
                m.setAccessible(true);
                m.invoke(flingRunnable);
            }
        } catch (Exception ignored) {
        }
        if (pageposition < psize) {
            String chapternameen = chapternamearray[next];
            String chapternameam = amharicarray[next];
            setView(chapternameam, chapternameen + " " + ++pageposition, pageposition, chapternameen, true);
        }
    }

    /**
     * Same fling stop as nextPage. It moves back only while pageposition > 1, so chapter 1 is the
     * floor, and the pre-decrement gives e.g. "Genesis 1" from chapter 2.
     */
    public void PreviousPage() {
        HideBottomTab();
        try {
            Field f = AbsListView.class.getDeclaredField("mFlingRunnable");
            f.setAccessible(true);
            Object flingRunnable = f.get(listView);
            if (flingRunnable != null) {
                Method m = Class.forName("android.widget.AbsListView$FlingRunnable").getDeclaredMethod("endFling");
                m.setAccessible(true);
                m.invoke(flingRunnable);
            }
        } catch (Exception ignored) {
        }
        if (pageposition > 1) {
            String chapternameen = chapternamearray[next];
            String chapternameam = amharicarray[next];
            setView(chapternameam, chapternameen + " " + --pageposition, pageposition, chapternameen, true);
        }
    }

    /**
     * Completion, pause and stop all switch the icon back to the static drawable; continue and
     * prepared restart the animated one.
     */
    @Override
    public void onCompletedAudio() {
        audio.setBackgroundResource(R.drawable.audio_four);
        Log.d("onCompletedAudio", "onCompletedAudio");

    }

    @Override
    public void onContinueAudio(@NotNull JcStatus jcStatus) {
        // The cast needs the audio_anim drawable to be an AnimationDrawable; start() makes it
        // animate while playing.
        audio.setBackgroundResource(R.drawable.audio_anim);
        ((AnimationDrawable) audio.getBackground()).start();
        Log.d("onContinueAudio", "onContinueAudio");
    }

    @Override
    public void onJcpError(@NotNull Throwable throwable) {
        Log.d("onJcpError", "onJcpError");
    }

    @Override
    public void onPaused(@NotNull JcStatus jcStatus) {
        audio.setBackgroundResource(R.drawable.audio_four);
        Log.d("onPaused", "onPaused");
    }

    @Override
    public void onPlaying(@NotNull JcStatus jcStatus) {
        Log.d("onPlaying", "onPlaying");
    }

    @Override
    public void onPreparedAudio(@NotNull JcStatus jcStatus) {
        Log.d("onPreparedAudio", "onPreparedAudio");
        audio.setBackgroundResource(R.drawable.audio_anim);
        ((AnimationDrawable) audio.getBackground()).start();
        // Re-enables the player controls that disableAll turned off while a chapter loaded or
        // downloaded.
        enableAll();
    }

    @Override
    public void onStopped(@NotNull JcStatus jcStatus) {
        Log.d("onStopped", "onStopped");
        audio.setBackgroundResource(R.drawable.audio_four);
    }

    @Override
    public void onTimeChanged(@NotNull JcStatus jcStatus) {
    }

    /**
     * The player's own next button has already moved playback, so isPerformClicked tells setView
     * not to start the chapter again. The forward-button click then moves the text to match the
     * audio.
     */
    @Override
    public void onNext(int i) {
        Log.d("onNext", "onTimeChanged");
        isPerformClicked = true;
        disableAll();
        findViewById(R.id.bookdata_forward).performClick();
    }

    @Override
    public void onPrevious(int i) {
        Log.d("onPrevious", "onTimeChanged");
        isPerformClicked = true;
        disableAll();
        findViewById(R.id.bookdata_backward).performClick();
    }

    /**
     * All the work is in onPreExecute on the UI thread: it shows the chapter given by the intent.
     * doInBackground returns null and onPostExecute is empty.
     */
    private class SelectDataTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            setView(amharic, pageno, pageposition, chaptername, false);
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String string) {
        }
    }

    /**
     * Sets the header and page label, saves the chapter identity, forces the "kjv" translation and
     * reloads the list. openHtmlPage then sets pagenotext again from chaptername and pageposition,
     * so that text is what stays on screen. Chaptername takes the amharic field rather than the
     * parameter, and Chapterpageno takes the English title such as "Genesis 2"; both go to history
     * and to the other screens.
     */
    private void setView(String chapternameam, String chapternameen, int pageno, String chaptername, boolean isPlay) {
        System.out.println("+++setview " + chapternameam + "- " + chapternameen + "- " + pageno + " " + chaptername);
        amharictext.setTypeface(textfont);
        amharictext.setText(chapternameam);
        if (SHF.getSharedPrefString(SharedPrefConstant.selectedlanguge).equals("amharic")) {
            pagenotext.setText(amharic + " " + pageno);
        } else {
            pagenotext.setText(chapternameen);
        }
        this.Chaptername = amharic;
        this.Chapterpageno = chapternameen;
        this.CurrentChapterName = chaptername;
        SHF.SaveSharedPrefString(SharedPrefConstant.selected_eng_lang, "kjv");
        flaglang = "kjv";
        openHtmlPage();

        try {
            // A constraint violation, such as a repeated history row, is swallowed so the page
            // still loads.
            mySQLiteAdapter.insertintohistory(this.Chaptername, this.Chapterpageno, psize, next);
        } catch (SQLiteConstraintException e1) {
        }
        // Audio follows the page only when the player already has a current audio and the page
        // changed through navigation (isPlay). A change started by the player's own next or
        // previous button only clears isPerformClicked, so the flag is consumed once.
        if (jcplayer != null && jcplayer.getCurrentAudio() != null) {
            if (isPlay) {
                if (!isPerformClicked) {
                    jcplayer.playAudio(jcAudios.get(pageno - 1));
                    disableAll();
                } else {
                    isPerformClicked = false;
                }
            }
        }
    }

    /**
     * Starts each load with empty lists and saves flaglang as the selected language. The first
     * block runs only while the English translation is "kjv": it looks up the book number for
     * CurrentChapterName and loads the other language's verses into amharicData (the ternary is
     * the reverse of the one below). The second block runs for "kjv" or "amharic" and loads the
     * main verses into reslist; SetData then pairs the two. For "net", "bbe" or "web" the second
     * block is skipped and the list is not rebuilt.
     */
    private void openHtmlPage() {
        reslist = new ArrayList<MainDataCl>();
        amharicData = new ArrayList<>();
        System.out.println("---flaglang " + flaglang);
        SHF.SaveSharedPrefString(SharedPrefConstant.selectedlanguge, flaglang);
        pagenotext.setText(chaptername + " " + pageposition);
        if (SHF.getSharedPrefString(SharedPrefConstant.selected_eng_lang).equals("kjv")) {
            try {
                sqLiteadapter = new SQLiteAdapterContent(this);
                sqLiteadapter.opendatabase();
                book = sqLiteadapter.getBookNumber(CurrentChapterName);
                sqLiteadapter.close();

                sqliteadapterkjv = new SQLiteAdapterKJV(this);
                sqliteadapterkjv.opendatabase();
                // the second text is the other language
                cursor = flaglang.equals("amharic") ? sqliteadapterkjv.getContentByBook(Integer.valueOf(book), pageposition)
                        : sqliteadapterkjv.getAmharicContentByBook(Integer.valueOf(book), pageposition);
                // Row 0 is read right after moveToFirst, so an empty cursor throws; the
                // surrounding catch prints it. Each row is formatted as a small grey verse number
                // (column 1) before black verse text (column 0).
                cursor.moveToFirst();
                amharicData.add("<font color=#FF505151><small><small>" + cursor.getString(1) + "</small></small></font> <font color=#000000>" + cursor.getString(0) + "</font>");
                while (cursor.moveToNext()) {
                    if (pageposition != 0) {
                        amharicData.add("<font color=#FF505151><small><small>" + cursor.getString(1) + "</small></small></font> <font color=#000000>" + cursor.getString(0) + "</font>");
                    }
                }
                cursor.close();
                sqliteadapterkjv.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (flaglang.equals("kjv") || flaglang.equals("amharic")) {
            try {
                sqLiteadapter = new SQLiteAdapterContent(this);
                sqLiteadapter.opendatabase();
                book = sqLiteadapter.getBookNumber(CurrentChapterName);
                sqLiteadapter.close();

                sqliteadapterkjv = new SQLiteAdapterKJV(this);
                sqliteadapterkjv.opendatabase();
                cursor = flaglang.equals("amharic") ? sqliteadapterkjv.getAmharicContentByBook(Integer.valueOf(book), pageposition)
                        : sqliteadapterkjv.getContentByBook(Integer.valueOf(book), pageposition);
                getDataFromDataBaseMain(cursor);
                cursor.close();
                sqliteadapterkjv.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SetData();
        }

    }

    /**
     * Appends one MainDataCl per cursor row to reslist, so the caller must reset reslist first.
     * Column 0 is the text, column 1 the verse number and column 2 the stored highlight colour,
     * and every row starts unselected ("0"). The first row is always added; later rows only while
     * pageposition is non-zero.
     */
    public void getDataFromDataBaseMain(Cursor cursor) {

        cursor.moveToFirst();
        MainDataCl mainData = new MainDataCl();
        mainData.setContents("<font color=#FF505151><small><small>" + cursor.getString(1) + "</small></small></font> <font color=#000000>" + cursor.getString(0) + "</font>");
        mainData.setColorCode(cursor.getString(2));
        mainData.setVerseNum(cursor.getString(1));
        mainData.setSelected("0");
        reslist.add(mainData);

        while (cursor.moveToNext()) {
            if (pageposition != 0) {
                MainDataCl mainData1 = new MainDataCl();
                mainData1.setContents("<font color=#FF505151><small><small>" + cursor.getString(1) + "</small></small></font> <font color=#000000>" + cursor.getString(0) + "</font>");
                mainData1.setColorCode(cursor.getString(2));
                mainData1.setVerseNum(cursor.getString(1));
                mainData1.setSelected("0");
                reslist.add(mainData1);
            }

        }
    }

    public void SetData() {
        // Pairs rows by index. If reslist has 31 rows and amharicData 30, row 30 gets a single
        // space as its second line.
        for (int i = 0; i < reslist.size(); i++) {
            if (i < amharicData.size()) {
                reslist.get(i).setAmharicString(amharicData.get(i));
            } else {
                reslist.get(i).setAmharicString(" ");
            }
        }

        openTime = true;
        // A fresh adapter and a fresh selection map are created each load, so any selection from
        // the previous chapter is dropped.
        adapter = new CustomAdapter(reslist, getApplicationContext());

        adapter.toggleMode(!showingFirst);
        listView.setAdapter(adapter);
        mSelectedItemsIds = new SparseBooleanArray();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position,
                                    long arg3) {
                // clickedPosition must be set before toggleSelection, because selectView writes
                // the updated row back to clickedPosition.
                clickedPosition = position;
                setColors();
                toggleSelection(position);
                adapter.toggleMode(!showingFirst);

            }

        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Any touch sets scrool to true and calls autoscrolllist, which sees true, turns the
        // helper off and flips scrool to false, so touching the list stops auto-scroll. Returning
        // false lets the list still handle the touch.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrool = true;
                autoscrolllist();
                return false;
            }
        });
        // A new scroll helper is built for each adapter, and the list starts at the first verse.
        initScrollHelper();
        listView.setSelection(0);
    }

    /**
     * Keys are list positions of the selected rows, kept in ascending order, so copy and share
     * read verses top to bottom.
     */
    private SparseBooleanArray mSelectedItemsIds;

    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));
    }

    /**
     * Reads the row at position and stores an updated copy, selected "1" or "0", at
     * clickedPosition; the row-click handler passes the same index for both. The colour bar
     * appears the first time the set becomes non-empty and is hidden, with openTime re-armed, when
     * it empties.
     */
    public void selectView(int position, boolean value) {

        if (value) {

            mSelectedItemsIds.put(position, value);
            MainDataCl mainData = new MainDataCl();
            mainData.setColorCode(reslist.get(position).getColorCode());
            mainData.setVerseNum(reslist.get(position).getVerseNum());
            mainData.setContents(reslist.get(position).getContents());
            mainData.setAmharicString(reslist.get(position).getAmharicString());
            mainData.setSelected("1");
            reslist.set(clickedPosition, mainData);
            adapter.notifyDataSetChanged();
        } else {

            mSelectedItemsIds.delete(position);
            MainDataCl mainData = new MainDataCl();
            mainData.setColorCode(reslist.get(position).getColorCode());
            mainData.setVerseNum(reslist.get(position).getVerseNum());
            mainData.setContents(reslist.get(position).getContents());
            mainData.setAmharicString(reslist.get(position).getAmharicString());
            mainData.setSelected("0");
            reslist.set(clickedPosition, mainData);
            adapter.notifyDataSetChanged();
        }
        if (mSelectedItemsIds.size() > 0) {
            if (openTime) {
                ShowBottomTab();
                openTime = false;
            }

        } else {
            HideBottomTab();
            openTime = true;
        }

    }

    /**
     * Called on every row tap and rebinds every colour-bar button; each call replaces the previous
     * listeners.
     */
    public void setColors() {
        findViewById(R.id.hide_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideBottomTab();

                openTime = true;
            }
        });
        findViewById(R.id.copy_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the text of each selected row from its on-screen view, or a freshly built
                // one when it is off screen, and joins the lines with newlines. The selection is
                // kept after copying.
                String copy = "";
                for (int i = 0; i < mSelectedItemsIds.size(); i++) {
                    View rowView = getViewByPosition(mSelectedItemsIds.keyAt(i), listView);
                    TextView tv = rowView.findViewById(R.id.meaning_tv);
                    copy = copy + tv.getText().toString() + "\n";
                }
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Verse", copy);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(BookDatamy.this, "Verse Copied !!", Toast.LENGTH_SHORT).show();
                openTime = true;
            }
        });
        findViewById(R.id.share_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // numbers collects each row's leading token, the verse number, joined by "-". Rows
                // starting "3 …" and "5 …" give "3-5", and the caption ends with 'Genesis 2:3-5'
                // after the trailing dash is cut.
                String response = "", numbers = "";

                for (int i = 0; i < mSelectedItemsIds.size(); i++) {

                    View rowView = getViewByPosition(mSelectedItemsIds.keyAt(i), listView);

                    TextView tv = rowView.findViewById(R.id.meaning_tv);
                    String temp = tv.getText().toString().trim();
                    numbers = numbers + temp.substring(0, temp.indexOf(" ")) + "-";
                    response = response + tv.getText().toString() + "\n";

                }

                try {
                    if (!response.equals("")) {
                        // The caption is also put on the capture card (rel_cap) over the saved
                        // image-of-the-day background, ready for the image-share path in
                        // onActivityResult. The shared text adds the app's store listing address.
                        String caption = response + "\n " + "'" + pagenotext.getText().toString() + ":" + numbers.substring(0, numbers.length() - 1) + "'";
                        rel_cap.setBackgroundResource(SHF.getSharedPrefInt(SharedPrefConstant.imageoftheday));
                        TextView tv = findViewById(R.id.txt_image);
                        tv.setText(caption);
                        response = caption + "\n\n https://play.google.com/store/apps/details?id=com.solririx.bible.free&hl=en";
                        doSocialShare(response);

                        openTime = true;
                    }
                } catch (Exception e) {
                }
            }
        });
        // Passes the plain background colour for the current mode; UdateDataSql treats both of
        // these values as "remove highlight".
        findViewById(R.id.white_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideBottomTab();
                if (showingFirst) {
                    UdateDataSql("#ffffff");
                } else {
                    UdateDataSql("#000000");
                }
            }
        });
        findViewById(R.id.yellow_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UdateDataSql("#f7f7d1");
            }
        });
        findViewById(R.id.red_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UdateDataSql("#f6ccca");
            }
        });
        findViewById(R.id.pink_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UdateDataSql("#ead0e5");
            }
        });
        findViewById(R.id.green_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UdateDataSql("#cff1d4");
            }
        });
        findViewById(R.id.skyblue_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UdateDataSql("#bdcffc");
            }
        });
        findViewById(R.id.bggray_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UdateDataSql("#efefef");
            }
        });
        findViewById(R.id.lightorange_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UdateDataSql("#fcecd6");
            }
        });
        findViewById(R.id.lightgreen_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UdateDataSql("#c8ffca");
            }
        });
        findViewById(R.id.deeplightbrown_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UdateDataSql("#fbe3cf");
            }
        });
        findViewById(R.id.deeplightyellow_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UdateDataSql("#f9eeb2");
            }
        });
        findViewById(R.id.deeplightpink_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UdateDataSql("#fbe9e9");
            }
        });
    }

    /**
     * For each selected row it writes a new unselected copy with the new colour. It then deletes
     * any highlight matching that verse's contents and inserts a new one unless the colour is one
     * of the two plain values. Finally it stores the colour in both content databases by book,
     * chapter and verse. book comes from the last openHtmlPage, so a chapter must have been loaded
     * first. A database failure for one verse is printed and the loop moves on; the selection is
     * cleared at the end.
     */
    public void UdateDataSql(String colorCode) {
        HideBottomTab();
        openTime = true;
        for (int i = 0; i < mSelectedItemsIds.size(); i++) {
            System.out.println("Size===>" + mSelectedItemsIds.keyAt(i));
            MainDataCl mainData = new MainDataCl();
            mainData.setColorCode(colorCode);
            mainData.setVerseNum(reslist.get(mSelectedItemsIds.keyAt(i)).getVerseNum());
            mainData.setContents(reslist.get(mSelectedItemsIds.keyAt(i)).getContents());
            mainData.setAmharicString(reslist.get(mSelectedItemsIds.keyAt(i)).getAmharicString());
            mainData.setSelected("0");
            reslist.set(mSelectedItemsIds.keyAt(i), mainData);
            mySQLiteAdapter.deleteHighLight(mainData.getContents());
            if (!colorCode.equals("#ffffff") && !colorCode.equals("#000000")) {
                mySQLiteAdapter.insertintohighlight(Chaptername, Chapterpageno, mainData.getContents(), colorCode, Chapterpageno + ":" + mainData.getVerseNum(), psize, next);
            }
            adapter.toggleMode(!showingFirst);
            adapter.notifyDataSetChanged();
            try {

                sqLiteadapter = new SQLiteAdapterContent(this);
                sqLiteadapter.opendatabase();
                sqLiteadapter.updateData(Integer.valueOf(book), pageposition, reslist.get(mSelectedItemsIds.keyAt(i)).getVerseNum(), colorCode);
                sqLiteadapter.close();
                sqliteadapterkjv = new SQLiteAdapterKJV(this);
                sqliteadapterkjv.opendatabase();
                sqliteadapterkjv.updateData(Integer.valueOf(book), pageposition, reslist.get(mSelectedItemsIds.keyAt(i)).getVerseNum(), colorCode);
                sqliteadapterkjv.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        mSelectedItemsIds.clear();
    }

    /**
     * Visible rows are reused; others are built through the adapter. With the first visible
     * position 10 and 6 children, positions 10 to 15 are visible, so 12 returns child 2 and 20
     * returns a new view built from the data.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }


    }

    //History
    protected void HistoryScreen() {
        // Passes the same six extra keys setcontentview reads, with "pageno" holding the English
        // title and chapter such as "Genesis 2". The bookmark, settings and note screens below use
        // the same set.
        Intent Myintent = new Intent(BookDatamy.this, History.class);
        Myintent.putExtra("amharic", Chaptername);
        Myintent.putExtra("pageno", Chapterpageno);
        Myintent.putExtra("pageposition", pageposition);
        Myintent.putExtra("chaptername", CurrentChapterName);
        Myintent.putExtra("page", psize);
        Myintent.putExtra("enumber", next);

        startActivity(Myintent);
    }

    //Bookmarks
    protected void BookmarkScreen() {
        Intent Myintent = new Intent(BookDatamy.this, Bookmarks.class);
        Myintent.putExtra("amharic", Chaptername);
        Myintent.putExtra("pageno", Chapterpageno);
        Myintent.putExtra("pageposition", pageposition);
        Myintent.putExtra("chaptername", CurrentChapterName);
        Myintent.putExtra("page", psize);
        Myintent.putExtra("enumber", next);
        startActivity(Myintent);
    }

    //Setting
    protected void SettingScreen() {
        Intent Myintent = new Intent(BookDatamy.this, Settings.class);
        Myintent.putExtra("amharic", Chaptername);
        Myintent.putExtra("pageno", Chapterpageno);
        Myintent.putExtra("pageposition", pageposition);
        Myintent.putExtra("chaptername", CurrentChapterName);
        Myintent.putExtra("page", psize);
        Myintent.putExtra("enumber", next);

        startActivity(Myintent);
    }

    //Note
    protected void NoteScreen() {
        Intent Myintent = new Intent(BookDatamy.this, Note.class);
        Myintent.putExtra("amharic", Chaptername);
        Myintent.putExtra("pageno", Chapterpageno);
        Myintent.putExtra("pageposition", pageposition);
        Myintent.putExtra("chaptername", CurrentChapterName);
        Myintent.putExtra("page", psize);
        Myintent.putExtra("enumber", next);

        startActivity(Myintent);
    }

    /**
     * Index of the database chosen in the dialog. Both download tasks read it throughout, so it
     * must not change while they run.
     */
    int pos = -1;
    String[] DB_DOWNLOAD_PATH = new String[]{
            "http://files.example/dbfiles/mhc.dbt",
            "http://files.example/dbfiles/wen.dbt",
            "http://files.example/dbfiles/acc.dbt",
            "http://files.example/dbfiles/strongs.dbt",
            "http://files.example/dbfiles/jfb.dbt",
            "http://files.example/dbfiles/gsb.dbt"
    };

    /**
     * The dialog cannot be cancelled by back or outside taps; only its close button dismisses it
     * and resets the download icon.
     */
    public void downloadDialog() {

        final Dialog dialog = new Dialog(BookDatamy.this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.download_dialog);
        ListView list = dialog.findViewById(R.id.download_lv);
        Button dialogButton = dialog.findViewById(R.id.close_btn);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    bookdata_download.setBackground(getResources().getDrawable(R.drawable.copy_gray));
                }
            }
        });

        String[] Maintitle = new String[]{
                "Matthew Henry Commentary", "Wesley's Explanatory Notes ",
                "Adam Clarke commentary", "Strong's Concordance", "Jamieson, Fausset, Brown",
                "Geneva Study Bible"
        };
        DownloadDBlistAdapter adapter = new DownloadDBlistAdapter(
                BookDatamy.this, Maintitle, status);
        list.setAdapter(adapter);
        // Marks each database whose file is already in the database folder as downloaded ("d");
        // entries without a file keep their earlier status.
        for (int i = 0; i < 6; i++) {
            File f = new File(DatabaseDownload.getDatabaseFolder() + dbname[i]);

            if (f.exists())
                status[i] = "d";
        }

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                // Without mounted external storage it shows a toast and finishes the whole
                // activity, not just the dialog.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(getApplicationContext(), "sd card not found", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }

                pos = position;
                // A downloaded database opens DownloadDB with its short name, the chapter as a
                // string and the current book number. Otherwise the open/download chain starts
                // with DatabaseOpenTask.
                if (status[position].equals("d")) {
                    Intent i = new Intent(BookDatamy.this, DownloadDB.class);
                    i.putExtra("dbname", dbnamew[position]);
                    i.putExtra("pagePos", pageposition + "");
                    i.putExtra("book", book);
                    startActivity(i);
                    dialog.dismiss();

                } else {
                    System.out.println("---downloaddb");
                    pos = position;
                    mDatabaseOpenTask = new DatabaseOpenTask();
                    mDatabaseOpenTask.execute(BookDatamy.this);
                    dialog.dismiss();

                }

            }
        });
        dialog.show();

    }

    /**
     * Per-database status in dialog order: "n" not downloaded, "d" downloaded. It persists while
     * the activity lives and is set back to "n" on cancel or failure.
     */
    String[] status = new String[]{"n", "n", "n", "n", "n", "n"};

    /**
     * First and last step of the chain. It returns a DatabaseDownload when the file exists and
     * null otherwise (including on any exception), and a null result starts DatabaseDownloadTask.
     * On success that task runs this one again, which now finds the file and stores it in mDB.
     */
    private class DatabaseOpenTask extends AsyncTask<Context, Void, DatabaseDownload> {


        @Override
        protected void onPreExecute() {


        }

        @Override
        protected DatabaseDownload doInBackground(Context... ctx) {
            try {
                // Deletes a file with the chosen database's name from a folder under the public
                // Pictures directory, if one is there, before checking the database folder.
                File externalStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File myDir = new File(externalStorageDir, "Selfiez_Videos");
                File dDir = new File(myDir, dbname[pos]);
                if (dDir.exists()) {
                    dDir.delete();
                }

                File f = new File(DatabaseDownload.getDatabaseFolder() + dbname[pos]);
                if (f.exists()) {
                    return new DatabaseDownload(ctx[0], dbnamew[pos]);
                } else return null;
            } catch (Exception e) {
            }
            return null;
        }


        @Override
        protected void onPostExecute(DatabaseDownload db) {

            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }

            if (db == null) {
                mDB = null;
                mDatabaseDownloadTask = new DatabaseDownloadTask();
                mDatabaseDownloadTask.execute();
            } else {
                mDB = db;
            }
        }
    }

    private DatabaseDownload mDB = null;
    private DatabaseDownloadTask mDatabaseDownloadTask = null;
    private DatabaseOpenTask mDatabaseOpenTask = null;

    /**
     * Downloads the database chosen by pos into the database folder with a cancellable horizontal
     * progress dialog. Its own mProgressDialog field hides the activity's field of the same name,
     * so the two are separate dialogs.
     */
    private class DatabaseDownloadTask extends AsyncTask<Context, Integer, Boolean> {

        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {

            mProgressDialog = new ProgressDialog(BookDatamy.this);
            mProgressDialog.setTitle("Please wait..");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setButton(Dialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Cancelling stops both tasks, marks the database as not downloaded and
                    // deletes the partly written file, so a later tap starts the download over.
                    if (mDatabaseDownloadTask != null) {
                        mDatabaseDownloadTask.cancel(true);
                    }
                    if (mDatabaseOpenTask != null) {
                        mDatabaseOpenTask.cancel(true);
                    }

                    status[pos] = "n";
                    File f = new File(DatabaseDownload.getDatabaseFolder() + dbname[pos]);
                    if (f.exists())
                        f.delete();
                    mDatabaseOpenTask = null;
                    dialog.dismiss();

                }
            });
            // The dialog is shown only while the activity is not finishing. The keep-screen-on
            // flag is added so the screen stays on during the download.
            if (!isFinishing()) {
                mProgressDialog.show();
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        @Override
        protected Boolean doInBackground(Context... ctx) {

            InputStream in = null;

            // The six branches are the same except for the index into DB_DOWNLOAD_PATH and dbname.
            // Each creates the folder, sets 5000 ms connect and read timeouts and opens the output
            // file before the request. A non-200 response writes nothing and falls through to the
            // final return false. An exception closes the input and returns false, and
            // onPostExecute then deletes the file.
            if (pos == 0) {

                try {
                    File f = new File(DatabaseDownload.getDatabaseFolder());
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    HttpParams httpParams = new BasicHttpParams();
                    int timeoutConnection = 5000;
                    HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
                    int timeoutSocket = 5000;
                    HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
                    HttpGet httpGet;

                    httpGet = new HttpGet(DB_DOWNLOAD_PATH[0]);
                    FileOutputStream fos = null;

                    fos = new FileOutputStream(DatabaseDownload.getDatabaseFolder() + dbname[0]);

                    try {
                        HttpResponse response = httpClient.execute(httpGet);
                        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                            in = response.getEntity().getContent();
                            long total = response.getEntity().getContentLength();
                            byte[] buffer = new byte[256];
                            long read = 0;
                            int len;
                            while (true) {
                                len = in.read(buffer);
                                if (len == -1)
                                    break;
                                fos.write(buffer, 0, len);
                                read += len;
                                // Percentage done out of the reported length: with total 2,000,000
                                // bytes and 500,000 read, this publishes 25. Data is copied in
                                // 256-byte reads.
                                publishProgress((int) (100 * read / total));
                            }

                            fos.flush();
                            fos.close();
                            in.close();
                            return true;
                        }
                    } catch (Exception e) {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException ie) {
                            }
                        }
                        return false;
                    } finally {
                        fos.close();
                    }
                } catch (Exception e) {
                    return false;
                }
            }
            if (pos == 1) {

                try {
                    File f = new File(DatabaseDownload.getDatabaseFolder());
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    HttpParams httpParams = new BasicHttpParams();
                    int timeoutConnection = 5000;
                    HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
                    int timeoutSocket = 5000;
                    HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
                    HttpGet httpGet;

                    httpGet = new HttpGet(DB_DOWNLOAD_PATH[1]);
                    FileOutputStream fos = null;

                    fos = new FileOutputStream(DatabaseDownload.getDatabaseFolder() + dbname[1]);

                    try {
                        HttpResponse response = httpClient.execute(httpGet);
                        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                            in = response.getEntity().getContent();
                            long total = response.getEntity().getContentLength();
                            byte[] buffer = new byte[256];
                            long read = 0;
                            int len;
                            while (true) {
                                len = in.read(buffer);
                                if (len == -1)
                                    break;
                                fos.write(buffer, 0, len);
                                read += len;
                                publishProgress((int) (100 * read / total));
                            }

                            fos.flush();
                            fos.close();
                            in.close();
                            return true;
                        }
                    } catch (Exception e) {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException ie) {
                            }
                        }
                        return false;
                    } finally {
                        fos.close();
                    }
                } catch (Exception e) {
                    return false;
                }
            }
            if (pos == 2) {

                try {
                    File f = new File(DatabaseDownload.getDatabaseFolder());
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    HttpParams httpParams = new BasicHttpParams();
                    int timeoutConnection = 5000;
                    HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
                    int timeoutSocket = 5000;
                    HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
                    HttpGet httpGet;

                    httpGet = new HttpGet(DB_DOWNLOAD_PATH[2]);
                    FileOutputStream fos = null;

                    fos = new FileOutputStream(DatabaseDownload.getDatabaseFolder() + dbname[2]);

                    try {
                        HttpResponse response = httpClient.execute(httpGet);
                        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                            in = response.getEntity().getContent();
                            long total = response.getEntity().getContentLength();
                            byte[] buffer = new byte[256];
                            long read = 0;
                            int len;
                            while (true) {
                                len = in.read(buffer);
                                if (len == -1)
                                    break;
                                fos.write(buffer, 0, len);
                                read += len;
                                publishProgress((int) (100 * read / total));
                            }

                            fos.flush();
                            fos.close();
                            in.close();
                            return true;
                        }
                    } catch (Exception e) {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException ie) {
                            }
                        }
                        return false;
                    } finally {
                        fos.close();
                    }
                } catch (Exception e) {
                    return false;
                }
            }
            if (pos == 3) {

                try {
                    File f = new File(DatabaseDownload.getDatabaseFolder());
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    HttpParams httpParams = new BasicHttpParams();
                    int timeoutConnection = 5000;
                    HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
                    int timeoutSocket = 5000;
                    HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
                    HttpGet httpGet;

                    httpGet = new HttpGet(DB_DOWNLOAD_PATH[3]);
                    FileOutputStream fos = null;

                    fos = new FileOutputStream(DatabaseDownload.getDatabaseFolder() + dbname[3]);

                    try {
                        HttpResponse response = httpClient.execute(httpGet);
                        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                            in = response.getEntity().getContent();
                            long total = response.getEntity().getContentLength();
                            byte[] buffer = new byte[256];
                            long read = 0;
                            int len;
                            while (true) {
                                len = in.read(buffer);
                                if (len == -1)
                                    break;
                                fos.write(buffer, 0, len);
                                read += len;
                                publishProgress((int) (100 * read / total));
                            }

                            fos.flush();
                            fos.close();
                            in.close();
                            return true;
                        }
                    } catch (Exception e) {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException ie) {
                            }
                        }
                        return false;
                    } finally {
                        fos.close();
                    }
                } catch (Exception e) {
                    return false;
                }
            }
            if (pos == 4) {

                try {
                    File f = new File(DatabaseDownload.getDatabaseFolder());
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    HttpParams httpParams = new BasicHttpParams();
                    int timeoutConnection = 5000;
                    HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
                    int timeoutSocket = 5000;
                    HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
                    HttpGet httpGet;

                    httpGet = new HttpGet(DB_DOWNLOAD_PATH[4]);
                    FileOutputStream fos = null;

                    fos = new FileOutputStream(DatabaseDownload.getDatabaseFolder() + dbname[4]);

                    try {
                        HttpResponse response = httpClient.execute(httpGet);
                        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                            in = response.getEntity().getContent();
                            long total = response.getEntity().getContentLength();
                            byte[] buffer = new byte[256];
                            long read = 0;
                            int len;
                            while (true) {
                                len = in.read(buffer);
                                if (len == -1)
                                    break;
                                fos.write(buffer, 0, len);
                                read += len;
                                publishProgress((int) (100 * read / total));
                            }

                            fos.flush();
                            fos.close();
                            in.close();
                            return true;
                        }
                    } catch (Exception e) {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException ie) {
                            }
                        }
                        return false;
                    } finally {
                        fos.close();
                    }
                } catch (Exception e) {
                    return false;
                }
            }
            if (pos == 5) {

                try {
                    File f = new File(DatabaseDownload.getDatabaseFolder());
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    HttpParams httpParams = new BasicHttpParams();
                    int timeoutConnection = 5000;
                    HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
                    int timeoutSocket = 5000;
                    HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
                    HttpGet httpGet;

                    httpGet = new HttpGet(DB_DOWNLOAD_PATH[5]);
                    FileOutputStream fos = null;

                    fos = new FileOutputStream(DatabaseDownload.getDatabaseFolder() + dbname[5]);

                    try {
                        HttpResponse response = httpClient.execute(httpGet);
                        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                            in = response.getEntity().getContent();
                            long total = response.getEntity().getContentLength();
                            byte[] buffer = new byte[256];
                            long read = 0;
                            int len;
                            while (true) {
                                len = in.read(buffer);
                                if (len == -1)
                                    break;
                                fos.write(buffer, 0, len);
                                read += len;
                                publishProgress((int) (100 * read / total));
                            }

                            fos.flush();
                            fos.close();
                            in.close();
                            return true;
                        }
                    } catch (Exception e) {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException ie) {
                            }
                        }
                        return false;
                    } finally {
                        fos.close();
                    }
                } catch (Exception e) {
                    return false;
                }
            }


            return false;
        }

        /**
         * Progress is applied only while this task's dialog is on screen.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.setProgress(values[0]);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
            // On success the open task runs again to load the new file. On failure it shows a
            // toast, resets the status and deletes whatever was written.
            if (result.equals(Boolean.TRUE)) {
                mDatabaseOpenTask = new DatabaseOpenTask();
                mDatabaseOpenTask.execute(BookDatamy.this);
            } else {
                Toast.makeText(getApplicationContext(), "Download fail", Toast.LENGTH_LONG).show();
                if (mDatabaseDownloadTask != null) {
                    mDatabaseDownloadTask.cancel(true);

                }
                if (mDatabaseOpenTask != null) {
                    mDatabaseOpenTask.cancel(true);
                }
                status[pos] = "n";
                File f = new File(DatabaseDownload.getDatabaseFolder() + dbname[pos]);
                if (f.exists())
                    f.delete();
                mDatabaseOpenTask = null;
            }
        }
    }

    private boolean mActionDown = true;
    /**
     * true while auto-scroll is running. Every handler that changes the page checks it and stops
     * the scroll first.
     */
    private boolean scrool = false;

    /**
     * Toggles auto-scroll. When turning off it greys the button and disables the helper. When
     * turning on it greens the button, nudges the list 2 px if it sits at the very top, posts a
     * synthetic move event and enables the helper. The flag flips last, so a call with scrool
     * false leaves it true.
     */
    public void autoscrolllist() {
        if (scrool) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                autoscroll.setBackground(getResources().getDrawable(R.drawable.autoscroll_gray));
            }
            mScrollHelper.setEnabled(false);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                autoscroll.setBackground(getResources().getDrawable(R.drawable.autoscroll_green));
            }
            if (listView.getCurrentScrollY() < 1) {
                listView.smoothScrollBy(2, 0);
            }
            startAutoScroll();
            mScrollHelper.setEnabled(true);
            mScrollHelper.setEdgeType(ListViewAutoScrollHelper.EDGE_TYPE_OUTSIDE);
        }
        scrool = !scrool;

    }

    /**
     * scrollTargetBy ignores the deltas the helper computes and scrolls by the "SliderSpeed"
     * preference (default 2) each time it is called, so the speed comes from settings and the
     * direction is always down the list. EDGE_TYPE_OUTSIDE lets the helper act on touches outside
     * the view's bounds.
     */
    private void initScrollHelper() {

        try {
            mScrollHelper = new ListViewAutoScrollHelper(listView) {
                @Override
                public void scrollTargetBy(int deltaX, int deltaY) {
                    listView.smoothScrollBy(prefs.getInt("SliderSpeed", 2), 0);
                }
            };
            mScrollHelper.setEnabled(true);
            mScrollHelper.setEdgeType(ListViewAutoScrollHelper.EDGE_TYPE_OUTSIDE);
        } catch (Exception e) {
        }
    }

    /**
     * Posted to the list so the event is sent after pending layout; any exception is printed and
     * scrolling simply does not start.
     */
    private void startAutoScroll() {
        listView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    forceScroll();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        });
    }

    // Feeds a synthetic move event to the helper so auto-scrolling starts without a real touch
    private void forceScroll() {
        // The point uses y = -1, just above the list's top edge, which is outside the view and so
        // accepted under EDGE_TYPE_OUTSIDE.
        try {
            MotionEvent eventDown = MotionEvent.obtain(System.currentTimeMillis(),
                    System.currentTimeMillis(), MotionEvent.ACTION_MOVE, listView.getX(), -1,
                    0);
            mScrollHelper.onTouch(listView, eventDown);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // On UP it hides the language list, the player sheet and the header with an animation,
        // then sets a white status bar 550 ms later. On DOWN it shows the header again and reopens
        // the player sheet only if the user had not closed it, preparing the playlist first if
        // needed. It also shows the audio icon and sets a dark grey status bar at once.
        RelativeLayout view = findViewById(R.id.top_view);
        if (view == null) {
            return;
        }

        if (scrollState == ScrollState.UP) {
            if (language_lv.isShown()) {
                language_lv.setVisibility(View.GONE);
            }

            bottom_menu.setVisibility(View.GONE);
            if (view.getVisibility() == View.VISIBLE) {

                view.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bha_up));
                view.setVisibility(View.GONE);
                bottom_menu.setVisibility(View.GONE);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = BookDatamy.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(BookDatamy.this.getResources().getColor(R.color.white));
                        }
                    }
                }, 550);
            }
        } else if (scrollState == ScrollState.DOWN) {
            if (language_lv.isShown()) {
                language_lv.setVisibility(View.GONE);
            }
            bottom_menu.setVisibility(View.GONE);
            if (view.getVisibility() == View.GONE) {
                view.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bha_right));
                view.setVisibility(View.VISIBLE);
                if (!isCrossClicked) {
                    if (!jcplayer.isReadyToUse()) {
                        jcplayer.initPlaylist(jcAudios, null);
                    }
                    bottom_menu.setVisibility(View.VISIBLE);
                } else {
                    bottom_menu.setVisibility(View.GONE);
                }
                audio.setVisibility(View.VISIBLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = this.getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(this.getResources().getColor(R.color.darkgrey));
                }

            }
        }


    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }

    /**
     * Runs only when the bar is hidden, so repeated calls do not replay the animation;
     * HideBottomTab follows the same rule in reverse.
     */
    public void ShowBottomTab() {
        if (!color_rl.isShown()) {
            Animation in_animation = AnimationUtils.loadAnimation
                    (BookDatamy.this,
                            R.anim.in_animation);
            color_rl.setAnimation(in_animation);
            color_rl.setVisibility(View.VISIBLE);
        }

    }

    public void HideBottomTab() {
        if (color_rl.isShown()) {
            Animation out_animation = AnimationUtils.loadAnimation
                    (BookDatamy.this,
                            R.anim.out_animation);
            color_rl.setAnimation(out_animation);
            color_rl.setVisibility(View.GONE);
        }

    }

    /**
     * Inserts a newline before every eighth word, keeping the space already added. Ten words a
     * through j give "a b c d e f g h " then a newline and "i j".
     */
    public String getSring(String strWord) {

        String[] wordlist = strWord.split(" ");
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < wordlist.length; i++) {
            if (i > 0 && i % 8 == 0)
                line.append("\n");
            line.append(wordlist[i]);

            if (i != wordlist.length - 1) {
                line.append(' ');

            }
        }
        return line.toString();
    }

    /**
     * Lists every app that accepts plain text and offers each one, by package, in an activity
     * picker started with request code 1. The picked intent comes back to onActivityResult, which
     * launches it or switches to the image path. If no app accepts text, nothing happens.
     */
    public void doSocialShare(String response) {
        List shareAllIntents = new ArrayList();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, response);
        List resInfo = getPackageManager().queryIntentActivities(shareIntent, 0);
        if (!resInfo.isEmpty()) {
            for (Iterator iterator = resInfo.iterator(); iterator.hasNext(); ) {
                ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
                Intent targeted = new Intent(Intent.ACTION_SEND);
                targeted.setType("text/plain");
                targeted.setPackage(resolveInfo.activityInfo.packageName.toLowerCase());
                shareAllIntents.add(targeted);
            }
            Intent newIntent = new Intent();
            newIntent.setAction(Intent.ACTION_PICK_ACTIVITY);
            newIntent.putExtra(Intent.EXTRA_INTENT, shareIntent);
            newIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareAllIntents.toArray());
            startActivityForResult(newIntent, 1);
        }
    }

    /**
     * The iaddfb preference goes 0 to 1 when the image share starts, and 1 to 2 when the next
     * code-1 result requests an interstitial. Once it is 2 that request no longer fires.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (SHF.getSharedPrefInt(SharedPrefConstant.iaddfb) == 1) {
                requestNewInterstitial();
                SHF.SaveSharedPrefInt(SharedPrefConstant.iaddfb, 2);
            }
            if (data != null) {
                if (data.getComponent() != null && !TextUtils.isEmpty((data.getComponent().flattenToShortString()))) {
                    String chosenComponent = data.getComponent().flattenToShortString();
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    // For a component name containing "com.facebook", the caption card replaces
                    // the main layout. After a 10 ms delay the window is captured, saved as a PNG
                    // and sent as an image to the first resolved activity whose name contains
                    // "facebook", using request code 1 again. Any other pick is launched directly
                    // with startActivity.
                    if (chosenComponent.contains("com.facebook")) {
                        rel_cap.setVisibility(View.VISIBLE);
                        LinearLayout ly = findViewById(R.id.main);
                        ly.setVisibility(View.GONE);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = getScreenShot(findViewById(R.id.rel_cap));
                                Uri uri = getImageUri(bitmap);
                                if (uri != null) {
                                    LinearLayout ly = findViewById(R.id.main);
                                    ly.setVisibility(View.VISIBLE);
                                    rel_cap.setVisibility(View.GONE);
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("image/png");
                                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                                    PackageManager pm = getPackageManager();
                                    List<ResolveInfo> lri = pm.queryIntentActivities(intent, 0);

                                    for (ResolveInfo ri : lri) {
                                        if (ri.activityInfo.name.contains("facebook")) {

                                            final ActivityInfo activity = ri.activityInfo;
                                            ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                            intent.setComponent(name);
                                            startActivityForResult(intent, 1);
                                            if (SHF.getSharedPrefInt(SharedPrefConstant.iaddfb) == 0) {
                                                SHF.SaveSharedPrefInt(SharedPrefConstant.iaddfb, 1);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }, 10);
                    } else {
                        startActivity(data);
                    }
                }
            }
        } else if (requestCode == 5001) {
            // A successful search returns an intent carrying the same extras as the starting one,
            // and the screen reloads from it.
            if (resultCode == RESULT_OK) {
                setcontentview(data);
            }
        }

    }

    //for share area capture
    public Bitmap getScreenShot(View view) {
        // Captures the whole window's root view, not only the given view; the bitmap is copied so
        // it stays valid after the drawing cache is turned off.
        View screenView = view.getRootView();
        screenView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    //to load interstitial ad from admob to show after share screenshot
    private InterstitialAd mInterstitialAd;

    /**
     * A new interstitial is created on every call. It loads only when mInterstitialAd1 exists,
     * meaning loadAd has run, and it is shown as soon as it loads.
     */
    private void requestNewInterstitial() {
        mInterstitialAd = new InterstitialAd(BookDatamy.this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        if (!mInterstitialAd.isLoading() && mInterstitialAd1 != null && !mInterstitialAd.isLoaded()) {

            AdRequest adrequest = new AdRequest.Builder().build();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    System.out.println("==>onAdLoaded");
                    mInterstitialAd.show();
                }

                @Override
                public void onAdClosed() {
                    System.out.println("==>onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    System.out.println("==>onAdFailedToLoad");
                }

            });

            mInterstitialAd.loadAd(adrequest);

        }
    }

    /**
     * Flips between the two modes. English mode rebuilds the language list around the stored
     * translation, loads it and shows the list for choosing another; the other mode switches to
     * "amharic" and reloads. The button caption shows the mode a tap will switch to.
     */
    public void changeLanguge() {

        isEnglish = !isEnglish;
        if (isEnglish) {
            mChangeLangue.setText("አማር");
            languge_adapter = new Languge_Adapter(this, SHF.getSharedPrefString(SharedPrefConstant.selected_eng_lang));
            language_lv.setAdapter(languge_adapter);
            flaglang = SHF.getSharedPrefString(SharedPrefConstant.selected_eng_lang);
            openHtmlPage();
            language_lv.setVisibility(View.VISIBLE);

        } else {
            mChangeLangue.setText("ENG");
            flaglang = "amharic";
            openHtmlPage();

        }
    }

    /**
     * Flips the side-by-side mode and saves it with commit, which writes synchronously. Detaching
     * and re-attaching the same adapter makes the list recreate every row, and the list scrolls
     * back to the first verse.
     */
    void changeView() {
        dualView = !dualView;
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("visi", dualView);
        edit.commit();

        if (dualView) {

            imageView.setImageResource(R.drawable.split_white);
            tv_Double.setTextColor(getResources().getColor(R.color.black));
        } else {
            imageView.setImageResource(R.drawable.split_btn_black);
            tv_Double.setTextColor(getResources().getColor(R.color.white));
            imageView.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        }
        listView.setAdapter(null);
        listView.setAdapter(adapter);
        listView.smoothScrollToPosition(0);
    }

    @Override
    protected void onRestart() {

        showingFirst = true;
        super.onRestart();
    }

    /**
     * While no ad has been shown (adCount 0), each resume re-arms shouldShowAd and loads a new
     * interstitial. The player notification is cleared while the screen is visible; onPause and
     * onStop show it again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (Constants.adCount == 0) {
            Constants.shouldShowAd = true;
        }
        if (Constants.shouldShowAd) {
            if (Constants.adCount == 0) {
                loadAd();
            }
        }
        if (jcplayer != null) {
            jcplayer.clearNotification();
        }
    }

    /**
     * Set by the third forward press so that closing that ad keeps the reader on this screen;
     * otherwise closing an ad opens BookChapters.
     */
    private boolean adFromNextPage = false;

    @Override
    protected void onStart() {
        showingFirst = true;
        super.onStart();
    }

    /**
     * Opens BookChapters and finishes this screen, so it is not kept in the back stack.
     */
    void gotoBookChapters() {

        Intent myIntent = new Intent(this, BookChapters.class);
        startActivity(myIntent);
        finish();
    }

    /**
     * Creates a fresh interstitial and starts loading it. Its close handler opens BookChapters
     * unless the ad came from the forward button.
     */
    void loadAd() {

        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId(getString(R.string.interstitial_id1));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd1.loadAd(adRequest);

        mInterstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (!adFromNextPage) {
                    gotoBookChapters();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });

    }

    /**
     * Shows the interstitial only when no ad has been shown, shouldShowAd is true and the ad
     * exists and has loaded; onAdClosed then opens BookChapters. If any check fails it opens
     * BookChapters directly.
     */
    protected void SearchScreen() {


        if (Constants.adCount == 0) {
            if (Constants.shouldShowAd) {
                if (mInterstitialAd1 != null) {
                    if (mInterstitialAd1.isLoaded()) {
                        mInterstitialAd1.show();
                        Constants.shouldShowAd = false;
                        Constants.adCount = Constants.adCount + 1;
                    } else gotoBookChapters();
                } else gotoBookChapters();
            } else gotoBookChapters();
        } else gotoBookChapters();
    }

    /**
     * Writes the PNG to the external cache under the app name with slashes and spaces turned into
     * underscores, replacing the previous file each time. The file is shared through FileProvider
     * with the authority packageName + ".provider", and null is returned if any step fails.
     */
    public Uri getImageUri(Bitmap image) {
        Uri uri = null;
        try {
            File file = new File(getExternalCacheDir(), getString(R.string.app_name).replace("/", "_").replace(" ", "_") + ".png");
            FileOutputStream fOut = new FileOutputStream(file);
            image.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            uri = FileProvider.getUriForFile(BookDatamy.this, getPackageName() + ".provider", file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * The notification is created only when the player has a playlist ready; onPause and onStop
     * both call this.
     */
    public void showNotification() {
        if (jcplayer.isReadyToUse()) {
            jcplayer.createNotification();
        }
    }

    public void hideNotification() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        showNotification();
    }

    @Override
    public void onPause() {
        super.onPause();
        showNotification();
    }

    /**
     * Releases the player, unregisters the receiver registered in onCreate and closes the
     * history/highlight database.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        jcplayer.kill();
        unregisterReceiver(onComplete);
        if (mySQLiteAdapter != null)
            mySQLiteAdapter.close();
    }

    /**
     * Locks the player's previous, next, pause, play and seek controls while a chapter loads or
     * downloads; onPreparedAudio unlocks them through enableAll.
     */
    public void disableAll() {
        jcplayer.findViewById(R.id.btnPrev).setEnabled(false);
        jcplayer.findViewById(R.id.btnNext).setEnabled(false);
        jcplayer.findViewById(R.id.btnPause).setEnabled(false);
        jcplayer.findViewById(R.id.btnPlay).setEnabled(false);
        jcplayer.findViewById(R.id.seekBar).setEnabled(false);
    }

    public void enableAll() {
        jcplayer.findViewById(R.id.btnPrev).setEnabled(true);
        jcplayer.findViewById(R.id.btnNext).setEnabled(true);
        jcplayer.findViewById(R.id.btnPause).setEnabled(true);
        jcplayer.findViewById(R.id.btnPlay).setEnabled(true);
        jcplayer.findViewById(R.id.seekBar).setEnabled(true);
    }

    /**
     * Runs on the download-complete broadcast. The download id is only logged; it plays the entry
     * for the current pageposition and hides the progress bar, and any exception, such as a bad
     * index, is printed.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {
            try {
                long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                jcplayer.playAudio(jcAudios.get(pageposition - 1));
                Log.e("IN", "" + referenceId);
                jcplayer.dismissProgressBar();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


}
