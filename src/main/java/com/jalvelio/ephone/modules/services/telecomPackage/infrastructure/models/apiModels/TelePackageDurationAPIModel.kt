package com.jalvelio.ephone.modules.services.telecomPackage.infrastructure.models.apiModels

import serialization.JsonName

import androidx.annotation.Keep

/**
 * Unlike the category model, description here is non-null.
 */
@Keep
data class TelePackageDurationAPIModel(
    @JsonName("id") val id: String,
    @JsonName("name") val name: String,
    @JsonName("description") val description: String,
    @JsonName("order") val order: Int
)
