/*
 * Lists the three states a result status can take.
 */
package app.ephone.ussd.infrastructure.models.api

import androidx.annotation.Keep

@Keep
enum class UssdResultStatusAPIModel {
    Pending,
    Success,
    Failure,
}
