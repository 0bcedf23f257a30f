/*
 * Supplies encrypted storage. Both SQLCipher for Room and MMKV take their key from
 * KeyUtils.getWholeKey.
 */
package com.alleno.txutils.helper

import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.alleno.txutils.util.KeyUtils
import com.tencent.mmkv.MMKV
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

 object StorageProvider {

     fun getSqlCipherFactory(): SupportSQLiteOpenHelper.Factory? {
         // 加载 SQLCipher 原生库
         System.loadLibrary("sqlcipher")
         val wholeKey = KeyUtils.getWholeKey()
         val passphrase: ByteArray = wholeKey.toByteArray()
         return SupportOpenHelperFactory(passphrase)
     }


     fun getMmkv(): MMKV {
         // Multi-process mode lets several processes share this store.
         return MMKV.mmkvWithID(
             "share_data_v2",
             MMKV.MULTI_PROCESS_MODE,
             KeyUtils.getWholeKey()
         )
     }

}
