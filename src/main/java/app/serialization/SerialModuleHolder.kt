/*
 * A single shared SerialModuleImpl, created when this top-level property is first initialised.
 */
package app.serialization

val module: SerialModuleImpl = SerialModuleImpl()
