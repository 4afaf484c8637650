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

    var onClickShare  by mutableStateOf({})
    val bottomSheetState: BottomSheetState = BottomSheetState()
    var listenedString by mutableStateOf("")





}
