/*
 * Gson body with a form id, a status and the list of user answers.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ProgramaResposta(
    @SerializedName("formularioId")
    val formulario: Long?
) {

    /**
     * Because of the in projection, subclasses of BaseUsuarioResposta such as
     * QuestaoUsuarioResposta or AnexoUsuarioResposta can be added, but elements read back are
     * typed as Any?.
     */
    @SerializedName("usuarioResposta")
    var resposta: ArrayList<in BaseUsuarioResposta>? = null

    @SerializedName("status")
    var status: Long? = null

}
