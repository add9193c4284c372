/*
 * An immutable snapshot of invite-screen state: referral stats with loading and error flags, a
 * nullable account, instruction steps, the generated link, and contact-selection, sending and
 * dismissal flags.
 */
package app.invites

import app.ui.common.StateListener
import optional.Optional
import app.invites.stats.Stat
import account.SignedInAccount as Account

data class InviteFriendUIModel(
    val stat: Optional<Stat>,
    val activeAccount: Account?,
    val steps: List<Pair<String, String>>,
    val isGenerating: Boolean,
    val isStatLoading: Boolean,
    val statFetchError: String?,
    val generatedLink: String,
    val inInviteContactSelectionMode: Boolean,
    val selectedContacts: Set<Pair<String, String>>,
    val sendingInvite: Boolean,
    val inviteCardDismissed: Boolean,
) : StateListener
