/*
 * Builds an ObservableSnapshot over the given source with the stored read and write observers and
 * a new id from nextSnapshotId.
 */
package snapshot

class MutableSnapshotFactory(
    private val readObserver: ((Any) -> Unit)?,
    private val writeObserver: ((Any) -> Unit)?
) : Function1<AirtimeBoughtSource, ObservableSnapshot> {

    override fun invoke(source: AirtimeBoughtSource): ObservableSnapshot {
        val lock = snapshotLock
        val snapshotId = synchronized(lock) {
            // The post-increment runs under snapshotLock and returns the current value, so
            // concurrent callers receive distinct ids.
            nextSnapshotId++
        }
        return ObservableSnapshot(
            snapshotId,
            source,
            readObserver,
            writeObserver
        )
    }
}
