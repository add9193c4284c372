/*
 * Builds a SimSubscription from a platform SubscriptionInfo in stages, each stage a copy that
 * fills or replaces fields: first the ICC id, then the operator code from TelephonyManager, and on
 * API 29 and later the card and carrier ids. The TelephonyManager is obtained lazily from the
 * Koin-held Context on first use, so mapping throws an error if Koin has not been started.
 */
package telephony.sim

import android.os.Build
import android.content.Context
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import app.telecom.sim.SimSubscription
import org.koin.core.context.GlobalContext

internal object SubscriptionInfoMapper {
    private val telephonyManager by lazy(TelephonyManagerProvider)

    fun fromSubscriptionInfo(
        info: SubscriptionInfo,
        phoneAccountId: String,
    ): SimSubscription {
        // operatorId starts empty and is filled in below; carrier and display names become empty
        // strings when the platform returns null.
        val subscription = SimSubscription(
            subscriptionId = info.subscriptionId,
            phoneNumber = info.number,
            operatorId = "",
            carrierName = info.carrierName?.toString().orEmpty(),
            displayName = info.displayName?.toString().orEmpty(),
            isoCountryCode = info.countryIso,
            dataRoaming = info.dataRoaming == SubscriptionManager.DATA_ROAMING_ENABLE,
            iconTint = info.iconTint,
            simSlotIndex = info.simSlotIndex,
            iccId = info.iccId,
        )

        // A blank ICC id is replaced by the id of the matching phone account.
        val withIccId = subscription.copy(
            iccId = info
                .iccId
                .ifBlank { phoneAccountId },
        )

        // From API 24 this is the subscription's own operator code. Older versions fall back to
        // the device-wide operator code.
        val withOperator = withIccId.copy(
            operatorId = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> telephonyManager
                    .createForSubscriptionId(withIccId.subscriptionId)
                    .networkOperator

                else -> telephonyManager.networkOperator
            },
        )

        return when {
            // On older versions this mapper leaves cardId and carrierId unset.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                withOperator.copy(
                    cardId = info.cardId.toString(),
                    carrierId = info.carrierId.toString(),
                )
            }

            else -> withOperator
        }
    }

    private object TelephonyManagerProvider : () -> TelephonyManager {
        override fun invoke(): TelephonyManager {
            val app = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
            // Resolves Context by class, with no qualifier or parameters, and asks it for the
            // telephony system service.
            return (app.get<Any>(Context::class, null, null) as Context)
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        }
    }
}
