/*
 * Builds the body of the phone number list as a function over LazyListScope. A permission-denied
 * failure shows only a notice; otherwise there is one row per subscription, then a reload button.
 */
package phonenumber

import androidx.compose.foundation.lazy.LazyListScope
import app.ephone.features.telecom.fetch_phone_number.domain.usecases.FetchPhoneNumberFailure
import app.telecom.sim.SimSubscription

class PhoneNumberLazyContent(
    private val failure: FetchPhoneNumberFailure?,
    private val subscriptions: List<SimSubscription>,
    private val requesting: Map<String, Boolean>,
    private val onReload: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Returning early means neither subscription rows nor the reload button appear; any other
        // failure kind falls through to the normal list.
        if (failure is FetchPhoneNumberFailure.PermissionDenied) {
            scope.item(null, null, FetchPhoneNumberComposables.permissionNoticeLambda)

            return
        }

        // Null keys mean items are keyed by position. Every content type is null because
        // NullKeyFunction ignores the item. An empty subscription list yields only the reload
        // button.
        scope.items(
            count = subscriptions.size,
            key = null,
            contentType = IndexedItemFunction(subscriptions, NullKeyFunction),
            itemContent = { index ->
                with(SimSubscriptionItem(subscriptions, requesting)) { invoke(index) }
            },
        )

        scope.item(
            key = null,
            contentType = null,
        ) {
            with(ReloadButtonItem(onReload)) { invoke() }
        }
    }
}
