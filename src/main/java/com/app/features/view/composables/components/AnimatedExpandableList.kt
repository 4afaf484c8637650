/*
 * Builds a scrolling list in which each entry pairs a header composable with a content composable,
 * and the content slides and fades in or out when its header is clicked. AnimatedExpandableList
 * composes entries lazily and passes each position to animatedExpandableListItem, which reads and
 * flips that position's flag in AnimatedExpandableListViewModel. With the default argument, the
 * view model is taken from the hosting activity, so every list using that default in the same
 * activity shares one set of flags. WorkbookInfoAnimatedList builds six workbook entries from
 * string resources and inline texts and hands them to the generic list.
 */
package com.app.features.view.composables.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.R
import com.app.core.extension.findActivity
import com.app.features.view.composables.items.WorkbookChildItem
import com.app.features.view.composables.items.WorkoutInfoItem
import com.app.features.viewModel.AnimatedExpandableListViewModel

/**
 * Lazy list of header/content pairs; the view model is scoped to the hosting activity by default.
 * */
@Composable
fun AnimatedExpandableList(
    modifier: Modifier,
    listItemComposables: List<Pair<@Composable (clicked: () -> Unit) -> Unit,
            @Composable () -> Unit>>,
    model: AnimatedExpandableListViewModel = viewModel(
        LocalContext.current.findActivity() as ViewModelStoreOwner
    )
) {
    // Only visible rows are composed. Each row gets its position, not its pair, and the expanded
    // flag is looked up by that position, so flag i stays with whichever pair sits at index i.
    LazyColumn(modifier = modifier) {
        itemsIndexed(listItemComposables) { index, _ ->
            animatedExpandableListItem(listItemComposables, model, index)
        }
    }
}

/** Item [index]: its header, which toggles the item's expanded state in [model], over its content while expanded. */
@Composable
fun animatedExpandableListItem(
    listItemComposables: List<Pair<@Composable (clicked: () -> Unit) -> Unit,
            @Composable () -> Unit>>,
    model: AnimatedExpandableListViewModel,
    index: Int
) {
    // The first element is the header, which receives a click callback. The second is the body
    // shown under it.
    val (header, content) = listItemComposables[index]
    Column {
        // The header decides when to invoke the callback. Each invocation negates the stored flag,
        // so a second click restores the earlier state.
        header { model.expandedState[index] = !model.expandedState[index] }
        // Enter grows the height from zero while fading in, and exit shrinks while fading out. The
        // two transitions joined by + run together.
        AnimatedVisibility(
            visible = model.expandedState[index],
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut()
        ) {
            // The body is composed only while visible or while its exit animation is running.
            content()
        }
    }
}

