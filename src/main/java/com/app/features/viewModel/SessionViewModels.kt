/*
 * Bundles seven view models into one holder so they can be passed around together as a single
 * value.
 */
package com.app.features.viewModel

/**
 * Every property is a non-null var, so each must be given at construction and can be replaced
 * later.
 */
data class SessionViewModels (

    var sessionsViewModel: SessionsViewModel,
    var migrationViewModel: MigrationViewModel,
    var sharedDataViewModel: SharedDataViewModel,
    var yourPlaylistsViewModel: YourPlaylistsViewModel,
    var appStateViewModel: AppStateViewModel,
    var achievementGroupViewModel: AchievementGroupViewModel,
    var sessionStateViewModel: SessionStateViewModel,

)
