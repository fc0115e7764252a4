/*
 * Serializable partner location mapped by Gson: the constructor sets the name and coordinates as
 * non-null values, the descriptive fields stay nullable, and the rating counters default to zero.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Convenio(nome: String, latitude: Double, longitude: Double) : Serializable {

    @SerializedName("beneficio")
    var beneficio: String? = null

    @SerializedName("categoria")
    var categoria: CategoriaConvenio? = null

    @SerializedName("descricao")
    var descricao: String? = null

    @SerializedName("endereco")
    var endereco: String? = null

    @SerializedName("id")
    var id: Long? = null

    /**
     * The average rating and the rating count start at 0.0 and 0 rather than null, so reading them
     * needs no null check.
     */
    @SerializedName("mediaAvaliacao")
    var mediaAvaliacao: Double = 0.toDouble()

    @SerializedName("nota")
    var nota: Int = 0

    @SerializedName("telefone")
    var telefone: String? = null

    @SerializedName("totalAvaliacao")
    var totalAvaliacao: Int = 0

    /**
     * The name and coordinates are copied from the constructor parameters, so every instance built
     * in code has them set.
     */
    @SerializedName("nome")
    var nome: String = nome

    @SerializedName("latitude")
    var latitude: Double = latitude

    @SerializedName("longitude")
    var longitude: Double = longitude
}
