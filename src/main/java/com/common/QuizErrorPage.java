/*
 * Shown after a wrong quiz answer. Tapping the error image or the back control finishes it, which
 * returns to the question page that started it.
 */
package com.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.solririx.bible.free.R;

public class QuizErrorPage extends Activity{
    ImageView error_iv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_quiz_error_page);
        error_iv=findViewById(R.id.error_iv);
        // Both taps only finish this page; nothing is passed back to the caller.
        error_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.history_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
