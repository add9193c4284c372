package contactpage

import optional.Empty
import optional.Optional
import redux.State

/**
 * The contact list page: the ids selected for a bulk action, and the delete that the selection may be in.
 */
data class ContactPageState(
    val selected: Set<String> = emptySet(),
    val isLoading: Boolean = false,
    val deleteSelectedState: Optional<DeleteState> = Empty,
) : State
