/*
 * Immutable PlatformModel record for one SMS message, with status and type held as enums.
 */
package app.sms

import app.sync.PlatformModel

/**
 * Nullable fields such as subject, person, errorCode, serviceCenter and protocol may be absent;
 * the rest are required.
 */
data class SmsMessagePlatformModel(
  override val id: Long,
  val status: SmsMessageStatus,
  val isRead: Boolean,
  val isSeen: Boolean,
  val subscriptionId: Int,
  val subject: String?,
  val dateReceived: Long,
  val dateSent: Long,
  val threadId: String,
  val creator: String,
  val person: String?,
  val type: SmsMessageType,
  val body: String,
  val address: String,
  val errorCode: Int?,
  val isLocked: Boolean,
  val serviceCenter: String?,
  val isReplyPathPresent: Boolean,
  val protocol: Int?,
): PlatformModel
