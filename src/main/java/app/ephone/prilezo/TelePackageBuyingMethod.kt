package app.ephone.prilezo

/**
 * recurringUGraphGoal is nullable, so a method may lack it.
 */
data class TelePackageBuyingMethodDBModel(
    val graphGoal: String,
    val recurringUGraphGoal: String?
)
