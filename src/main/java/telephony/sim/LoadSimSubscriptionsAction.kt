/*
 * Reads the device's active SIM subscriptions and turns each one into a SimSubscription, returning
 * a Result whose failure side is a PackageTarget. Call-capable phone accounts from the telecom
 * service are read first, so that each subscription can be matched to an account id by slot
 * position. A missing subscription manager, an older platform or a SecurityException each end as a
 * failure.
 */
package telephony.sim

import android.os.Build
import app.telecom.sim.SimSubscription
import ej.PackageTarget
import optional.Empty
import optional.Loaded
import result.Result

internal class LoadSimSubscriptionsAction(
    private val service: SimSubscriptionServiceImpl,
) : Function0<Result<PackageTarget, List<SimSubscription>>> {
    override fun invoke(): Result<PackageTarget, List<SimSubscription>> {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // Keys each account id by its position in the list, so accounts [a, b] give {0=a,
                // 1=b}. A missing telecom service is kept here as a failure instead of ending the
                // whole call.
                val phoneAccounts = when (val option = service.telecomServiceOption.value) {
                    is Empty -> Result.Failure(
                        error = PackageTarget.ForOther,
                    )

                    is Loaded -> Result.Success(
                        value = option
                            .value
                            .callCapablePhoneAccounts
                            .mapIndexed { index, handle ->
                                index to handle.id
                            }
                            .toMap(),
                    )
                }

                when (val option = service.subscriptionManagerOption.value) {
                    is Empty -> {
                        Result.Failure(
                            error = PackageTarget.ForOther,
                        )
                    }

                    is Loaded -> {
                        // An empty or null subscription list still succeeds, with an empty list.
                        // If a subscription's simSlotIndex has no key in the account map, or the
                        // map itself failed, that subscription gets an empty phoneAccountId.
                        Result.Success(
                            value = option
                                .value
                                .activeSubscriptionInfoList
                                .orEmpty()
                                .map { info ->
                                    SubscriptionInfoMapper.fromSubscriptionInfo(
                                        info = info,
                                        phoneAccountId = phoneAccounts
                                            .getOrNull()
                                            ?.get(info.simSlotIndex)
                                            .orEmpty()
                                    )
                                }
                        )
                    }
                }
            } else {
                Result.Failure(
                    error = PackageTarget.ForOther,
                )
            }
        } catch (e: SecurityException) {
            // Only a permission failure maps to ForSelf; every other failure path uses ForOther.
            Result.Failure(
                error = PackageTarget.ForSelf,
            )
        }
    }
}
