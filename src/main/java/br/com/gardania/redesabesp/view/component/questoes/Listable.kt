/*
 * Requires implementers to expose a single read-only String property named label.
 */
package br.com.gardania.redesabesp.view.component.questoes

interface Listable {
    val label: String
}
