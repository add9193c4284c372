/*
 * Holds the state the blocked-numbers screen renders, with hand-written value equality so two
 * models with the same fields compare equal. The equals, hashCode and toString methods cover all
 * five properties, including error, which sits in the class body rather than the constructor.
 */
package app.ephone.dialogs

import app.ui.common.StateListener

class BlockedNumbersPageModel(
    val changingNumberBlockState: Boolean,
    val blockedNumbers: List<BlockedEntry>,
    val fetchingBlockedNumbers: Boolean,
    val showConfirmationDialog: ShowConfirmationDialog?,
) : StateListener {
    // Never set, but still part of equality and the string form.
    val error: String? = null

    /**
     * Checks the same fields that hashCode folds in, so equal models also hash alike and can be
     * compared or deduplicated by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockedNumbersPageModel) return false
        if (changingNumberBlockState != other.changingNumberBlockState) return false
        if (blockedNumbers != other.blockedNumbers) return false
        if (error != other.error) return false
        if (fetchingBlockedNumbers != other.fetchingBlockedNumbers) return false
        if (showConfirmationDialog != other.showConfirmationDialog) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from the flag as 0 or 1 and folds in each later field with the usual multiplier
        // of 31; a null error or dialog contributes 0.
        var result = if (changingNumberBlockState) 1 else 0
        result = result * 31 + blockedNumbers.hashCode()
        result = result * 31 + (error?.hashCode() ?: 0)
        result = result * 31 + if (fetchingBlockedNumbers) 1 else 0
        result = result * 31 + (showConfirmationDialog?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "BlockedNumbersPageModel(changingNumberBlockState=$changingNumberBlockState, blockedNumbers=$blockedNumbers, error=$error" +
            ", fetchingBlockedNumbers=$fetchingBlockedNumbers, showConfirmationDialog=$showConfirmationDialog)"
}
