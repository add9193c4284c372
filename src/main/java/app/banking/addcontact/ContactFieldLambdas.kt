/*
 * Holds shared composable slots for the add-contact form: two icons with a null content
 * description, so accessibility services skip them, and three text labels that localizeComposable
 * looks up by key. Each is a top-level val, so every caller gets the same lambda.
 */
package app.banking.addcontact

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.material.Text
import app.ui.localizeComposable

internal val avatarContent: @Composable () -> Unit = { Icon(Icons.Filled.Person, contentDescription = null) }

internal val nameContent: @Composable () -> Unit = { Text(localizeComposable("app.contact.name")) }

internal val iconContent: @Composable () -> Unit = { Icon(Icons.Filled.AccountBalance, contentDescription = null) }

internal val bankNameContent: @Composable () -> Unit = { Text(localizeComposable("app.banking.bank")) }

internal val bankAccountNumberContent: @Composable () -> Unit = { Text(localizeComposable("app.contact.bank_account_number")) }
