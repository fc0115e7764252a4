/*
 * Tags two constants with the integer codes 0 and 1.
 */
package br.com.gardania.redesabesp.common.enumeration

enum class TipoNoticia(val code: Int) {

    NOTICIA(0),
    NOTICIA_RH(1)
}
