/*
 * Robolectric test that Animation.shakeView puts a TranslateAnimation on the view it is given.
 */
package com.galvinex.lndprofessional.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.animation.TranslateAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimationTest {

    @Test
    public void shakeViewStartsTheShake() {
        Context context = RuntimeEnvironment.getApplication();
        View view = new View(context);
        Animation.shakeView(view, context);
        assertTrue(view.getAnimation() instanceof TranslateAnimation);
        // The animation must run for 400 ms.
        assertEquals(400, view.getAnimation().getDuration());
    }
}
