/*
 * Serializable rating record that links a Convenio, a Usuario and a Long score; the JSON key
 * locaisConvenio maps to a single Convenio, not a list.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AvaliacaoConvenio : Serializable {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("locaisConvenio")
    var locaisConvenio: Convenio? = null

    @SerializedName("nota")
    var nota: Long? = null

    @SerializedName("usuario")
    var usuario: Usuario? = null

}
