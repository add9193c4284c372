/*
 * Holds the invites store's state as an immutable data class whose defaults are empty maps and
 * sets, no loading error, and all flags false; being a data class, instances compare by value.
 */
package app.invites.filter

import app.invites.stats.InviteLookupResult
import app.invites.stats.Stat
import optional.Empty
import optional.Optional
import redux.State

data class InvitesStoreState(
    val accountStats: Map<String, Stat> = emptyMap(),
    val generatedLinks: Map<String, String> = emptyMap(),
    val statLoadingError: Optional<InviteLookupResult> = Empty,
    val inInviteContactSelectionMode: Boolean = false,
    val sendingInvite: Boolean = false,
    val isInviteCardDismissed: Boolean = false,
    val selectedContacts: Set<Pair<String, String>> = emptySet(),
    val statLoading: Boolean = false,
) : State
