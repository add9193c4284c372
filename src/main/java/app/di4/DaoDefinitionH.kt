/*
 * A two-argument function that ignores both arguments and returns database.t() on every call.
 */
package app.di4

import com.jalvelio.ephone.external.database.EPhoneDatabase
import pa0.a_2
import sa0.h_2

class DaoDefinitionH(private val database: EPhoneDatabase) : Function2<h_2, a_2, Any?> {
    override fun invoke(scope: h_2, parameters: a_2): Any? = database.t()
}
