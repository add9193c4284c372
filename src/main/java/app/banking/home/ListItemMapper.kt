/*
 * Maps a list position to a string by passing that item to NullStringMapper, so any in-range index
 * yields null, and an out-of-range index throws.
 */
package app.banking.home

class ListItemMapper(
    private val items: List<Any?>,
    private val mapper: NullStringMapper
) : (Int) -> String? {
    override fun invoke(index: Int): String? {
        return mapper(items[index])
    }
}
