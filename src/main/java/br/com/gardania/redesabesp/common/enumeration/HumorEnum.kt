/*
 * Codes levels from 0 to 4, declared from 4 downward, so a constant's ordinal differs from its
 * code. valor maps any code outside 0..4 to POKERFACE.
 */
package br.com.gardania.redesabesp.common.enumeration

enum class HumorEnum (var code:Int) {

    RADIANTE(4),
    FELIZ(3),
    POKERFACE(2),
    TRISTE(1),
    FURIOSO(0);

    companion object {

        fun valor(code:Int) = when (code) {
            0 -> FURIOSO
            1 -> TRISTE
            2 -> POKERFACE
            3 -> FELIZ
            4 -> RADIANTE
            else -> POKERFACE
        }
    }
}
