package app.renmelix

import app.ephone.core.valueObjects.Id
import kotlinx.datetime.Instant
import result.Result

/**
 * Call-me-back request with its source, target number and result.
 */
public data class CallMeBackRequest(
    val id: Id,
    val requestedOn: Instant,
    val source: CallMeBackSource,
    val forNumber: String,
    val result: Result<CallMeBackResult, CallMeBackRequestResult>
)
