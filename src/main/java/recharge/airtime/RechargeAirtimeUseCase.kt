package recharge.airtime

import app.data.SmsRequestHandler
import app.ephone.features.telecom.domain.configs.RechargeConfig
import app.telecom.sim.SimSubscription
import optional.Optional
import result.Result

/**
 * Recharges airtime as a USSD session through Recharge: a null phoneNumber recharges the own
 * line, any number recharges that number.
 */
class RechargeAirtimeUseCase(ussdService: SmsRequestHandler) {
    private val recharge = Recharge(ussdService)

    suspend fun recharge(
        pin: String,
        phoneNumber: String?,
        secretPin: String?,
        amount: String?,
        rechargeConfig: RechargeConfig,
        withSimSubscription: Optional<SimSubscription>,
    ): Result<RechargeError, RechargeOutcome> =
        recharge.execute(pin, phoneNumber, secretPin, amount, rechargeConfig, withSimSubscription)
}
