/*
 * Defers provider.resolve() until invoked, and each call resolves again.
 */
package app.core

class ProviderInvoker(private val provider: HomeState) : () -> Any? {

    override fun invoke(): Any? {
        return provider.resolve()
    }
}
