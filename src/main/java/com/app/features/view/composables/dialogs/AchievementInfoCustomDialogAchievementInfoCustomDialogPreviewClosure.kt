/*
 * A Boolean callback that ignores its argument.
 */
package com.app.features.view.composables.dialogs

internal object AchievementInfoCustomDialogAchievementInfoCustomDialogPreviewClosure : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Do nothing
    }
}
