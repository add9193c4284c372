package androidx.activity;

import e90.Function0;

/**
 * Each invoke calls ComponentActivity.c with the held activity.
 */
public final class c_2 implements Function0 {
    public final ComponentActivity m;

    public c_2(ComponentActivity m) {
        this.m = m;
    }

    @Override
    public final Object invoke() {
        return ComponentActivity.c(this.m);
    }
}
