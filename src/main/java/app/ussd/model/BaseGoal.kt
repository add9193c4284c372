package app.ussd.model

class BaseGoal(
    override val id: String,
    val name: String,
) : TaggedGoal {
    /**
     * Always "base"; the code to dial is name.
     */
    override val tag: String
        get() = "base"
}
