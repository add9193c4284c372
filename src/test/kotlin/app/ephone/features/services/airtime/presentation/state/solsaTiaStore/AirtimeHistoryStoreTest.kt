package app.ephone.features.services.airtime.presentation.state.solsaTiaStore

import airtime.history.store.AirtimeHistoryState
import airtime.history.store.AirtimeHistoryStore
import airtime.services.AirtimeSearch
import airtime.services.SearchError
import airtime2.AirtimeEntry
import airtime2.PromoReward
import android.app.Application
import app.ephone.core.valueObjects.Id
import app.topup.amount.PromoRewardAmount
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AirtimeHistoryStoreTest {
    // The backend's airtime history, as the history adapter hands it over: one promo reward for account-1.
    private val reward = PromoReward(
        id = Id.generate(),
        userId = Id.generate(),
        promoCode = "WELCOME",
        rewardedAmount = PromoRewardAmount(10.0),
        rewardedOn = Instant.fromEpochMilliseconds(1_700_000_000_000),
    )

    private class History(private val entries: Map<String, List<AirtimeEntry>>) : AirtimeSearch {
        override suspend fun searchUsers(query: String): Result<SearchError, List<AirtimeEntry>> =
            entries[query]?.let { Result.Success(it) } ?: Result.Failure(SearchError.Unknown)
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > until) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    @Test
    fun theHistoryOfTheRequestedAccountLoadsAndAnUnknownAccountFails() {
        val store = AirtimeHistoryStore(AirtimeHistoryLoadEffect(History(mapOf("account-1" to listOf(reward)))))

        store.dispatch(AirtimeHistoryEvent.LoadRequested("account-1"))
        waitFor("history") { store.currentState.history.isNotEmpty() }
        assertEquals(AirtimeHistoryState("account-1", isLoading = false, hasLoadFailed = false, history = listOf(reward)), store.currentState)

        store.dispatch(AirtimeHistoryEvent.LoadRequested("account-2"))
        waitFor("failure") { store.currentState.hasLoadFailed }
        // A failed load keeps the list it had and stops loading.
        assertEquals(AirtimeHistoryState("account-2", isLoading = false, hasLoadFailed = true, history = listOf(reward)), store.currentState)
    }
}
