/*
 * Provides a fragment's ViewBinding as a read-only delegate: the first read builds it from the
 * fragment's view and caches it, and destroy observers on both the fragment and its view lifecycle
 * clear the cache so a later read rebuilds it.
 */
package com.app.core.extension

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object :
            DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return binding ?: createBinding(thisRef, property)
    }

    private fun createBinding(thisRef: Fragment, property: KProperty<*>): T {
        // Without a view the lifecycle is null, the state check is skipped, and requireView then
        // throws.
        val lifeCycle = if (fragment.view != null) fragment.viewLifecycleOwner.lifecycle else null
        // Only a DESTROYED view lifecycle fails this check.
        if (lifeCycle?.currentState?.isAtLeast(Lifecycle.State.INITIALIZED) == false) {
            throw IllegalStateException(
                "Could not retrieve a view binding when the fragment is not initialized."
            )
        }
        // Each rebuild adds another observer, so the cache is dropped whenever the current view is
        // destroyed.
        lifeCycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        return viewBindingFactory(thisRef.view ?: thisRef.requireView()).also { binding = it }
    }
}
