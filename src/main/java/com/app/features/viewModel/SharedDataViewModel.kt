/*
 * Injectable view model that keeps the list of selected sessions, so screens sharing one instance
 * can pass that list between them.
 */
package com.app.features.viewModel

import com.app.core.platform.BaseViewModel
import com.app.features.model.SessionItem
import javax.inject.Inject

class SharedDataViewModel @Inject constructor() : BaseViewModel() {
    /**
     * Starts empty, so a read before any selection gets an empty list; each later selection
     * replaces the previous list.
     */
    private var slectedSessions: List<SessionItem> =  emptyList()

    fun selectSessions(list: List<SessionItem>) {
        slectedSessions = list
    }

    fun getSelectedSessions() :  List<SessionItem>{
        return slectedSessions
    }
}
