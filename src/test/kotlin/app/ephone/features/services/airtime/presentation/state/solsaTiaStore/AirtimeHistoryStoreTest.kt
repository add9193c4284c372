package app.ephone.features.services.airtime.presentation.state.solsaTiaStore

import account.SignedInAccount
import airtime.history.store.AirtimeHistoryState
import airtime.presenters.AirtimeHistoryPagePresenter
import airtime.services.AirtimeUserRepository
import airtime2.BalanceTransfer
import amounts.WholeAmount
import app.ephone.features.services.airtime.domain.models.AirtimeUser
import app.topup.amount.EthioTelePhoneNumber
import optional.Loaded
import optional.Optional
import refill.BalanceTransferHistoryItemViewModel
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

    // The history page's rows (AirtimeHistoryPagePresenter): a transfer sent from the account's phone shows as sent,
    // minus its amount, to its receiver; one the account received shows as received, plus, from its sender.
    @Test
    fun aTransferTheAccountSentShowsAsSentAndOneItReceivedAsReceived() {
        fun phone(number: String) = EthioTelePhoneNumber.parse(number).getOrNull()!!
        val five = WholeAmount.validateAmount(5.0).getOrNull()!!
        fun transfer(from: String, to: String) =
            BalanceTransfer(Id.generate(), phone(from), phone(to), Instant.fromEpochMilliseconds(1_700_000_000_000), five, five)
        val sent = transfer("0911000001", "0911000002")
        val received = transfer("0911000003", "0911000001")
        val store = AirtimeHistoryStore(AirtimeHistoryLoadEffect(History(mapOf("account-1" to listOf(sent, received)))))
        store.dispatch(AirtimeHistoryEvent.LoadRequested("account-1"))
        waitFor("history") { store.currentState.history.isNotEmpty() }
        val users = object : AirtimeUserRepository {
            override suspend fun resolveUser(account: SignedInAccount): Result<Exception, AirtimeUser> = Result.Failure(Exception())
            override suspend fun updateUser(user: AirtimeUser) = Unit
            override suspend fun findUser(userId: String): Optional<AirtimeUser> = Loaded(AirtimeUser(userId, userId, 0.0, true))
        }

        val rows = AirtimeHistoryPagePresenter("account-1", store, users, "+251911000001").getModel()
            .airtimeHistoryListViewModel.items.map { it as BalanceTransferHistoryItemViewModel }
        assertEquals(
            listOf(Triple(true, "-5.0 Birr", "0911000002"), Triple(false, "+5.0 Birr", "0911000003")),
            rows.map { Triple(it.isTransferOut, it.amount, it.toNumber) },
        )
    }
}
