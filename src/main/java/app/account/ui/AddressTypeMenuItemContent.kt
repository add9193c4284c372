/*
 * Shows a gender's localized display name when ResourceKeys.genderNames has an entry for its
 * string form, otherwise that raw string.
 */
package app.account.ui

import account.Gender
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.constants.ResourceKeys
import app.ui.localizeComposable

@Composable
fun AddressTypeMenuItemContent(it: Gender) {
    Text(
        ResourceKeys.genderNames[it.toString()]?.let<String, String> {
            localizeComposable(it)
        }
            ?: it.toString()
    )
}
