package app.rensanor.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.contacts.Contact
import org.koin.core.qualifier.named
import org.koin.dsl.module
import navigation.ComposableRoute

/**
 * Every definition is a singleton. The string qualifiers tell the three selector bindings apart, so any
 * lookup must use exactly these names.
 */
val PhoneSelectorModule = module {
    single(definition = PhoneSelectorFactory)
    single<ComposableRoute>(named("RensaNorPage"), definition = PhoneSelectorPageFactory)
    single<@Composable ((String) -> Unit) -> Unit>(named("RensaNorComposable"), definition = PhoneSelectorComposableFactory)
    single<@Composable (Modifier, (Contact) -> Unit) -> Unit>(named("ContactSelectorComposable"), definition = ContactSelectorComposableFactory)
    single<@Composable (Modifier, (String) -> Unit) -> Unit>(named("ContactIDSelectorComposable"), definition = ContactIDSelectorComposableFactory)
    single<@Composable (Modifier, (Set<Pair<String, String>>) -> Unit) -> Unit>(named("ContactMultiSelectorComposable"), definition = ContactMultiSelectorComposableFactory)
}
