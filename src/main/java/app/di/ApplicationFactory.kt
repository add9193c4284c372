/*
 * Returns the stored context cast to Application and ignores the scope and parameters. A context
 * that is not an Application throws ClassCastException.
 */
package app.di

import android.app.Application
import android.content.Context
import koin.scope.KoinScope
import scopeevent.KoinParameters

class ApplicationFactory(
    private val context: Context
) : Function2<KoinScope, KoinParameters, Application> {
    override fun invoke(p1: KoinScope, p2: KoinParameters): Application {
        return context as Application
    }
}
