/*
 * Wraps Delegates.observable so the callback receives only the old and new values, without the
 * property reference.
 */
package com.app.core.extension

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

fun <T> observeChanges(initialValue: T, onChange: (oldValue: T, newValue: T) -> Unit): ReadWriteProperty<Any?, T> =
    Delegates.observable(initialValue) { _, oldValue, newValue ->
        onChange(oldValue, newValue)
    }
