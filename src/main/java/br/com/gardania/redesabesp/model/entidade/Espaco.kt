/*
 * Serializable bookable space with opening days, unavailability periods, a location, a name, a
 * Unidade and a vagas count, all filled by Gson and compared field by field in equals.
 */
package br.com.gardania.redesabesp.model.entidade

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList
import java.util.Objects

class Espaco : Serializable {

    @SerializedName("dias")
    var dias: ArrayList<HorarioFuncionamento>? = null

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("indisponibilidades")
    var indisponibilidades: ArrayList<Indisponibilidade>? = null

    @SerializedName("local")
    var local: String? = null

    @SerializedName("nome")
    var nome: String? = null

    @SerializedName("unidade")
    var unidade: Unidade? = null

    @SerializedName("vagas")
    var vagas: Int? = null

    /**
     * Returns true only when the other object has exactly the same runtime class and every field
     * matches; the lists compare element by element through ArrayList.equals, and unidade through
     * Unidade's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        // Comparing javaClass rejects subclasses as well as null, because other?.javaClass yields
        // null for a null argument.
        if (javaClass != other?.javaClass)
            return false

        other as Espaco

        if (id != other.id)
            return false

        if (local != other.local)
            return false

        if (nome != other.nome)
            return false

        if (vagas != other.vagas)
            return false

        if (unidade != other.unidade)
            return false

        if (indisponibilidades != other.indisponibilidades)
            return false

        if (dias != other.dias)
            return false

        return true
    }

    // Built from the fields that equals compares, so equal spaces hash alike.
    override fun hashCode(): Int = Objects.hash(id, local, nome, vagas, unidade, indisponibilidades, dias)
}
