package lock2

import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal

/**
 * Cancelling signal is meant to stop an authentication already started with it.
 */
interface BiometricPromptFactory {
    /**
     * 发起生物识别认证
     *
     * @param context 上下文
     * @param callback 认证结果回调
     * @param signal 取消信号
     * @param isSupport 是否支持生物识别
     * */
    fun authenticate(
        context: Context,
        callback: BiometricPrompt.AuthenticationCallback,
        signal: CancellationSignal,
        isSupport: Boolean
    )
}
