package app.ussd.model

class BaseGoal(
    override val id: String,
    val tagField: String?,
) : TaggedGoal {
    /**
     * Always "base", whatever tagField holds.
     */
    override val tag: String
        get() = "base"
}
