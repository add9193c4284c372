package bi

import app.ephone.navigation.state.NavigationStore
import com.google.android.gms.common.api.internal.u2_2
import unnamed.ModuleDsl

// Module registering the navigation store as a singleton.
val navigationModule = u2_2.X({ module ->
    val store = ModuleDsl.declare(
        la0.a_2(
            ra0.a_2.c,
            NavigationStore::class,
            null,
            { _, _ -> NavigationStore() },
            1,
        ),
        module,
    )
    // Queued for eager creation when the module is flagged for it.
    if (module.a) {
        module.c.add(store)
    }
}, false)
