/*
 * Defines every event the phone login flow can emit as one sealed hierarchy on the redux Event
 * type. PhoneInputEvents, SmsInputEvents and SignInEvents are plain holder objects that are not
 * events themselves. They only group classes, and each class inside implements PhoneLoginEvents
 * directly. Because the interface is sealed, an exhaustive when over PhoneLoginEvents must name
 * every nested class, so adding an event forces each such match to handle it.
 */
package app.ephone.feature.account.state.phoneLogin

import account.SignedInAccount as Account
import app.ephone.core.valueObjects.PasscodeError
import app.ephone.core.valueObjects.PhoneNumber
import app.ephone.feature.account.infrastructure.firebaseAuth.GetIdTokenByPhoneCredentialFailure
import app.ephone.feature.account.infrastructure.firebaseAuth.VerifyPhoneNumberFailure
import auth.ActionDispatchPolicy
import auth.PhoneCredential
import login.LoginFailure
import redux.Event
import result.Result

/**
 * [PhoneLoginState]のEventを表す。
 */
sealed interface PhoneLoginEvents : Event {
    /**
     * 電話番号入力ページに戻る。
     */
    object SwitchedToPhoneInput: PhoneLoginEvents

    /**
     * SMSコード入力ページに切り替える。
     */
    object SwitchToSmsInputPage: PhoneLoginEvents

    /**
     * 電話番号入力ページのEvent。
     */
    object PhoneInputEvents {
        /**
         * 電話番号が変更された。
         */
        class PhoneNumberChanged(val phoneNumber: String): PhoneLoginEvents
        /**
         * 国と電話番号の国別コードが変更された。
         */
        class CountryCodeChanged(val countryPhoneCode: String, val countryCode: String): PhoneLoginEvents
        /**
         * 電話番号の認証コードの送信を開始した。
         *
         * @property phoneNumber 送信先の電話番号。
         * @property resendingToken 再送信時に同じ電話番号に送信するための識別子。初回送信はnullを指定する。
         */
        class VerifyStarted(val phoneNumber: PhoneNumber,  val resendingToken: ActionDispatchPolicy?): PhoneLoginEvents
        /**
         * 電話番号認証のリクエストが正常に送信された。
         */
        class SmsCodeSent(val verificationId: String, val resendingToken: ActionDispatchPolicy): PhoneLoginEvents
        /**
         * 電話認証のリクエストの処理に失敗した。
         */
        class VerifyFailed(val failure: VerifyPhoneNumberFailure): PhoneLoginEvents
        /**
         *  電話番号自動認証のタイムアウトした。
         */
        class AutoVerifyTimeout(val verificationId: String): PhoneLoginEvents
        /**
         * AndroidでSMSコード認証が成功した。
         */
        class VerifySucceeded(val credential: PhoneCredential): PhoneLoginEvents
        /**
         * A singleton object with no data, so every dispatch passes the same instance.
         */
        object VerifyRequested: PhoneLoginEvents
        /**
         * A data class, so two failures with equal PasscodeError values compare equal, unlike the
         * plain classes here, which compare by identity.
         */
        data class VerifyValidationFailed(val failure: PasscodeError): PhoneLoginEvents
    }

    /**
     * SMSコード入力ページのEvent。
     */
    object SmsInputEvents {
        class SmsCodeInputChanged(val smsCode: String):PhoneLoginEvents
        object VerifyStarted: PhoneLoginEvents
        /**
         * One event reports both outcomes through Result, whereas the phone input group splits
         * them into VerifyFailed and VerifySucceeded.
         */
        class VerifyCompleted(val result: Result<VerifyPhoneNumberFailure, PhoneCredential>) : PhoneLoginEvents
        object TryAgainRequested: PhoneLoginEvents
        /**
         * The pair holds a String and an ActionDispatchPolicy, the same types SmsCodeSent carries
         * as named fields.
         */
        class TryAgainSucceeded(val result: Pair<String, ActionDispatchPolicy>): PhoneLoginEvents
        class TryAgainFailed(val failure: VerifyPhoneNumberFailure): PhoneLoginEvents
        data class TryAgainValidationFailed(val failure: PasscodeError): PhoneLoginEvents
        /**
         * Has the same fields as PhoneInputEvents.VerifyStarted, whose docs say a null
         * resendingToken means a first send.
         */
        data class TryAgainStarted(val phoneNumber: PhoneNumber,  val resendingToken: ActionDispatchPolicy?): PhoneLoginEvents
    }

    object SwitchedToServerSignIn: PhoneLoginEvents

    /**
     * サーバーへのサインインのEvent。
     */
    object SignInEvents {
        class Succeeded(val idToken: String, val account: Account): PhoneLoginEvents
        class Failed(val idToken: String, val failure: LoginFailure): PhoneLoginEvents
        object TryAgainRequested: PhoneLoginEvents
        object ExitRequested: PhoneLoginEvents
    }

    object Reset: PhoneLoginEvents

    /**
     * Failure and success of getting the id token are separate top-level events, unlike the single
     * Result in VerifyCompleted.
     */
    class GetIdTokenFailed(val failure: GetIdTokenByPhoneCredentialFailure): PhoneLoginEvents
    class GetIdTokenSucceeded(val idToken: String): PhoneLoginEvents

}
