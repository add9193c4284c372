package app.call.profile

/**
 * The ended-call screen's name for the profile it shows (a single call or a conference).
 */
typealias CallProfileViewModel = CallModel
