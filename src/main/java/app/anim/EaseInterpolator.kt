package app.anim

import android.view.animation.Interpolator

/** Ease-in-out curve: slow start, fast middle, slow end (cubic). */
class EaseInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        return if (input < 0.5f) 4 * input * input * input
        else 1 - Math.pow((-2.0 * input + 2), 3.0).toFloat() / 2
    }
}
