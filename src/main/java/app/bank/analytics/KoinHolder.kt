/*
 * Singleton KoinComponent giving non-injected code access to the Koin container.
 */
package app.bank.analytics

import org.koin.core.component.KoinComponent

internal object KoinHolder : KoinComponent
