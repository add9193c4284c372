package calllog.selector

/**
 * List order is display order; an empty list renders no rows.
 */
data class CallLogRensaNorListViewModel(
    val items: List<CallLogRensaNorItemViewModel>
)
