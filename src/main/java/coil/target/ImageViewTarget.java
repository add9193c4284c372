/*
 * Implements a_2, c_2 and d_2, the last from androidx.lifecycle, as a target that holds no view.
 * getView returns null and toString always reports view=null. The lifecycle callbacks c, e, m and
 * onDestroy accept an m_2 owner and do nothing.
 */
package coil.target;

import androidx.lifecycle.d_2;
import androidx.lifecycle.m_2;

import android.graphics.drawable.Drawable;
import android.view.View;

import e5.a_2;

import g0.s0_2;

import g5.c_2;

public class ImageViewTarget implements a_2, c_2, d_2 {
    public ImageViewTarget() {
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public Drawable x5() {
        throw null;
    }

    @Override
    public void t6(Drawable value) {
        throw null;
    }

    @Override
    public void onStart(m_2 owner) {
        throw null;
    }

    @Override
    public void onStop(m_2 owner) {
        throw null;
    }

    @Override
    public void c(m_2 owner) {
    }

    @Override
    public void e(m_2 owner) {
    }

    @Override
    public void m(m_2 owner) {
    }

    @Override
    public void onDestroy(m_2 owner) {
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once. Any other object must be an ImageViewTarget and
        // s0_2.c(null, null) must return true, so distinct instances compare by that call's fixed
        // result and never by a field.
        if (this != other) {
            if ((other instanceof ImageViewTarget) && s0_2.c(null, null)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        throw null;
    }

    @Override
    public void a5(Drawable drawable) {
        throw null;
    }

    @Override
    public void k1(Drawable drawable) {
        throw null;
    }

    @Override
    public void r3() {
        throw null;
    }

    @Override
    public String toString() {
        return "ImageViewTarget(view=null)";
    }
}
