/*
 * Pairs a parameter name with a JSON value and the kind of that value.
 */
package app.analytics.event

import json.type
import kotlinx.serialization.json.JsonElement

/**
 * The type defaults to what value.type() reports, worked out once at construction.
 */
data class EventParam(
  val name: String,
  val value: JsonElement,
  val type: ParamType = value.type(),
) {
  companion object {}

  override fun toString(): String {
    return "$name:$value"
  }
}
