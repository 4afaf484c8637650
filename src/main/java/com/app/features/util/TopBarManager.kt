/*
 * Keeps one app-wide top bar configuration in Compose snapshot state, so composables that read
 * these fields recompose when they change. A screen calls SetupTopBar in its composition, and on
 * each ON_START or ON_RESUME the private setTopBar overwrites every field, so the screen started
 * or resumed last decides the bar. The press methods hand taps to the stored callbacks.
 */
package com.app.features.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import com.app.features.view.composables.components.OnLifecycleEvent

object TopBarManager {
    var title by mutableStateOf("")
    val leftIcon: MutableState<Int?> = mutableStateOf(null)
    var leftOnClick by mutableStateOf({})
    val rightIcon: MutableState<Int?> = mutableStateOf(null)
    var rightOnClick by mutableStateOf({})
    val rightSideText: MutableState<String?> = mutableStateOf(null)
    var isStartActivity by mutableStateOf(false)
    val shouldShowInfo: MutableState<String?> = mutableStateOf(null)
    var onInfoClick by mutableStateOf({})
    /**
     * Starts true, so the bar stays hidden until a SetupTopBar call applies its values, where
     * isHidden defaults to false.
     */
    var isHidden by mutableStateOf(true)
    var isEnabled by mutableStateOf(true)
    // Tapping the right side text (shown instead of the right icon) does what the screen set as rightOnClick
    val rightSideTextLambda get() = rightOnClick
    // Slide the title sideways on change, in the direction given by the right icon
    var transitionNeededIfRightIcon by mutableStateOf(false)

    /**
     * Writes all fields, so an omitted argument resets to its default instead of keeping the
     * previous screen's value; a screen passing only a title leaves no left icon and no-op
     * callbacks. transitionNeededIfRightIcon is left unchanged here.
     */
    private fun setTopBar(
        title: String = "Harmony",
        leftIcon: Int? = null,
        leftOnClick: () -> Unit = {},
        rightIcon: Int? = null,
        rightOnClick: () -> Unit = {},
        rightSideText: String? = null,
        isStartActivity: Boolean = false,
        shouldShowInfo: String? = null,
        onInfoClick: () -> Unit = {},
        isHidden: Boolean = false,
        isEnabled: Boolean = true
    ) {
        this.title = title
        this.leftIcon.value = leftIcon
        this.leftOnClick = leftOnClick
        this.rightIcon.value = rightIcon
        this.rightOnClick = rightOnClick
        this.rightSideText.value = rightSideText
        this.isStartActivity = isStartActivity
        this.shouldShowInfo.value = shouldShowInfo
        this.onInfoClick = onInfoClick
        this.isHidden = isHidden
        this.isEnabled = isEnabled
    }

    @Composable
    fun SetupTopBar(
        title: String = "Harmony",
        leftIcon: Int? = null,
        leftOnClick: () -> Unit = {},
        rightIcon: Int? = null,
        rightOnClick: () -> Unit = {},
        rightSideText: String? = null,
        isStartActivity: Boolean = false,
        shouldShowInfo: String? = null,
        onInfoClick: () -> Unit = {},
        isHidden: Boolean = false,
        isEnabled: Boolean = true
    ) {
        // Re-apply this screen's top bar whenever it starts or resumes
        OnLifecycleEvent { _, event ->
            when (event) {
                Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME -> {
                    // The arguments this composable received are written on every such event, so a
                    // screen coming back to the front restores its own bar.
                    setTopBar(
                        title = title,
                        leftIcon = leftIcon,
                        leftOnClick = leftOnClick,
                        rightIcon = rightIcon,
                        rightOnClick = rightOnClick,
                        rightSideText = rightSideText,
                        isStartActivity = isStartActivity,
                        shouldShowInfo = shouldShowInfo,
                        onInfoClick = onInfoClick,
                        isHidden = isHidden,
                        isEnabled = isEnabled
                    )
                }

                else -> {
                }
            }
        }
    }

    // The icons act only once the overlay is done (or on the start activity) and while the bar is enabled
    fun leftIconPress() {
        // For example, with the overlay not done and isStartActivity false, a tap is ignored even
        // when isEnabled is true.
        if ((AppPreferences.isOverlayDone || isStartActivity) && isEnabled) leftOnClick()
    }

    fun rightIconPress() {
        if ((AppPreferences.isOverlayDone || isStartActivity) && isEnabled) rightOnClick()
    }

    fun infoIconPressed() {
        // Unlike the two icon presses, this runs its callback with no overlay or enabled check.
        onInfoClick()
    }

    fun hideTopBar() {
        // Other fields keep their values, so the next setTopBar with isHidden false shows the bar
        // again.
        isHidden = true
    }

}
