/*
 * Wraps the list of car series. The two extensions flatten it into series names and matching
 * per-series lists of type names, with null names replaced by empty strings.
 */
package com.vellavio.grsdk.entity

data class CarVersionEntity(
    val list: List<CarVersion>? = null
)

/**
 * 获取车系列表（List<String>）。
 * 名称为空时用空字符串代替。
 */
fun CarVersionEntity.toCarVersionList(): List<String> {
    /**
     * A null list gives an empty result, and a series with no name is kept as "".
     */
    return list?.map { it.name ?: "" } ?: emptyList()
}

/**
 * 获取车型列表（List<List<String>>）。
 * 每个车系下对应多个车型，返回嵌套列表。
 */
fun CarVersionEntity.toCarTypeList(): List<List<String>> {
    // A series with a null type list gives an empty inner list, so index i here always matches
    // index i of toCarVersionList.
    return list?.map { carVersion ->
        carVersion.list?.map { carType ->
            carType.name ?: ""
        } ?: emptyList()
    } ?: emptyList()
}
