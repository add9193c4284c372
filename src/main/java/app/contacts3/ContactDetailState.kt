/*
 * Redux State whose defaults are an Empty deleteState and areActionsExpanded set to false.
 */
package app.contacts3

import redux.State
import optional.Empty
import optional.Optional

data class ContactDetailState(
    val deleteState: Optional<ContactDeleteState> = Empty,
    val areActionsExpanded: Boolean = false,
): State
