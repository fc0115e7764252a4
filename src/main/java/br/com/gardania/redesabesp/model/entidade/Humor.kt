package br.com.gardania.redesabesp.model.entidade

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.arch.persistence.room.TypeConverters

import br.com.gardania.redesabesp.common.enumeration.HumorEnum
import br.com.gardania.redesabesp.model.local.HumorTypeConverter

@Entity(tableName = "humor")
class Humor{

    /**
     * Nullable, so Room treats null as unset and generates the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var uuid: Int? = null

    @ColumnInfo(name = "token")
    var token: String? = null

    /**
     * HumorTypeConverter maps the enum to and from the stored column value.
     */
    @ColumnInfo(name = "humor")
    @TypeConverters(HumorTypeConverter::class)
    var humor: HumorEnum? = null
}
