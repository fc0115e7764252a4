/*
 * Gson model of a message to a department: title, description, optional file, reply, status,
 * opening and reply dates, and a read flag.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

import java.util.Date

class MensagemRH {

    /**
     * Read from JSON "id"; stays -1 when the key is absent, because Gson keeps the initializer
     * value.
     */
    @SerializedName("id")
    var protocolo: Long = -1

    @SerializedName("titulo")
    var titulo: String? = null

    @SerializedName("descritivo")
    var descricao: String? = null

    @SerializedName("arquivo")
    var arquivo: Arquivo? = null

    /**
     * Department name comes from JSON "area".
     */
    @SerializedName("area")
    var departamento: String? = null

    @SerializedName("resposta")
    var resposta: String? = null

    @SerializedName("situacao")
    var situacao: Situacao? = null

    @SerializedName("dataAbertura")
    var dataAbertura: Date? = null

    @SerializedName("dataResposta")
    var dataResposta: Date? = null

    /**
     * Nullable, so an absent "lido" key stays distinct from false.
     */
    @SerializedName("lido")
    var lido: Boolean? = null

}
