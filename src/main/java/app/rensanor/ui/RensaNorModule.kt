package app.rensanor.ui

import org.koin.dsl.module
import e90.n_2
import e90.o_2
import kotlinx.coroutines.i0_2
import navigation.ComposableRoute

/**
 * Every definition is a singleton. The string qualifiers tell the three o_2 bindings apart, so any
 * lookup must use exactly these names.
 */
val RensaNorModule = module {
    single(definition = RensaNorFactory)
    single<ComposableRoute>(i0_2.f0("RensaNorPage"), definition = RensaNorPageFactory)
    single<n_2>(i0_2.f0("RensaNorComposable"), definition = RensaNorComposableFactory)
    single<o_2>(i0_2.f0("ContactSelectorComposable"), definition = ContactSelectorComposableFactory)
    single<o_2>(i0_2.f0("ContactIDSelectorComposable"), definition = ContactIDSelectorComposableFactory)
    single<o_2>(i0_2.f0("ContactMultiSelectorComposable"), definition = ContactMultiSelectorComposableFactory)
}
