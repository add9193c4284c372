package database

import app.renmelix.RenmeLixSource

/**
 * One RenmeLix request as stored in RenmeLixRequestDBModel. errorCode 0 means the request
 * succeeded; any other value names the failure.
 */
data class RenmeLixRequestRecord(
    val id: String,
    val requestedOn: Long,
    val source: RenmeLixSource,
    val forNumber: String,
    val operatorId: String?,
    val callResponse: String?,
    val errorCode: Int,
)
