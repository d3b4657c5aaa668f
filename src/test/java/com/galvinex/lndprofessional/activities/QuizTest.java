/*
 * Robolectric tests that play the three quizzes end to end on their seeded databases. choose
 * clicks a button of the latest dialog and runs what the click posts. answer plays a given number
 * of rounds and checks the question text, the counters, the marks, the score, the 2 s advance and
 * the hand-over to Result. Other tests change the database before a quiz opens, to check the
 * shortage dialog and case-insensitive answers, and one checks the Urdu font. Results collect in
 * the static Utility.resultModelList.
 */
package com.galvinex.lndprofessional.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.galvinex.lndprofessional.R;
import com.galvinex.lndprofessional.database.DBHELPER;
import com.galvinex.lndprofessional.model.QuestionModel;
import com.galvinex.lndprofessional.utilities.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.IntSupplier;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Before
    public void clearResults() {
        // The list is static, so rows left by an earlier test would break answer's size check.
        Utility.resultModelList.clear();
    }

    private static void choose(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs the handlers the click posted, so the quiz's next state is in place before
        // the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SQLiteDatabase database() {
        // Opens the same database the quiz reads, so a test can change rows before it builds the
        // activity.
        return new DBHELPER(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /**
     * Answers count questions, every third one wrongly, tapping every option again during the pause,
     * checking the marks, the score, the next question after the 2 s timer and the hand-over to Result.
     */
    private static void answer(Activity quiz, int count, List<QuestionModel> questions, IntSupplier index,
                               TextView question, TextView attempted, TextView score, TextView... options) {
        // The size is taken before play, so the end can check how many questions left the list.
        int rows = questions.size();
        int right = 0;
        for (int n = 1; n <= count; n++) {
            // The index is read through the supplier each round because the quiz moves it as
            // questions advance.
            QuestionModel shown = questions.get(index.getAsInt());
            assertEquals(shown.getQuestion(), question.getText().toString());
            assertEquals(String.valueOf(n), attempted.getText().toString());
            TextView tapped = null;
            for (TextView option : options) {
                boolean isRight = option.getText().toString().equalsIgnoreCase(shown.getCorrect());
                // Picks the right option on rounds not divisible by three and a wrong option on
                // rounds 3, 6, 9 and so on. When several options qualify, the last one in order
                // wins. For example, count 7 gives wrong answers at rounds 3 and 6 and a final
                // score of 5.
                if (isRight == (n % 3 != 0)) {
                    tapped = option;
                }
            }
            tapped.performClick();
            // Taps during the 2 s pause must not answer again.
            for (TextView option : options) {
                option.performClick();
            }
            right += n % 3 != 0 ? 1 : 0;
            // The tapped option's background must be a plain ColorDrawable: GREEN for a right
            // answer, RED for a wrong one.
            assertEquals(n % 3 != 0 ? Color.GREEN : Color.RED, ((ColorDrawable) tapped.getBackground()).getColor());
            assertEquals(String.valueOf(right), score.getText().toString());

            // Two seconds on the clock fire the quiz's delayed move to the next question, or its
            // hand-over to Result after the last one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // After the last round no next question appears, so the counter is checked only on the
            // earlier rounds.
            if (n < count) {
                assertEquals(String.valueOf(n + 1), attempted.getText().toString());
            }
        }
        assertTrue(quiz.isFinishing());
        assertEquals(Result.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        assertEquals(count, Utility.resultModelList.size());
        // Each question shown was removed from questionModelList; for Urdu, count is every row, so
        // the list ends empty.
        assertEquals(rows - count, questions.size());
    }

    @Test
    public void mathRunsSevenQuestions() {
        MathActivity math = Robolectric.buildActivity(MathActivity.class).setup().get();
        choose(AlertDialog.BUTTON_POSITIVE);
        // The total shows 7 for Math, 20 for English, and for Urdu the number of entries in
        // R.array.urdu.
        assertEquals("7", math.totalTv.getText().toString());
        answer(math, 7, math.questionModelList, () -> math.index,
                math.questionTv, math.attemptedTv, math.mathscore, math.optionATv, math.optionBTv, math.optionCTv);
    }

    @Test
    public void englishRunsTwentyQuestions() {
        English english = Robolectric.buildActivity(English.class).setup().get();
        choose(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("20", english.totalTv.getText().toString());
        answer(english, 20, english.questionModelList, () -> english.index, english.questionTv,
                english.attemptedTv, english.englishscore, english.optionATv, english.optionBTv, english.optionCTv);
    }

    @Test
    public void urduRunsAllQuestions() {
        Urdu urdu = Robolectric.buildActivity(Urdu.class).setup().get();
        // Urdu plays every row, counted from the string array that seeds its table.
        int rows = urdu.getResources().getStringArray(R.array.urdu).length;
        choose(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(String.valueOf(rows), urdu.totalTv.getText().toString());
        answer(urdu, rows, urdu.questionModelList, () -> urdu.index,
                urdu.questionTv, urdu.attemptedTv, urdu.urduscore, urdu.optionATv, urdu.optionBTv, urdu.optionCTv);
    }

    @Test
    public void tooFewQuestionsLeadBackToCourseList() {
        // Deletes the MATHQUESTIONS rows whose q_id is above 5 before the quiz loads, so too few
        // questions are left for a run.
        database().delete("MATHQUESTIONS", "q_id > ?", new String[]{"5"});
        MathActivity math = Robolectric.buildActivity(MathActivity.class).setup().get();
        choose(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Not Enough Questions", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The shortage dialog's positive button must finish the quiz and open CourseList.
        choose(AlertDialog.BUTTON_POSITIVE);
        assertTrue(math.isFinishing());
        assertEquals(CourseList.class.getName(), shadowOf(math).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void englishTakesARightAnswerInAnyCase() {
        // Upper-casing every stored answer makes the option texts differ from correct only in
        // case. A green mark and a score of 1 then show that the match ignores case.
        database().execSQL("UPDATE ENGLISHQUESTION SET correct = UPPER(correct)");
        English english = Robolectric.buildActivity(English.class).setup().get();
        choose(AlertDialog.BUTTON_POSITIVE);
        String correct = english.questionModelList.get(english.index).getCorrect();
        for (TextView option : new TextView[]{english.optionATv, english.optionBTv, english.optionCTv}) {
            if (option.getText().toString().equalsIgnoreCase(correct)) {
                option.performClick();
                assertEquals(Color.GREEN, ((ColorDrawable) option.getBackground()).getColor());
            }
        }
        assertEquals("1", english.englishscore.getText().toString());
    }

    @Test
    public void urduShowsItsQuestionsInTheAssetFont() {
        Urdu urdu = Robolectric.buildActivity(Urdu.class).setup().get();
        Typeface font = Typeface.createFromAsset(urdu.getAssets(), "fonts/urdu.ttf");
        for (TextView view : new TextView[]{urdu.questionTv, urdu.optionATv, urdu.optionBTv, urdu.optionCTv}) {
            // The question and all three options must use the asset font.
            assertEquals(font, view.getTypeface());
        }
    }
}
