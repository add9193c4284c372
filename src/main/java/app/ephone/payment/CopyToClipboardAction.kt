package app.ephone.payment

import androidx.datastore.preferences.protobuf.h1_2

/**
 * Stateless singleton, so every caller can share the same instance.
 */
object CopyToClipboardAction : () -> Unit {
    override fun invoke() {
        h1_2.l0("Copied to clipboard")
    }
}
