/*
 * Persists the user's disclosure answers: two flags exactly as given and one backup default per
 * source type, then signals completion.
 */
package app.onboarding

import app.permissions.SourceType
import app.settings.storage.AppDataStores

internal class SaveConsentsJob(
    private val disclosure: ProminentDisclosurePage,
    private val simCardConfirmed: Boolean,
    private val autoLoginWithPhoneNumber: Boolean,
    private val permissions: Map<SourceType, Boolean>,
    private val onFinish: () -> Unit,
) {

    suspend operator fun invoke() {
        val ctx = disclosure.context

        AppDataStores.getProminentDisclosurePrefs(ctx).writeValue("sim-card-confirmation", simCardConfirmed)
        AppDataStores.getProminentDisclosurePrefs(ctx).writeValue("auto-login-with-phone-number", autoLoginWithPhoneNumber)

        // A source missing from the map counts as false; for {CALL_LOG=true}, log backup is true
        // while contact and SMS backups are false.
        val callLog = permissions[SourceType.CALL_LOG] == true
        AppDataStores.getProminentDisclosurePrefs(ctx).writeValue("default-log-backup", callLog)

        val contacts = permissions[SourceType.CONTACTS] == true
        AppDataStores.getProminentDisclosurePrefs(ctx).writeValue("default-contact-backup", contacts)

        val sms = permissions[SourceType.SMS] == true
        AppDataStores.getProminentDisclosurePrefs(ctx).writeValue("default-sms-backup", sms)

        // Called only after all five writes return; if one throws, onFinish is never reached.
        onFinish()
    }
}
