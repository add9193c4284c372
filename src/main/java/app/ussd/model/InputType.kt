/*
 * Lists seven input kinds, with constant names written in lowercase.
 */
package app.ussd.model

enum class InputType {
    number,
    text,
    email,
    phone,
    date,
    pin,
    choice,
}
