/*
 * Collects constant lookup keys as dotted strings: maps from option names, and from two
 * DurationUnit values, to keys, plus standalone keys for date and credit phrases. Reading a map
 * with a name it lacks yields null from Map.get, so callers must handle unknown options.
 */
package app.constants

import kotlin.time.DurationUnit

object ResourceKeys {
    val themeNames = mapOf(
        "LIGHT" to "app.theme.light",
        "DARK" to "app.theme.dark",
        "FOLLOW_SYSTEM" to "app.theme.follow_system",
    )

    /**
     * The last key has an extra gender segment, so these keys cannot be built by joining a prefix
     * and the lowercased name.
     */
    val genderNames = mapOf(
        "MALE" to "app.account.male",
        "FEMALE" to "app.account.female",
        "RATHER_NOT_SAY" to "app.account.gender.rather_not_say",
    )

    val recordingModes = mapOf(
        "NO_AUTO_RECORDING" to "app.call.recording.no_auto_recording",
        "RECORD_CONTACTS" to "app.call.recording.record_contacts",
        "RECORD_NON_CONTACTS" to "app.call.recording.record_non_contacts",
        "RECORD_ALL" to "app.call.recording.record_all",
    )

    /**
     * Keys are lowercase three-letter abbreviations, so a lookup with "Jan" or "JAN" misses and
     * returns null.
     */
    val monthNames = mapOf(
        "jan" to "app.date.january",
        "feb" to "app.date.february",
        "mar" to "app.date.march",
        "apr" to "app.date.april",
        "may" to "app.date.may",
        "jun" to "app.date.june",
        "jul" to "app.date.july",
        "aug" to "app.date.august",
        "sep" to "app.date.september",
        "oct" to "app.date.october",
        "nov" to "app.date.november",
        "dec" to "app.date.december"
    )

    /**
     * Unlike the maps, these are plain keys that are used directly, with no name lookup.
     */
    val longTimeAgo = "app.date.long_time_ago"
    val justNow = "app.date.just_now"
    val settingDays = "app.date.setting_days"
    val settingHours = "app.date.setting_hours"
    val settingMinutes = "app.date.setting_minutes"
    val settingSeconds = "app.date.setting_seconds"

    val flashModes = mapOf(
        "HIDE" to "app.sms.flash.hide",
        "AS_SMS" to "app.sms.flash.as_sms",
        "AS_POPUP_DIALOG" to "app.sms.flash.as_popup_dialog",
        "BOTH" to "app.sms.flash.both",
    )

    val creditDurations = mapOf(
        "DAILY" to "app.credit.duration.daily",
        "WEEKLY" to "app.credit.duration.weekly",
        "MONTHLY" to "app.credit.duration.monthly"
    )

    /**
     * Only MB and GB are present, and timeUnits below holds only MINUTES and HOURS, so any other
     * DurationUnit yields null.
     */
    val dataTypes = mapOf(
        "MB" to "app.credit.data_type.mb",
        "GB" to "app.credit.data_type.gb"
    )

    /**
     * Unlike the maps above, this map is keyed by DurationUnit values, not strings.
     */
    val timeUnits = mapOf(
        DurationUnit.MINUTES to "app.credit.time_unit.minutes",
        DurationUnit.HOURS to "app.credit.time_unit.hours"
    )

    val xBirr = "app.credit.x_birr"
    val xOfDataPackage = "app.credit.x_of_data_package"
    val xOfVoicePackage = "app.credit.x_of_voice_package"
}
