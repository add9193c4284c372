/*
 * Carries the parameters of a call request as a serializable action parameter.
 */
package com.jalvelio.ephone

import action.ActionParam
import app.ephone.call.core.usecases.CallableString
import telephony.CallScreenItem
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import optional.Empty
import optional.Optional
import app.telecom.sim.SimSubscription

/**
 * Only phoneNumber and shouldAskPermission are serialized; decoding resets source and
 * withSimSubscription to their defaults.
 */
@Serializable
data class MakeCallRequestRequestedActionParam(
  @Transient
  val source: CallScreenItem = CallScreenItem.Other("action_from_drag_and_drop"),
  val phoneNumber: CallableString,
  @Transient
  val withSimSubscription: Optional<SimSubscription> = Empty,
  val shouldAskPermission: Boolean = false
) : ActionParam
