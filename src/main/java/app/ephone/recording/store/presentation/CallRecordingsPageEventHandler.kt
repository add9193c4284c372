package app.ephone.recording.store.presentation

/**
 * Where an effect class hands the outcome event of its work: the store's dispatch that the page effects pass on.
 */
typealias CallRecordingsPageEventHandler = (CallRecordingsPageEvents) -> Unit

/**
 * The page effects, as the effect classes see them: they reach the player through its audioPlayerService.
 */
typealias RecordingService = CallRecordingsPageEffects
