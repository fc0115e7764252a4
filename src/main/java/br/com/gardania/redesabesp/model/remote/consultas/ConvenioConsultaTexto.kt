/*
 * Gson request body carrying one text value under the key parametro.
 */
package br.com.gardania.redesabesp.model.remote.consultas

import com.google.gson.annotations.SerializedName

class ConvenioConsultaTexto(
    @SerializedName("parametro")
    var texto: String?
) {


}
