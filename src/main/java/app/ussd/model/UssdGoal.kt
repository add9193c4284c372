/*
 * Data holder for a tagged USSD goal, its included tags and two flags.
 */
package app.ussd.model

data class UssdGoal(
    override val id: String,
    override val tag: String,
    val includeTags: List<Tag>,
    val completeToResult: Boolean,
    val supportsDirectRun: Boolean,
) : TaggedGoal
