/*
 * Associates each of its two constants with a layout resource id.
 */
package br.com.gardania.redesabesp.common.enumeration

import br.com.gardania.redesabesp.R

enum class ServicosEnum (val layout:Int) {

    PROGRAMAS(R.layout.fragment_servicos_programas),
    SERVICOS(R.layout.fragment_servicos_servicos),
}
