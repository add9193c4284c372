/*
 * Turns a list index into NullSelector's result, which is null for every item.
 */
package app.contacts.ui

class ListItemNullMapper(
    private val items: List<FavoriteContactItemViewModel>,
    private val mapper: NullSelector
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        // The index must lie within items, or the list access throws.
        val item = items[index]
        return mapper.invoke(item)
    }
}
