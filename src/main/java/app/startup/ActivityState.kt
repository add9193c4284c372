package app.startup

import com.jalvelio.ephone.modules._main.presentation.MainActivity
import redux.State

/**
 * The main activity while it is created and not yet asked to be destroyed; null otherwise.
 */
data class ActivityState(
    val mainActivity: MainActivity? = null,
) : State
