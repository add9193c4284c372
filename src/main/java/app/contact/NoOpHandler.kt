/*
 * A zero-argument callback whose body is empty, so invoking it does nothing.
 */
package app.contact

private object NoOpHandler : Function0<Unit> by {

}
