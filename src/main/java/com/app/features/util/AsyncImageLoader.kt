/*
 * Builds a Coil image request for s using the composition's current context, so it can only be
 * called from a composable. The size defaults to 200 by 200 and images crossfade in; a null s is
 * passed to Coil as is.
 */
package com.app.features.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import coil.request.ImageRequest
import coil.size.Size

@Composable
fun asyncImageBuilder(
    s: String?,
    size: Size = Size(200, 200)
) = ImageRequest.Builder(LocalContext.current)
    .data(s)
    .size(size)
    .crossfade(true)
    .build() as ImageRequest
