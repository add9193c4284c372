/*
 * Gets Gson from the global Koin context on first access.
 */
package app.wallet.setting

import com.google.gson.Gson

import org.koin.core.context.GlobalContext

object KoinServiceHolder {
    val koinService = lazy {
        GlobalContext.get().get<Gson>()
    }
}
