/*
 * Bundles a user's access token, id, current balance, phone number, name and banned flag into one
 * serializable record.
 */
package com.jalvelio.ephone.modules.services.airtime.infrastructure.adapters

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserAuthInfoCacheModel(
    val accessToken: String,
    val userId: String,
    val currentBalance: Float,
    val phoneNumber: String,
    val name: String,
    val isBanned: Boolean
)
