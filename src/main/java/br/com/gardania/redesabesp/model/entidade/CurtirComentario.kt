/*
 * Serializable like or unlike payload for a comment event.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The empty primary constructor leaves both fields null; the secondary constructor fills in the
 * comment-event id and the curtiu value.
 */
class CurtirComentario() : Serializable {

    constructor(comentarioEventoId: Long?, curtiu: Int?) : this() {
        this.comentarioEventoId = comentarioEventoId
        this.curtiu = curtiu
    }

    @SerializedName("comentarioEventoId")
    var comentarioEventoId: Long? = null

    @SerializedName("curtiu")
    var curtiu: Int? = null

}
