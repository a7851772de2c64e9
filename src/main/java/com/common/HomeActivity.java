package com.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solririx.bible.free.BookChapters;
import com.solririx.bible.free.R;

/**
 * Home screen reached from SplashScreen and from the reader's home button. It opens the book list,
 * the quiz and the name dictionary.
 */
public class HomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        open(R.id.home_books, BookChapters.class);
        open(R.id.home_quiz, QuizHomePage.class);
        open(R.id.home_names, NameDicitionaryPage.class);
    }

    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, screen));
            }
        });
    }
}
