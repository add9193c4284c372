/*
 * Serializable body for HTTP error replies.
 */
package com.jalvelio.ephone.modules.services.airtime.infrastructure.adapters

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * errorCode must be present when decoding, while message defaults to null when absent.
 */
@Serializable
@Keep
data class HttpErrorResponse(
    val errorCode: String,
    val message: String? = null
)
