/*
 * Keeps key-value data in a SharedPreferences file, "share_data" by default, behind one lazily
 * created shared instance, so callers can put, read, remove, clear and list values by key. Every
 * operation first opens the file through getAodSharedPreferences, which logs and returns null if
 * opening throws; each method then turns that null into doing nothing, returning null or returning
 * false. Writes choose the typed editor call from the runtime type of the value, and reads choose
 * the typed getter from the runtime type of the default, so a key must be read with a default of
 * the same type it was written with. Edits are committed through SharedPreferencesCompat, which
 * prefers apply and falls back to commit.
 */
package com.oplus.aod.util

import android.content.Context
import android.content.SharedPreferences
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * @Description : SP相关
 */
class SPUtils {

    companion object {
        @Volatile
        private var sInstance: SPUtils? = null

        const val FILE_NAME = "share_data"

        const val PORTRAIT_DOWNLOAD_STATE = "portrait_download_state"

        const val PORTRAIT_LAST_CHECK_TIME = "portrait_last_check_time"

        /**
         * 是否已有索引key
         */
        const val AOD_SEARCH_NON_INDEX_KEY = "aod_search_non_index"

        /**
         * 授权隐私弹窗
         */
        const val CONFIDENTIAL_KEY = "CONFIDENTIAL_KEY"

        /**
         * 临时选中的风格
         */
        const val AOD_TEMPORARILY_STYLE = "aod_temporarily_style"


        private const val TAG = "SPUtils"

        /**
         * 获取本类的实例
         */
        fun getInstance(): SPUtils {
                // The outer check skips the lock once the instance exists; the inner check inside
                // the lock stops two threads that both saw null from each creating an instance.
                if (sInstance == null) {
                    synchronized(SPUtils::class) {
                        if (sInstance == null) {
                            sInstance = SPUtils()
                        }
                    }
                }
                return sInstance!!
            }
    }

    /**
     * 写入值到 SharedPreferences 中
     */
    fun put(context: Context, key: String?, value: Any, fileName: String = FILE_NAME) {
        val sp = getAodSharedPreferences(context, fileName)
        if (sp != null) {
            val editor = sp.edit()
            if (value is String) {
                editor.putString(key, value)
            } else if (value is Int) {
                editor.putInt(key, value)
            } else if (value is Boolean) {
                editor.putBoolean(key, value)
            } else if (value is Float) {
                editor.putFloat(key, value)
            } else if (value is Long) {
                editor.putLong(key, value)
            } else {
                // Values of any other type are stored through toString, e.g. a Double 1.5 becomes
                // the string "1.5", so they must later be read with a String default.
                editor.putString(key, value.toString())
            }
            // 提交当前设置
            SharedPreferencesCompat.apply(editor)
        }
    }

    /**
     * 从 SharedPreferences 中读取值
     */
    operator fun get(context: Context, key: String?, defaultObject: Any?, fileName: String = FILE_NAME): Any? {
        // The default's runtime type chooses the getter: a default of 0 reads an Int, 0L reads a
        // Long. A null default or any other type matches no branch, so res stays null even when
        // the key exists.
        var res: Any? = null
        // If the file cannot be opened, the method returns null rather than the default.
        val sp: SharedPreferences = getAodSharedPreferences(context, fileName) ?:return null
            //默认值是字符串
            if (defaultObject is String) {
                res = sp.getString(key, defaultObject)
            } else if (defaultObject is Int) {
                res = sp.getInt(key, defaultObject)
            } else if (defaultObject is Boolean) {
                res = sp.getBoolean(key, defaultObject)
            } else if (defaultObject is Float) {
                res = sp.getFloat(key, defaultObject)
            } else if (defaultObject is Long) {
                res = sp.getLong(key, defaultObject)
            }
        return res
    }

    /**
     * 删除全部数据
     */
    fun clear(context: Context, fileName: String = FILE_NAME) {
        val sp = getAodSharedPreferences(context, fileName)
        if (sp != null) {
            val editor = sp.edit()
            // Removes every key in the chosen file, not only the keys declared in the companion.
            editor.clear()
            SharedPreferencesCompat.apply(editor)
        }
    }

    /**
     * 删除某条数据
     */
    fun remove(context: Context, key: String?, fileName: String = FILE_NAME) {
        val sp = getAodSharedPreferences(context, fileName)
        if (sp != null) {
            val editor = sp.edit()
            editor.remove(key)
            SharedPreferencesCompat.apply(editor)
        }
    }

    /**
     * 查询某个key是否存在
     */
    fun contains(context: Context, key: String?, fileName: String = FILE_NAME): Boolean {
        val sp = getAodSharedPreferences(context, fileName)
        // A file that failed to open reports false, the same as a missing key.
        return sp?.contains(key) ?: false
    }

    /**
     * 返回所有的键值对
     */
    fun getAll(context: Context, fileName: String = FILE_NAME): Map<String?, *>? {
        val sp = getAodSharedPreferences(context, fileName)
        return sp?.all
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private object SharedPreferencesCompat {
        /**
         * Looked up once, when the object is first used, and then reused for every apply call.
         */
        private val sApplyMethod: Method? = findApplyMethod()

        /**
         * 反射查找apply的方法
         */
        private fun findApplyMethod(): Method? {
            return try {
                val cls = SharedPreferences.Editor::class.java
                // getMethod finds only public methods; a missing method throws
                // NoSuchMethodException, which becomes null here.
                cls.getMethod("apply")
            } catch (e: NoSuchMethodException) {
                null
            }
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         */
        fun apply(editor: SharedPreferences.Editor) {
            try {
                if (sApplyMethod != null) {
                    // Returning here skips the commit below, so each edit is written only once.
                    sApplyMethod.invoke(editor)
                    return
                }
            } catch (e: IllegalArgumentException) {
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            }
            // Reached when no apply method was found or invoking it threw one of the caught
            // exceptions; commit writes synchronously, and its boolean result is ignored.
            editor.commit()
        }
    }

    /**
     * Every public method calls this first. Any exception is logged and turned into null, and the
     * caller then skips its work.
     */
    private fun getAodSharedPreferences(context: Context, fileName: String = FILE_NAME): SharedPreferences? {
        try {
            return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        } catch (e: Exception) {
            LogUtil.error("AodApk--", TAG, "getAodSharedPreferences e:$e")
            return null
        }
    }

}
