/*
 * No-op composable slots for callers that must pass content or a footer.
 */
package app.banking.addcontact

import androidx.compose.runtime.Composable

internal val emptyContent: @Composable () -> Unit = { }

internal val emptyFooter: @Composable () -> Unit = { }
