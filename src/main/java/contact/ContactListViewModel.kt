/*
 * Whole-list state: the contact rows plus loading, selection-mode and refreshing flags.
 */
package contact

data class ContactListViewModel(
    val contacts: List<ContactListItemViewModel>,
    val isLoading: Boolean,
    val isInSelectionMode: Boolean,
    val isRefreshing: Boolean
)
