/*
 * Holds one node as a flat, immutable record: only id and type are non-null, every other property
 * may be null, and nested parts use their own API model types.
 */
package app.ephone.ussd.infrastructure.models.api

import androidx.annotation.Keep
import app.ephone.core.models.nodes.ChoiceOption
import app.ussd.model.RetryOption

/**
 * Tells code shrinking to keep this class and its members, so property names stay as declared at
 * runtime.
 */
@Keep
data class UssdNodeAPIModel(
    val id: String,
    val type: String,
    val tag: String?,
    val code: String?,
    val items: List<UssdMenuItemAPIModel>?,
    val matcher: MatcherAPIModel?,
    val status: UssdResultStatusAPIModel?,
    val includeTags: List<TagAPIModel>?,
    val completeToResult: Boolean?,
    val supportDirectRun: Boolean?,
    val inputType: String?,
    val validationRegex: String?,
    val defaultInput: String?,
    val isSensitive: Boolean?,
    val retryOption: RetryOption?,
    val failureMessage: String?,
    val address: String?,
    val timeout: Long?,
    val startIndex: Int?,
    val description: String?,
    val options: List<ChoiceOption>?,
    val dateFormat: String?,
    val canDirectRunAfter: Boolean?,
)
