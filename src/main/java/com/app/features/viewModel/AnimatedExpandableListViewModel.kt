package com.app.features.viewModel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel

import javax.inject.Inject

/**
 * Six collapsed flags, one per list item by index; indexes beyond five fall outside expandedState.
 */
class AnimatedExpandableListViewModel @Inject constructor() : ViewModel() {
    // Track which items are expanded
    val expandedState: SnapshotStateList<Boolean> = mutableStateListOf<Boolean>().apply {
        // Initialize with false (collapsed) for each item
        addAll(listOf(false, false, false, false, false, false))
    }
}
