package app.ephone.di4

import com.jalvelio.ephone.modules.device.writeSetting.state.WriteSettingEffectHandler
import com.jalvelio.ephone.modules.device.writeSetting.state.WriteSettingStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import service.WriteSettingService

/**
 * The device stores that the application reaches at start: EPhoneApplication asks WriteSettingStore for its check.
 */
object StoreModuleHolder {
    val storeModule = module {
        single { WriteSettingStore(WriteSettingEffectHandler(WriteSettingService(androidContext()))) }
    }
}
