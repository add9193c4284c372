/*
 * Holds one call-me-back request: its id, a Long request time, the CallMeBackSource and target
 * number, plus optional response text, unsupported operator id and failure.
 */
package database

import app.renmelix.CallMeBackResult as CallMeBackFailure
import app.renmelix.CallMeBackSource

/**
 * failure's type is CallMeBackResult, imported under the alias CallMeBackFailure.
 */
data class CallMeBackRequest(
    val id: String,
    val requestedOn: Long,
    val source: CallMeBackSource,
    val forNumber: String,
    val responseText: String?,
    val unsupportedNetworkOperatorId: String?,
    val failure: CallMeBackFailure?,
) {
    /**
     * Labels output RenmeLixRequestDBModel rather than the class name, and includes forNumber
     * and responseText.
     */
    override fun toString(): String {
        // Nullable fields print as the text null when absent.
        return "RenmeLixRequestDBModel(" +
                "id=$id, " +
                "requestedOn=$requestedOn, " +
                "source=$source, " +
                "forNumber=$forNumber, " +
                "responseText=$responseText, " +
                "unsupportedNetworkOperatorId=$unsupportedNetworkOperatorId, " +
                "failure=$failure" +
                ")"
    }
}
