/*
 * Serializable Gson model of a maintenance notice: a message and the feature it applies to.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Manutencao : Serializable {

    @SerializedName("mensagem")
    var mensagem: String? = null

    @SerializedName("funcionalidade")
    var funcionalidade: FuncionalidadeManutencao? = null
}
