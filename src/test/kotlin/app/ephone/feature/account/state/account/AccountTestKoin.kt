package app.ephone.feature.account.state.account

import account2.AccountSyncer
import app.account.remote.AccountCachePortImpl
import android.app.Application
import backend.EPhoneBackend
import com.google.gson.Gson
import com.jalvelio.ephone.external.database.EPhoneDatabase
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import ports.AccountCachePort
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Koin with the account module as the app binds it (account.AccountModule.accountDiModule), over the backend's
 * stand-in (Retrofit), the test's database (the Account table) and the app's Gson, then the test's own modules.
 * Firebase is started first: the account store takes its messaging and app-check instances. The module's account cache
 * is wrapped in a CountingAccountCachePort, so that the test can wait for its calls (awaitAccountCache) before stopKoin.
 */
internal fun startAccountKoin(app: Application, backend: EPhoneBackend, database: EPhoneDatabase, vararg modules: Module) {
    startTestFirebase(app)
    startKoin {
        androidContext(app)
        modules(
            module {
                single<Retrofit> {
                    Retrofit.Builder().baseUrl(backend.baseUrl()).client(OkHttpClient())
                        .addConverterFactory(GsonConverterFactory.create(Gson())).build()
                }
                single<AccountSyncer> { database.accountSyncer() }
                single { Gson() }
            },
            account.AccountModule.accountDiModule,
            module { single<AccountCachePort> { CountingAccountCachePort(AccountCachePortImpl(get())) } },
            *modules,
        )
    }
}
