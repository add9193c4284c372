/*
 * Builds a new Json instance set up by JsonSettingsConfigurator on each call; the Koin scope and
 * parameters are unused.
 */
package app.ephone.actions

import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BuiltinSerializersProvider : Function2<Scope, ParametersHolder, Json> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): Json = Json(builderAction =
		JsonSettingsConfigurator,
	)
}
