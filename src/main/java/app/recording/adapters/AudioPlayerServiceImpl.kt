/*
 * Plays one call recording at a time through a single MediaPlayer and reports progress to the
 * recordings page store. play looks up the file path, tears down any previous player via stop,
 * then starts a new player, a one-second position loop and a completion listener; stop undoes all
 * three and clears the current id. Player calls run on the main dispatcher.
 */
package app.recording.adapters

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import app.callrecording.db.TranslationRepository
import result.Result
import app.ephone.core.valueObjects.Id
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import app.errors.RecordingError
import app.recording.eventflow.CallRecordingsPageStore
import app.storage.queue.EventQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

class AudioPlayerServiceImpl(private val context: Context,private val  callRecordingDatasource: TranslationRepository):EventQueue {

    private var player: MediaPlayer?=null
    /**
     * Id of the loaded recording; empty after stop or before any successful play.
     */
    private var currentSource: String= ""
    /**
     * Starts as a fresh Job so the first stop can cancel and join it without a null check.
     */
    var progressJob: Job = Job()
    private val store: CallRecordingsPageStore by lazy { GlobalContext.get().get<CallRecordingsPageStore>() }

    /**
     * Reports the natural end of playback; stop detaches it before releasing, so teardown emits no
     * Completed.
     */
    val completionListener = object : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer?) {
            store.dispatch(CallRecordingsPageEvents.Completed)
        }
    }


    /**
     * Returns the position the player reports after seeking, or 0 when no player is loaded.
     */
    override suspend fun seek(positon:Long): Result<RecordingError, Long> {
        return withContext(Dispatchers.Main){
            player?.seekTo(positon.toInt())
            player?.let {
                Result.Success(it.currentPosition.toLong())
            }?: Result.Success(0L)
        }
    }


    /**
     * Pausing another id stops current playback and starts that id instead.
     */
    override suspend fun pause(item: String) : Result<RecordingError, Unit> {
        withContext(Dispatchers.Main){
            if(currentSource== item){
                player?.pause()
            }else{
                Id.joinIds(currentSource)
                stop()
                play(item)
            }
        }
        return Result.Success(Unit)
    }

    override suspend fun stop() : Result<RecordingError, Unit> {
        withContext(Dispatchers.Main){
            player?.setOnCompletionListener(null)
            // Waits for the position loop to finish so it no longer reads the player released
            // below.
            progressJob.cancelAndJoin()
            // stop or release can throw in some player states; swallowing it still lets the player
            // and source reset below.
            runCatching {
                if(player?.isPlaying == true){
                    player?.stop()
                }
                player?.release()
            }
            player = null
            currentSource=""

        }
        return Result.Success(Unit)
    }

    override suspend fun play(registrationId: String): Result<RecordingError, Long> {
        return withContext(Dispatchers.Main) {
            // The same id with a live player resumes without reloading; a null player falls
            // through to reload.
            if (currentSource == registrationId) {

                player?.let {
                    it.start()
                    return@withContext Result.Success(it.duration.toLong())
                }

            }
            val recording = withContext(Dispatchers.IO) {
                callRecordingDatasource.findByKey(registrationId)
            }

            Id.joinIds(currentSource)
            stop()
            // MediaPlayer.create returns null when the file cannot be prepared, which leads to the
            // Success(0L) below with no source set.
            player = MediaPlayer.create(context, Uri.parse(recording.filePath))


            player?.let {
                it.start()
                // Runs until stop cancels it, dispatching the current position in milliseconds
                // each second.
                progressJob= CoroutineScope(Dispatchers.IO).launch {
                    while (isActive){
                        store.dispatch(CallRecordingsPageEvents.PositionChanged(it.currentPosition.toLong()))
                        delay(1000L)
                    }
                }
                it.setOnCompletionListener(completionListener)
                currentSource = registrationId
                return@withContext Result.Success(it.duration.toLong())
            }

            Result.Success(0L)
        }
    }

}
