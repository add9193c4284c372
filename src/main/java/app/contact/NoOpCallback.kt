/*
 * Does nothing and returns Unit, as one shared stateless instance.
 */
package app.contact

internal object NoOpCallback : Function0<Unit> {
    override fun invoke() = Unit
}
