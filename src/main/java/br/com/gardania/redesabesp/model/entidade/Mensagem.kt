/*
 * Gson wrapper that reads a single JSON "message" string into mensagem.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

class Mensagem{
    @SerializedName("message")
    var mensagem: String? = null
}
