/*
 * Robolectric test that taps each subject card on CourseList and checks which quiz activity the
 * tap starts.
 */
package com.galvinex.lndprofessional.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinex.lndprofessional.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class CourseListTest {

    @Test
    public void eachSubjectCardOpensItsQuiz() {
        ShadowChoreographer.setPaused(true);
        CourseList courseList = Robolectric.buildActivity(CourseList.class).setup().get();
        RecyclerView cards = courseList.findViewById(R.id.recycler_view11);
        // Measuring with 0 specs is unspecified, and laying out in a 5000 px tall box lets
        // RecyclerView attach every card, so getChildAt can reach all three.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 5000);

        // The expected card order is MATH, ENGLISH, URDU.
        Class<?>[] quizzes = {MathActivity.class, English.class, Urdu.class};
        for (int i = 0; i < quizzes.length; i++) {
            cards.getChildAt(i).performClick();
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // start caused by its own tap.
            assertEquals(quizzes[i].getName(),
                    shadowOf(courseList).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
