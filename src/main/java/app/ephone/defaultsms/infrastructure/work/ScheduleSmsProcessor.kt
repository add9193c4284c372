package app.ephone.defaultsms.infrastructure.work

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.SubscriptionManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.ephone.sms.SmsHandler

/**
 * Sends an SMS scheduled by SendSmsEffects when its delay has passed. Input: "content",
 * "addresses", "selected_sim" (the SIM's iccId, absent for the default SIM) and "threadId" (-1 for
 * no thread).
 */
class ScheduleSmsProcessor(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val content = inputData.getString("content") ?: return Result.failure()
        val addresses = inputData.getStringArray("addresses")?.toList().orEmpty()
        // Nothing to send to: the work fails instead of sending to nobody.
        if (addresses.isEmpty()) return Result.failure()
        val threadId = inputData.getLong("threadId", -1L).takeIf { it != -1L }
        val subscriptionId = inputData.getString("selected_sim")?.let { subscriptionIdOf(it) }

        return when (SmsHandler.send(applicationContext, addresses, content, subscriptionId, threadId, false)) {
            is result.Result.Success -> Result.success()
            else -> Result.failure()
        }
    }

    /** The active subscription of the SIM with this iccId; null (the default SIM) when it is gone. */
    @SuppressLint("MissingPermission")
    private fun subscriptionIdOf(iccId: String): Int? =
        runCatching {
            applicationContext.getSystemService(SubscriptionManager::class.java)
                ?.activeSubscriptionInfoList
                ?.firstOrNull { it.iccId == iccId }
                ?.subscriptionId
        }.getOrNull()
}
