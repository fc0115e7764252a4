/*
 * Gson model that holds only an id, read from the key id.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import com.google.gson.annotations.SerializedName

class ComentarioResposta {

    @SerializedName("id")
    var id: Long? = null

}
