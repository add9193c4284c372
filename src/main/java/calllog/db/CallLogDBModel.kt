/*
 * Holds one call-log entry as stored for syncing, with a grouping key that buckets entries sharing
 * a call type, sanitized number, SIM and calendar day. The create factory derives that key from
 * the entry's own fields. The primary constructor takes the key as given, so instances built
 * directly carry whatever key was passed. An entry counts as dirty exactly when it is marked
 * deleted.
 */
package calllog.db

import app.cache2.FastDate
import app.sync.SyncableModel

data class CallLogDBModel(
    override val id: String,
    override val platformId: Long?,
    override val updatedAt: Long,
    val type: String,
    val date: Long,
    val formattedDate: String,
    val groupFormattedDate: String,
    val durationMillis: Long?,
    val number: String,
    val sanitizedNumber: String,
    val simId: String?,
    val isDeleted: Boolean,
    val isHidden: Boolean,
    val deviceId: String,
    val groupingKey: String
) : SyncableModel {
    override val isDirty: Boolean
        get() = isDeleted

    companion object {
        suspend fun generateGroupingKey(
            type: String,
            sanitizedNumber: String,
            simId: String,
            date: Long
        ): String {
            // The four parts are joined with underscores. For example, type "in", number "555" and
            // SIM "s1" give "in_555_s1_" followed by the text form of the FastDate result for that
            // date.
            val yearAndDay = FastDate.getYearAndDayOfYear(date)
            return "${type}_${sanitizedNumber}_${simId}_${yearAndDay}"
        }

        suspend fun create(
            id: String,
            platformId: Long?,
            updatedAt: Long,
            type: String,
            date: Long,
            formattedDate: String,
            groupFormattedDate: String,
            durationMillis: Long?,
            number: String,
            sanitizedNumber: String,
            simId: String?,
            isDeleted: Boolean,
            isHidden: Boolean,
            deviceId: String
        ): CallLogDBModel {
            // A null SIM becomes an empty segment, so entries without a SIM get keys such as
            // "in_555__" plus the day part.
            val groupingKey = generateGroupingKey(type, sanitizedNumber, simId ?: "", date)
            return CallLogDBModel(
                id,
                platformId,
                updatedAt,
                type,
                date,
                formattedDate,
                groupFormattedDate,
                durationMillis,
                number,
                sanitizedNumber,
                simId,
                isDeleted,
                isHidden,
                deviceId,
                groupingKey
            )
        }
    }

    /**
     * Lists all fifteen properties, including the derived grouping key. Equality and hashing still
     * come from the data class over those same properties.
     */
    override fun toString(): String {
        return "CallLogDBModel(id=$id, platformId=$platformId, updatedAt=$updatedAt, " +
                "type=$type, date=$date, formattedDate=$formattedDate, " +
                "groupFormattedDate=$groupFormattedDate, durationMillis=$durationMillis, " +
                "number=$number, sanitizedNumber=$sanitizedNumber, simId=$simId, " +
                "isDeleted=$isDeleted, isHidden=$isHidden, deviceId=$deviceId, " +
                "groupingKey=$groupingKey)"
    }
}
