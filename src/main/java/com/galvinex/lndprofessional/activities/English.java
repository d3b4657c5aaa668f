/*
 * Runs an English multiple-choice quiz from the ENGLISHQUESTION table. onCreate binds the views,
 * writes the row count into totalTv, loads every question into questionModelList and opens the
 * size dialog. The chosen size is written back into totalTv, and setData reads that text as its
 * limit, so the TextView also holds quiz state. Play loops from setData to an option tap to
 * timer_fun, whose 2-second timer calls setData again. Shared Utility fields collect the right and
 * wrong counts and the answer records for Result.
 */
package com.galvinex.lndprofessional.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galvinex.lndprofessional.R;
import com.galvinex.lndprofessional.database.DBHELPER;
import com.galvinex.lndprofessional.model.QuestionModel;
import com.galvinex.lndprofessional.model.ResultModel;
import com.galvinex.lndprofessional.utilities.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * English quiz screen. It loads every ENGLISHQUESTION row in random order and shows one random
 * question at a time. Each answer is recorded in Utility's shared counters and result list, and
 * the screen hands over to Result when attempt passes the chosen limit.
 */
public class English extends AppCompatActivity {

    TextView questionTv;
    TextView optionATv;
    TextView optionBTv;
    TextView optionCTv;
    TextView totalTv;
    TextView attemptedTv;
    ImageView questionImage;
    private InterstitialAd mInterstitialAd;
    Cursor cursor;
    /**
     * Set by the askUser buttons to mark which quiz size was chosen.
     */
    Boolean seven=false,twenty=false,all=false;
    /**
     * index is the position in questionModelList of the question on screen, which the option
     * listeners check and remove; score counts right answers for this screen's label.
     */
    int index,score=0;
    /**
     * attempt is the 1-based number of the question being shown, so a 7-question quiz shows
     * attempts 1 to 7 and opens Result when attempt reaches 8.
     */
    int attempt=1;
    AdView adView;

