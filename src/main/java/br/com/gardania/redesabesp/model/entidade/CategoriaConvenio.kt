/*
 * Serializable category with a Gson-mapped id, a name and a ConvenioCategoriaEnum marker.
 */
package br.com.gardania.redesabesp.model.entidade

import br.com.gardania.redesabesp.common.enumeration.ConvenioCategoriaEnum

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The constructor sets only nome; id and marcador stay null until they are assigned or
 * deserialized.
 */
class CategoriaConvenio(nome: String?) : Serializable {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("marcador")
    var marcador: ConvenioCategoriaEnum? = null

    @SerializedName("nome")
    var nome: String? = nome

}
