/*
 * Picks a profile's label: its name when present, otherwise its address.
 */
package app.lock.ui2

object ProfileDisplayNameSelector : (SmsThreadProfileViewModel) -> String {
  override fun invoke(profile: SmsThreadProfileViewModel): String {
    return profile.name ?: profile.address
  }
}
