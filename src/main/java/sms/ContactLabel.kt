/*
 * Contact label choices; reordering entries changes their ordinal values.
 */
package sms

enum class ContactLabel {
    WORK,
    FAMILY,
    FRIENDS,
    BUSINESS,
    STAR,
    HOME,
    FOLDER,
    SCHOOL,
    HEART,
    DRINK,
    BANK,
    TRAVEL,
}
