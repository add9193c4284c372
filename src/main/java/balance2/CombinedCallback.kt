/*
 * Returns one callback that runs onClick first and onClose second.
 */
package balance2

fun CombinedCallback(onClick: () -> Unit, onClose: () -> Unit): () -> Unit = {
    onClick()
    onClose()
}
