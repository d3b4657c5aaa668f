/*
 * Robolectric tests of Start's month grid: which ten cards it shows, which card opens CourseList
 * for each current month, and that the About menu item opens About. Before each test a newly built
 * Start gets its grid measured and laid out.
 */
package com.galvinex.lndprofessional.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinex.lndprofessional.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Start start;
    private RecyclerView grid;

    /** Start's app bar listener relayouts on every frame; frames run only when the clock moves. */
    @Before
    public void openStart() {
        ShadowChoreographer.setPaused(true);
        start = Robolectric.buildActivity(Start.class).setup().get();
        grid = start.findViewById(R.id.recycler_view1);
        // An unspecified measure plus a 5000 px tall layout lets the grid attach all ten cards.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 5000);
    }

    private String title(int card) {
        return ((TextView) grid.getChildAt(card).findViewById(R.id.tvmenutitle1)).getText().toString();
    }

    @Test
    public void startShowsTheTenMonthCards() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(title(i));
        }
        // June and July have no card.
        assertEquals(Arrays.asList("January", "February", "March", "April", "May",
                "August", "September", "October", "November", "December"), titles);
    }

    @Test
    public void onlyTheCurrentMonthsCardOpensCourseList() {
        // Gives English month names indexed by Calendar's month constants, 0 for January through
        // 11 for December, so months[now] names the month that now stands for.
        String[] months = new DateFormatSymbols(Locale.ENGLISH).getMonths();
        // CALLS_REAL_METHODS fakes only getInstance, so the other Calendar statics run for real;
        // closing the try ends the mock.
        try (MockedStatic<Calendar> calendar = mockStatic(Calendar.class, CALLS_REAL_METHODS)) {
            for (int now = Calendar.JANUARY; now <= Calendar.DECEMBER; now++) {
                // In this round every getInstance call returns the 15th day of month now.
                calendar.when(Calendar::getInstance).thenReturn(new GregorianCalendar(2026, now, 15));
                for (int card = 0; card < grid.getChildCount(); card++) {
                    // Resetting first makes the latest toast read below come from this click.
                    ShadowToast.reset();
                    grid.getChildAt(card).performClick();
                    Intent started = shadowOf(start).getNextStartedActivity();
                    // For June and July no card matches, so every card must show the toast and
                    // start nothing.
                    if (title(card).equals(months[now])) {
                        assertEquals(CourseList.class.getName(), started.getComponent().getClassName());
                    } else {
                        assertNull(months[now] + " " + title(card), started);
                        assertEquals("Select Current Month!", ShadowToast.getTextOfLatestToast());
                    }
                }
            }
        }
    }

    @Test
    public void aboutMenuItemOpensAbout() {
        RoboMenu menu = new RoboMenu(start);
        start.onCreateOptionsMenu(menu);
        assertEquals("About", menu.findItem(R.id.about).getTitle().toString());
        shadowOf(start).clickMenuItem(R.id.about);
        Intent about = shadowOf(start).getNextStartedActivity();
        assertEquals(About.class.getName(), about.getComponent().getClassName());
        // Building About from the captured intent checks that the activity can start from it.
        Robolectric.buildActivity(About.class, about).setup();
    }
}
