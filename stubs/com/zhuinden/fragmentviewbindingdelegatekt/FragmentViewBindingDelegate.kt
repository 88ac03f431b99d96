// Stand-in for fragmentviewbindingdelegate-kt (no registry here serves it): `by viewBinding(XBinding::bind)` in fragments.
package com.zhuinden.fragmentviewbindingdelegatekt

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Binds the fragment's view when it is created and lets the binding go when that view is destroyed. */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    private val viewOwnerObserver = Observer<LifecycleOwner?> { owner ->
        if (owner != null) {
            // This stub binds as soon as the view exists; the library binds only on the first read
            // of the property.
            binding = viewBindingFactory(fragment.requireView())
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) binding = null
            })
        }
    }

    init {
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> fragment.viewLifecycleOwnerLiveData.observeForever(viewOwnerObserver)
                Lifecycle.Event.ON_DESTROY -> fragment.viewLifecycleOwnerLiveData.removeObserver(viewOwnerObserver)
                else -> Unit
            }
        })
    }

    // Between the view's ON_DESTROY and onDestroyView the view is still there: bind it without keeping the binding.
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: viewBindingFactory(thisRef.requireView())
}

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, viewBindingFactory)
