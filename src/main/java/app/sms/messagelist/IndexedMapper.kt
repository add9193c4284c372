package app.sms.messagelist

class IndexedMapper(
    items: List<MessageItemViewModel>,
    mapper: ActionLabelFormatter
) : Function1<Int, Any> {
    @JvmField
    val mapper: Function1<MessageItemViewModel, Any> = mapper

    @JvmField
    val items: List<MessageItemViewModel> = items

    override fun invoke(index: Int): Any {
        // An index outside items throws IndexOutOfBoundsException before mapper is called.
        val item = items[index]
        return mapper(item)
    }
}
