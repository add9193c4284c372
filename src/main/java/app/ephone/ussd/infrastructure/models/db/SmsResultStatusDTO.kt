/*
 * Two-state outcome that SmsResultDTO stores as its status.
 */
package app.ephone.ussd.infrastructure.models.db

import androidx.annotation.Keep

@Keep
enum class SmsResultStatusDTO {
    Success,
    Failure,
}
