package dialer

import app.action.BoxedContent as ActionResult
import app.ephone.action.DefaultDialerRequestActionParam
import app.ephone.features.default_call.core.state.DefaultCallStore
import result.Result
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import actions.ActionQualifier
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEffects
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadStore

object DialerModuleSetup : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Built once when the module is set up, so every lookup shares this action and the
        // DefaultCallStore object.
        val defaultDialerRequestAction: suspend (DefaultDialerRequestActionParam) -> Result<Any, ActionResult> =
            DialerRequestSuspendAction(DefaultCallStore)::invoke

        with(module) {
            // The action key qualifier is what callers must name to resolve this function-typed
            // single.
            single(
                named(ActionQualifier.defaultDialerRequest),
                definition = DialerRequestActionProvider(defaultDialerRequestAction)
            )

            single(
                definition = DialerStateProvider.instance
            )

            // The dial pad's store, over the contacts and call-log entity stores.
            single { FullDialerPadStore(get(), get(), FullDialerPadEffects()) }

        }
    }
}
