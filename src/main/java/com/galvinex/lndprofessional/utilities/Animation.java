/*
 * Plays the shake_view animation on a view, loading it from resources again on every call.
 */
package com.galvinex.lndprofessional.utilities;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.galvinex.lndprofessional.R;

public class Animation {
    public static void shakeView(View v, Context context) {
        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_view));
    }
}
