/*
 * Delegates an ArrayList property so that every assignment makes the given adapter refresh all its
 * rows.
 */
package br.com.gardania.redesabesp.view.adapter

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PublicacoesEnviadasObservable<T>(initialValue: ArrayList<T>?, private val adapter: PublicacoesEnviadasAdapter) : ObservableProperty<ArrayList<T>?>(initialValue) {

    /**
     * This runs on every set, even when the new list is the same instance or equal.
     */
    override fun afterChange(property: KProperty<*>, oldValue: ArrayList<T>?, newValue: ArrayList<T>?) {
        adapter.notifyDataSetChanged()
    }
}
