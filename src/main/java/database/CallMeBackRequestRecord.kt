package database

import app.renmelix.CallMeBackSource

/**
 * One CallMeBack request as stored in RenmeLixRequestDBModel. errorCode 0 means the request
 * succeeded; any other value names the failure.
 */
data class CallMeBackRequestRecord(
    val id: String,
    val requestedOn: Long,
    val source: CallMeBackSource,
    val forNumber: String,
    val operatorId: String?,
    val callResponse: String?,
    val errorCode: Int,
)
