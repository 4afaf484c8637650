/*
 * Loads the activity session list through the use case and mirrors it into a mediator. Failures go
 * to a separate closure. On success, the returned LiveData is added as a source, and each of its
 * emissions is reposted to activityList.
 */
package com.app.features.viewModel

import androidx.lifecycle.MediatorLiveData

import com.app.core.interactor.UseCase
import com.app.core.platform.BaseViewModel
import com.app.features.model.ActivitySessionItem
import com.app.features.useCase.GetActivityUseCase

import javax.inject.Inject

class ActivityViewModel @Inject constructor(
    private val getActivityUseCase: GetActivityUseCase
) : BaseViewModel() {

    val activityList = MediatorLiveData<List<ActivitySessionItem>>()

    fun getActivityList() {
        getActivityUseCase.invoke(UseCase.None()) { result ->
            result.fold(ActivityViewModelGetActivityListClosure1x1(this@ActivityViewModel)) { sessionsLiveData ->
                activityList.addSource(sessionsLiveData) { sessions ->
                    activityList.postValue(sessions)
                }
            }
        }
    }
}
