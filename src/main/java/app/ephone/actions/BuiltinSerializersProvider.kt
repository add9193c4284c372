package app.ephone.actions

import app.state.BuiltinSerializers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory building BuiltinSerializers with JsonSettingsConfigurator; scope and params are
 * unused.
 */
object BuiltinSerializersProvider : Function2<Scope, ParametersHolder, Any> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): Any = BuiltinSerializers.create(
		JsonSettingsConfigurator,
	)
}
