/*
 * Turns the delimited strings used for stored node data back into plain lists, menu items, choice
 * options and retry settings. Each method takes one encoded string, splits it on fixed separators
 * and reads fields by position.
 */
package app.ephone.ussd.infrastructure.models.db

import app.ephone.core.models.nodes.ChoiceOption
import app.ussd.model.RetryOption

// Lists are joined with ",,,", fields inside an entry with ":::" (":" for retry options)
object UssdStringCodec {

  fun splitItems(value: String): List<String> {
    // Guards empty input, since splitting "" yields one empty entry.
    if (value.isEmpty()) return emptyList()
    return value.split(",,,")
  }

  fun parseChoiceOptions(value: String): List<ChoiceOption>? {
    val items = value.split(",,,")
      .filter { it.isNotEmpty() && it != "null" }
    val options = items.mapNotNull { itemStr ->
      if (itemStr.isNotEmpty()) {
        val parts = itemStr.split(":::")
        // The label is stored first, so "Yes:::1" gives label "Yes" and value "1".
        ChoiceOption(value = parts[1], label = parts[0])
      } else {
        null
      }
    }
    // An encoding with no real entries, such as "" or "null", yields null rather than an empty
    // list.
    return if (options.isEmpty()) null else options
  }

  fun parseMenuItems(value: String): List<UssdMenuItemDBModel> {
    if (value.isEmpty()) return emptyList()
    val items = value.split(",,,")
      .filter { it.isNotEmpty() && it != "null" }
    return items.map { itemStr ->
      val parts = itemStr.split(":::")
      UssdMenuItemDBModel(
        id = parts[0],
        nodeId = parts[1],
        tag = parts[2],
        value = if (parts.size > 3) parts[3] else null,
      )
    }
  }

  fun parseRetryOption(value: String): RetryOption? {
    return if (value.isEmpty()) {
      null
    } else {
      val parts =
        value.split(":").filter { it.isNotEmpty() && it != "null" }
      RetryOption(
        maxRetries = parts[0].toInt(),
        interval = parts[1].toLong(),
        intervalMultiplier = parts[2].toInt(),
      )
    }
  }
}
