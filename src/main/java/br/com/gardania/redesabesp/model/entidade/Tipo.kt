/*
 * Gson model of a question type whose id is read straight into TipoQuestaoEnum, alongside a name
 * and a size.
 */
package br.com.gardania.redesabesp.model.entidade

import br.com.gardania.redesabesp.common.enumeration.TipoQuestaoEnum

import com.google.gson.annotations.SerializedName

class Tipo {
    @SerializedName("id")
    var id: TipoQuestaoEnum? = null
    @SerializedName("nome")
    var nome: String? = null
    @SerializedName("tamanho")
    var tamanho: Int? = null
}
