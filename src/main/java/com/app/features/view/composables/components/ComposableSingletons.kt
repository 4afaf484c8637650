/*
 * Holds reusable composable lambdas as stored values, grouped in nested objects by the screen area
 * that uses them. Each value is built once when its object is first used, so callers pass the same
 * instance as a content slot every time. None of the lambdas take data; what they show is fixed by
 * resources and LocalDim.
 */
package com.app.features.view.composables.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.app.R
import com.app.features.view.composables.items.WorkBookHowItWorksTwoItem
import com.app.features.view.composables.items.WorkbookHowItWorksItem
import com.app.features.view.composables.items.WorkbookInfoHelloItem
import com.app.ui.theme.LocalDim

object ComposableSingletons {
   /**
    * Each lambda draws one fixed workbook item stretched to full width and takes no parameters, so
    * callers only pick which one to pass.
    */
   object AnimatedExpandableListKt {
      internal val `lambda-1`: @Composable () -> Unit = {
         WorkbookInfoHelloItem(Modifier.fillMaxWidth())
      }
      internal val `lambda-2`: @Composable () -> Unit = {
         WorkbookHowItWorksItem(Modifier.fillMaxWidth())
      }
      internal val `lambda-3`: @Composable () -> Unit = {
         WorkBookHowItWorksTwoItem(Modifier.fillMaxWidth())
      }
   }
   object NavDrawerKt {
      /**
       * The RowScope receiver means this can only run inside a row-style slot; it still nests its
       * own centered Row holding the icon, a gap and a white label.
       */
      internal val `lambda-1`: @Composable RowScope.() -> Unit = {
         Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
         ) {
            Image(painterResource(R.drawable.ic_book_small), stringResource(R.string.small_book_icon))
            // The gap and the font size are read from LocalDim during composition, so they follow
            // whatever dimension set is provided higher in the tree.
            Spacer(Modifier.width(LocalDim.current.dimens_16))
            Text(
               text = stringResource(R.string.e_book),
               color = Color.White,
               fontSize = LocalDim.current.font_size_16,
               textAlign = TextAlign.Center,
            )
         }
      }
   }
   object ProfileTabKt {
      /**
       * An empty slot: running it draws nothing.
       */
      internal val `lambda-1`: @Composable () -> Unit = {
      }
   }
}
