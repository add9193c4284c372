/*
 * Holds an ItemHandle, which is passed to a check before it is stored, along with a mutable
 * timestamp.
 */
package app.state;

import qs.ItemHandle;

public final class TrackedItem {
    public long timestamp;
    public final ItemHandle handle;

    public TrackedItem(ItemHandle handle) {
        com.google.android.gms.common.internal.q_2.j(handle);
        this.handle = handle;
    }
}
