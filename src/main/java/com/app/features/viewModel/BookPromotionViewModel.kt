/*
 * Sends a book to the user's email with the stored email and password, the given app name and an
 * empty last field, ignoring the result.
 */
package com.app.features.viewModel

import com.app.core.platform.BaseViewModel
import com.app.features.model.SaveDayStreakWithShareCallBody
import com.app.features.useCase.SendBookToMailUseCase
import com.app.features.util.AppPreferences
import javax.inject.Inject

class BookPromotionViewModel @Inject constructor(
    private val sendBookToMailUseCase: SendBookToMailUseCase
) : BaseViewModel() {


    fun sendBookToMail(appName: String) {
        // Requires AppPreferences.email and pass to be set.
        sendBookToMailUseCase.invoke(
            SaveDayStreakWithShareCallBody(
                AppPreferences.email!!, AppPreferences.pass!!, appName, ""
            )
        ) { }
    }
}
