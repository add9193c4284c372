/*
 * Gives implementers the global Koin instance and fails fast if Koin has not started.
 */
package app.koin

import koincontext.KoinHolder
import org.koin.core.Koin

public interface KoinAccess {
    public val koin: Koin get() = KoinHolder.koin ?: error("KoinApplication has not been started")
}
