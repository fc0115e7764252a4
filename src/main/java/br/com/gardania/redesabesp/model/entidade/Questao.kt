/*
 * Gson model of a form question: required flag, text, type, group, weight, order and answer
 * options.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Questao{

    @SerializedName("id")
    var id: Long? = null

    /**
     * Defaults to false, so a missing "obrigatorio" key means the question is optional.
     */
    @SerializedName("obrigatorio")
    var obrigatorio: Boolean = false

    @SerializedName("descritivo")
    var descritivo: String? = null

    @SerializedName("tipo")
    var tipo: Tipo? = null

    @SerializedName("grupo")
    var grupo: Grupo? = null

    @SerializedName("peso")
    var peso: Long? = null

    @SerializedName("ordem")
    var ordem: Int? = null

    /**
     * Options come from the singular key "questaoResposta"; null when absent.
     */
    @SerializedName("questaoResposta")
    var respostas: ArrayList<Resposta>? = null

}
