/*
 * Single-method contract whose flow() hands back a KoinScope instance.
 */
package torteDor

import scope.KoinScope

interface FlowProvider {
    fun flow(): KoinScope
}
