/*
 * Defines the Room table of recorded USSD session runs, keyed by id and indexed by graphId for
 * lookups by graph.
 */
package app.ussd.persistence

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.ussd.RunMethod

@Entity(
    tableName = "ussd_sessions",
    indices = [Index(value = ["graphId"])]
)
/**
 * Interaction rows reference this id and are deleted along with the session. The run's result is
 * kept as a single JSON string.
 */
data class UssdSessionDBModel(
    @PrimaryKey val id: String,
    val graphId: String,
    val goalId: String,
    val graphVersion: Int,
    val runMethod: RunMethod?,

    val resultAsJson: String,

    // Device analytics parameters
    val deviceId: String?,
    val accountId: String?,
    val analyticsSessionId: String?,
    val appVersion: String?,
    val osVersion: String?,
    val deviceModel: String?,

    // Session timing
    val sessionStartTime: Long,
    val sessionEndTime: Long,
    val sessionDuration: Long
)
