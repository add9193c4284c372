package wallet.config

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

// The wallet config's JSON columns read back through WalletConfigJsonMapper, over the Gson that Koin holds.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletConfigJsonMapperTest {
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
    fun aConfigWithoutAirtimeRechargeConfigsReadsAsNone() {
        assertNull(WalletConfigJsonMapper.toAirtimeRechargeConfigs(null))
        assertNull(WalletConfigJsonMapper.toAirtimeRechargeConfigs("null"))
    }
}
