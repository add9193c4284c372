/*
 * Sealed result of choosing a SIM subscription; each case carries the chosen subscription and
 * records how it was chosen.
 */
package app.sim.selection

import app.telecom.sim.SimSubscription

sealed class SimSelectionResult {
    abstract val simSubscription: SimSubscription

    data class DefaultSelectedFromSystemSetting(
        override val simSubscription: SimSubscription
    ) : SimSelectionResult()

    /**
     * Only this case carries the always flag.
     */
    data class SelectedByUser(override val simSubscription: SimSubscription, val always: Boolean) : SimSelectionResult()
    data class HasOnlyOneSimSubscription(override val simSubscription: SimSubscription) : SimSelectionResult()
}