@Composable
fun WorkbookInfoAnimatedList() {
    // The context is used only for string resource lookups here.
    val context = LocalContext.current
    // Header positions 0 to 5 match the six pairs built below, one header per list entry.
    val headers = listOf(
        context.getString(R.string.workbook_title_1),
        context.getString(R.string.workbook_title_2),
        context.getString(R.string.workbook_title_3),
        context.getString(R.string.workbook_title_4),
        context.getString(R.string.workbook_title_5),
        context.getString(R.string.workbook_title_6)
    )
    // Texts are indexed by the same positions as headers. Only positions 3, 4 and 5 are read, by
    // the loop further down.
    val children = listOf(
        "", "", "",
        "Imagine the difficulties in your life as if they were knots: at the heart of the knot is the limiting decision and the surrounding threads are the negative emotions.  You’ve already started to unpick the threads by letting go of negative emotions.  Now, you’re ready to get to the nub of the problem, the limiting decisions.  \n\nLimiting decisions are strongly held beliefs that arise for good reason but are inherently untrue and unhelpful when we hold on to them long term.   If you were to put them in sentence form, some examples may be: “I’m not good enough” or “I’m not in control” or “I don’t trust anyone”, or they could be more specific to a particular problem, like “I can’t stop eating” or “I’m not motivated to exercise”.",
        "1. Each session lasts for 20 to 30 minutes. Try to listen to the recordings at least for the first time in the order in which they are presented. Start with Relax & Recharge, to ease yourself in gently before methodically working through the other tracks and finishing with Super Charge Your Self Esteem & Self Confidence. \n\n2. There is no hard and fast rule as to how many sessions you go through in one sitting, just be aware of how you’re feeling. Sometimes its good to do a lot in one go and sometimes its better to a couple of sessions and then leave it for a day or so before moving on. \n\n3. Complete the three sections of the workbook in as much detail as possible and return to it as frequently as possible. It will help you focus on your beliefs about the past and your dreams for the future - and it’s a great way to track your progress You can either complete the whole of this workbook prior to listening to the audio tracks – or you can fill in the relevant section before or after listening to each section. Your answers should be truthful. But don’t give too much thought to the process: answer as spontaneously as possible. \n\n4. Sometimes people are concerned about accessing the right memory. Trust that your unconscious mind will provide you with exactly the right scenario or sensation at the right time – and stay with that first thought or memory, even if it seems a little strange or even absurd. To be honest, it doesn’t matter whether the memory is real or not. What’s most important is that your brain has something to focus on which will allow you to gain the necessary insights to let go of the emotion or limiting decision/belief. \n\n5. Repeat the exercises on negative emotions and limiting beliefs until you can: \uf0b7 remember past events without feeling the old emotions \uf0b7 experience events which might have triggered unnecessary negative emotion, with calm, confidence and understanding.",
        "How do you experience the five most common negative emotions? This is an opportunity for you to explore which are the most damaging in your life – and how they affect you. Write down under each heading whether this particular negative emotion affects you on a regular basis. If so, what makes you feel this emotion? And what is it costing you? Fill in the first three questions of each section immediately before listening to the relevant track. The final question is best completed after you have experienced the corresponding hypnotherapy track."
    )
    // One modifier is shared by all six headers. It fills the width and draws a light grey line
    // along the bottom edge at y = size.height. The 1f stroke width is in pixels, not dp.
    val defultHeaderModifier = Modifier
        .fillMaxWidth()
        .drawBehind {
            // bottom separator line under each header
            drawLine(
                color = Color.LightGray,
                start = Offset(0f, size.height),
                end = Offset(size.width, size.height),
                strokeWidth = 1f
            )
        }
    // Each header lambda receives the toggle callback from animatedExpandableListItem and forwards
    // it to WorkoutInfoItem.
    val composableList = mutableListOf<Pair<@Composable (clicked: () -> Unit) -> Unit,
            @Composable () -> Unit>>().apply {
        // The first three entries take their content from ComposableSingletons lambdas rather than
        // from children.
        add(Pair({ click -> WorkoutInfoItem(defultHeaderModifier, headers[0], click) },
            ComposableSingletons.AnimatedExpandableListKt.`lambda-1`
        ))
        add(Pair({ click -> WorkoutInfoItem(defultHeaderModifier, headers[1], click) },
            ComposableSingletons.AnimatedExpandableListKt.`lambda-2`
        ))
        add(Pair({ click -> WorkoutInfoItem(defultHeaderModifier, headers[2], click) },
            ComposableSingletons.AnimatedExpandableListKt.`lambda-3`
        ))
        // For i = 3, 4 and 5, each header and body lambda captures the loop variable. A Kotlin for
        // loop gives every iteration its own i, so entry 4 shows headers[4] and children[4].
        for (i in 3 until 6) {
            add(
                Pair({ click -> WorkoutInfoItem(defultHeaderModifier, headers[i], click) },
                    { WorkbookChildItem(Modifier.fillMaxWidth(), children[i]) })
            )
        }
    }

    // No model is passed, so the activity-scoped default view model holds the expanded flags for
    // these six entries.
    AnimatedExpandableList(
        Modifier
            .fillMaxWidth(), composableList
    )
}
