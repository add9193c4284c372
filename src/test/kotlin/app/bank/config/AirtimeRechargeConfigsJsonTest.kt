package app.bank.config

import android.app.Application
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import wallet.config.WalletConfigJsonMapper

// The bank and wallet configs' airtime recharge columns read back through BankConfigJsonConverter and WalletConfigJsonMapper,
// over the Gson that Koin holds.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AirtimeRechargeConfigsJsonTest {
    @Before
    fun setUp() {
        stopKoin()
        startKoin { modules(module { single { Gson() } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aBankConfigWithoutAirtimeRechargeConfigsReadsAsNone() {
        assertNull(BankConfigJsonConverter.parseAirtimeRechargeConfigs(null))
        assertNull(BankConfigJsonConverter.parseAirtimeRechargeConfigs("null"))
    }

    @Test
    fun aWalletConfigWithoutAirtimeRechargeConfigsReadsAsNone() {
        assertNull(WalletConfigJsonMapper.toAirtimeRechargeConfigs(null))
        assertNull(WalletConfigJsonMapper.toAirtimeRechargeConfigs("null"))
    }
}
