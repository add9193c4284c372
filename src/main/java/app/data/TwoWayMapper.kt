package app.data

/**
 * mapReverse maps items one at a time, and each call finishes before the next starts.
 */
interface TwoWayMapper<F, T> {
    /**
     * Maps a single item.
     */
    suspend fun mapItem(item: F): T

    /**
     * Maps every item of [items] in order with [mapItem].
     */
    suspend fun mapReverse(items: List<F>): List<T> = items.map { mapItem(it) }
}
