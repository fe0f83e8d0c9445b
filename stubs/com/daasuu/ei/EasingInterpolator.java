// Stand-in for the EasingInterpolator library's EasingInterpolator (not served here), which the
// served ShineButton creates on every click.
package com.daasuu.ei;

import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator {

    /**
     * The ease is ignored here, unlike the library.
     */
    public EasingInterpolator(Ease ease) {
    }

    /** Quartic ease-out, the only curve Ease has. */
    @Override
    public float getInterpolation(float input) {
        float rest = 1 - input;
        return 1 - rest * rest * rest * rest;
    }
}
