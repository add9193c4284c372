/*
 * Serializable pairing of a lock's start time with its total lock duration, each field encoded by
 * its annotated custom serializer.
 */
package app.ephone.features.services.lock.domain.entities

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable
import ae.DurationSerializer
import ae.LocalDateTimeEpochSerializer
import kotlin.time.Duration

@Serializable
data class StartTimeAndTotalLockTime(
    val startTime: @Serializable(with = LocalDateTimeEpochSerializer::class) LocalDateTime,
    val totalLockTime: @Serializable(with = DurationSerializer::class) Duration,
)
