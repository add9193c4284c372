package app.wallet.setting

import android.app.Application
import androidx.room.Room
import app.ephone.wallet.WalletFixture
import app.ephone.wallet.core.domain.models.WalletAction
import app.ephone.wallet.infrastructure.models.api.RegistrationConfigAPIModel
import app.ephone.wallet.infrastructure.models.api.WalletActionAPIModel
import app.ephone.wallet.infrastructure.models.api.WalletConfigAPIModel
import app.ephone.wallet.infrastructure.models.api.WalletPinConfigurationAPIModel
import app.ephone.wallet.infrastructure.models.api.WalletThemeConfigAPIModel
import app.wallet.result.WalletConfigRepository
import app.wallet.store.WalletConfigSource
import com.jalvelio.ephone.external.database.EPhoneDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The wallet configs observed through the app's walletModule while the store holds none: the repository falls back to
// the cached remote configs, which must come out like the stored ones, active only and with their actions as a tree.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletConfigCacheFallbackTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var database: EPhoneDatabase

    private fun config(id: String, active: Boolean) = WalletConfigAPIModel(
        id = id,
        name = id,
        theme = WalletThemeConfigAPIModel(primaryColor = "#000000", onPrimaryColor = "#ffffff"),
        registrationConfig = RegistrationConfigAPIModel("check", null, null, null, null, null),
        operatorId = "63601",
        pinConfig = WalletPinConfigurationAPIModel(4, "pin-goal", null),
        sendMoneyConfigs = emptyList(),
        // Flat, as the server sends them: the action names its category as parent.
        actions = listOf(
            WalletActionAPIModel.Category("pay", "Pay", "", null, null),
            WalletActionAPIModel.Action("bill", "Bill", "", null, "bill-tag", "pay"),
        ),
        payBillActions = null,
        depositToWalletActions = null,
        historyConfig = null,
        airtimeRechargeConfigs = null,
        active = active,
    )

    @Before
    fun setUp() = runBlocking {
        stopKoin()
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        WalletFixture.startWalletModule(
            app, database,
            module {
                single<WalletConfigSource>(qualifier("cache")) {
                    object : WalletConfigSource {
                        override suspend fun getWalletConfig() = listOf(config("shown", true), config("retired", false))
                    }
                }
            },
        )
        Unit
    }

    @After
    fun tearDown() {
        stopKoin()
        database.close()
    }

    @Test
    fun cachedConfigsAreActiveOnlyWithTheirActionsAsATree() = runBlocking {
        val configs = withTimeout(30_000) { GlobalContext.get().get<WalletConfigRepository>().observeConfigs().first() }

        assertEquals(listOf("shown"), configs.map { it.id })
        val root = configs.single().actions.single() as WalletAction.Category
        assertEquals("pay", root.id)
        assertEquals(listOf("bill"), root.children.map { it.id })
    }
}
