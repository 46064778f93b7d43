/*
 * Holds a titled list of options with an optional preselected item, which defaults to null.
 */
package com.autonavi.floor.android.ui.dialog

class Bundle<Type>(val title: String, val options: List<Type>, val defaultItem: Type? = null)
