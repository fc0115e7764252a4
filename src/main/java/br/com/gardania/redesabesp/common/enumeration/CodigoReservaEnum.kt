/*
 * Pairs each reservation kind, coworking or meeting room, with its numeric code.
 */
package br.com.gardania.redesabesp.common.enumeration

enum class CodigoReservaEnum(val code: Int) {

    COWORKING(1),
    SALA_REUNIAO(2)
}
