package mappers

import app.cache2.DateFormatter
import app.calllog.model.CallLogType
import app.calllog.model.SingleCallLog
import calllog.db.CallLogDBModel

/**
 * One stored call as the page shows it. The stored type is a CallLogType name (any case); the SIM id stands for
 * the account. The label is the call's day ("Dec 5"), the section the call-log page puts it under: built as the
 * page builds its today/yesterday labels (the text before the first comma of "MMM d, yyyy hh:mm aaa").
 */
fun toSingleCallLog(model: CallLogDBModel): SingleCallLog =
    SingleCallLog(
        id = model.id,
        rowId = model.platformId,
        type = CallLogType.entries.firstOrNull { it.name.equals(model.type, ignoreCase = true) } ?: CallLogType.INCOMING,
        dateFormatted = model.formattedDate,
        timestamp = model.date,
        label = DateFormatter.format("MMM d, yyyy hh:mm aaa", model.date).split(",").first(),
        duration = model.durationMillis,
        accountName = model.simId,
        phoneNumber = model.number,
        groupingKey = model.groupingKey,
    )
