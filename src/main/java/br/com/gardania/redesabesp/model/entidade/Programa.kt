/*
 * Gson model of a program: title, description, image, start date, enrollment count, like flag,
 * enrollment flag and its questions.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.Date

class Programa {

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("titulo")
    var titulo: String? = null

    @SerializedName("descricao")
    var descricao: String? = null

    @SerializedName("arquivo")
    var imagem: Arquivo? = null

    @SerializedName("dataInicio")
    var dataInicio: Date? = null

    /**
     * Nullable count; null when the JSON has no "quantidadeInscrito".
     */
    @SerializedName("quantidadeInscrito")
    var quantidadeInscrito: Int? = null

    @SerializedName("usuarioCurtiu")
    var gostei: Boolean? = null

    /**
     * Non-null with default false, so a missing "inscrito" key reads as not enrolled.
     */
    @SerializedName("inscrito")
    var inscrito: Boolean = false

    /**
     * Declared as ArrayList; null when the JSON has no "questoes".
     */
    @SerializedName("questoes")
    var questoes: ArrayList<Questao>? = null
}
