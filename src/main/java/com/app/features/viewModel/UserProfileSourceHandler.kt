/*
 * Registers each profile LiveData it is given as a source of the model's userActivity mediator,
 * sending every value it emits to a UserProfileResponseHandler built for that model and source.
 */
package com.app.features.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.app.features.model.GetUserProfileResponse

internal class UserProfileSourceHandler(private val model: SessionsViewModel) :
    Function1<LiveData<GetUserProfileResponse>, Unit> {
    final override fun invoke(response: LiveData<GetUserProfileResponse>) {
        val userActivity = model.userActivity
        val function = UserProfileResponseHandler(model, response)
        userActivity.addSource(response, Observer { function(it) })
    }
}
