package app.packagelist

class ItemKeyLookup(private val items: List<PackageItemViewModel>) : (Int) -> Any? {
    // Reads the item at the index; every item has the same (null) content type
    override operator fun invoke(index: Int): Any? {
        // Indexing throws for an out-of-range index, so bad indices fail here.
        items[index]
        return null
    }
}
