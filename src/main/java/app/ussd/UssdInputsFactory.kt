package app.ussd

/**
 * Inputs with no values, for commands whose goal needs none.
 */
fun UssdInputs.Companion.empty(): UssdInputs = UssdInputs(emptyMap())

/**
 * The inputs for logs and toString: the names with their values hidden, since they may hold a
 * PIN. For example {amount=***, pin=***}.
 */
fun UssdInputs.Companion.formatInputs(inputs: Map<String, String>): String =
    inputs.keys.joinToString(prefix = "{", postfix = "}") { "$it=***" }

fun UssdInputs.formatInputs(): String = UssdInputs.formatInputs(value)
