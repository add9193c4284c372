/*
 * Builds the airtime-recharge options from every operator config and reports the result to the
 * recharge store through the supplied dispatch function. Operators without a recharge setting are
 * dropped; the store then gets either RechargeOpened with the remaining map or RechargeOpenFailed
 * when none are left.
 */
package app.ephone.features.telecom.recharge_airtime.application.rechargeStore

import app.telecom.error.OperatorLoadError

class LoadRechargeOptions(
    private val effects: RechargeEffects,
    private val dispatch: (RechargeEvent) -> Unit,
) {
    suspend operator fun invoke(){
        // Keep only operators that offer airtime recharge, keyed by operator id
        val rechargeConfigs = effects.telecomOperatorUseCase.loadAllConfigs()
            .mapNotNull { config ->
                val operatorId = config.operatorId
                config.rechargeAirtime?.let { operatorId to it }
            }
            .toMap()

        if (rechargeConfigs.isEmpty()) {
            dispatch(
                RechargeEvent.RechargeOpenFailed(
                    OperatorLoadError.OperatorNotSupported("")
                )
            )
            return
        }

        dispatch(RechargeEvent.RechargeOpened(rechargeConfigs))
    }
}
