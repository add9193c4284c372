package app.telsario

import app.ui.common.StateListener

/**
 * Declares no members of its own; implementers need only satisfy StateListener.
 */
interface DialerItem : StateListener
