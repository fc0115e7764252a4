/*
 * Gson login request body; both fields are non-null and are sent as usuario and senha.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import com.google.gson.annotations.SerializedName

class LoginConsulta(
    @SerializedName("usuario")
    var usuario: String,
    @SerializedName("senha")
    var senha: String
)
