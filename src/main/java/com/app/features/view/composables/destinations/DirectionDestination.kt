/*
 * Joins the typed destination with the library spec for argument-free (Unit) destinations.
 */
package com.app.features.view.composables.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

interface DirectionDestination : TypedDestination<Unit>, DirectionDestinationSpec
