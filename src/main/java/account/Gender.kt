/*
 * Fixed set of gender choices, including an option to decline.
 */
package account

enum class Gender { 
    MALE,
    FEMALE,
    RATHER_NOT_SAY
}
