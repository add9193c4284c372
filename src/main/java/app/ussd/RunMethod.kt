/*
 * Two ways a run can be carried out; a session records which was used.
 */
package app.ussd

enum class RunMethod {
  SILENT, ACCESSIBILITY
}
