/*
 * Function object that ignores any string passed to it; the companion holds one shared instance.
 */
package app.airtime.ui

class NoOpStringHandler : (String) -> Unit {
  override fun invoke(it: String) {}
  companion object {
    val instance: NoOpStringHandler = NoOpStringHandler()
  }
}
