/*
 * Exposes two read-only StateFlows, backed by private mutable flows: a height that starts at 0 and
 * a finished flag that starts at false. Each emit method launches a coroutine in viewModelScope
 * that writes the new value, and returns that coroutine's Job. Such a coroutine is cancelled along
 * with the ViewModel.
 */
package com.app.features.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MainActivityViewModel @Inject constructor() : ViewModel() {
    private val _calculatedInfoHeightFlow = MutableStateFlow(0)
    val calculatedInfoHeightFlow: StateFlow<Int> = _calculatedInfoHeightFlow.asStateFlow()

    private val _calculatedInfoFinishedFlow = MutableStateFlow(false)
    val calculatedInfoFinishedFlow: StateFlow<Boolean> = _calculatedInfoFinishedFlow.asStateFlow()

    fun emitCalculatedInfoHeight(middlePosition: Int): Job = viewModelScope.launch {
        _calculatedInfoHeightFlow.emit(middlePosition)
    }

    fun emitCalculatedInfoFinished(finished: Boolean): Job = viewModelScope.launch {
        _calculatedInfoFinishedFlow.emit(finished)
    }
}
