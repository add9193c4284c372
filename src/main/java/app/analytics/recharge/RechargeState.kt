/*
 * Immutable state held by the recharge store. Every field has a default, so RechargeState() is the
 * starting value, and the optional camera pieces and the result start as Idle.
 */
package app.analytics.recharge

import androidx.camera.core.ImageAnalysis
import app.ephone.features.telecom.domain.configs.RechargeConfig
import recharge.airtime.RechargeOutcome
import java.util.concurrent.Executor
import redux.State
import optional.IdleState as Idle
import optional.Optional

/**
 * As a data class, new states are made with copy, naming only the fields to change.
 */
data class RechargeState(
    val isCameraShowing: Boolean = false,
    val imageAnalyzer: Optional<ImageAnalysis> = Idle,
    val executor: Optional<Executor> = Idle,
    val isRecharging: Boolean = false,
    val isOpened: Boolean = false,
    val pin: String = "",
    val secretPin: String = "",
    val amount: String = "",
    val rechargeFor: String? = null,
    val rechargeConfigurations: Map<String, RechargeConfig> = emptyMap(),
    val rechargeResult: Optional<RechargeOutcome> = Idle,
) : State
