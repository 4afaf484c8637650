/*
 * Lists the outcomes a gift-code redemption can report, from idle and loading to success or
 * failure.
 */
package com.app.features.viewModel

sealed class RedeemCode {
    class Success(val type: String) : RedeemCode()
    class AlreadyRedeemed(val msg: String) : RedeemCode()
    class Invalid(val msg: String) : RedeemCode()
    class Error(): RedeemCode()
    class Loading(): RedeemCode()
    class Empty(): RedeemCode()
}
