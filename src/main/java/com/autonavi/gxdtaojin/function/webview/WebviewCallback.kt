/*
 * Hooks for toggling H5 loading views, the page title and close-button visibility.
 */
package com.autonavi.gxdtaojin.function.webview

interface WebviewCallback {
    fun showLoadH5Views()
    fun hideLoadH5View()
    fun updateH5Title(title : String)
    fun updateCloseBtnVisibility(isShow : Boolean)
}
