package dialer.fullpad

import app.ephone.keypad.KeyPadState
import app.telsario.DialerItem
import j10.DialerAction
import sim.SimSubscription

/**
 * What DialerPadScreen draws: the matches list, the pad's text, its action buttons and the SIMs to
 * call with.
 */
data class FullDialerPadUiModel(
    val items: List<DialerItem>,
    val isExpanded: Boolean,
    val isInEditMode: Boolean,
    val isAddCall: Boolean,
    val keyPadState: KeyPadState,
    val actions: List<DialerAction>,
    val simSubscriptions: List<SimSubscription>,
)
