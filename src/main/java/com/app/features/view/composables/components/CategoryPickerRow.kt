/*
 * Shows categories in a horizontal pager whose state and saved page live in an activity-scoped
 * view model. When paging settles, the page is saved and the category and its image URL go to the
 * two callbacks. Each page shrinks by its distance from the current page, and tapping one animates
 * to it. A private helper reports the item before an index and scrolls a lazy list to the focused
 * item.
 */
package com.app.features.view.composables.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.app.core.extension.findActivity
import com.app.features.model.CategoryItem
import com.app.features.view.composables.items.CategoryItem
import com.app.features.viewModel.AppStateViewModel

import kotlin.math.absoluteValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.app.ui.theme.Dimensions
import com.app.ui.theme.LocalDim

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CategoryPickerRow(
    modifier: Modifier,
    initItemFun: (CategoryItem) -> Unit,
    initBackGroundFun: (String) -> Unit
) {
    val context = LocalContext.current
    val mainActivity = context.findActivity()
    // Scoping to the activity lets other composables in it share the pager state and saved page;
    // the cast throws if the activity is not a ViewModelStoreOwner.
    val appStateViewModel: AppStateViewModel = viewModel(mainActivity as ViewModelStoreOwner)
    // remember keeps the first pager state read, so a later replacement of the view-model property
    // is not picked up here.
    val pagerState = remember { appStateViewModel.sessionsPagerState }
    val coroutineScope = rememberCoroutineScope()
    val categoryList = appStateViewModel.categoryList
    LaunchedEffect(key1 = Unit) {
        if (appStateViewModel.sessionsPagerPage == 0) {
        }
    }
    LaunchedEffect(key1 = pagerState) {
        // settledPage changes only after a drag or animation ends, so the callbacks run once per
        // settle rather than every frame; snapshotFlow also emits the current page on start, so a
        // restored page reports at once. categoryList needs an entry for every page index, or the
        // lookup throws.
        snapshotFlow { pagerState.settledPage }
            .collect { page ->
                appStateViewModel.sessionsPagerPage = page
                initItemFun(categoryList[page])
                initBackGroundFun(categoryList[page].imageUrl)
            }
    }
    // Padding plus page width is exactly the screen: at 400dp, 106 + 188 + 106 = 400, so one page
    // sits centred and its neighbours show within the padding.
    val sw = LocalConfiguration.current.screenWidthDp.toFloat()
    val cellWidth = sw * 0.47f
    val visibleItemsPadding = sw * 0.265f
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        contentPadding = PaddingValues(
            start = visibleItemsPadding.dp,
            top = Dimensions.NONE,
            end = visibleItemsPadding.dp,
            bottom = Dimensions.NONE
        ),
        pageSize = PageSize.Fixed(cellWidth.dp),
        pageSpacing = LocalDim.current.dimens_21,
        beyondViewportPageCount = 0,
        key = null,
        reverseLayout = false,
        userScrollEnabled = true,
        pageNestedScrollConnection = PagerDefaults.pageNestedScrollConnection(
            pagerState, Orientation.Horizontal
        )
    ) { page ->
        // Shrinks pages the further they are from the current page
        val graphicLayerBlock = remember<GraphicsLayerScope.() -> Unit>(pagerState, page) {
            {
                // Reading pager state inside the layer block redraws only the layer while
                // scrolling. Example: currentPage 2, page 3, fraction 0.25 gives 0.75 and scale
                // 0.85; pages a full page or more away stop at 0.8.
                val pageOffset =
                    ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue
                val scale = 1f - 0.2f * pageOffset.coerceIn(0f, 1f)
                scaleX = scale
                scaleY = scale
            }
        }
        CategoryItem(
            modifier = Modifier
                .width(cellWidth.dp)
                .height(cellWidth.dp)
                .graphicsLayer(graphicLayerBlock),
            item = categoryList[page],
            onClick = {
                coroutineScope.launch {
                    // The page is saved before the animation starts; the settled collector writes
                    // it again once the scroll ends.
                    appStateViewModel.sessionsPagerPage = page
                    pagerState.animateScrollToPage(page)
                }
            }
        )
    }
}

/**
 * currIndex is treated as one past the reported item, so currIndex 0 throws.
 */
private fun handleCategoryScrolling(
    scrollState: LazyListState, scope: CoroutineScope, currIndex: Int,
    itemSize: Int, currentFocused: Int, list: SnapshotStateList<CategoryItem>,
    initItemFun: (CategoryItem) -> Unit, initBackGroundFun: (String) -> Unit
) {
    initItemFun(list[currIndex - 1])
    initBackGroundFun(list[currIndex - 1].imageUrl)
    scope.launch {
        // Focus on position 1 snaps to the list start instead of applying the offset.
        if (currentFocused == 1) {
            scrollState.scrollToItem(0)
        } else {
            scrollState.scrollToItem(currentFocused)
            // Pulls back by a third of an item in integer division: itemSize 120 gives 60 − 20 =
            // 40, itemSize 100 gives 50 − 16 = 34.
            scrollState.scrollBy(-((itemSize / 2) - (itemSize / 6)).toFloat())
        }
    }
}
