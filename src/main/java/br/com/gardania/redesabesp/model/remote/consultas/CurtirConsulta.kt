/*
 * Gson request body for a like, tied to a programa id or a noticia id.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import com.google.gson.annotations.SerializedName

class CurtirConsulta constructor(
    @SerializedName("programaId")
    var programaId: String?,

    @SerializedName("noticiaId")
    var noticiaId: String?,

    gostei: Boolean
){
    /**
     * Built from a non-null constructor argument and serialized as curtir.
     */
    @SerializedName("curtir")
    var gostei: Boolean?= gostei
}
