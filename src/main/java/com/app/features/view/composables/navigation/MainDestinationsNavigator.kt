package com.app.features.view.composables.navigation

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

// The navigator of the main graph, handed to the dashboard screens as a dependency
// so that it is not mistaken for the navigator of their own (dashboard) graph
class MainDestinationsNavigator(val navigator: DestinationsNavigator)
