/*
 * Draws a 23dp top bar icon from a drawable resource id and sends taps to the handler stored in
 * TopBarManager. Whether a tap goes through depends on shared flags in AppPreferences and
 * TopBarManager.
 */
package com.app.features.view.composables.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.app.core.extension.clickableSingle
import com.app.features.util.AppPreferences
import com.app.features.util.TopBarManager

/**
 * res goes straight to painterResource, so it must be a valid drawable id. The null content
 * description leaves the icon without an accessibility label.
 */
internal val ComposableSingletonsTopBarKtClosure2: @Composable (Int) -> Unit = { res ->
  Image(
    painter = painterResource(res),
    contentDescription = null,
    modifier = Modifier.size(23.dp)
      .background(Color.Transparent)
      .clickableSingle(onClick = {
        // Forwards the click only after the overlay is done (or on the start activity) and while the bar is enabled
        if ((AppPreferences.isOverlayDone || TopBarManager.isStartActivity) && TopBarManager.isEnabled) {
          // The handler is read when the tap happens, not during composition, so whatever
          // TopBarManager holds at that moment is what runs.
          TopBarManager.rightOnClick.invoke()
        }
      }),
    alignment = Alignment.Center,
    contentScale = ContentScale.Fit,
  )
}
