/*
 * Declares a ContactSource that takes an Activity at construction and defines no members.
 */
package app.contacts.save

import android.app.Activity
import app.contact.model2.ContactSource

class ActivityContactSource(context: Activity): ContactSource {

}
