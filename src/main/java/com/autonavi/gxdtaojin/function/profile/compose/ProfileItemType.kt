/*
 * Marks a profile list row as either a title row or an item row.
 */
package com.autonavi.gxdtaojin.function.profile.compose

enum class ProfileItemType {
    TITLE,
    ITEM
}
