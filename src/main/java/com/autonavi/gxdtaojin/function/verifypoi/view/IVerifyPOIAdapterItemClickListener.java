/*
 * Callback that receives the grid position of a tapped picture cell.
 */
package com.autonavi.gxdtaojin.function.verifypoi.view;

/*
*  监听 item 点击
* */
public interface IVerifyPOIAdapterItemClickListener {
    void onItemClick(int position);
}
