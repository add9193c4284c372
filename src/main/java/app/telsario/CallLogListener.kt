/*
 * Callback contract with two handlers, each given one String value when clicked.
 */
package app.telsario

interface CallLogListener {
    fun onPhoneNumberClick(value: String)
    fun onContactClick(value: String)

}
