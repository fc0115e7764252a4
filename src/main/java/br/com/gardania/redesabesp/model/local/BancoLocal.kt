/*
 * Room database at version 1 with the humor and usuario tables, using HumorTypeConverter for enum
 * columns and exposing one DAO per table.
 */
package br.com.gardania.redesabesp.model.local

import android.arch.persistence.db.SupportSQLiteOpenHelper
import android.arch.persistence.room.Database
import android.arch.persistence.room.DatabaseConfiguration
import android.arch.persistence.room.InvalidationTracker
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters

import br.com.gardania.redesabesp.model.entidade.Humor
import br.com.gardania.redesabesp.model.entidade.Usuario

@Database(entities= [Humor::class, Usuario::class],version=1)
@TypeConverters(HumorTypeConverter::class)
abstract class BancoLocal : RoomDatabase() {
    override fun createOpenHelper(config: DatabaseConfiguration?): SupportSQLiteOpenHelper {
        TODO("not implemented")
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        TODO("not implemented")
    }

    /**
     * Room supplies the implementation; the humor table is reached only through this DAO.
     */
    abstract fun humorDao() : HumorDao
    /**
     * Gives access to the usuario table, keyed by token.
     */
    abstract fun usuarioDao() : UsuarioDao
}
