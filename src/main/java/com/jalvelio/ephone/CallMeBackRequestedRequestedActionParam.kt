package com.jalvelio.ephone

import action.ActionParam
import app.renmelix.CallMeBackSource
import kotlinx.serialization.Serializable

/**
 * Both fields are serialized, so CallMeBackSource needs a serializer too.
 */
@Serializable
data class CallMeBackRequestedRequestedActionParam(
  val forNumber: String,
  val source: CallMeBackSource,
) : ActionParam
