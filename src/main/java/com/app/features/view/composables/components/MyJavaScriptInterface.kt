package com.app.features.view.composables.components

import android.content.Context
import android.webkit.JavascriptInterface
import com.app.R
import com.app.features.viewModel.LoginViewModel

/**
 * Bridge the Sign in with Apple page calls ("HtmlViewer") with the body of the redirect page,
 * which carries Apple's identity token; the app logs in with it.
 */
class MyJavaScriptInterface(
    private val loginViewModel: LoginViewModel,
    private val context: Context,
    private val mListener: SocialSignListener,
) {
    @JavascriptInterface
    fun getTokenFromHTML(html: String?) {
        val identityToken = html?.let { JWT.find(it)?.value }
        if (identityToken == null) {
            mListener.hideLoading()
            return
        }
        loginViewModel.loginWithApple(identityToken, context.getString(R.string.app_name_server))
    }

    private companion object {
        // header.payload.signature, the first two base64url JSON objects
        val JWT = Regex("eyJ[\\w-]*\\.eyJ[\\w-]*\\.[\\w-]*")
    }
}
