/*
 * Declares TypedDestination, a DestinationSpec subtype that adds no members of its own.
 */
package com.app.features.view.composables.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

interface TypedDestination<T> : DestinationSpec<T>
