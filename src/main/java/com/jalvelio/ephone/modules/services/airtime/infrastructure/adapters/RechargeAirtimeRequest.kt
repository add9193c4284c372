/*
 * Holds the phone number and float amount for an airtime recharge as one serializable value.
 */
package com.jalvelio.ephone.modules.services.airtime.infrastructure.adapters

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RechargeAirtimeRequest(
    val phoneNumber: String,
    val amount: Float
)
