package app.home2

// Content type of the item at the given index: the item is looked up, no type is given.
class ListItemGetter(val list: List<Any?>) : (Int) -> Any?
{
    /**
     * An out-of-range index throws, and every item gets a null type.
     */
    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}
