/*
 * Does nothing and returns Unit, as one shared stateless instance.
 */
package app.contact

internal object NoOpCallback2 : Function0<Unit> {
    override fun invoke() = Unit
}
