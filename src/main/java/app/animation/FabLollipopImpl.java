/*
 * Drives a floating action button's elevation and translationZ from its view state, extending d_2.
 * On API 21, i() sets the values directly for the enabled, pressed, focused and hovered states. On
 * other versions, j() installs a StateListAnimator with one animator set per state, built by
 * createElevationAnimator. The stateAnimator field remembers the last installed list so that j()
 * replaces only its own. f() and isElevationDisabled() test the same two conditions: flag v, or
 * flag b together with a negative size dimension.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d_2;

import java.util.ArrayList;

public final class FabLollipopImpl extends d_2 {
    public StateListAnimator stateAnimator;

    public FabLollipopImpl(FloatingActionButton fab, FloatingActionButton.b_2 callback) {
        super(fab, callback);
    }

    @Override
    public final float e() {
        return this.q.getElevation();
    }

    @Override
    public final void f(Rect paddingRect) {
        // When flag v of the callback's outer button is set, padding is left to the superclass
        // calculation.
        if (((FloatingActionButton.b_2) this.r).this$0.v) {
            super.f(paddingRect);
            return;
        }

        // Padding is half the magnitude of a negative size dimension, rounded down: a size of -40
        // gives 20 on every side, and -41 also gives 20.
        boolean usePadding = this.b && this.q.getSizeDimension() < 0;
        if (usePadding) {
            int pad = (0 - this.q.getSizeDimension()) / 2;
            paddingRect.set(pad, pad, pad, pad);
        } else {
            // All sides are zeroed explicitly so that nothing already in the caller's rect
            // survives.
            paddingRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public final void g() {}

    @Override
    public final void h() {
        n();
    }

    @Override
    public final void i(int[] stateSet) {
        int sdk = Build.VERSION.SDK_INT;
        // Only API 21 reacts here; other versions rely on the StateListAnimator from j(), so the
        // call does nothing there.
        if (sdk == 21) {
            FloatingActionButton fab = this.q;
            if (fab.isEnabled()) {
                fab.setElevation(d);
                // Pressed wins first (lift f), then focused or hovered (both lift e), then rest at
                // 0; elevation stays at d in all three cases.
                if (fab.isPressed()) {
                    fab.setTranslationZ(f);
                } else if (!fab.isFocused()) {
                    boolean isHovered = fab.isHovered();
                    if (isHovered) {
                        fab.setTranslationZ(e);
                    } else {
                        fab.setTranslationZ(0.0F);
                    }
                } else {
                    fab.setTranslationZ(e);
                }
            } else {
                // A disabled button loses both its elevation and its lift.
                fab.setElevation(0.0F);
                fab.setTranslationZ(0.0F);
            }
        }
    }

    @Override
    public final void j(float elevation, float hoveredFocusedElevation, float pressedElevation) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk == 21) {
            this.q.refreshDrawableState();
        } else {
            StateListAnimator currentAnimator = this.q.getStateListAnimator();
            // The list is rebuilt only while the view still holds the one this class last
            // installed (null at first), so a list set on the view elsewhere is kept.
            if (currentAnimator == this.stateAnimator) {
                StateListAnimator newAnimator = new StateListAnimator();

                // Each of these states snaps elevation to the base value and animates translationZ
                // to that state's lift over 100 ms.
                AnimatorSet pressedAnimator = createElevationAnimator(elevation, pressedElevation);
                newAnimator.addState(d_2.C, pressedAnimator);

                AnimatorSet hoveredAnimator = createElevationAnimator(elevation, hoveredFocusedElevation);
                newAnimator.addState(d_2.D, hoveredAnimator);

                AnimatorSet focusedAnimator = createElevationAnimator(elevation, hoveredFocusedElevation);
                newAnimator.addState(d_2.E, focusedAnimator);

                AnimatorSet enabledAnimator = createElevationAnimator(elevation, hoveredFocusedElevation);
                newAnimator.addState(d_2.F, enabledAnimator);

                // State G runs its steps one after another: elevation snaps first, then
                // translationZ falls to 0.
                AnimatorSet set = new AnimatorSet();
                ArrayList animators = new ArrayList();

                ObjectAnimator a1 = ObjectAnimator.ofFloat(this.q, "elevation", new float[]{elevation});
                a1.setDuration(0L);
                animators.add(a1);

                int sdkVersion = Build.VERSION.SDK_INT;
                // On API 22 to 24 only, an extra 100 ms step animates translationZ to its current
                // value before the drop to 0.
                if (sdkVersion >= 22) {
                    if (sdkVersion <= 24) {
                        ObjectAnimator a2 = ObjectAnimator.ofFloat(this.q, View.TRANSLATION_Z, new float[]{this.q.getTranslationZ()});
                        a2.setDuration(100L);
                        animators.add(a2);
                    }
                }

                ObjectAnimator a3 = ObjectAnimator.ofFloat(this.q, View.TRANSLATION_Z, new float[]{0.0F});
                a3.setDuration(100L);
                animators.add(a3);

                set.playSequentially((Animator[]) animators.toArray(new Animator[0]));
                set.setInterpolator(d_2.x);

                newAnimator.addState(d_2.G, set);

                AnimatorSet emptyAnimator = createElevationAnimator(0.0F, 0.0F);
                newAnimator.addState(d_2.H, emptyAnimator);

                // The list is stored before it is installed, so the next call recognises it as its
                // own and may replace it.
                this.stateAnimator = newAnimator;
                this.q.setStateListAnimator(newAnimator);
            }
        }

        // This check runs on every API level, after any animator update.
        boolean disabled = isElevationDisabled();
        if (disabled) {
            n();
        }
    }

    @Override
    public final void l() {}

    @Override
    public final void m()
    {
    }

    /**
     * Elevation jumps at once (0 ms) while translationZ animates over 100 ms; both play together
     * under interpolator d_2.x.
     */
    public final AnimatorSet createElevationAnimator(float value, float transValue) {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator a1 = ObjectAnimator.ofFloat(this.q, "elevation", new float[]{value});
        a1.setDuration(0L);

        ObjectAnimator a2 = ObjectAnimator.ofFloat(this.q, View.TRANSLATION_Z, new float[]{transValue});
        a2.setDuration(100L);

        set.play(a1).with(a2);
        set.setInterpolator(d_2.x);

        return set;
    }

    /**
     * True in exactly the two cases where f() does not zero the padding.
     */
    public final boolean isElevationDisabled() {
        return ((FloatingActionButton.b_2) this.r).this$0.v
                || (this.b && this.q.getSizeDimension() < 0);
    }
}
