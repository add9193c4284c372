/*
 * Pairs a required device identifier with account, advertising and app-set identifiers, each of
 * which may be null.
 */
package app.ephone.libs.analytics.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Identity(
    val deviceId: String,
    val accountId: String?,
    val adId: String?,
    val adIdProvider: String?,
    val appSetId: String?,
    val appSetScope: String?
)
