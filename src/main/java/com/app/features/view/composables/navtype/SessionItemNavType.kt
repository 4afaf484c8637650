/*
 * Handles SessionItem navigation arguments. The serializer here is typed to SessionItem itself, so
 * parseValue needs no cast. Bundles store the value as a Parcelable, and null crosses routes as
 * the encoded marker.
 */
package com.app.features.view.composables.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.app.features.model.SessionItem
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

class SessionItemNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<SessionItem>
) : DestinationsNavType<SessionItem?>() {

    override fun get(bundle: Bundle, key: String): SessionItem? {
        return bundle.getParcelable(key)
    }

    override fun put(bundle: Bundle, key: String, value: SessionItem?) {
        bundle.putParcelable(key, value)
    }

    // "\u0002null\u0003" is the decoded route marker for a null argument
    override fun parseValue(value: String): SessionItem? {
        return if (value == "\u0002null\u0003") null else stringSerializer.fromRouteString(value)
    }

    override fun serializeValue(value: SessionItem?): String {
        // The percent-encoded null decodes to the same marker that parseValue compares against, so
        // null round-trips.
        return if (value == null) "%02null%03" else encodeForRoute(stringSerializer.toRouteString(value))
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): SessionItem? {
        // A missing key yields null.
        return savedStateHandle[key]
    }
}
