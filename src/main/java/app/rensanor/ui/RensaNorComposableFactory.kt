package app.rensanor.ui

import e90.n_2
import navigation.NavResult
import pa0.a_2
import sa0.h_2

object RensaNorComposableFactory : (h_2, a_2) -> n_2 {
    override fun invoke(bean: h_2, parameters: a_2) =
        n_2 { result: RensaNorResult, onShowNestedNav, callback: Navigator<*, out NavResult> ->
            val returnTo = bean.get<UIIntent.Target>()
            // One resolved target is both the return destination and the source of baseIntentInfo.
            // The result, onShowNestedNav and callback arguments are not read.
            bean.get<UICommands>().sendAndForget(
                UICommands.ShowScreen(
                    target = UICommands.ShowScreen.ScreenTarget(
                        returnTo = returnTo,
                        recipe = route<RensaNorPage, RensaNorResult>(),
                        baseIntentInfo = returnTo.intentInfo,
                    ),
                ),
            )
        }
}
