package bi

import app.ephone.navigation.state.NavigationStore
import org.koin.dsl.module

// Module registering the navigation store as a singleton.
val navigationModule = module {
    // Created on first use, not when the module loads.
    single { NavigationStore() }
}
