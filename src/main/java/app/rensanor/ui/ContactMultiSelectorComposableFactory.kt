package app.rensanor.ui

import e90.o_2
import pa0.a_2
import sa0.h_2

object ContactMultiSelectorComposableFactory : (h_2, a_2) -> o_2 {
    override fun invoke(bean: h_2, parameters: a_2) =
        o_2 { result, onShowNestedNav, callback ->
            val returnTo = bean.get<UIIntent.Target>()
            // Same launch as the other selectors. The lambda arguments are ignored, and returnTo
            // also provides baseIntentInfo.
            bean.get<UICommands>().sendAndForget(
                UICommands.ShowScreen(
                    target = UICommands.ShowScreen.ScreenTarget(
                        returnTo = returnTo,
                        recipe = route(),
                        baseIntentInfo = returnTo.intentInfo,
                    ),
                ),
            )
        }
}
