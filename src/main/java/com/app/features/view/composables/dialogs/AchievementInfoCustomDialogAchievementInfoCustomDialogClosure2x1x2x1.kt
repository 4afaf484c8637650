/*
 * Adapts a Boolean setter into a no-argument callback that always passes false.
 */
package com.app.features.view.composables.dialogs

internal class AchievementInfoCustomDialogAchievementInfoCustomDialogClosure2x1x2x1(private val setShowDialog: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        setShowDialog(false)
    }
}
