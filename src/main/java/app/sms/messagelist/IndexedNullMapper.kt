/*
 * Same index lookup, but the mapper is NullActionLabelFormatter, so every valid index yields null.
 */
package app.sms.messagelist

class IndexedNullMapper(
    items: List<*>,
    mapper: NullActionLabelFormatter
) : Function1<Int, Any?> {
    @JvmField
    val mapper: Function1<Any?, Any?> = mapper

    @JvmField
    val items: List<*> = items

    override fun invoke(index: Int): Any? {
        val item = items[index]
        return mapper(item)
    }
}
