package viewmodel

import analytics.EventFlowSource
import analytics2.LogEventCommand
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.SmsRequestHandler
import app.ephone.banking.BankFixture
import app.ephone.navigation.state.NavigationStore
import app.ephone.wallet.WalletFixture
import app.wallet.result.WalletSession
import app.ephone.wallet.core.state.airtime.WalletBuyAirtimeEvents
import com.jalvelio.ephone.external.database.EPhoneDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.walletModule

// The wallet's buy-airtime events for analytics (AirtimeStateFlows, bound in unnamed.walletModule, which
// StoreEventAnalyticsInitializer collects with every EventFlowSource): each event of the page's store comes out as its
// log command.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletBuyAirtimeAnalyticsTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val database by lazy { Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build() }

    @After
    fun tearDown() {
        stopKoin()
        database.close()
    }

    @Test
    fun theStoresEventsReachAnalyticsAsLogCommands() = runBlocking<Unit> {
        // The purchases' USSD is not run here.
        WalletFixture.startWalletModule(app, database, module { includes(walletModule); single<SmsRequestHandler> { BankFixture.unused() }; single<WalletSession> { WalletFixture.Session() }; single { NavigationStore() } })
        val source = GlobalContext.get().get<EventFlowSource>(named("app.ephone.wallet.core.state.airtime.WalletBuyAirtimeStoreEventProcessor"))
        val store = GlobalContext.get().get<WalletBuyAirtimeViewModel>()
        val logged = async(Dispatchers.Default) { source.getEventFlow().first { (it as LogEventCommand).eventInfo.name == "ConfigChanged" } as LogEventCommand }
        withTimeout(10_000) {
            // The store keeps no past events: the config is loaded until the source listens.
            while (!logged.isCompleted) {
                store.dispatch(WalletBuyAirtimeEvents.ConfigChanged(WalletFixture.wallet))
                delay(50)
            }
        }
        assertEquals(listOf("/WalletBuyAirtime", "wallet"), logged.await().eventInfo.let { listOf(it.group, it.tags.first()) })
    }
}
