/*
 * Plain data holder for one link that joins two nodes by their ids.
 */
package app.ephone.ussd.infrastructure.models.api

import androidx.annotation.Keep

/**
 * sourceHandle defaults to null, so callers may leave it out.
 */
@Keep
data class UssdLinkAPIModel(
    val id: String,
    val separator: String?,
    val fromNodeId: String,
    val toNodeId: String,
    val sourceHandle: String? = null
)
