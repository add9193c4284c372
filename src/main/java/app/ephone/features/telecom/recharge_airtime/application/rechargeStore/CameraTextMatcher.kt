package app.ephone.features.telecom.recharge_airtime.application.rechargeStore

/**
 * Receives the text read from one camera frame; RechargeEffects matches the recharge PIN in it.
 */
typealias CameraTextMatcher = (String) -> Unit
