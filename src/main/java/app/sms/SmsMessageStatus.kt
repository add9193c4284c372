/*
 * Lists the four status values an SmsMessagePlatformModel can carry.
 */
package app.sms

enum class SmsMessageStatus {
  PENDING,
  COMPLETE,
  FAILED,
  NONE
}
