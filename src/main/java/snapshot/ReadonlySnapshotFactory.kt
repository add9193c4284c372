/*
 * Builds a ReadonlySnapshot over the given source with the stored observer and a new id taken from
 * nextSnapshotId under snapshotLock.
 */
package snapshot

class ReadonlySnapshotFactory(
    private val observer: ((Any) -> Unit)?
) : Function1<AirtimeBoughtSource, ReadonlySnapshot> {

    override fun invoke(source: AirtimeBoughtSource): ReadonlySnapshot {
        val lock = snapshotLock
        val snapshotId = synchronized(lock) {
            nextSnapshotId++
        }
        return ReadonlySnapshot(
            snapshotId,
            source,
            observer
        )
    }
}
