/*
 * Flat storage form of one USSD graph node, holding the fields of every node kind with most of
 * them nullable. Its menu entries nest as UssdMenuItemDBModel, and UssdStringCodec has parsers
 * that produce the types of items, retryOption and options.
 */
package app.ephone.ussd.infrastructure.models.db

import androidx.annotation.Keep

import app.ephone.core.models.nodes.ChoiceOption
import app.ussd.model.InputType
import app.ussd.model.RetryOption

@Keep
data class UssdNodeDBModel(
  val id: String,
  val graphId: String,
  val type: String,
  val tag: String?,
  val code: String?,
  val matcherText: String?,
  val matcherType: String?,
  val status: UssdResultStatusDTO?,
  val retryOption: RetryOption?,
  val failureMessage: String?,
  val items: List<UssdMenuItemDBModel>,
  val includeTags: List<String>?,
  val completeToResult: Boolean?,
  val supportDirectRun: Boolean?,
  val inputType: InputType?,
  val validationRegex: String?,
  val defaultInput: String?,
  val isSensitive: Boolean?,
  val address: String?,
  val timeout: Long?,
  val startIndex: Int?,
  val description: String?,
  val options: List<ChoiceOption>?,
  val dateFormat: String?,
  val canDirectRunAfter: Boolean?,
) {
  override fun toString(): String {
    // Lists every constructor property in declaration order, and items print through
    // UssdMenuItemDBModel.toString, so each menu entry shows in its ":::" form.
    return "UssdNodeDBModel(id=$id, graphId=$graphId, type=$type, tag=$tag, code=$code, matcherText=$matcherText, matcherType=$matcherType, status=$status, retryOption=$retryOption, failureMessage=$failureMessage, items=$items, includeTags=$includeTags, completeToResult=$completeToResult, supportDirectRun=$supportDirectRun, inputType=$inputType, validationRegex=$validationRegex, defaultInput=$defaultInput, isSensitive=$isSensitive, address=$address, timeout=$timeout, startIndex=$startIndex, description=$description, options=$options, dateFormat=$dateFormat, canDirectRunAfter=$canDirectRunAfter)"
  }
}
