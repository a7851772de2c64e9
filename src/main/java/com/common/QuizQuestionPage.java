/*
 * Builds one four-choice quiz question from the KJV verse database and reacts to answer taps.
 * loadQuestionAns reads verses into versearrlist and picks one at random as the question. It forms
 * the right answer as book title plus chapter, takes three wrong answers from wrongAns, and
 * shuffles all four across the answer views. Each answer image compares its text view with
 * rightans: a right answer shows the success animation and bumps a stored counter that paces
 * interstitial ads, and a wrong one opens QuizErrorPage. The question stays the same until the
 * activity is created again.
 */
package com.common;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solririx.bible.free.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import pl.droidsonroids.gif.GifImageView;

public class QuizQuestionPage extends Activity{
    SharedPrefConstant SHF;
ArrayList<VerseModelClass> versearrlist;
    GifImageView sucess_gif;
Cursor cursor;
    VerseModelClass versemodel;
    String question="";
    String rightans="";
    String ans1="";
    String ans2="";
    String ans3="";
    ArrayList<String> anslist;
    /**
     * Slot 0 holds the right answer and slots 1 to 3 the wrong ones, before anslist shuffles them.
     */
    String[] ansarr=new String[4];
    SQLiteAdapterKJV sqLiteAdapterKJV;
    TextView questioin_tv,ans1_tv,ans2_tv,ans3_tv,ans4_tv;
    ImageView ans1_iv,ans2_iv,ans3_iv,ans4_iv;
    /**
     * Working copy of the right-answer count stored under SharedPrefConstant.iadd.
     */
    int nooftym;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_quiz_question_page);
        intializeView();
        findViewById(R.id.history_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadQuestionAns();
            ans1_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ans1_tv.getText().equals(rightans)){
                        // The count is read fresh from shared preferences on each right tap, so it
                        // carries over across questions and activity restarts.
                        nooftym = SHF.getSharedPrefInt(SharedPrefConstant.iadd);
                        sucess_gif.setVisibility(View.VISIBLE);
                        // Show an interstitial on the first and every fourth correct answer
                        if (nooftym == 0 || (nooftym % 4 == 0)) {
                            requestNewInterstitial();
                        }
                        // Worked example: stored 0 requests an ad and saves 1; stored 1 to 3
                        // request none; stored 4 requests one and saves 5. Ads therefore come on
                        // the 1st, 5th and 9th right answers. Every tap on the right answer
                        // counts, even repeated taps on the same question.
                        nooftym++;
                        SHF.SaveSharedPrefInt(SharedPrefConstant.iadd, nooftym);
                    }
                    else {
                        // The wrong-answer page is stacked on top, and this question stays beneath
                        // it until that page finishes.
                        startActivity(new Intent(QuizQuestionPage.this, QuizErrorPage.class));
                    }
                }
            });

            ans2_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ans2_tv.getText().equals(rightans)){
                        nooftym = SHF.getSharedPrefInt(SharedPrefConstant.iadd);
                        sucess_gif.setVisibility(View.VISIBLE);
                        if (nooftym == 0 || (nooftym % 4 == 0)) {
                            requestNewInterstitial();
                        }
                        nooftym++;
                        SHF.SaveSharedPrefInt(SharedPrefConstant.iadd, nooftym);
                    }
                    else {
                        startActivity(new Intent(QuizQuestionPage.this, QuizErrorPage.class));
                    }
                }
            });

            ans3_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ans3_tv.getText().equals(rightans)){
                        nooftym = SHF.getSharedPrefInt(SharedPrefConstant.iadd);
                        sucess_gif.setVisibility(View.VISIBLE);
                        if (nooftym == 0 || (nooftym % 4 == 0)) {
                            requestNewInterstitial();
                        }
                        nooftym++;
                        SHF.SaveSharedPrefInt(SharedPrefConstant.iadd, nooftym);
                    }
                    else {
                        startActivity(new Intent(QuizQuestionPage.this, QuizErrorPage.class));
                    }
                }
            });
        ans4_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ans4_tv.getText().equals(rightans)){
                    nooftym = SHF.getSharedPrefInt(SharedPrefConstant.iadd);
                    sucess_gif.setVisibility(View.VISIBLE);
                    if (nooftym == 0 || (nooftym % 4 == 0)) {
                        requestNewInterstitial();
                    }
                    nooftym++;
                    SHF.SaveSharedPrefInt(SharedPrefConstant.iadd, nooftym);
                }
                else {
                    startActivity(new Intent(QuizQuestionPage.this, QuizErrorPage.class));
                }
            }
        });
    }

    private void intializeView() {
        try {
            // The database is opened here so that loadQuestionAns, called later in onCreate, can
            // query it.
            sqLiteAdapterKJV = new SQLiteAdapterKJV(this);
            sqLiteAdapterKJV.opendatabase();

        } catch (IOException e) {
            e.printStackTrace();
        }
        versearrlist=new ArrayList<>();
        SHF=new SharedPrefConstant(this);
        sucess_gif = findViewById(R.id.successgif);
        questioin_tv=findViewById(R.id.question_tv);
        ans1_tv=findViewById(R.id.ans1_tv);
        ans2_tv=findViewById(R.id.ans2_tv);
        ans3_tv=findViewById(R.id.ans3_tv);
        ans4_tv=findViewById(R.id.ans4_tv);
        ans1_iv=findViewById(R.id.ans1_iv);
        ans2_iv=findViewById(R.id.ans2_iv);
        ans3_iv=findViewById(R.id.ans3_iv);
        ans4_iv=findViewById(R.id.ans4_iv);
    }

    public void loadQuestionAns(){
        // A null cursor skips the whole question setup and leaves the views with their layout
        // text.
        cursor=sqLiteAdapterKJV.getVerseofdayTextList();
        if(cursor!=null) {
            while (cursor.moveToNext()) {
                versemodel = new VerseModelClass();
                // Columns 0 to 6 are book number, chapter, verse, text and three verse-of-day
                // flags, in that order.
                versemodel.setBOOK_NUMBER(cursor.getString(0));
                versemodel.setCHAPTER_NUMBER(cursor.getInt(1));
                versemodel.setVERSE_NUMBER(cursor.getInt(2));
                versemodel.setCONTENT(cursor.getString(3));
                versemodel.setVerse_of_the_day_flag(cursor.getInt(4));
                versemodel.setIs_added_for_verse_of_day(cursor.getInt(5));
                versemodel.setIs_added_for_verse_of_day_image(cursor.getInt(6));
                versearrlist.add(versemodel);
            }
            // The list must hold at least one verse. With none, randomNumber(0, -1) passes 0 to
            // Random.nextInt, which throws IllegalArgumentException.
            cursor.close();
            // Pick a random verse; its book and chapter form the right answer
            int rn = randomNumber(0, versearrlist.size() - 1);
            question = versearrlist.get(rn).getCONTENT();
            // gettitle turns the stored book number into a title. Appending the chapter gives
            // answer strings such as "Title 3", and ansarr[0] is built the same way so the right
            // choice matches rightans exactly.
            rightans = sqLiteAdapterKJV.gettitle(Integer.valueOf(versearrlist.get(rn).getBOOK_NUMBER()));
            ansarr[0] = rightans + " " + versearrlist.get(rn).getCHAPTER_NUMBER();
            rightans = rightans + " " + versearrlist.get(rn).getCHAPTER_NUMBER();
            System.out.println("===qa " + question + " /// " + rightans);
            Map<String, String> map;
            List<String> books = new ArrayList<>();
            List<String> nos = new ArrayList<>();

            // The database is opened again before wrongAns queries it.
            sqLiteAdapterKJV.opendatabase();

            // wrongAns receives the right answer and returns book names mapped to numbers. It must
            // yield at least three entries, because books.get(2) is read below, and the three used
            // follow the map's iteration order.
            map = sqLiteAdapterKJV.wrongAns(rightans);
            Set<Map.Entry<String, String>> entrys = map.entrySet();
            for (Map.Entry<String, String> entry : entrys) {
                books.add(entry.getKey());
                nos.add(entry.getValue());
            }
            ans1 = books.get(0);
            ansarr[1] = books.get(0) + " " + nos.get(0);
            ans2 = books.get(1);
            ansarr[2] = books.get(1).trim() + " " + nos.get(1);
            ans3 = books.get(2);
            ansarr[3] = books.get(2).trim() + " " + nos.get(2);
            // The ArrayList copy is what gets shuffled, so ansarr keeps the right answer in slot
            // 0.
            anslist = new ArrayList<String>(Arrays.asList(ansarr));
            Collections.shuffle(anslist);
            // Verse text is parsed as HTML, so any markup in it renders as styled text.
            questioin_tv.setText(Html.fromHtml(question));
            ans1_tv.setText(anslist.get(0));
            // The order is already random, so which list slot feeds which view does not matter;
            // the handlers only compare text.
            ans3_tv.setText(anslist.get(1));
            ans2_tv.setText(anslist.get(2));
            ans4_tv.setText(anslist.get(3));
        }

    }


    /**
     * Returns a value from min to max inclusive: nextInt(max - min + 1) gives 0 to max - min, then
     * min is added. For example, min 0 and max 9 give 0 to 9.
     */
    private int randomNumber(int min, int max) {
        int rn = 0;
        Random rand = new Random();
        rn = rand.nextInt((max - min) + 1) + min;
        System.out.println("==>rn " + rn);
        return rn;
    }

    private void requestNewInterstitial() {
        // A new ad object is built on every call, so each request starts from an unloaded ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    System.out.println("==>onAdLoaded");
                    // The ad is shown as soon as loading finishes; the other callbacks add nothing
                    // beyond the defaults.
                    mInterstitialAd.show();

                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }
            });
            mInterstitialAd.loadAd(adRequest);
        }
    }
}
