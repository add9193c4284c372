package app.ephone.di4

import app.ephone.libs.location.store.LocationEffect
import app.ephone.libs.location.store.LocationStore
import app.ephone.libs.permission.state.PermissionStore
import com.jalvelio.ephone.modules.device.writeSetting.state.WriteSettingEffectHandler
import com.jalvelio.ephone.modules.device.writeSetting.state.WriteSettingStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import location.LocationServiceImpl
import service.WriteSettingService

/**
 * The device stores that the application reaches at start: EPhoneApplication asks WriteSettingStore for its check
 * and initializes LocationStore (over the fused location client).
 */
object StoreModuleHolder {
    val storeModule = module {
        single { WriteSettingStore(WriteSettingEffectHandler(WriteSettingService(androidContext()))) }
        single { LocationStore(LocationEffect(PermissionStore, LocationServiceImpl(androidContext()))) }
    }
}
