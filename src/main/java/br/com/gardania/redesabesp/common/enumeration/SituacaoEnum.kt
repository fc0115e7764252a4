/*
 * Pairs its single constant with a status text.
 */
package br.com.gardania.redesabesp.common.enumeration

enum class SituacaoEnum(val status: String) {

    INATIVA("Inativa")
}
