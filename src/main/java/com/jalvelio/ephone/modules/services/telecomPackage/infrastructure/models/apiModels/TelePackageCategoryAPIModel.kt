package com.jalvelio.ephone.modules.services.telecomPackage.infrastructure.models.apiModels

import serialization.JsonName

import androidx.annotation.Keep

/**
 * Unlike the duration model, description here may be null.
 */
@Keep
data class TelePackageCategoryAPIModel(
    @JsonName("id") val id: String,
    @JsonName("name") val name: String,
    @JsonName("description") val description: String?,
    @JsonName("order") val order: Int,
)
