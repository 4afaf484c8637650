package com.app.features.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.app.core.platform.BaseViewModel
import com.app.features.model.SessionItem
import com.dokar.sheets.BottomSheetState

import javax.inject.Inject

class ProfileViewModel @Inject constructor(): BaseViewModel() {


    var sessionItem by mutableStateOf(SessionItem())
    // The screens call the setter in its Java form; the JVM name keeps it apart from the property's own setter.
    @JvmName("selectSessionItem")
    fun setSessionItem(item: SessionItem) { sessionItem = item }

    /**
     * Starts as a no-op so the share action can be called before a screen sets one. As state,
     * assigning a new lambda recomposes its readers.
     */
    var onClickShare  by mutableStateOf({})
    val bottomSheetState: BottomSheetState = BottomSheetState()
    var listenedString by mutableStateOf("")





}
