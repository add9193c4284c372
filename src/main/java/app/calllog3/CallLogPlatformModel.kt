/*
 * Holds one call-log entry's fields as a PlatformModel keyed by id; duration, country and account
 * may be null.
 */
package app.calllog3

import app.sync.PlatformModel

data class CallLogPlatformModel(
    override val id: Long,
    val read: Boolean,
    val new: Boolean,
    val countryISO: String?,
    val type: Int,
    val dateMillis: Long,
    val duration: Long?,
    val number: String,
    val phoneAccountId: String?,
) : PlatformModel
