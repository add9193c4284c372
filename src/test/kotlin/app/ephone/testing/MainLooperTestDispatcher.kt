package app.ephone.testing

/** The compose rule's effect dispatcher that runs on the main looper (see MainLooperDispatcher). */
class MainLooperTestDispatcher : MainLooperDispatcher()
