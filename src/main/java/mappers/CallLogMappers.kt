package mappers

import app.calllog.model.CallLogType
import app.calllog.model.SingleCallLog
import calllog.db.CallLogDBModel

/**
 * One stored call as the page shows it. The stored type is a CallLogType name (any case); the SIM id stands for
 * the account. The row keeps no number label, so label is null.
 */
fun toSingleCallLog(model: CallLogDBModel): SingleCallLog =
    SingleCallLog(
        id = model.id,
        rowId = model.platformId,
        type = CallLogType.entries.firstOrNull { it.name.equals(model.type, ignoreCase = true) } ?: CallLogType.INCOMING,
        dateFormatted = model.formattedDate,
        timestamp = model.date,
        label = null,
        duration = model.durationMillis,
        accountName = model.simId,
        phoneNumber = model.number,
        groupingKey = model.groupingKey,
    )
