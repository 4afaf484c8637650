/*
 * Handles a registration response. Codes 1, 3 and 7 count as success: subscription, login and
 * credential state are stored in AppPreferences, any purchase receipt goes to billing, a one-time
 * server sync starts, then loading is hidden and the app moves to main. Any other code hides
 * loading and shows a long toast built by errorDecode. A null response does nothing.
 */
package com.app.features.view.composables.components

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.app.core.extension.makeLongToast
import com.app.features.model.RegistrationResponse
import com.app.features.util.AppPreferences
import com.app.features.view.activity.StartActivity
import com.app.features.viewModel.BillingViewModel
import com.app.features.viewModel.LoginViewModel
import kotlinx.coroutines.launch

/**
 * SocialSignSocialSignClosure1x1x1 - Handles the registration response
 */
internal class SocialSignSocialSignClosure1x1x1(
    private val applyViewModel: LoginViewModel,
    private val listener: SocialSignListener,
    private val loginViewModel: LoginViewModel,
    private val context: Context,
    private val billingViewModel: BillingViewModel
) : (RegistrationResponse?) -> Unit {

    override fun invoke(response: RegistrationResponse?) {
        response?.let {
            when (it.responseCode) {
                1, 3, 7 -> {
                    AppPreferences.isUserSubscribed = it.hasSubscription
                    applyViewModel.handleHasPurchaseSubscription { receipt -> 
                        billingViewModel.addReceiptToServer(receipt) 
                    }
                    
                    // The sync runs only until it first completes. The flag is set only after
                    // invoke returns, so if invoke throws the flag stays false and the next
                    // successful response tries again. The launch does not block, so navigation
                    // below can happen before the sync ends.
                    if (!AppPreferences.favoritesUpdateDone) {
                        applyViewModel.viewModelScope.launch {
                            (context as StartActivity).initalServerSyncUseCase.invoke(Unit)
                            AppPreferences.favoritesUpdateDone = true
                        }
                    }
                    
                    AppPreferences.isUserLogged = true
                    listener.registerFckToken()
                    
                    // The server's email is preferred, then the email this client sent. If both
                    // are empty, the stored email stays as it was.
                    if (it.email.isNotEmpty()) {
                        AppPreferences.email = it.email
                    } else if (loginViewModel.emailSend.isNotEmpty()) {
                        AppPreferences.email = loginViewModel.emailSend
                    }
                    
                    // Passwords follow the same rule, with the encrypted password that was sent as
                    // the fallback.
                    if (it.password.isNotEmpty()) {
                        AppPreferences.pass = it.password
                    } else if (loginViewModel.encryptedPassSend.isNotEmpty()) {
                        AppPreferences.pass = loginViewModel.encryptedPassSend
                    }
                    
                    // Loading is hidden before navigating away.
                    listener.hideLoading()
                    listener.navigateToMain()
                }
                else -> {
                    listener.hideLoading()
                    context.makeLongToast(errorDecode(it.responseCode, context))
                }
            }
        }
    }
}
