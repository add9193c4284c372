package androidx.activity;

public final class p_2 {
    /**
     * The body is empty, so calling it has no effect.
     */
    public static void a() {
    }
}
