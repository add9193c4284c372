/*
 * Serializable record of one active service: its name, icon string and last-active instant.
 */
package app.ephone.feature.account.presentation.ui.detail

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class ServiceDetailUIModel(
    val serviceName: String,
    val serviceIcon: String,
    val lastActive: Instant
)
