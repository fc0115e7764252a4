/*
 * Serializable feature record with a name and a description.
 */
package br.com.gardania.redesabesp.model.entidade

import br.com.gardania.redesabesp.common.enumeration.FuncionalidadeManutencaoEnum

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FuncionalidadeManutencao : Serializable {

    @SerializedName("descricao")
    var descricao: String? = null

    /**
     * The JSON id is read as a FuncionalidadeManutencaoEnum constant rather than as a number, and
     * a value that matches no constant yields null.
     */
    @SerializedName("id")
    var id: FuncionalidadeManutencaoEnum? = null

    @SerializedName("nome")
    var nome: String? = null

}
