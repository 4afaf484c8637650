/*
 * Drives sign-in by email and password, Facebook, Google and Apple, and also registers push
 * tokens, each through an injected use case that takes a request body and a result callback. Each
 * successful login is converted to a RegistrationResponse and posted to loginResponse, and each
 * failure is passed to handleFailure from the base view model. When purchaseItem is set before a
 * login call, every login body also carries a flag, the product's server type and a formatted
 * period-start date from calculateLastPurchaseDate. purchaseItem must therefore be assigned before
 * the login call for the purchase to be sent.
 */
package com.app.features.viewModel

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.app.core.exception.Failure
import com.app.core.platform.BaseViewModel
import com.app.core.platform.NetworkHandler
import com.app.features.billing.BillingConstants
import com.app.features.model.FcmTokenBody
import com.app.features.model.LoginBody
import com.app.features.model.LoginSocialBody
import com.app.features.model.RegistrationResponse
import com.app.features.model.ServerBody
import com.app.features.useCase.AddFckTokenUseCase
import com.app.features.useCase.LoginAppleUseCase
import com.app.features.useCase.LoginFacebookUseCase
import com.app.features.useCase.LoginGoogleUseCase
import com.app.features.useCase.LoginUseCase
import com.app.features.useCase.RequestGoogleTokenUseCase
import com.app.features.util.AppPreferences
import com.app.features.util.BCrypt
import com.app.features.util.LoadingDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class LoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val loginFacebookUseCase: LoginFacebookUseCase,
    internal val loginGoogleUseCase: LoginGoogleUseCase,
    private val requestGoogleTokenUseCase: RequestGoogleTokenUseCase,
    private val loginAppleUseCase: LoginAppleUseCase,
    private val addFckTokenUseCase: AddFckTokenUseCase,
    val netowrkHandler: NetworkHandler
) : BaseViewModel() {

    /**
     * Shared result stream for every login path, including GoogleLoginResponseHandler; postValue
     * lets the use-case callbacks deliver results from any thread.
     */
    val loginResponse: MutableLiveData<RegistrationResponse> = MutableLiveData()
    /**
     * Receives the Facebook token only when the server answers the Facebook login with response
     * code 25, in place of a loginResponse value.
     */
    var facebookToken: MutableLiveData<String> = MutableLiveData()
    var emailSend = ""
    /**
     * When non-null, adds purchase data to every login body and lets handleHasPurchaseSubscription
     * mark the user as subscribed.
     */
    var purchaseItem: Purchase? = null
    /**
     * Together with emailSend, this holds the values from the latest login call; both are stored
     * before the request is sent, so they are set even if the request fails.
     */
    var encryptedPassSend = ""


    fun login(
        email: String, password: String, isHashed: Boolean = false,
        appName: String, clicked: Boolean = false
    ) {
        val passwordHash: String
        if (clicked) LoadingDialog.show()
        emailSend = email
        // Plain passwords are hashed with a fixed salt, so the same password always gives the same
        // hash; isHashed = true passes an already hashed value through unchanged.
        passwordHash =
            if (!isHashed) BCrypt.hashpw(
                password,
                "\$2y\$10\$90214865570f9a446730bu"
            ) else password
        encryptedPassSend = passwordHash
        loginUseCase(
            LoginBody(
                emailSend, passwordHash, appName,
                if (purchaseItem != null) "1" else null,
                if (purchaseItem != null) BillingConstants.getTypeOfSkuForServer(purchaseItem!!.products.first()).toString() else null,
                if (purchaseItem != null) dateLoginFormat.format(
                    calculateLastPurchaseDate(
                        purchaseItem!!
                    )
                ) else null
            )
        ) {
            // The dialog is hidden on both outcomes: here on success, and in loginFailure
            // otherwise.
            it.fold(::loginFailure, { serverResponse ->
                LoadingDialog.hide()
                loginResponse.postValue((serverResponse.body as ServerBody).toRegistrationResponse())
            })
        }
    }

    fun registerFckToken(email: String, pass: String, appName: String, token: String) {
        // Success is ignored, so only failures are reported.
        addFckTokenUseCase(
            FcmTokenBody(
                email = email,
                password = pass,
                app_name = appName,
                fcmToken = token
            )
        ) { it.fold(::registerFckTokenFailure, { }) }
    }

    /**
     * Login with facebook
     */
    @Suppress("UNCHECKED_CAST")
    fun loginWithFacebook(
        email: String, token: String, appName: String, emailEnterManual: Boolean
    ) {

        loginFacebookUseCase(
            LoginSocialBody(
                email, emailEnterManual, token, null,
                appName,
                if (purchaseItem != null) "1" else null,
                if (purchaseItem != null) BillingConstants.getTypeOfSkuForServer(purchaseItem!!.products.first()).toString() else null,
                if (purchaseItem != null) dateLoginFormat.format(
                    calculateLastPurchaseDate(
                        purchaseItem!!
                    )
                ) else null
            )
        ) {
            it.fold(::loginFacebookFailure, { serverResponse ->
                if ((serverResponse.body as ServerBody).responseCode == 25)
                    facebookToken.postValue(token)
                else {
                    loginResponse.postValue((serverResponse.body as ServerBody).toRegistrationResponse())
                    AppPreferences.isUserLoggedWithFacebook = true
                }
            })
        }
    }

    /**
     * Login with google
     */
    fun loginWithGoogle(email: String, serverAuthCode: String, appName: String) {
        // This runs in two steps: the server auth code is first exchanged for a token, and only on
        // success is its access_token sent to the Google login. A failure in either step ends in
        // loginWithGoogleFailure.
        requestGoogleTokenUseCase.invoke(serverAuthCode) {
            it.fold(::loginWithGoogleFailure, {
                loginGoogleUseCase(
                    LoginSocialBody(
                        email, false, it.access_token, null,
                        appName,
                        if (purchaseItem != null) "1" else null,
                        if (purchaseItem != null) BillingConstants.getTypeOfSkuForServer(purchaseItem!!.products.first()).toString() else null,
                        if (purchaseItem != null) dateLoginFormat.format(
                            calculateLastPurchaseDate(
                                purchaseItem!!
                            )
                        ) else null
                    )
                ) { i ->
                    i.fold(
                        ::loginWithGoogleFailure,
                        GoogleLoginResponseHandler(this)
                    )
                }
            })
        }
    }

    fun loginWithApple(
        token: String, appName: String
    ) {

        // The email slot gets the text "null" rather than a null value, and the Apple token fills
        // the fourth slot, where the other social logins pass null.
        loginAppleUseCase(
            LoginSocialBody(
                "null",
                false,
                null,
                token,
                appName,
                if (purchaseItem != null) "1" else null,
                if (purchaseItem != null) BillingConstants.getTypeOfSkuForServer(purchaseItem!!.products.first()).toString() else null,
                if (purchaseItem != null) dateLoginFormat.format(
                    calculateLastPurchaseDate(
                        purchaseItem!!
                    )
                ) else null
            )
        ) {
            it.fold(::loginAppleFailure, { serverResponse ->
                loginResponse.postValue((serverResponse.body as ServerBody).toRegistrationResponse())
            })
        }
    }

    private fun loginFailure(failure: Failure) {
        LoadingDialog.hide()
        handleFailure(failure)
    }

    private fun registerFckTokenFailure(failure: Failure) = handleFailure(failure)
    private fun loginFacebookFailure(failure: Failure) = handleFailure(failure)
    private fun loginWithGoogleFailure(failure: Failure) = handleFailure(failure)
    private fun loginAppleFailure(failure: Failure) = handleFailure(failure)

    /**
     * A fixed English locale keeps the digits and format the same on every device; the device time
     * zone is still used.
     */
    internal val dateLoginFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    /**
     * Returns the start of the current billing period. The purchase time is moved forward in whole
     * steps until it passes now, then moved back one step. For example, with monthly type 1, a
     * purchase on Jan 15 with now on Mar 20 steps to Feb 15, Mar 15 and Apr 15, then returns Mar
     * 15. A purchase time later than now steps once and comes back unchanged.
     */
    internal fun calculateLastPurchaseDate(purchase: Purchase): Long {
        val purchaseDate = Calendar.getInstance()
        purchaseDate.timeInMillis = purchase.purchaseTime
        val currentDate = Calendar.getInstance()
        currentDate.timeInMillis = Date().time
        // Type 1 steps by months and type 4 steps by years; any other type sends the raw purchase
        // time.
        return when (BillingConstants.getTypeOfSkuForServer(purchase.products.first())) {
            1 -> {
                do {
                    purchaseDate.add(Calendar.MONTH, 1)
                } while (purchaseDate.after(currentDate).not())
                purchaseDate.add(Calendar.MONTH, -1)
                purchaseDate.timeInMillis
            }
            4 -> {
                do {
                    purchaseDate.add(Calendar.YEAR, 1)
                } while (purchaseDate.after(currentDate).not())
                purchaseDate.add(Calendar.YEAR, -1)
                purchaseDate.timeInMillis

            }
            else -> {
                purchase.purchaseTime
            }
        }
    }

    /**
     * Calls back only when a purchase was set, and first flags the user as subscribed in
     * preferences; with no purchase, nothing happens.
     */
    fun handleHasPurchaseSubscription(call: (purchase: Purchase) -> Unit) {

        if (purchaseItem != null) {
            AppPreferences.isUserSubscribed = true
            call.invoke(purchaseItem !!)
        }
    }

}
