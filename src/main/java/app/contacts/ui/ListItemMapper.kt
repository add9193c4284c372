/*
 * Turns a list index into that item's id through FavoriteIdExtractor.
 */
package app.contacts.ui

class ListItemMapper(
    private val items: List<FavoriteContactItemViewModel>,
    private val mapper: FavoriteIdExtractor
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        // The index must lie within items, or the list access throws.
        val item = items[index]
        return mapper.invoke(item)
    }
}
