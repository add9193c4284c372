/*
 * Holds the access code and the device details that are posted as the login request body.
 */
package app.ephone.ussd.device_runner.datasources

import androidx.annotation.Keep

@Keep
data class UssdManagerLoginRequest(
    val code: String,
    val deviceId: String,
    val deviceName: String,
    val model: String,
    val manufacturer: String,
    val brand: String,
    val osVersion: String,
)
