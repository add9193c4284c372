/*
 * Action parameter carrying the identifier of a requested language switch.
 */
package com.jalvelio.ephone

import action.ActionParam
import kotlinx.serialization.Serializable

@Serializable
data class SwitchLanguageLanguageChangeRequestedActionParam(
  val languageId: String,
) : ActionParam
