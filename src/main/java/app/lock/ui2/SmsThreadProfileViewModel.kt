/*
 * Carries one participant's address plus optional contact id, name and image.
 */
package app.lock.ui2

import profile.ProfileImage

data class SmsThreadProfileViewModel (
  val address: String,
  val contactId: String?,
  val name: String?,
  val profileImageURL: ProfileImage?,
) {}
