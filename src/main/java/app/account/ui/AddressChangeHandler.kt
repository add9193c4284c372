/*
 * Returns a text-change callback that stores the new address and clears any address error.
 */
package app.account.ui

import androidx.compose.runtime.MutableState

fun AddressChangeHandler(
    address: MutableState<String>,
    addressError: MutableState<String?>
): (String) -> Unit = { newAddress ->
    address.value = newAddress
    addressError.value = null
}
