/*
 * Opens one greenDAO database per account and publishes its DaoSession through session. Each
 * initUserDb call closes the previous helper first, so only one account file is open at a time,
 * and sessions handed out earlier belong to the closed helper. UserOpenHelper rebuilds all tables
 * empty on a rise in schema version.
 */
package com.garvinix.imsearch.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.garvinix.imsearch.entity.DaoMaster
import com.garvinix.imsearch.entity.DaoSession
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.DatabaseOpenHelper

/**
 * 初始化各个账户的数据库
 */
object UserDbManager {
    class UserOpenHelper(context: Context, name: String) : DaoMaster.OpenHelper(context, name) {
        override fun onCreate(db: Database?) {
            super.onCreate(db)
        }

        override fun onOpen(db: SQLiteDatabase?) {
            super.onOpen(db)
        }

        // 版本升级时删除所有表并重建
        override fun onUpgrade(db: Database?, oldVersion: Int, newVersion: Int) {
            if (newVersion > oldVersion) {
                DaoMaster.dropAllTables(db, true)
                onCreate(db)
            }
        }
    }

    private var currentHelper: DatabaseOpenHelper? = null

    fun initUserDb(context: Context, userId: String) {
        currentHelper?.close()
        // The file name embeds the user id, e.g. userId 42 opens yyq_42.db, so accounts keep
        // separate tables.
        val helper: DatabaseOpenHelper = UserOpenHelper(context, "yyq_" + userId + ".db")
        currentHelper = helper
        val db: Database = helper.getWritableDb()
        session = DaoMaster(db).newSession()
    }

    @JvmStatic
    lateinit var session: DaoSession
}
