package app.ephone.ussd.device_runner.domain.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The device's link to the USSD manager, as /ussd-manager/login answers it; the token is kept on
 * the device and sent with every later call.
 */
@Keep
@Serializable
data class UssdRunnerDeviceAccount(
    val token: String,
)