    /**
     * Holds the questions not yet asked; each answered question is removed so it is never drawn
     * again.
     */
    List<QuestionModel> questionModelList = new ArrayList<>();
    List<ResultModel> resultModelList = new ArrayList<>();
    Utility utility = new Utility();
    TextView englishscore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english);
        adView=findViewById(R.id.adView3);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        initListener();
        // initListener must run first so englishscore and the other views are bound before they
        // are used.
        englishscore.setText(String.valueOf(score));
        DBHELPER dbhelper = new DBHELPER(this);
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        // Counts the rows to put the total into totalTv, where the size checks in askUser and the
        // limit in setData read it.
        Cursor cursor = db.rawQuery("SELECT * FROM ENGLISHQUESTION ORDER BY q_id DESC",null);
        if (cursor!=null){
            cursor.moveToFirst();
            String length = String.valueOf(cursor.getCount());
            totalTv.setText(length);
            cursor.close();

        }

        // Loads every question before the dialog opens, so the list is full when the first setData
        // runs.
        getData(db);
        dbhelper.close();
        // The quiz starts only from this dialog, because each button that proceeds ends by calling
        // setData.
        askUser();

    }

    /**
     * Offers 7, 20 or all questions. The 7 and 20 buttons compare the row count in totalTv with
     * the chosen size, then either send the user back to CourseList or overwrite totalTv with that
     * size.
     */
    private void askUser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Number");
        builder.setMessage("Please choose how many questions you want to attempt?");
        builder.setPositiveButton("7 Questions", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // E.g. with 5 rows in the table, 5 < 7 shows the warning and its Ok button returns
                // to CourseList.
                if (Integer.parseInt(totalTv.getText().toString())<7){
                    AlertDialog.Builder builder = new AlertDialog.Builder(English.this);
                    builder.setMessage("Not Enough Questions");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(English.this,CourseList.class);
                            startActivity(i);
                            // Finishing after starting CourseList removes this quiz from the back
                            // stack.
                            English.this.finish();
                        }
                    });
                    builder.show();
                }
                else {

                // The size written into totalTv is what setData uses as its limit.
                Utility.mathSeven = 7;
                seven = true;
                twenty = false;
                all = false;
                totalTv.setText(String.valueOf(Utility.mathSeven));
                setData();}

            }
        });
        builder.setNegativeButton("20 Questions", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Integer.parseInt(totalTv.getText().toString())<20){
                    AlertDialog.Builder builder = new AlertDialog.Builder(English.this);
                    builder.setMessage("Not Enough Questions");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(English.this,CourseList.class);
                            startActivity(i);
                            English.this.finish();
                        }
                    });
                    builder.show();
                }
                else {
                    // As with 7, the size written into totalTv becomes setData's limit.
                    Utility.mathTwenty = 20;
                totalTv.setText(String.valueOf(Utility.mathTwenty));
                seven = false;
                twenty = true;
                all = false;
                setData();
                }
            }
        });
        builder.setNeutralButton("All Questions", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                seven=false;
                twenty=false;
                all=true;
                // totalTv still holds the row count from onCreate, so the limit covers every
                // question.
                setData();
            }
        });
        // Backing out of the choice leaves the quiz instead of a screen with no question.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * Reads every row in random order into QuestionModel objects, looking columns up by name so
     * their order in the table does not matter. The table must hold at least one row, since the
     * do-while reads the current row before moveToNext is first called.
     */
    private void getData(SQLiteDatabase db) {
        cursor = db.rawQuery("SELECT * FROM ENGLISHQUESTION ORDER BY RANDOM()", null);
        if (cursor != null) {
            cursor.moveToFirst();
        }

        do {
            if (cursor != null) {
                String q_id = cursor.getString(cursor.getColumnIndexOrThrow("q_id"));
                String sub_id = cursor.getString(cursor.getColumnIndexOrThrow("sub_id"));
                String question = cursor.getString(cursor.getColumnIndexOrThrow("question"));
                String optiona = cursor.getString(cursor.getColumnIndexOrThrow("optiona"));
                String optionb = cursor.getString(cursor.getColumnIndexOrThrow("optionb"));
                String optionc = cursor.getString(cursor.getColumnIndexOrThrow("optionc"));
                String correct = cursor.getString(cursor.getColumnIndexOrThrow("correct"));
                String Image = cursor.getString(cursor.getColumnIndexOrThrow("image"));

                QuestionModel questionModel = new QuestionModel(q_id, sub_id, question, optiona, optionb, optionc, correct,Image);

                questionModelList.add(questionModel);
            }
        } while (cursor.moveToNext());
        cursor.close();
    }


    /**
     * Reads the limit back from totalTv on each call, so totalTv must hold a number. It then
     * either ends the quiz or draws a random remaining question. It sets all three option
     * listeners again each time because timer_fun clears them.
     */
    private void setData() {

        int limit = Integer.parseInt(totalTv.getText().toString());


            // When attempt passes the limit, the screen opens Result instead of showing another
            // question. The interstitial and Utility.from are set up before leaving.
            if (attempt>limit)
            {
                // loadAd only starts loading, so isLoaded right after it decides between showing
                // now and the Not Loaded toast, and onAdLoaded shows the ad once loading later
                // completes.
                mInterstitialAd = new InterstitialAd(English.this);
                mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Toast.makeText(English.this, "Not Loaded", Toast.LENGTH_SHORT).show();
                }

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        mInterstitialAd.show();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mInterstitialAd.show();
                    }
                });

                Utility.from = 1;
                Intent i = new Intent(English.this,Result.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing Result in the task and clears the
                // activities above it, and finish keeps Back from returning to the ended quiz.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
            else {

                // On every tenth question (attempt 10, 20 and so on) an interstitial is also
                // requested, so a 7-question quiz never hits this.
                if (attempt%10==0){
                    mInterstitialAd = new InterstitialAd(English.this);
                    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }

                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            mInterstitialAd.show();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            mInterstitialAd.show();
                        }
                    });
                }

                // nextInt needs a non-empty list. Each answer removes one question and raises
                // attempt, so at most limit-1 questions are gone here, and the limit never exceeds
                // the row count, e.g. 9 rows at attempt 7 leaves 3.
                index = new Random().nextInt(questionModelList.size());
                questionTv.setText(questionModelList.get(index).getQuestion());
                optionATv.setText(questionModelList.get(index).getOptionA());
                optionBTv.setText(questionModelList.get(index).getOptionB());
                optionCTv.setText(questionModelList.get(index).getOptionC());
                attemptedTv.setText(String.valueOf(attempt));

                // An image value of "A" marks a question with no picture; any other value is
                // treated as a drawable name and looked up in this package.
                if (questionModelList.get(index).getImage().equals("A")){
                    questionImage.setVisibility(View.GONE);
                }
                else {
                    Toast.makeText(this, "Visible", Toast.LENGTH_SHORT).show();
                    questionImage.setVisibility(View.VISIBLE);
                    String imageName = questionModelList.get(index).getImage();
                    // getIdentifier returns 0 when no drawable has that name.
                    int imageResource = getResources().getIdentifier(imageName,"drawable",getPackageName());
                    questionImage.setImageResource(imageResource);
                }
            }


        // timer_fun is called before the removal below, but its setData runs only when the
        // 2-second timer ends. By then this handler has already removed the question and raised
        // attempt.
        optionATv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lowercasing both sides makes the match ignore case, e.g. "Apple" matches
                // "apple".
                if (optionATv.getText().toString().toLowerCase().equals(questionModelList.get(index).getCorrect().toLowerCase())) {
                    optionATv.setBackgroundColor(Color.GREEN);
                    timer_fun(1,1);
                    Toast.makeText(English.this, "Right Answer", Toast.LENGTH_SHORT).show();
                    // Each record keeps the question, the chosen text, the correct answer and the
                    // image value for Result's list.
                    Utility.resultModelList.add(new ResultModel(questionModelList.get(index).getQuestion(),optionATv.getText().toString(),questionModelList.get(index).getCorrect(),questionModelList.get(index).getImage()));

                    // Removing by index keeps the answered question from being drawn again.
                    questionModelList.remove(index);
                    attempt++;

                    // Utility.right and Utility.wrong are shared totals, while score only drives
                    // this screen's label.
                    Utility.right++;
                    score++;
                    englishscore.setText(String.valueOf(score));

                } else {
                    // A wrong tap still counts as an attempt and is logged the same way, but score
                    // stays unchanged.
                    Toast.makeText(English.this, "Correct Answer is : " + questionModelList.get(index).getCorrect().toString(), Toast.LENGTH_LONG).show();
                    optionATv.setBackgroundColor(Color.RED);
                    timer_fun(1,0);
                    Utility.resultModelList.add(new ResultModel(questionModelList.get(index).getQuestion(),optionATv.getText().toString(),questionModelList.get(index).getCorrect(),questionModelList.get(index).getImage()));
                    questionModelList.remove(index);
                    attempt++;

                    Utility.wrong++;

                }
            }
        });

        // Same flow as option A, with 2 passed to timer_fun so option B's highlight is the one
        // cleared.
        optionBTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionBTv.getText().toString().toLowerCase().equals(questionModelList.get(index).getCorrect().toLowerCase())) {
                    optionBTv.setBackgroundColor(Color.GREEN);
                    timer_fun(2,1);
                    Toast.makeText(English.this, "Right Answer", Toast.LENGTH_SHORT).show();
                    Utility.resultModelList.add(new ResultModel(questionModelList.get(index).getQuestion(),optionBTv.getText().toString(),questionModelList.get(index).getCorrect(),questionModelList.get(index).getImage()));
                    questionModelList.remove(index);
                    attempt++;

                    Utility.right++;
                    score++;
                    englishscore.setText(String.valueOf(score));

                } else {
                    Toast.makeText(English.this, "Correct Answer is : " + questionModelList.get(index).getCorrect().toString(), Toast.LENGTH_LONG).show();
                    optionBTv.setBackgroundColor(Color.RED);
                    timer_fun(2,0);
                    Utility.resultModelList.add(new ResultModel(questionModelList.get(index).getQuestion(),optionBTv.getText().toString(),questionModelList.get(index).getCorrect(),questionModelList.get(index).getImage()));
                    questionModelList.remove(index);
                    attempt++;
                    Utility.wrong++;

                }
            }
        });

        // Same flow as option A, with 3 passed to timer_fun so option C's highlight is the one
        // cleared.
        optionCTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionCTv.getText().toString().toLowerCase().equals(questionModelList.get(index).getCorrect().toLowerCase())) {
                    optionCTv.setBackgroundColor(Color.GREEN);
                    timer_fun(3,1);
                    Toast.makeText(English.this, "Right Answer", Toast.LENGTH_SHORT).show();
                    Utility.resultModelList.add(new ResultModel(questionModelList.get(index).getQuestion(),optionCTv.getText().toString(),questionModelList.get(index).getCorrect(),questionModelList.get(index).getImage()));
                    questionModelList.remove(index);
                    attempt++;

                    Utility.right++;
                    score++;
                    englishscore.setText(String.valueOf(score));

                } else {
                    Toast.makeText(English.this, "Correct Answer is : " + questionModelList.get(index).getCorrect().toString(), Toast.LENGTH_LONG).show();
                    optionCTv.setBackgroundColor(Color.RED);
                    timer_fun(3,0);
                    Utility.resultModelList.add(new ResultModel(questionModelList.get(index).getQuestion(),optionCTv.getText().toString(),questionModelList.get(index).getCorrect(),questionModelList.get(index).getImage()));
                    questionModelList.remove(index);
                    attempt++;

                    Utility.wrong++;

                }
            }
        });
    }
    /**
     * no picks the option to clear (1 for A, 2 for B, 3 for C) and yesorno whether the answer was
     * right. Right and wrong take the same steps, so only no changes the outcome.
     */
    private void timer_fun(int no,int yesorno){
        // Taps during the pause count for nothing; setData sets the listeners again for the
        // next question.
        optionATv.setOnClickListener(null);
        optionBTv.setOnClickListener(null);
        optionCTv.setOnClickListener(null);
        // Runs 2000 ms with 50 ms ticks that do nothing, so this is a 2-second pause that keeps
        // the green or red highlight visible before the next question.
        new CountDownTimer(2000,50) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                cancel();
                if (no==1 && yesorno==1){
                    optionATv.setBackgroundColor(Color.TRANSPARENT);
                    setData();
                }
                else if (no==1 && yesorno==0){
                    optionATv.setBackgroundColor(Color.TRANSPARENT);
                    setData();
                }

                else if (no==2 && yesorno==1){
                    optionBTv.setBackgroundColor(Color.TRANSPARENT);
                    setData();
                }
                else if (no==2 && yesorno==0){
                    optionBTv.setBackgroundColor(Color.TRANSPARENT);
                    setData();
                }

                else if (no==3 && yesorno==1){
                    optionCTv.setBackgroundColor(Color.TRANSPARENT);
                    setData();
                }
                else if (no==3 && yesorno==0){
                    optionCTv.setBackgroundColor(Color.TRANSPARENT);
                    setData();
                }

            }
        }.start();
    }

    /**
     * Binds every view this screen uses; onCreate calls it before touching any of them, including
     * englishscore on the very next line.
     */
    private void initListener() {
        questionTv = findViewById(R.id.questionbodyenglish);
        optionATv = findViewById(R.id.option_a_english);
        optionBTv = findViewById(R.id.option_b_english);
        optionCTv = findViewById(R.id.option_c_english);
        totalTv = findViewById(R.id.english_total);
        attemptedTv = findViewById(R.id.english_attempted);
        questionImage = findViewById(R.id.question_image_english);
        englishscore = findViewById(R.id.english_score);
    }
}
