/*
 * Six named steps through a hue cycle, ending back at red.
 */
package app.ephone.rainbow

enum class ColorTransition {
    RedToYellow,
    YellowToGreen,
    GreenToCyan,
    CyanToBlue,
    BlueToPurple,
    PurpleToRed,
}
