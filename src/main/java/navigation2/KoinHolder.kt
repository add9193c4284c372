package navigation2

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext

/**
 * Reads the application that startKoin put into Koin's global context. The nullable members stay
 * null until Koin is started; the require and get members throw IllegalStateException then.
 */
object KoinHolder {
    val koinApplication: KoinApplication?
        get() = GlobalContext.getKoinApplicationOrNull()

    val application: KoinApplication?
        get() = koinApplication

    @get:JvmName("koinAppValue")
    val koinApp: KoinApplication?
        get() = koinApplication

    val koinApplicationOrNull: KoinApplication?
        get() = koinApplication

    val instance: KoinApplication?
        get() = koinApplication

    val koin: Koin?
        get() = GlobalContext.getOrNull()

    val theKoin: Koin?
        get() = koin

    fun getKoinApp(): KoinApplication? = koinApplication

    fun get(): KoinApplication = koinApplication ?: error("KoinApplication has not been started")

    fun requireKoin(): Koin = GlobalContext.get()

    // The container tied to an Android component, the same one its by inject() reads.
    fun koinOf(callbacks: ComponentCallbacks): Koin = callbacks.getKoin()
}
