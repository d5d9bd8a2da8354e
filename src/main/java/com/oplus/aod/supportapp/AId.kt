package com.oplus.aod.supportapp

/**
 *维护资源包内部的源版本数据
 *
 * @param aid 资源包id
 * @param page 当前获取的页数
 * @param pageSize 总页数
 */
data class AId(
    val aid: String,
    val page: Int = -1,
    val pageSize: Int = -1
)
