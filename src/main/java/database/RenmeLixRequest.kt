package database

import app.renmelix.RenmeLixResult as RenmeLixFailure
import app.renmelix.RenmeLixSource

/**
 * requestedOn is a raw Long, not an Instant.
 */
data class RenmeLixRequest(
    val id: String,
    val requestedOn: Long,
    val source: RenmeLixSource,
    val forNumber: String,
    val responseText: String?,
    val unsupportedNetworkOperatorId: String?,
    val failure: RenmeLixFailure?,
) {
    /**
     * Labels output RenmeLixRequestDBModel rather than the class name, and includes forNumber
     * and responseText.
     */
    override fun toString(): String {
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
