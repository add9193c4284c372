package app.ussd

/**
 * Inputs with no values, for commands whose goal needs none.
 */
fun UssdInputs.Companion.empty(): UssdInputs = UssdInputs(emptyMap())
