/*
 * Stored outcome of a USSD node: still pending, succeeded or failed.
 */
package app.ephone.ussd.infrastructure.models.db

import androidx.annotation.Keep

@Keep
enum class UssdResultStatusDTO {
  Pending, Success, Failure
}
