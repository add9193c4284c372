/*
 * Holds the settings for one USSD request. Every field has a default, so USSDRequestOptions()
 * means no chosen SIM, no placeholder values, AUTO silent mode and asking for permission.
 */
package app.input

import arrow.core.None
import arrow.core.Option
import app.telecom.sim.SimSubscription

data class USSDRequestOptions(
    val withSimSubscription: Option<SimSubscription> = None,
    val keyMap: Map<String, String> = emptyMap(),
    val silentModeOption: SilentModeOption = SilentModeOption.AUTO,
    val accessibilityOption: Any? = null,
    /**
     * Whether to ask for permission.
     */
    val shouldAskPermission: Boolean = true,
)
