/*
 * Gson model of one enrollment answer: free text, the question answered, an optional attached file
 * and the chosen alternatives.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

class InscricaoProgramaItem {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("resposta")
    var resposta: String? = null

    @SerializedName("questao")
    var questao: Questao? = null

    @SerializedName("arquivo")
    var anexo: Arquivo? = null

    /**
     * Filled from "questaoRespostas"; stays null when the JSON lacks that key.
     */
    @SerializedName("questaoRespostas")
    var respostasAlternativas: List<RespostaAlternativa>? = null
}
