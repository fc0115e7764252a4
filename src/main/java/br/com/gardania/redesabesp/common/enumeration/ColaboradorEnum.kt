/*
 * Pairs each constant with a layout resource and a fixed position from 0 to 3, following
 * declaration order.
 */
package br.com.gardania.redesabesp.common.enumeration

import br.com.gardania.redesabesp.R

enum class ColaboradorEnum (val layout:Int, val position:Int) {

    BANNER(R.layout.fragment_colaborador_banner, 0),
    PROGRAMAS(R.layout.fragment_colaborador_programas, 1),
    NOTICIAS_RH(R.layout.fragment_colaborador_noticias_rh, 2),
    NOTICIAS(R.layout.fragment_colaborador_noticias, 3)
}
