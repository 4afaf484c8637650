/*
 * Renders one question as a scrollable column of three single-choice options, with the selection
 * state owned by the caller. The composable only reads the input triple to decide which buttons
 * show as selected and never stores a choice itself. Every tap on a button or its label calls
 * onChecked with a new triple in which exactly one flag is true, so the caller must feed that
 * triple back in as input for the selection to change on screen. Font sizes come from the theme's
 * localDim values.
 */
package com.app.features.view.composables.items

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.R
import com.app.core.extension.clickableNoRipple
import com.app.features.model.QuestionItem

import com.app.ui.theme.localDim

// Each option reports the whole selection as (rarely, sometimes, frequently).
@Composable
fun ExerciseRadio(
    modifier: Modifier,
    itemQuestionItem: QuestionItem,
    input: Triple<Boolean, Boolean, Boolean>,
    onChecked: (Boolean, Boolean, Boolean) -> Unit
) {
    // verticalScroll keeps long question text reachable on small screens, and selectableGroup
    // marks the three rows as one group of radio options for accessibility services.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .verticalScroll(state = rememberScrollState())
            .selectableGroup(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Fixed top gap so the question text does not sit flush against the column's top edge.
        Spacer(modifier = Modifier.height(11.dp))
        // The question wording comes straight from the item, so this composable shows whatever
        // text the model holds, in white on the theme's 18 size.
        Text(
            text = itemQuestionItem.text,
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = localDim.current.font_size_18,
            letterSpacing = 0.01.sp
        )
        // Larger gap separating the question from its answer options.
        Spacer(modifier = Modifier.height(37.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The selected state mirrors input.first directly, so if the caller passes more than
            // one true flag, more than one button shows as selected; nothing here forces the input
            // to be exclusive.
            RadioButton(
                selected = input.first,
                onClick = { onChecked.invoke(true, false, false) },
                modifier = Modifier,
                colors = RadioButtonDefaults.colors(
                    selectedColor = Color.White,
                    unselectedColor = Color.White,
                )
            )
            Spacer(modifier = Modifier.height(19.dp))
            Text(
                text = stringResource(
                    id = R.string.rarely
                ),
                modifier = Modifier.clickableNoRipple {
                    // The label is a second tap target sending the same triple as the button
                    // beside it, so tapping the word selects the option too.
                    onChecked.invoke(true, false, false)
                },
                color = Color.White,
                fontSize = localDim.current.font_size_16
            )
        }
        // Equal gaps of 24 between rows keep the three options evenly spaced.
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // For example, with input (true, false, false), a tap here sends (false, true, false);
            // once the caller stores it, the first button clears and this one fills.
            RadioButton(
                selected = input.second,
                onClick = { onChecked.invoke(false, true, false) },
                modifier = Modifier,
                colors = RadioButtonDefaults.colors(
                    selectedColor = Color.White,
                    unselectedColor = Color.White,
                )
            )
            Spacer(modifier = Modifier.height(19.dp))
            Text(
                text = stringResource(
                    id = R.string.sometimes
                ),
                modifier = Modifier.clickableNoRipple {
                    // Must stay identical to the button's onClick triple, or the label and button
                    // would select different options.
                    onChecked.invoke(false, true, false)
                },
                color = Color.White,
                fontSize = localDim.current.font_size_16
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Selecting the last option always clears the other two, because the triple is rebuilt
            // rather than toggled.
            RadioButton(
                selected = input.third,
                onClick = { onChecked.invoke(false, false, true) },
                modifier = Modifier,
                colors = RadioButtonDefaults.colors(
                    selectedColor = Color.White,
                    unselectedColor = Color.White,
                )
            )
            Spacer(modifier = Modifier.height(19.dp))
            Text(
                text = stringResource(
                    id = R.string.frequently
                ),
                modifier = Modifier.clickableNoRipple {
                    onChecked.invoke(false, false, true)
                },
                color = Color.White,
                fontSize = localDim.current.font_size_16
            )
        }
        // Bottom padding so the last option is not flush with the end of the scrolled content.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
