/*
 * Declares a gate deciding whether each passed event runs; the companion allows factory
 * extensions.
 */
package com.app.features.util

interface MultipleEventsCutter {

    fun processEvent(event: () -> Unit)


    companion object
}
