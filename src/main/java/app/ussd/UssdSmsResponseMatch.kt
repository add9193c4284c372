/*
 * Pairs plain text with a tag and variables extracted by name.
 */
package app.ussd

data class UssdSmsResponseMatch(
  val plain: String,
  val tag: String,
  val extractedVariables: Map<String, String>
)
