/*
 * Holds one USSD menu entry for storage, written out as a single ":::"-joined string.
 */
package app.ephone.ussd.infrastructure.models.db

import androidx.annotation.Keep

@Keep
data class UssdMenuItemDBModel(
  val id: String,
  val nodeId: String,
  val tag: String,
  val value: String?,
) {
  // Encoded form read back by UssdStringCodec.parseMenuItems
  override fun toString(): String {
    // A null value is written as the text "null" and parseMenuItems reads it back as that text,
    // not as null.
    return "$id:::$nodeId:::$tag:::$value"
  }

  companion object {
  }

}
