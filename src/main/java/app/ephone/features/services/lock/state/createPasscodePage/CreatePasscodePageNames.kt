package app.ephone.features.services.lock.state.createPasscodePage

/**
 * The create-passcode page names its store and state under these names.
 */
typealias CreatePasscodePageStore = CreatePasscodeStore
typealias CreatePasscodePageState = CreatePasscodeState
