/*
 * Turns the event-driven phone number store into a suspending call. It dispatches a fetch request
 * for the given SIM, then suspends until PhoneNumberFetcher, running on the IO dispatcher, resumes
 * it with a number or null.
 */
package zenlalor

import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberStore
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.scope.Scope
import app.telecom.sim.SimSubscription

class FetchPhoneNumberLambda(private val scope: Scope) {
  suspend operator fun invoke(simInfo: SimSubscription): String? {
    val store = scope.get<FetchPhoneNumberStore>()
    // Suspends until the launched fetcher resumes the continuation
    return suspendCoroutine { continuation ->
      store.dispatch(FetchPhoneNumberEvent.FetchPhoneNumberRequestedFor(simInfo))
      // The request is dispatched before the fetcher starts, and the fetcher runs in a new
      // CoroutineScope rather than in the caller's.
      CoroutineScope(Dispatchers.IO).launch { PhoneNumberFetcher(store, simInfo, continuation).run() }
    }
  }
}
