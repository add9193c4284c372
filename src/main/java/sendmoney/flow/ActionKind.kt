/*
 * Enumerates two action kinds, SMS_ACTION and APP_ACTION, with no behavior attached.
 */
package sendmoney.flow

enum class ActionKind {
    SMS_ACTION,
    APP_ACTION
}
