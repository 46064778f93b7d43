package com.autonavi.gxdtaojin;

import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;

/**
 * 空白页面
 */
public class CPEmptyFragment extends PlugBaseFragment
{

}
