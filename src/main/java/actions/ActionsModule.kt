package actions

import w6.ActionsStore
import app.ephone.action.core.state.ActionStore
import app.ephone.action.core.state.ActionTreeRunner
import app.auth.TokenProvider
import com.google.android.gms.common.api.internal.u2_2
import kotlinx.coroutines.i0_2

val actionsModule = u2_2.X({
    // ActionTreeRunner is given the TokenProvider bound here, which is the ActionsStore, and
    // ActionStore wraps that runner.
    single<TokenProvider> {
        ActionsStore(
            context = get(),
            actions = get(i0_2.f0("actionsList"))
        )
    }
    single {
        ActionTreeRunner(get<TokenProvider>())
    }
    single {
        ActionStore(get<ActionTreeRunner>())
    }
}, false)
