/*
 * Declares one callback, mensagemClick, taking a MensagemRH, which ActivityHolerite implements.
 */
package br.com.gardania.redesabesp.view.activity

import br.com.gardania.redesabesp.model.entidade.MensagemRH

interface ActivityHoleriteDelegate {

    fun mensagemClick(mensagem:MensagemRH)
}
