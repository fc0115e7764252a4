/*
 * Callback that receives the MensagemRH item that was clicked.
 */
package br.com.gardania.redesabesp.view.activity

import br.com.gardania.redesabesp.model.entidade.MensagemRH

interface ActivityCanalRhDelegate {

    fun mensagemClick(mensagem: MensagemRH)
}
