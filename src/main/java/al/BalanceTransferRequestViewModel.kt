/*
 * Immutable view state for a balance-transfer request: target number, entered amount, an optional
 * error, a busy flag and three callbacks. Equality, hashing and toString are written out by hand
 * over all seven properties, in the shape a data class would generate.
 */
package al

public class BalanceTransferRequestViewModel(
    public val forNumber: String,
    public val amount: String,
    public val amountError: String?,
    public val isTransferring: Boolean,
    public val onAmountChanged: (String) -> Unit,
    public val onDismissed: () -> Unit,
    public val onSend: () -> Unit,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BalanceTransferRequestViewModel) return false

        if (forNumber != other.forNumber) return false
        if (amount != other.amount) return false
        if (amountError != other.amountError) return false
        if (isTransferring != other.isTransferring) return false
        // Lambdas compare by reference, so a model rebuilt with fresh lambda instances is unequal
        // even when every displayed value matches.
        if (onAmountChanged != other.onAmountChanged) return false
        if (onDismissed != other.onDismissed) return false
        if (onSend != other.onSend) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier accumulation; a null amountError contributes 0, and the
        // Boolean contributes 1 or 0.
        var result = forNumber.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + (amountError?.hashCode() ?: 0)
        result = 31 * result + (if (isTransferring) 1 else 0)
        result = 31 * result + onAmountChanged.hashCode()
        result = 31 * result + onDismissed.hashCode()
        result = 31 * result + onSend.hashCode()
        return result
    }

    override fun toString(): String =
        "BalanceTransferRequestViewModel(" +
            "forNumber=$forNumber, " +
            "amount=$amount, " +
            "amountError=$amountError, " +
            "isTransferring=$isTransferring, " +
            "onAmountChanged=$onAmountChanged, " +
            "onDismissed=$onDismissed, " +
            "onSend=$onSend" +
            ")"
}
