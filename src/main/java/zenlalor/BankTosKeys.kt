/*
 * Boolean preference key read by the onboarding mappers, where an absent value counts as false.
 */
package zenlalor

import app.state.PreferenceKeys
import preferences.PreferenceStore

object BankTosKeys {
    val TOS_AGREED_KEY: PreferenceStore.Key<Boolean> = PreferenceKeys.booleanKey("banking_tos_agreed")
}
