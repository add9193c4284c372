/*
 * Five constants naming editable account fields; declaration order fixes each ordinal.
 */
package account.editaccount.events

enum class EditableField {
    FULL_NAME,
    BIRTHDAY,
    GENDER,
    PROFILE_PICTURE,
    ADDRESS;
}
