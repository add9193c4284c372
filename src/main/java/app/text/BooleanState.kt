/*
 * Read-only State whose value is the constructor's flag and never changes.
 */
package app.text

import androidx.compose.runtime.State

class BooleanState(@JvmField val enabled: Boolean) : State<Boolean> {
    override val value: Boolean
        get() = enabled
}
