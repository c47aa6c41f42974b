@file:JvmName("StoreDelegates")

package com.priravik.tea

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Keeps one store in a ViewModelStore, so it outlives configuration changes; disposed with the owner. */
internal class StoreHolder : ViewModel() {
    var store: Store<*, *, *>? = null

    override fun onCleared() {
        store?.dispose()
    }
}

private fun <S : Store<*, *, *>> retain(owner: ViewModelStoreOwner, key: String, dispatcher: StoreDispatcher, factory: () -> S): S {
    val holder = ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory()).get(key, StoreHolder::class.java)
    @Suppress("UNCHECKED_CAST")
    return (holder.store ?: factory().also {
        holder.store = it
        it.start(dispatcher)
    }) as S
}

/**
 * A store kept in the ViewModelStore of the object that holds the property (an activity or fragment), made by
 * [factory] on first read and started on the main thread. [key] defaults to the property's name.
 */
fun <S : Store<*, *, *>> retainedStore(key: String? = null, factory: () -> S): ReadOnlyProperty<Any, S> =
    object : ReadOnlyProperty<Any, S> {
        private var store: S? = null

        override fun getValue(thisRef: Any, property: KProperty<*>): S =
            store ?: retain(thisRef as ViewModelStoreOwner, key ?: property.name, StoreDispatchers.DEFAULT, factory)
                .also { store = it }
    }

/** Like [retainedStore], kept in the fragment's activity, so the activity's fragments share it. */
fun <S : Store<*, *, *>> activityStore(key: String? = null, factory: () -> S): ReadOnlyProperty<Fragment, S> =
    object : ReadOnlyProperty<Fragment, S> {
        private var store: S? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): S =
            store ?: retain(thisRef.requireActivity(), key ?: property.name, StoreDispatchers.DEFAULT, factory)
                .also { store = it }
    }

/** The activity's store under [key], made by [factory] and started on [dispatcher] the first time it is asked for. */
fun <S : Store<*, *, *>> create(activity: FragmentActivity, key: String, dispatcher: StoreDispatcher, factory: () -> S): S =
    retain(activity, key, dispatcher, factory)
