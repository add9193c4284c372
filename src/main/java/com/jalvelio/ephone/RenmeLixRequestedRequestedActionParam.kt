package com.jalvelio.ephone

import action.ActionParam
import app.renmelix.RenmeLixSource
import kotlinx.serialization.Serializable

/**
 * Both fields are serialized, so RenmeLixSource needs a serializer too.
 */
@Serializable
data class RenmeLixRequestedRequestedActionParam(
  val forNumber: String,
  val source: RenmeLixSource,
) : ActionParam
