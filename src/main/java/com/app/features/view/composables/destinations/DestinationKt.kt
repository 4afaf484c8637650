package com.app.features.view.composables.destinations
