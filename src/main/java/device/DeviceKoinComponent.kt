/*
 * Singleton KoinComponent that code in this package can inject through.
 */
package device

import org.koin.core.component.KoinComponent

object DeviceKoinComponent : KoinComponent
