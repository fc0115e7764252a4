/*
 * Gson model of a program enrollment: the enrollment date and the user's answers, read from JSON
 * "usuarioRespostas".
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

import java.util.Date

class InscricaoPrograma {

    @SerializedName("dataInscricao")
    var data: Date? = null

    @SerializedName("usuarioRespostas")
    var questoes: List<InscricaoProgramaItem>? = null
}
