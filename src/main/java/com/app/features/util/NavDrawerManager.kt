/*
 * Keeps app-wide navigation drawer state as Compose snapshot state, so composables that read
 * isOpen or drawerWidth recompose when either changes. toggleDrawer flips the flag and then
 * retints the system bars to match. The navigator, UI controller and NavController are nullable
 * slots filled elsewhere, and calls on an unset controller are skipped.
 */
package com.app.features.util

import android.annotation.SuppressLint
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.google.accompanist.systemuicontroller.SystemUiController
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@SuppressLint("StaticFieldLeak")
object NavDrawerManager {

    var isOpen by mutableStateOf(false)
    /**
     * A distinct JVM name is needed because the property getter already compiles to isOpen(), so
     * the two would otherwise clash.
     */
    @JvmName("isOpenCall") fun isOpen() = isOpen // the form the screens call
    var navigator: DestinationsNavigator? = null
    var systemUIController: SystemUiController? = null
    var drawerWidth by mutableIntStateOf(0)
    var navController = mutableStateOf<NavController?>(null)


    fun toggleDrawer() {
        isOpen = !isOpen

        // Both branches keep the bars transparent and differ only in icon tint: dark icons while
        // open, light icons when closed.
        if (isOpen) {
            systemUIController?.setSystemBarsColor(color = Color.Transparent, darkIcons = true)
        } else {
            systemUIController?.setSystemBarsColor(color = Color.Transparent, darkIcons = false)
        }
    }
}
