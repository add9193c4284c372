/*
 * Renders the invitee row at the given lazy-list index from the captured list; the index must lie
 * within that list.
 */
package app.invites

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ephone.invites.core.domain.model.PartialInviteeAccount

class InviteeListItemContent(private val safeInvitees: List<PartialInviteeAccount>) :
    @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        InviteeItem(safeInvitees.get(index))
    }
}
