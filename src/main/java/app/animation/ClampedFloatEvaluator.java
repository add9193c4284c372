/*
 * Interpolates between two Float animation values through the platform FloatEvaluator and snaps
 * small results to zero.
 */
package app.animation;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public final class ClampedFloatEvaluator implements TypeEvaluator {
    public final FloatEvaluator evaluator = new FloatEvaluator();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Float startFloat = (Float) startValue;
        Float endFloat = (Float) endValue;
        float result = this.evaluator.evaluate(fraction, startFloat, endFloat);
        // Any result under 0.1, negatives included, becomes exactly 0; for example 0.05 returns
        // 0.0.
        if (result < 0.1F) {
            return 0.0F;
        }
        return result;
    }
}
