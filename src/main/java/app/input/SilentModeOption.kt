/*
 * Ways a USSD request can handle silent mode; AUTO is the default.
 */
package app.input

enum class SilentModeOption {
    SILENT_ONLY, NON_SILENT, AUTO,
}
