/*
 * Runs one of two actions on an AppStoreModel. Kind 0 reapplies the current state by passing
 * state.current to update, and any other kind calls refresh.
 */
package app.camera;

public final class ControlRunnable implements Runnable {
    public final int kind;
    public final AppStoreModel target;

    public ControlRunnable(AppStoreModel target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        AppStoreModel target = this.target;
        switch (kind) {
            case 0:
                target.update(target.state.current);
                return;
            default:
                {
                    target.refresh();
                    return;
                }
        }
    }
}
