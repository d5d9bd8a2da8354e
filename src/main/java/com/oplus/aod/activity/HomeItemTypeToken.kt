/*
 * Gson type token that captures HomeItemBean for JSON deserialization.
 */
package com.oplus.aod.activity

import com.google.gson.reflect.TypeToken
import com.oplus.aod.bean.HomeItemBean

class HomeItemTypeToken internal constructor() : TypeToken<HomeItemBean>()
