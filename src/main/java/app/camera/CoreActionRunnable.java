/*
 * Runs b() on the held target. Both branches call the same method, so kind does not change what
 * happens.
 */
package app.camera;

public final class CoreActionRunnable implements Runnable {
    public final int kind;
    public final androidx.camera.core.n_2 target;

    public CoreActionRunnable(androidx.camera.core.n_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        androidx.camera.core.n_2 target = this.target;
        switch (kind) {
            case 0:
                target.b();
                return;
            default:
                target.b();
                return;
        }
    }
}
