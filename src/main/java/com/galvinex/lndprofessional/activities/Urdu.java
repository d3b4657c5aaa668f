/*
 * Runs a multiple-choice Urdu quiz: onCreate binds the views, counts and loads every row of the
 * URDUQUESTIONS table into questionModelList, then askUser lets the user pick 7, 20 or all
 * questions. The goal is kept as text in totalTv, which first holds the row count and may be
 * overwritten with 7 or 20. setData shows a random remaining question and installs the tap
 * handlers. A tap records the answer in Utility's shared list and counters and removes the
 * question, and timer_fun waits two seconds before calling setData again. Once attempt passes the
 * goal, setData opens Result and finishes.
 */
package com.galvinex.lndprofessional.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class Urdu extends AppCompatActivity {
    /**
     * Used by getData only; the count query in onCreate uses its own local cursor of the same
     * name.
     */
    Cursor cursor;
    TextView questionTv, optionATv, optionBTv, optionCTv, urduscore, totalTv, attemptedTv;
    ImageView questionImage;
    AdView adView;
    private InterstitialAd mInterstitialAd;
    /**
     * Set by askUser to record the chosen length; the goal setData works with is read from
     * totalTv, not from these flags.
     */
    Boolean seven = false, twenty = false, all = false;
    /**
     * attempt is the 1-based number of the question on screen, so after answering 7 of 7 it is 8
     * and the next setData ends the quiz. index is the position in questionModelList of the shown
     * question, shared by setData and the tap handlers.
     */
    int score = 0, attempt = 1, index;
    /**
     * Remaining questions; each answered one is removed, so no question repeats within one run of
     * this screen.
     */
    List<QuestionModel> questionModelList = new ArrayList<>();
    List<ResultModel> resultModelList = new ArrayList<>();
    Utility utility = new Utility();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urdu);
        adView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        initListener();

        // initListener must run first, because it binds urduscore and every other view used from
        // here on.
        urduscore.setText(String.valueOf(score));

        DBHELPER dbhelper = new DBHELPER(Urdu.this);
        SQLiteDatabase db = dbhelper.getReadableDatabase();

        // Only the row count is used. It becomes the starting text of totalTv, which askUser
        // checks against 7 and 20. For example, with 12 rows, 7 is accepted, 20 shows Not Enough
        // Questions, and All keeps a goal of 12.
        String countQuery = "SELECT * FROM URDUQUESTIONS ORDER BY q_id DESC";
        Cursor cursor = db.rawQuery(countQuery, new String[]{});
        if (cursor != null) {
            cursor.moveToFirst();
            String count = String.valueOf(cursor.getCount());
            totalTv.setText(count);
            cursor.close();
        }

        // Questions are loaded while the database is still open; the helper is closed right after.
        getData(db);
        dbhelper.close();

        // Shown last, so totalTv already holds the row count the buttons check.
        askUser();


    }


    private void askUser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Number");
        builder.setMessage("Please choose how many questions you want to attempt?");
        builder.setPositiveButton("7 Questions", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Parses the row count written in onCreate; with fewer than 7 rows the only way on
                // is back to CourseList, finishing this screen.
                if (Integer.parseInt(totalTv.getText().toString()) < 7) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Urdu.this);
                    builder.setMessage("Not Enough Questions");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Urdu.this, CourseList.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    builder.show();
                } else {
                    Utility.mathSeven = 7;
                    seven = true;
                    twenty = false;
                    all = false;
                    // From here totalTv holds the goal instead of the row count, and setData
                    // parses it on every call.
                    totalTv.setText(String.valueOf(Utility.mathSeven));

                    setData();
                }
            }
        });
        builder.setNegativeButton("20 Questions", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (Integer.parseInt(totalTv.getText().toString()) < 20) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Urdu.this);
                    builder.setMessage("Not Enough Questions");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Urdu.this, CourseList.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    builder.show();
                } else {
                    // Same as the 7 case, but the goal shown and used becomes 20.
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
            public void onClick(DialogInterface dialogInterface, int i) {
                // totalTv keeps the row count, so the quiz ends only after every question has been
                // answered once.
                seven = false;
                twenty = false;
                all = true;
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
     * Turns every row into a QuestionModel. Columns are looked up by name with
     * getColumnIndexOrThrow, so a renamed column throws IllegalArgumentException. The RANDOM()
     * order is not relied on, since setData picks a random index anyway.
     */
    private void getData(SQLiteDatabase db) {
        cursor = db.rawQuery("SELECT * FROM URDUQUESTIONS ORDER BY RANDOM()", null);

        if (cursor != null) {
            cursor.moveToFirst();
        }
        do {
            if (cursor != null) {
                String q_id = cursor.getString(cursor.getColumnIndexOrThrow("q_id"));
                String sub_id = cursor.getString(cursor.getColumnIndexOrThrow("sub_id"));
                String question = cursor.getString(cursor.getColumnIndexOrThrow("question"));
                String option_a = cursor.getString(cursor.getColumnIndexOrThrow("optiona"));
                String option_b = cursor.getString(cursor.getColumnIndexOrThrow("optionb"));
                String option_c = cursor.getString(cursor.getColumnIndexOrThrow("optionc"));
                String answer = cursor.getString(cursor.getColumnIndexOrThrow("correct"));
                String image = cursor.getString(cursor.getColumnIndexOrThrow("image"));


                QuestionModel questionModel = new QuestionModel(q_id, sub_id, question, option_a, option_b, option_c, answer, image);
                questionModelList.add(questionModel);
            }
        } while (cursor.moveToNext());

        cursor.close();


    }

    /**
     * Called first from the dialog and then from timer_fun after each answer. It ends the quiz or
     * shows the next question, and in every branch reinstalls the three tap handlers that
     * timer_fun cleared.
     */
    private void setData() {

        // Re-read each time, so it is the goal chosen in askUser (7, 20, or the row count).
        int total = Integer.parseInt(totalTv.getText().toString());
        // An empty list before the goal only shows a dialog, and its button does nothing. Once
        // attempt passes total the quiz ends on Result, also when "All" has emptied the list.
        if (questionModelList.isEmpty() && attempt <= total) {
            AlertDialog.Builder builder = new AlertDialog.Builder(Urdu.this).setMessage("Questions finished");
            builder.setTitle("There is no question to attempt.");
            builder.setPositiveButton("Go Back", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            builder.show();
        } else if (attempt > total) {
            // Before Result opens, an interstitial is requested and shown at once if it is already
            // loaded; otherwise the listener below handles it when loading ends.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Toast.makeText(Urdu.this, "Not Loaded", Toast.LENGTH_SHORT).show();
            }

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mInterstitialAd.show();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    mInterstitialAd.show();
                }
            });
            // Utility.from is set to 0 before Result starts. FLAG_ACTIVITY_CLEAR_TOP removes
            // activities above an existing Result in the back stack, and finish removes this quiz
            // screen.
            Utility.from = 0;
            Intent intent = new Intent(Urdu.this, Result.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            // Questions 10, 20, 30 and so on also request an interstitial before the question is
            // drawn.
            if (attempt % 10 == 0) {
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mInterstitialAd.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        mInterstitialAd.show();
                    }
                });
            }

            Random random = new Random();
            // nextInt excludes its bound, so index is a valid position. The list is never empty
            // here, because an empty list lands in the first branch when attempt <= total and in
            // the second when attempt > total.
            index = random.nextInt(questionModelList.size());
            questionTv.setText(questionModelList.get(index).getQuestion());
            optionATv.setText(questionModelList.get(index).getOptionA());
            optionBTv.setText(questionModelList.get(index).getOptionB());
            optionCTv.setText(questionModelList.get(index).getOptionC());
            // Shows the number of the current question, not how many have been answered so far.
            attemptedTv.setText(String.valueOf(attempt));
            // "A" marks a question without an image
            if (questionModelList.get(index).getImage().equals("A")) {
                questionImage.setVisibility(View.GONE);
            } else {
                Toast.makeText(Urdu.this, "Visible", Toast.LENGTH_SHORT).show();
                questionImage.setVisibility(View.VISIBLE);
                String imageName = questionModelList.get(index).getImage();
                // The image column holds a drawable name. getIdentifier returns 0 when no drawable
                // of that name exists in this package.
                int resId = getResources().getIdentifier(imageName, "drawable", getPackageName());
                questionImage.setImageResource(resId);
            }

        }

        // The option text is compared with getCorrect by exact string equality, so the stored
        // answer must match the option text character for character.
        optionATv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionATv.getText().toString().equals(questionModelList.get(index).getCorrect())) {
                    optionATv.setBackgroundColor(Color.GREEN);
                    // timer_fun starts before the list and counters change, but its redraw comes
                    // two seconds later, so the next setData sees the updated attempt and list.
                    timer_fun(1, 1);
                    Toast.makeText(Urdu.this, "Right Answer", Toast.LENGTH_SHORT).show();

                    // The ResultModel is built before remove, because removing shifts later
                    // elements and index would then point at a different question.
                    Utility.resultModelList.add(new ResultModel(questionModelList.get(index).getQuestion(), optionATv.getText().toString(), questionModelList.get(index).getCorrect(), questionModelList.get(index).getImage()));
                    questionModelList.remove(index);
                    attempt++;
                    // score is this screen's own count shown in urduscore; the static
                    // Utility.right is increased alongside it, and Utility.wrong on a miss.
                    Utility.right++;
                    score++;
                    urduscore.setText(String.valueOf(score));

                } else {
                    optionATv.setBackgroundColor(Color.RED);
                    timer_fun(1, 0);
                    Toast.makeText(Urdu.this, "Correct Answer is : " + questionModelList.get(index).getCorrect().toString(), Toast.LENGTH_LONG).show();
                    Utility.resultModelList.add(new ResultModel(questionModelList.get(index).getQuestion(), optionATv.getText().toString(), questionModelList.get(index).getCorrect(), questionModelList.get(index).getImage()));
                    questionModelList.remove(index);
                    attempt++;
                    Utility.wrong++;


                }
            }
        });
        // Same handling as option A for the second option. The wrong branch records after
        // attempt++, which gives the same record because attempt is not part of it.
        optionBTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionBTv.getText().toString().equals(questionModelList.get(index).getCorrect())) {
                    optionBTv.setBackgroundColor(Color.GREEN);
                    timer_fun(2, 1);
                    Toast.makeText(Urdu.this, "Right Answer", Toast.LENGTH_SHORT).show();

                    Utility.resultModelList.add(new ResultModel(questionModelList.get(index).getQuestion(), optionBTv.getText().toString(), questionModelList.get(index).getCorrect(), questionModelList.get(index).getImage()));
                    questionModelList.remove(index);
                    attempt++;
                    Utility.right++;
                    score++;
                    urduscore.setText(String.valueOf(score));

                } else {
                    optionBTv.setBackgroundColor(Color.RED);
                    timer_fun(2, 0);
                    Toast.makeText(Urdu.this, "Correct Answer is : " + questionModelList.get(index).getCorrect().toString(), Toast.LENGTH_LONG).show();
                    attempt++;
                    Utility.wrong++;
                    Utility.resultModelList.add(new ResultModel(questionModelList.get(index).getQuestion(), optionBTv.getText().toString(), questionModelList.get(index).getCorrect(), questionModelList.get(index).getImage()));
                    questionModelList.remove(index);

                }
            }
        });

        // Same handling for the third option, passing 3 to timer_fun so the right view loses its
        // highlight.
        optionCTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionCTv.getText().toString().equals(questionModelList.get(index).getCorrect())) {
                    optionCTv.setBackgroundColor(Color.GREEN);
                    timer_fun(3, 1);
                    Toast.makeText(Urdu.this, "Right Answer", Toast.LENGTH_SHORT).show();

                    Utility.resultModelList.add(new ResultModel(questionModelList.get(index).getQuestion(), optionCTv.getText().toString(), questionModelList.get(index).getCorrect(), questionModelList.get(index).getImage()));
                    questionModelList.remove(index);
                    attempt++;
                    Utility.right++;
                    score++;
                    urduscore.setText(String.valueOf(score));

                } else {
                    optionCTv.setBackgroundColor(Color.RED);
                    timer_fun(3, 0);
                    Toast.makeText(Urdu.this, "Correct Answer is : " + questionModelList.get(index).getCorrect().toString(), Toast.LENGTH_LONG).show();
                    attempt++;
                    Utility.wrong++;
                    Utility.resultModelList.add(new ResultModel(questionModelList.get(index).getQuestion(), optionCTv.getText().toString(), questionModelList.get(index).getCorrect(), questionModelList.get(index).getImage()));
                    questionModelList.remove(index);

                }
            }
        });

    }

    /**
     * number picks which option (1 to 3) loses its highlight, and yesorno is 1 for right and 0 for
     * wrong. Both yesorno values lead to the same reset, so together they only select a branch;
     * any other number skips both the reset and setData.
     */
    private void timer_fun(final int number, final int yesorno) {
        // Taps during the pause count for nothing; setData sets the listeners again for the
        // next question.
        optionATv.setOnClickListener(null);
        optionBTv.setOnClickListener(null);
        optionCTv.setOnClickListener(null);
        // Runs 2000 ms with 50 ms ticks. onTick does nothing, so only the end of the wait matters.
        new CountDownTimer(2000, 50) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                cancel();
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
     * Binds the views and applies the font from fonts/urdu.ttf in assets to the question and the
     * three options. createFromAsset throws if that asset is absent. onCreate calls this before
     * touching any view.
     */
    private void initListener() {
        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/urdu.ttf");
        questionTv = findViewById(R.id.questionbodyurdu);
        optionATv = findViewById(R.id.option_a_urdu);
        optionBTv = findViewById(R.id.option_b_urdu);
        optionCTv = findViewById(R.id.option_c_urdu);
        totalTv = findViewById(R.id.urdu_total);
        attemptedTv = findViewById(R.id.urdu_attempted);
        questionImage = findViewById(R.id.question_image_urdu);
        questionTv.setTypeface(myfont);
        optionATv.setTypeface(myfont);
        optionBTv.setTypeface(myfont);
        optionCTv.setTypeface(myfont);

        urduscore = findViewById(R.id.urdu_score);

    }

}
