/*
 * Single callback that asks an implementer, such as the publications list, to reload.
 */
package br.com.gardania.redesabesp.view.fragment

interface ReloadDelegate {
    fun reloadPublications()
}
