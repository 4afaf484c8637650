/*
 * Five screen states, starting with INITIAL, with no behaviour attached here.
 */
package com.app.features.view.composables.screens

enum class AchievementGroupScreenState {
    INITIAL,
    LOGGED_IN,
    NOT_LOGGED_IN,
    SUBSCRIBED,
    NO_INTERNET
}
