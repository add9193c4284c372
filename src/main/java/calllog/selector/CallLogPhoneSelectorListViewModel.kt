package calllog.selector

/**
 * List order is display order; an empty list renders no rows.
 */
data class CallLogPhoneSelectorListViewModel(
    val items: List<CallLogPhoneSelectorItemViewModel>
)
