/*
 * Sealed error kind with no subclasses declared, used as the failure type of deleteThreads'
 * Result.
 */
package app.translation

sealed class SmsBase {
}
