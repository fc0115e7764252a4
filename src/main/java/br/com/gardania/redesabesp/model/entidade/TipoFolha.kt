/*
 * Gson model of a sheet type; its non-null description is the text toString returns.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

class TipoFolha(
    @SerializedName("codigoFolha")
    var codigoFolha: String?,
    @SerializedName("descricaoFolha")
    var descricaoFolha: String
)
{
    override fun toString(): String {
        return  descricaoFolha
    }
}
