/*
 * Gives code in this package a KoinComponent that resolves dependencies from the global Koin
 * container.
 */
package app.wallet.analytics

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

internal object KoinHolder : KoinComponent {
    override fun getKoin(): Koin {
        // Koin must already be started, because GlobalContext.get() throws otherwise.
        return GlobalContext.get()
    }
}
