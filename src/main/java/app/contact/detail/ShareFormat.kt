/*
 * Two share formats, FILE and TEXT, with no properties or behaviour of their own.
 */
package app.contact.detail

enum class ShareFormat {
    FILE,
    TEXT;

}
