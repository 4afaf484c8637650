package com.app.features.viewModel

import androidx.lifecycle.LiveData
import com.app.features.model.GetUserProfileResponse

/** State shared across the app's screens: the user profile last loaded from the server. */
object AppState {
    var userProfile: LiveData<GetUserProfileResponse>? = null
}
