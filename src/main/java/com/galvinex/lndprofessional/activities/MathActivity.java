/*
 * Runs a timed multiple-choice math quiz with three options per question. onCreate loads every row
 * of the MATHQUESTIONS table into memory in random order and shows the row count in totalTv. It
 * then asks the user for a session length, and the chosen count replaces that text as the limit
 * setData reads on every call. setData shows a random remaining question and sets the click
 * listeners. A tap records the answer in the shared Utility list and counters and removes the
 * question, and timer_fun pauses two seconds before calling setData again, until attempt passes
 * the limit and Result opens.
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

public class MathActivity extends AppCompatActivity {

    /**
     * totalTv doubles as state: its text is first the number of stored questions, then the chosen
     * session limit, and both askUser and setData parse it back with Integer.parseInt.
     */
    TextView questionTv, optionATv, optionBTv, optionCTv, totalTv, attemptedTv,mathscore;
    ImageView questionImage;
    AdView adView;

    /**
     * Set to match the button picked in askUser; setData takes its limit from totalTv, not from
     * these flags.
     */
    Boolean seven = false, twenty = false, all = false;
    /**
     * Right answers in this session only, shown in mathscore; Utility.right is raised at the same
     * moment.
     */
    int score = 0;
    private InterstitialAd mInterstitialAd;

    /**
     * Position in questionModelList of the question on screen; the option listeners use it both to
     * read the correct answer and to remove that entry, so it must stay unchanged between setData
     * and the tap.
     */
    int index;
    /**
     * Starts at 1 and goes up by one per answered question. The session ends when it passes the
     * number held in totalTv.
     */
    int attempt = 1;

    Cursor cursor;
    /**
     * Every stored question, filled once by getData; each answered question is removed, so one
     * session never shows the same entry twice.
     */
    List<QuestionModel> questionModelList = new ArrayList<>();
    List<ResultModel> resultModelList = new ArrayList<>();

    Utility utility = new Utility();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math);

        adView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        // initListener binds the view fields, so it must run before mathscore and totalTv are used
        // just below.
        initListener();
        mathscore.setText(String.valueOf(score));

        DBHELPER dbhelper = new DBHELPER(this);
        SQLiteDatabase database = dbhelper.getReadableDatabase();

        // Only the row count is used from this query; the question data is read again, in random
        // order, by getData.
        Cursor cursor1 = database.rawQuery("SELECT * FROM " + "MATHQUESTIONS" + " ORDER BY q_id DESC", new String[]{});
        if (cursor1 != null) {
            cursor1.moveToFirst();
            // For example, a table with 12 rows puts "12" in totalTv, which askUser then compares
            // with 7 and 20.
            String total = String.valueOf(cursor1.getCount());
            totalTv.setText(total); // Set total on text View
            cursor1.close();
        }
        getData(database);
        // The helper can be closed here because getData has already copied every row into
        // questionModelList.
        dbhelper.close();
        // No question is shown until a dialog button calls setData.
        askUser();
    }

    /**
     * Offers 7, 20 or all questions. A fixed count is accepted only if the stored total reaches
     * it; otherwise a second dialog sends the user back to CourseList. With 12 stored questions, 7
     * is accepted and totalTv becomes "7", while 20 is refused.
     */
    private void askUser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Number");
        builder.setMessage("Please choose how many questions you want to attempt?");
        builder.setPositiveButton("7 Questions", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Integer.parseInt(totalTv.getText().toString()) < 7) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MathActivity.this);
                    builder.setMessage("Not Enough Questions");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(MathActivity.this, CourseList.class);
                            startActivity(intent);
                            MathActivity.this.finish();
                        }

                    });
                    builder.show();

                } else {
                    Utility.mathSeven = 7;
                    seven = true;
                    twenty = false;
                    all = false;
                    totalTv.setText(String.valueOf(Utility.mathSeven));
                    setData();
                }
            }
        });
        builder.setNegativeButton("20 Questions", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Integer.parseInt(totalTv.getText().toString()) < 20) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MathActivity.this);
                    builder.setMessage("Not Enough Questions");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(MathActivity.this, CourseList.class);
                            startActivity(intent);
                            MathActivity.this.finish();
                        }

                    });
                    builder.show();

                } else {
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
                // totalTv is left at the stored row count here, so the session runs through every
                // loaded question.
                all = true;
                seven = false;
                twenty = false;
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
     * Reads every row of MATHQUESTIONS with ORDER BY RANDOM(), so the order differs per visit, and
     * builds one QuestionModel per row from the named columns; getColumnIndexOrThrow throws
     * IllegalArgumentException if a column is absent. The Toast shows how many were loaded.
     */
    private void getData(SQLiteDatabase database) {
        cursor = database.rawQuery("SELECT * FROM " + "MATHQUESTIONS" + " ORDER BY RANDOM()", null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        // The do-while reads the current row before advancing, so the row reached by moveToFirst
        // is included.
        do {
            String qid = cursor.getString(cursor.getColumnIndexOrThrow("q_id"));
            String subid = cursor.getString(cursor.getColumnIndexOrThrow("sub_id"));
            String ques = cursor.getString(cursor.getColumnIndexOrThrow("question"));
            String a = cursor.getString(cursor.getColumnIndexOrThrow("optiona"));
            String b = cursor.getString(cursor.getColumnIndexOrThrow("optionb"));
            String c = cursor.getString(cursor.getColumnIndexOrThrow("optionc"));
            String answer = cursor.getString(cursor.getColumnIndexOrThrow("correct"));
            String image = cursor.getString(cursor.getColumnIndexOrThrow("image"));

            QuestionModel temp = new QuestionModel(qid, subid, ques, a, b, c, answer, image);
            questionModelList.add(temp);
        } while (cursor.moveToNext());
        cursor.close();

        Toast.makeText(this, questionModelList.size() + " ", Toast.LENGTH_SHORT).show();
    }

    /**
     * Either ends the session or shows the next question, then sets fresh click listeners on the
     * three options. It relies on the last tap having raised attempt and removed the answered
     * question.
     */
    private void setData() {
        // The limit is parsed from totalTv on every call, so the value set in askUser governs the
        // whole session.
        int tot = Integer.parseInt(totalTv.getText().toString());

        // When attempt passes the limit, Result opens instead of another question, and this
        // activity finishes.
        if (attempt > tot) {

            // An interstitial is built and a load requested; it is shown at once only if isLoaded
            // already reports true, otherwise "Not Loaded" is shown, and the listener set below
            // calls show when the SDK reports the load finished or failed.
            mInterstitialAd = new InterstitialAd(MathActivity.this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Toast.makeText(this, "Not Loaded", Toast.LENGTH_SHORT).show();
            }

            mInterstitialAd.setAdListener(new AdListener(){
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
            // Result then lists Utility.resultModelList, which the option listeners filled during
            // the session.
            Utility.from = 2;
            Intent intent = new Intent(MathActivity.this, Result.class);
            // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing Result in the task, and
            // finish() drops this quiz so back does not return to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            MathActivity.this.finish();

        } else {
            // An extra interstitial is requested before every tenth question: attempts 10 and 20
            // qualify, so a 20-question session triggers it twice before the final one at the
            // result.
            if (attempt%10==0){

                mInterstitialAd = new InterstitialAd(MathActivity.this);
                mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } 
                mInterstitialAd.setAdListener(new AdListener(){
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

            // The bound stays positive because the limit never exceeds the loaded count and each
            // attempt removes one entry: with 7 chosen from 12, the seventh question is drawn from
            // 6 entries and attempt 8 ends the session before another draw.
            index = new Random().nextInt(questionModelList.size());

            questionTv.setText(questionModelList.get(index).getQuestion());
            optionATv.setText(questionModelList.get(index).getOptionA());
            optionBTv.setText(questionModelList.get(index).getOptionB());
            optionCTv.setText(questionModelList.get(index).getOptionC());
            attemptedTv.setText(String.valueOf(attempt));

            // The image column holds "A" for questions with no picture; any other value is used as
            // a drawable resource name, and getIdentifier returns 0 when no drawable of that name
            // exists.
            if (questionModelList.get(index).getImage().equals("A")) {
                questionImage.setVisibility(View.GONE);
            } else {
                Toast.makeText(this, "Visible", Toast.LENGTH_SHORT).show();
                questionImage.setVisibility(View.VISIBLE);
                String imageName = questionModelList.get(index).getImage();
                int resourceId = getResources().getIdentifier(imageName, "drawable", getPackageName());
                questionImage.setImageResource(resourceId);
            }
        }
        // Each option listener compares the option's text with the stored correct answer, so only
        // exact text equality counts. On either outcome it colours the option, starts timer_fun,
        // adds a ResultModel of question, chosen text, correct answer and image to
        // Utility.resultModelList, removes the question and raises attempt.
        optionATv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionATv.getText().toString().equals(questionModelList.get(index).getCorrect())) {
                    optionATv.setBackgroundColor(Color.GREEN);
                    // timer_fun starts before the question is removed, but its onFinish runs later
                    // on the main thread, after this handler has finished and attempt has been
                    // raised.
                    timer_fun(1, 1);
                    Toast.makeText(MathActivity.this, "Right Answer", Toast.LENGTH_SHORT).show();
                    // The ResultModel must be built before remove(index), since afterwards index
                    // points at another question or past the end.
                    Utility.resultModelList.add(new ResultModel(questionModelList.get(index).getQuestion(), optionATv.getText().toString(), questionModelList.get(index).getCorrect(), questionModelList.get(index).getImage()));
                    questionModelList.remove(index);
                    attempt++;
                    Utility.right++;
                    score++;
                    mathscore.setText(String.valueOf(score));
                } else {
                    optionATv.setBackgroundColor(Color.RED);
                    timer_fun(1, 0);
                    Toast.makeText(MathActivity.this, "Correct Answer is : " + questionModelList.get(index).getCorrect().toString(), Toast.LENGTH_LONG).show();
                    Utility.resultModelList.add(new ResultModel(questionModelList.get(index).getQuestion(), optionATv.getText().toString(), questionModelList.get(index).getCorrect(), questionModelList.get(index).getImage()));
                    questionModelList.remove(index);
                    attempt++;
                    Utility.wrong++;
                }
            }
        });
        optionBTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (optionBTv.getText().toString().equals(questionModelList.get(index).getCorrect())) {
                    optionBTv.setBackgroundColor(Color.GREEN);
                    timer_fun(2, 1);
                    Toast.makeText(MathActivity.this, "Right Answer", Toast.LENGTH_SHORT).show();
                    Utility.resultModelList.add(new ResultModel(questionModelList.get(index).getQuestion(), optionBTv.getText().toString(), questionModelList.get(index).getCorrect(), questionModelList.get(index).getImage()));
                    questionModelList.remove(index);
                    attempt++;
                    Utility.right++;
                    score++;
                    mathscore.setText(String.valueOf(score));
                } else {
                    optionBTv.setBackgroundColor(Color.RED);
                    timer_fun(2, 0);
                    Toast.makeText(MathActivity.this, "Correct Answer is : " + questionModelList.get(index).getCorrect().toString(), Toast.LENGTH_LONG).show();
                    // Raising attempt before the record is added does no harm here, because the
                    // record reads only index.
                    attempt++;
                    Utility.wrong++;
                    Utility.resultModelList.add(new ResultModel(questionModelList.get(index).getQuestion(), optionBTv.getText().toString(), questionModelList.get(index).getCorrect(), questionModelList.get(index).getImage()));
                    questionModelList.remove(index);

                }
            }
        });
        optionCTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionCTv.getText().toString().equals(questionModelList.get(index).getCorrect())) {
                    optionCTv.setBackgroundColor(Color.GREEN);
                    timer_fun(3, 1);
                    Toast.makeText(MathActivity.this, "Right Answer", Toast.LENGTH_SHORT).show();
                    Utility.resultModelList.add(new ResultModel(questionModelList.get(index).getQuestion(), optionCTv.getText().toString(), questionModelList.get(index).getCorrect(), questionModelList.get(index).getImage()));
                    questionModelList.remove(index);
                    attempt++;
                    Utility.right++;
                    score++;
                    mathscore.setText(String.valueOf(score));
                } else {
                    optionCTv.setBackgroundColor(Color.RED);
                    timer_fun(3, 0);
                    Toast.makeText(MathActivity.this, "Correct Answer is : " + questionModelList.get(index).getCorrect().toString(), Toast.LENGTH_LONG).show();
                    attempt++;
                    Utility.wrong++;
                    Utility.resultModelList.add(new ResultModel(questionModelList.get(index).getQuestion(), optionCTv.getText().toString(), questionModelList.get(index).getCorrect(), questionModelList.get(index).getImage()));
                    questionModelList.remove(index);
                }
            }
        });
    }

    /**
     * Holds the coloured feedback for two seconds, then clears the background of the option given
     * by number (1 = A, 2 = B, 3 = C) and calls setData for the next question or the result.
     * yesorno does not change the outcome; both values lead to the same action for a given number.
     */
    private void timer_fun(final int number, final int yesorno) {
        // Taps during the pause count for nothing; setData sets the listeners again for the
        // next question.
        optionATv.setOnClickListener(null);
        optionBTv.setOnClickListener(null);
        optionCTv.setOnClickListener(null);
        // onTick fires every 50 ms and does nothing; only onFinish, after 2000 ms, has an effect.
        new CountDownTimer(2000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                this.cancel();

                if (number == 1 && yesorno == 1) {
                    optionATv.setBackgroundColor(Color.TRANSPARENT);
                    setData();

                } else if (number == 1 && yesorno == 0) {
                    optionATv.setBackgroundColor(Color.TRANSPARENT);
                    setData();

                } else if (number == 2 && yesorno == 1) {
                    optionBTv.setBackgroundColor(Color.TRANSPARENT);
                    setData();
                } else if (number == 2 && yesorno == 0) {
                    optionBTv.setBackgroundColor(Color.TRANSPARENT);
                    setData();
                } else if (number == 3 && yesorno == 1) {
                    optionCTv.setBackgroundColor(Color.TRANSPARENT);
                    setData();
                } else if (number == 3 && yesorno == 0) {
                    optionCTv.setBackgroundColor(Color.TRANSPARENT);
                    setData();
                }

            }
        }.start();
    }

    /**
     * Binds every view field from activity_math; the other methods assume it has already run.
     */
    private void initListener() {
        questionTv = findViewById(R.id.questionbodymath);
        optionATv = findViewById(R.id.option_a_math);
        optionBTv = findViewById(R.id.option_b_math);
        optionCTv = findViewById(R.id.option_c_math);
        totalTv = findViewById(R.id.math_total);
        attemptedTv = findViewById(R.id.math_attempted);
        questionImage = findViewById(R.id.question_image);
        mathscore = findViewById(R.id.math_score);

    }

}
