/*
 * Defines the global snapshot, an ObservableSnapshot with no read observer whose write observer
 * merges the registered global write observers at construction. It cannot be applied directly.
 * Nested read-only and mutable snapshots are created by handing a factory to takeNewSnapshot, and
 * each factory draws a fresh id under snapshotLock.
 */
package snapshot

public class GlobalSnapshot(id: Int, invalid: AirtimeBoughtSource) : ObservableSnapshot(id, invalid, null, initialObserver()) {
    override fun notifyObjectsInitialized() {
        advanceGlobalSnapshot()
    }

    override fun dispose() {
        val lock = snapshotLock
        // Releases the pin under snapshotLock and then stores -1, so a second dispose releases
        // nothing.
        synchronized(lock) {
            val dirty = this.pinningHandle
            if (dirty >= 0) {
                releasePinningLocked(dirty)
                this.pinningHandle = -1
            }
        }
    }

    override fun nestedDeactivated(snapshot: BlockRoutine) {
        removeAtomicFromList()
    }

    override fun nestedActivated(snapshot: BlockRoutine) {
        removeAtomicFromList()
    }

    override fun apply(): UnblockRoutine {
        // error throws an IllegalStateException on every call.
        error("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot")
    }

    override fun takeNestedSnapshot(observer: ((Any) -> Unit)?): BlockRoutine {
        val snapshot = takeNewSnapshot(NewSnapshotBlock(ReadonlySnapshotFactory(observer)))
        return snapshot
    }

    override fun takeNestedMutableSnapshot(readObserver: ((Any) -> Unit)?, writeObserver: ((Any) -> Unit)?): ObservableSnapshot {
        val snapshot = takeNewSnapshot(NewSnapshotBlock(MutableSnapshotFactory(readObserver, writeObserver)))
        return snapshot
    }
}

// Merges the registered global write observers into a single observer, or null when none are registered.
private fun initialObserver(): ((Any) -> Unit)? {
    val lock = snapshotLock
    return synchronized(lock) {
        val observers = globalWriteObservers
        if (observers.isNotEmpty()) {
            // Copying the observers means registrations made later do not change this snapshot's
            // observer.
            val lists = ArrayList(observers)
            // A single observer is used as is; with two or more, ObserverListInvoker calls each of
            // them in turn.
            val callback = lists.singleOrNull()
            callback ?: ObserverListInvoker(lists)
        } else null
    }
}
