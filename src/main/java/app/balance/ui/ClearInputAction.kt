/*
 * Click handler that clears the query by reporting an empty string to the model.
 */
package app.balance.ui

class ClearInputAction(val model: SearchFieldModel) : () -> Unit {
    override fun invoke() {
        model.onQueryChanged("")
    }
}
