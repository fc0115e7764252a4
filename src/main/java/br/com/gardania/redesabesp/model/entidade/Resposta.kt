/*
 * Gson model of an answer whose description also serves as its label in list components.
 */
package br.com.gardania.redesabesp.model.entidade

import br.com.gardania.redesabesp.view.component.questoes.Listable

import com.google.gson.annotations.SerializedName

class Resposta : Listable {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("descricao")
    var descricao: String? = null

    /**
     * Both label and toString fall back to an empty string when descricao is null.
     */
    override val label get() = descricao ?: ""

    override fun toString(): String {
        return descricao ?: ""
    }
}
