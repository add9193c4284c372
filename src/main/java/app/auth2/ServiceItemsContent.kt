/*
 * Fills a lazy list with one drawer row per service entry. Each row shows the entry's label and
 * tick state from ServiceSectionContent, with its title below. A tap passes the whole entry to
 * onSelect.
 */
package app.auth2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember

fun LazyListScope.ServiceItemsContent(
    services: List<DrawerAccountUiModel>,
    onSelect: (DrawerAccountUiModel) -> Unit,
    state: AccountPageState.SignedIn
) {
    items(services) { acc ->
        val handler = remember(onSelect, acc) {
            { onSelect(acc) }
        }
        DrawerItemRow(
            onClick = handler,
            leading = {
                ServiceSectionContent(
                    section = acc,
                    state = state
                )
            },
            title = {
                SectionTitleText(section = acc)
            }
        )
    }
}
