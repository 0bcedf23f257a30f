/*
 * Stores and reads single typed values in one shared Preferences DataStore, keyed by plain
 * strings. Writes choose the key type from the value's runtime type, and reads choose it from the
 * default's runtime type, so a value should be read back with a default of the type it was written
 * with. The Sync variants block the caller with runBlocking.
 */
package com.alleno.txutils.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * The preferencesDataStore delegate keeps a single store per process for this name, so every
 * Context receiver reads and writes the same data.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "datastore-v1")

suspend fun Context.putDataStore(key: String, value: Any?) {
    // Unsupported value types are silently ignored
    dataStore.edit {
        // For example, putDataStore("n", 3) writes an Int key "n", while a null value matches no
        // branch and commits no change.
        when (value) {
            is String -> it[stringPreferencesKey(key)] = value
            is Int -> it[intPreferencesKey(key)] = value
            is Boolean -> it[booleanPreferencesKey(key)] = value
            is Double -> it[doublePreferencesKey(key)] = value
            is Float -> it[floatPreferencesKey(key)] = value
            is Long -> it[longPreferencesKey(key)] = value
        }
    }
}

fun Context.putDataStoreSync(key: String, value: Any?) {
    // runBlocking returns only after the edit has been persisted, and it holds the calling thread
    // until then.
    runBlocking {
        putDataStore(key, value)
    }
}

// Falls back to defValue when the key is missing, the type is unsupported or reading fails
inline fun <reified T> Context.getDataStore(key: String, defValue: T): Flow<T> =
    dataStore.data.map { prefs ->
        try {
            // For example, getDataStore("n", 0) reads the Int key "n" and emits 0 when it is
            // absent.
            return@map when (defValue) {
                is String -> (prefs[stringPreferencesKey(key)] ?: defValue) as T
                is Int -> (prefs[intPreferencesKey(key)] ?: defValue) as T
                is Boolean -> (prefs[booleanPreferencesKey(key)] ?: defValue) as T
                is Double -> (prefs[doublePreferencesKey(key)] ?: defValue) as T
                is Float -> (prefs[floatPreferencesKey(key)] ?: defValue) as T
                is Long -> (prefs[longPreferencesKey(key)] ?: defValue) as T
                else -> {
                    defValue
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown inside this mapping are caught here, so an error from
            // dataStore.data itself still reaches the collector.
            LogUtils.eTag("datastore", "key=$key defValue=$defValue\n${e.message}")
            defValue
        }
    }

/**
 * first() takes the current value and stops collecting, so this returns one snapshot and does not
 * follow later changes.
 */
inline fun <reified T> Context.getDataStoreSync(key: String, defValue: T): T = runBlocking {
    getDataStore(key, defValue).first()
}
