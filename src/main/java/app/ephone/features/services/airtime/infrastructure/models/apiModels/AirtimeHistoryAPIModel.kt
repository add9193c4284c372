/*
 * Sealed base for airtime history entries, so kotlinx.serialization can decode a list mixing its
 * subclasses by their serial names.
 */
package app.ephone.features.services.airtime.infrastructure.models.apiModels

import kotlinx.serialization.Serializable

@Serializable
sealed class AirtimeHistoryAPIModel
