/*
 * Returns ActionLabelFormatter's label for the item at an index; an index outside the list throws
 * from List.get.
 */
package app.sms.messagelist

class IndexedMapper(
    items: List<SmsMessageItemViewModel>,
    mapper: ActionLabelFormatter
) : Function1<Int, Any> {
    @JvmField
    val mapper: Function1<SmsMessageItemViewModel, Any> = mapper

    @JvmField
    val items: List<SmsMessageItemViewModel> = items

    override fun invoke(index: Int): Any {
        val item = items[index]
        return mapper(item)
    }
}
