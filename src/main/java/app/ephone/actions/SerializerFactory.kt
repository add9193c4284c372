package app.ephone.actions

import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the same Gson on every call and ignores scope and parameters.
 */
class SerializerFactory(private val serializer: Gson) : (Scope, ParametersHolder) -> Gson {
	override fun invoke(p1: Scope, p2: ParametersHolder): Gson {
		return serializer
	}
}
