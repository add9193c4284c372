/*
 * Enumerates four automatic recording choices: none, contacts, non-contacts, or all calls.
 */
package app.recording.eventflow

enum class AutoRecordingMode {
    NO_AUTO_RECORDING,
    RECORD_CONTACTS,
    RECORD_NON_CONTACTS,
    RECORD_ALL,
}
