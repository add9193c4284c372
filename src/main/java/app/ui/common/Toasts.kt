package app.ui.common

/**
 * Shows a plain toast with the application context; call it on the main thread.
 */
fun showToast(message: String, isShort: Boolean = true) {
    DoToastEffect(message, isShort)
}

/**
 * Shows this string as a plain toast; long picks Toast.LENGTH_LONG.
 */
fun String.toast(long: Boolean = false) {
    DoToastEffect(this, !long)
}
