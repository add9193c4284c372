/*
 * Koin definition that builds a TextAnalyzerFactory from the Context resolved in the calling scope
 * and ignores any resolution parameters.
 */
package di.modules

import mf.TextAnalyzerFactory
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object ContextServiceDefinition : Function2<Scope, ParametersHolder, TextAnalyzerFactory> {
    public override operator fun invoke(koinScope: Scope, koinParameters: ParametersHolder): TextAnalyzerFactory {
        return TextAnalyzerFactory(koinScope.get<Context>())
    }
}
