/*
 * PlatformModel record summarising one SMS thread and its recipients.
 */
package app.sms

import app.sync.PlatformModel

/**
 * Only archived has a default (false), so every other field must be passed.
 */
data class SmsThreadPlatformModel(
  override val id: Long,
  val snippet: String,
  val totalMessageCount: Long,
  val date: Long,
  val read: Boolean,
  val unreadCount: Int,
  val archived: Boolean = false,
  val recipientIds: List<String>
): PlatformModel
