package bl

import app.ephone.theme.application.state.ThemeEffectHandler
import app.ephone.theme.application.state.ThemeStore
import effects.UssdEffects
import com.google.android.gms.common.api.internal.u2_2
import app.theme.application.PreferencesRepository
import unnamed.ModuleDsl

/**
 * PreferencesRepository is registered under the UssdEffects key, so anything needing it must look
 * it up as UssdEffects.
 */
val themeModule = u2_2.X({ module ->
    val sharedPrefs = ModuleDsl.declare<UssdEffects>(
        la0.a_2(
            ra0.a_2.c,
            UssdEffects::class,
            null,
            { _, _ ->
                PreferencesRepository()
            },
            1,
        ),
        module,
    )
    // Queued for eager creation when the module is flagged for it.
    if (module.a) {
        module.c.add(sharedPrefs)
    }

    // The handler gets whatever is registered for UssdEffects above, which here is the
    // PreferencesRepository.
    val effectHandler = ModuleDsl.declare<ThemeEffectHandler>(
        la0.a_2(
            ra0.a_2.c,
            ThemeEffectHandler::class,
            null,
            { scope, _ ->
                ThemeEffectHandler(
                    repository = scope.a(null, UssdEffects::class, null),
                )
            },
            1,
        ),
        module,
    )
    if (module.a) {
        module.c.add(effectHandler)
    }

    // The store depends on the handler, completing the chain repository, then handler, then store.
    val themeStore = ModuleDsl.declare<ThemeStore>(
        la0.a_2(
            ra0.a_2.c,
            ThemeStore::class,
            null,
            { scope, _ ->
                ThemeStore(scope.a(null, ThemeEffectHandler::class, null))
            },
            1,
        ),
        module,
    )
    if (module.a) {
        module.c.add(themeStore)
    }
}, false)
