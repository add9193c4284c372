/*
 * Names three kinds of data source: call log, SMS and contacts.
 */
package app.permissions

enum class SourceType {
    CALL_LOG,
    SMS,
    CONTACTS
}
