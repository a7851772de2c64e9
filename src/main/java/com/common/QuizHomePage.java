/*
 * Entry screen of the quiz: the quiz button opens QuizQuestionPage and the back control finishes
 * this screen.
 */
package com.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.solririx.bible.free.R;

public class QuizHomePage extends Activity {
    ImageView quizBtn_iv,quizCercle_iv,quizFrame_iv;
    SharedPrefConstant SHF;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_quiz_home_page);
        // intializeView must run after setContentView, because it looks up views in that layout.
        intializeView();
                quizBtn_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new QuizQuestionPage, which builds its own random question.
                startActivity(new Intent(QuizHomePage.this,QuizQuestionPage.class));
            }
        });
        findViewById(R.id.history_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void intializeView() {
        SHF=new SharedPrefConstant(this);
        quizBtn_iv=findViewById(R.id.quiz_btn_iv);
        quizCercle_iv=findViewById(R.id.quiz_circle_iv);
        quizFrame_iv=findViewById(R.id.quiz_frame_iv);
    }
}
