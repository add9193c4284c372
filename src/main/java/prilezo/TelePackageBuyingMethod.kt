package prilezo

/**
 * Only the recurring goal may be null; a one-time goal is always given.
 */
data class TelePackageBuyingMethod(
    val oneTimeGraphGoal: String,
    val recurringGraphGoal: String?
)
