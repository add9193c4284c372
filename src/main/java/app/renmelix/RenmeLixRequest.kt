package app.renmelix

import app.ephone.core.valueObjects.Id
import kotlinx.datetime.Instant
import result.Result

/**
 * Call-me-back request with its source, target number and result.
 */
public data class RenmeLixRequest(
    val id: Id,
    val requestedOn: Instant,
    val source: RenmeLixSource,
    val forNumber: String,
    val result: Result<RenmeLixResult, RenmeLixRequestResult>
)
