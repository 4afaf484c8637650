/*
 * Loads an image from a URL asynchronously through Coil's shared loader and hands it to onReady as
 * a Bitmap.
 */
package com.app.features.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target

object ImageLoader {
    /**
     * onReady runs only on success, since error and start events are ignored and a failed load
     * never calls back; the successful drawable is cast to BitmapDrawable.
     */
    fun loadBitmapFromUrl(context: Context, imageUrl: String, onReady: (Bitmap) -> Unit) {
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .target(object : Target {
                override fun onSuccess(result: Drawable) {
                    val bitmap = (result as BitmapDrawable).bitmap
                    onReady(bitmap)
                }

                override fun onError(error: Drawable?) {
                }

                override fun onStart(placeholder: Drawable?) {
                }
            })
            .build()

        Coil.imageLoader(context).enqueue(request)
    }
}
