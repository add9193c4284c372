package app.wallet.send

// Applies the mapper to the item found at the given index.
public class IndexedItemLookup constructor(items: List<Any?>, mapper: NullItemMapper) : Function1<Int, Any?> {
    public val items: List<Any?> = items
    public val mapper: Function1<Any?, Any?> = mapper
    /**
     * An index outside 0 until items.size throws before the mapper runs.
     */
    public override fun invoke(index: Int): Any? {
        return this.mapper.invoke(this.items[index])
    }
}
