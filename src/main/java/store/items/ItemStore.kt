package store.items

/**
 * Stored rows of one table, read all at once and written by replacing rows with the same id.
 */
interface ItemStore<T> {
    fun getItems(): List<T>
    fun replaceItems(items: List<T>)

    /**
     * Removes the row with this id.
     */
    fun addItem(id: String)
}
