/*
 * Flags for a SIM selection request, fixed to the CALL kind. The secondary constructor always sets
 * useSystemSettings and shouldAskPermission to false.
 */
package app.sim.selection

import app.telecom.sim.ServiceKind

/**
 * For example, mask 6 gives 6 and 4 = 4, which forces the selector on; mask 3 gives 0, so the
 * passed value is kept.
 */
data class SimSubscriptionSelectionRequestOption(
    val useSystemSettings: Boolean,
    val shouldShowSelectorForUser: Boolean,
    val shouldAskPermission: Boolean
) {
    // bit 4 of the mask selects the default (true) for shouldShowSelectorForUser
    constructor(shouldShowSelectorForUser: Boolean, mask: Int) : this(
        useSystemSettings = false,
        shouldShowSelectorForUser = if ((mask and 4) != 0) true else shouldShowSelectorForUser,
        shouldAskPermission = false
    )

    /**
     * selectionForType is declared in the body, so the data-class equals ignores it. hashCode and
     * toString add it by hand, and because it is constant, equal objects still hash the same.
     */
    val selectionForType = ServiceKind.CALL

    override fun hashCode(): Int {
        var result = selectionForType.hashCode()
        result = 31 * result + (if (useSystemSettings) 1 else 0)
        result = 31 * result + (if (shouldShowSelectorForUser) 1 else 0)
        result = 31 * result + (if (shouldAskPermission) 1 else 0)
        return result
    }

    override fun toString(): String =
        "SimSubscriptionSelectionRequestOption(selectionForType=" + selectionForType +
            ", useSystemSettings=" + useSystemSettings +
            ", shouldShowSelectorForUser=" + shouldShowSelectorForUser +
            ", shouldAskPermission=" + shouldAskPermission + ")"

}
