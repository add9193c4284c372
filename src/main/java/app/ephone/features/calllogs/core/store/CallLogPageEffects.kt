package app.ephone.features.calllogs.core.store

/** The effect of the call-log page store, under the name the store and its selection block use. */
typealias CallLogPageEffects = CallLogDeleteEffect
