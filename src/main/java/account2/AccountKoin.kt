package account2

import com.google.gson.Gson
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The Gson that the Account table uses for its services column, taken from Koin on first use.
 */
object AccountKoin : KoinComponent {
    @JvmField
    val gsonDelegate: Lazy<Gson> = inject()
}
