/*
 * Serializable user snapshot of id, ban flag and balance, all required when decoding.
 */
package com.jalvelio.ephone.modules.services.airtime.infrastructure.adapters

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GetMeResponse(
    val userId: String,
    val isBanned: Boolean,
    val balance: Float
)
