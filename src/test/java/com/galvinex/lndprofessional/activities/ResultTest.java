/*
 * Robolectric tests of Result, opened on two preset rows from an Urdu run. One test checks the
 * rows' texts, image visibility and font. The other checks that the back button and the back key
 * each empty Utility.resultModelList and open CourseList. The @Before method fills the static list
 * and sets Utility.from before the activity is built.
 */
package com.galvinex.lndprofessional.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinex.lndprofessional.R;
import com.galvinex.lndprofessional.model.ResultModel;
import com.galvinex.lndprofessional.utilities.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    private Result result;

    @Before
    public void openResultOfAnUrduRun() {
        Utility.resultModelList.clear();
        // Image "A" means no picture, so this row's image must be hidden; the second row names the
        // drawable "triangle" and must show it.
        Utility.resultModelList.add(new ResultModel("2 + 2 = ?", "5", "4", "A"));
        Utility.resultModelList.add(new ResultModel("Which shape?", "Triangle", "Triangle", "triangle"));
        // from 0 marks an Urdu run, which makes ResultAdapter apply the Urdu font.
        Utility.from = 0;
        result = Robolectric.buildActivity(Result.class).setup().get();
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowEachAnswerInTheUrduFont() {
        RecyclerView rows = result.findViewById(R.id.result_list);
        rows.measure(0, 0);
        // Laying out in a 3000 px tall box binds both rows, so getChildAt can reach them.
        rows.layout(0, 0, 1080, 3000);
        assertEquals(2, rows.getChildCount());

        View first = rows.getChildAt(0);
        assertEquals("2 + 2 = ?", text(first, R.id.result_question));
        assertEquals("5", text(first, R.id.result_chosen));
        assertEquals("4", text(first, R.id.result_correct));
        assertEquals(View.GONE, first.findViewById(R.id.result_image).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.result_image).getVisibility());
        assertEquals(Typeface.createFromAsset(result.getAssets(), "fonts/urdu.ttf"),
                ((TextView) first.findViewById(R.id.result_question)).getTypeface());
    }

    @Test
    public void backButtonAndBackKeyClearTheListAndOpenCourseList() {
        result.findViewById(R.id.back_button).performClick();
        assertTrue(Utility.resultModelList.isEmpty());
        assertEquals(CourseList.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        // Refills the list and builds a fresh Result, so the back key is checked on its own rather
        // than against the list the button already emptied.
        openResultOfAnUrduRun();
        result.onBackPressed();
        assertTrue(Utility.resultModelList.isEmpty());
        assertEquals(CourseList.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}
