package com.jalvelio.ephone.modules.services.telecomPackage.infrastructure.models.apiModels

import serialization.JsonName

import androidx.annotation.Keep

/**
 * Kept through code shrinking; amount is a Float with a free-text unit.
 */
@Keep
data class TelePackageAmountAPIModel(
    @JsonName("amount") val amount: Float,
    @JsonName("unit") val unit: String
)
