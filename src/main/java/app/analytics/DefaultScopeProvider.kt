package app.analytics

import androidx.activity.w_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.t0_2

/**
 * Serves as a lazy initializer, so each holder calls it once.
 */
object DefaultScopeProvider : () -> CoroutineScope {
    override fun invoke(): CoroutineScope = w_2.c(t0_2.a)
}
