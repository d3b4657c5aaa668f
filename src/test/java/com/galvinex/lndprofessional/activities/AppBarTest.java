/*
 * Robolectric test that collapses and then re-expands the app bars of Start and CourseList, and
 * checks that each collapsing toolbar's title and header view follow the bar's state.
 * collapseAndExpand drives one screen. runFrames advances the paused clock so the bars' offset
 * listeners run, and assertBar reads the title and the header visibility.
 */
package com.galvinex.lndprofessional.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.galvinex.lndprofessional.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** At a phone's density the collapse range passes the listeners' 200 px mark. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class AppBarTest {

    /**
     * Ten 50 ms steps move the main looper's clock half a second, which lets frames and delayed
     * posts run.
     */
    private static void runFrames() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void assertBar(Activity screen, int bar, int header, String title, int headerVisibility) {
        CollapsingToolbarLayout collapsing = screen.findViewById(bar);
        assertEquals(title, String.valueOf(collapsing.getTitle()));
        assertEquals(headerVisibility, screen.findViewById(header).getVisibility());
    }

    private static void collapseAndExpand(Activity screen, int appBar, int bar, int header) {
        AppBarLayout appBarLayout = screen.findViewById(appBar);
        // Passing false for animate jumps straight to the collapsed offset, so no animation has to
        // play out.
        appBarLayout.setExpanded(false, false);
        runFrames();
        assertBar(screen, bar, header, "LND TEST", View.GONE);
        // A second run of frames checks that the collapsed state holds and does not flip back on
        // later frames.
        runFrames();
        assertBar(screen, bar, header, "LND TEST", View.GONE);

        appBarLayout.setExpanded(true, false);
        runFrames();
        // Once expanded, the title must be empty and the header shown again.
        assertBar(screen, bar, header, "", View.VISIBLE);
    }

    @Test
    public void startAndCourseListBarsStayCollapsedUntilExpanded() {
        // With the choreographer paused, frames run only when runFrames advances the clock.
        ShadowChoreographer.setPaused(true);
        collapseAndExpand(Robolectric.buildActivity(Start.class).setup().get(),
                R.id.appbar1, R.id.ctolbar1, R.id.rltop1);
        collapseAndExpand(Robolectric.buildActivity(CourseList.class).setup().get(),
                R.id.appbar11, R.id.ctolbar11, R.id.rltop11);
    }
}
