/*
 * Opens the app-wide greenDAO database file xq.db and publishes its DaoSession through session.
 * initMainDb has to run before any read of session, because the lateinit property throws until it
 * is assigned.
 */
package com.garvinix.imsearch.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.garvinix.imsearch.entity.DaoMaster
import com.garvinix.imsearch.entity.DaoSession
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.DatabaseOpenHelper

/**
 * 主数据
 */
object MainDbManager {
    class MainOpenHelper(context: Context, name: String) : DaoMaster.OpenHelper(context, name) {
        override fun onCreate(db: Database?) {
            super.onCreate(db)
        }

        override fun onOpen(db: SQLiteDatabase?) {
            super.onOpen(db)
        }

        // 版本升级时删除所有表并重建
        override fun onUpgrade(db: Database?, oldVersion: Int, newVersion: Int) {
            // Any rise in schema version drops every table and recreates it empty, e.g. going from
            // version 3 to 4 keeps no rows.
            if (newVersion > oldVersion) {
                DaoMaster.dropAllTables(db, true)
                onCreate(db)
            }
        }
    }

    fun initMainDb(context: Context) {
        val helper: DatabaseOpenHelper = MainOpenHelper(context, "xq.db")
        val db: Database = helper.getWritableDb()
        session = DaoMaster(db).newSession()
    }

    @JvmStatic
    lateinit var session: DaoSession
}
