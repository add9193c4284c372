package prilezo

/**
 * Only the recurring goal may be null; a one-time goal is always given.
 */
data class PrileZoBuyingMethod(
    val oneTimeGraphGoal: String,
    val recurringGraphGoal: String?
)
