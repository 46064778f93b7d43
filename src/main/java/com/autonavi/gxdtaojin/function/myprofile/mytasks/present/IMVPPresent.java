/*
 * Lifecycle contract for a presenter bound to a CPMVPView: created, attached to a view, detached,
 * destroyed.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks.present;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

public interface IMVPPresent<View extends CPMVPView> {
    void onCreate();

    void onAttachView(@NonNull View view);

    void onDetachView();

    void onDestroy();

}
