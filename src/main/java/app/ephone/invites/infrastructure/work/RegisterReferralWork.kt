/*
 * Background job that reports a found install referral: it gets the invite datasource from Koin,
 * reads the device's Android ID and the "referral" string from the work input, wraps both in a
 * ReferralFoundRequestBody and sends it. The job succeeds once that call returns.
 */
package app.ephone.invites.infrastructure.work

import android.content.Context
import android.provider.Settings
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.ephone.invites.infrastructure.datasource.InviteAPIDatasource
import app.ephone.invites.infrastructure.models.ReferralFoundRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class RegisterReferralWork(
    applicationContext: Context,
    private val params: WorkerParameters
) : CoroutineWorker(applicationContext, params), KoinComponent {
    companion object {
        val INVITE_REFERRAL_CODE_KEY = stringPreferencesKey("invite_referral_code")
    }

    override suspend fun doWork(): Result {
        val inviteAPIDatasource = get<InviteAPIDatasource>()
        val deviceId = Settings.Secure.getString(
            applicationContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // With no "referral" input, the job ends as a permanent failure, which WorkManager does
        // not retry, and puts the message under the "error" output key.
        val referral = params.inputData.getString("referral") ?: return Result.failure(
            workDataOf("error" to "referral can't be empty")
        )
        val inviteWork =
            ReferralFoundRequestBody(deviceId, referral)
        // An exception thrown by this call leaves doWork before Result.success() is reached.
        inviteAPIDatasource.installReferralFound(inviteWork)
        return Result.success()
    }
}
