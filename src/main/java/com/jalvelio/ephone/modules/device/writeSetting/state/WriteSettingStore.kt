/*
 * Builds the write-setting store from a default WriteSettingState, WriteSettingReducer and the
 * injected effect handler as its middleware.
 */
package com.jalvelio.ephone.modules.device.writeSetting.state

import model.WriteSettingState
import redux.Store

public class WriteSettingStore(
    effect: WriteSettingEffectHandler,
) : Store<WriteSettingState, WriteSettingEvent>(
    initialState = WriteSettingState(),
    reducer = WriteSettingReducer,
    middleware = effect,
) {
    public companion object
}
