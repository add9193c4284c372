/*
 * Defines a serializable input node that carries a tag, a text matcher and input settings such as
 * type, validation pattern, options and date format. It implements Matchable, TaggedGoal and
 * DirectRunnable.
 */
package app.ephone.core.models.nodes

import app.ephone.shared.core.TextMatcher
import bj.MatchMode
import app.ussd.model.DirectRunnable
import app.ussd.model.InputType
import app.ussd.model.Matchable
import app.ussd.model.TaggedGoal
import kotlinx.serialization.Serializable

@Serializable
class UssdInputNode(

    override val tag: String,

    override val id: String = tag,

    // ".^" can never match, so by default the node matches no text
    override val matcher: TextMatcher = TextMatcher(MatchMode.REGEX, ".^"),

    override val canDirectRunAfter: Boolean,

    val inputType: InputType,

    val validationRegex: String,

    val defaultInput: String? = null,

    val isSensitive: Boolean,

    val description: String,

    val options: List<ChoiceOption>,

    val dateFormat: String?

) : Matchable, TaggedGoal, DirectRunnable
