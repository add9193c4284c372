/*
 * Declares a callback that receives one OtpDbModel for each event.
 */
package app.events

import otp.OTPDBModel as OtpDbModel

interface EventListener {
    fun onEvent(event: OtpDbModel)
}
