/*
 * Gson-mapped group holding a nullable Long id and a name.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

class Grupo {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("nome")
    var nome: String? = null

}
