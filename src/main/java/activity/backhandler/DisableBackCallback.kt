package activity.backhandler

import androidx.activity.m_2
import effects.DisposableHandle

internal class DisableBackCallback(
    private val callback: m_2,
) : DisposableHandle {
    /**
     * Only ever passes false. This handle never re-enables the callback.
     */
    override fun disable() {
        callback.b(false)
    }
}
