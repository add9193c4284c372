/*
 * Holds one balance transfer request: the USSD step it came from, the target number and amount,
 * and the result fields. Equality, hashing and text form are written by hand, so each of the nine
 * constructor properties takes part in all three.
 */
package app.ephone.balancetransfer

import sk.UssdStep

class BalanceTransferRequest(
    val id: String,
    val requestedOn: Long,
    val source: UssdStep,
    val forNumber: String,
    val amount: Int,
    val resultType: BalanceTransferResultType,
    val resultDataOperatorId: String?,
    val resultDataResponseText: String?,
    val resultDataUssdFailureCode: Int?
) {

    /**
     * Two requests are equal only when all nine properties match; the nullable result fields count
     * as equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BalanceTransferRequest) return false

        if (id != other.id) return false
        if (requestedOn != other.requestedOn) return false
        if (source != other.source) return false
        if (forNumber != other.forNumber) return false
        if (amount != other.amount) return false
        if (resultType != other.resultType) return false
        if (resultDataOperatorId != other.resultDataOperatorId) return false
        if (resultDataResponseText != other.resultDataResponseText) return false
        if (resultDataUssdFailureCode != other.resultDataUssdFailureCode) return false

        return true
    }

    /**
     * Hashes the same fields that equals compares, so equal requests always get equal hash codes;
     * a null field adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + requestedOn.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + forNumber.hashCode()
        // The amount is added as is, because an Int's hash code is its own value.
        result = 31 * result + amount
        result = 31 * result + resultType.hashCode()
        result = 31 * result + (resultDataOperatorId?.hashCode() ?: 0)
        result = 31 * result + (resultDataResponseText?.hashCode() ?: 0)
        result = 31 * result + (resultDataUssdFailureCode?.hashCode() ?: 0)
        return result
    }

    /**
     * The text starts with the label "BalanceTransferRequestDBModel", not this class's name.
     */
    override fun toString(): String {
        return "BalanceTransferRequestDBModel(id=$id, requestedOn=$requestedOn, source=$source, forNumber=$forNumber, amount=$amount, resultType=$resultType, resultDataOperatorId=$resultDataOperatorId, resultDataResponseText=$resultDataResponseText, resultDataUSSDFailureCode=$resultDataUssdFailureCode)"
    }
}
