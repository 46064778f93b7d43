/*
 * Defines the view and presenter roles of the contract preview screen: the view shows loading,
 * tips and the city list and opens the apply page, and the presenter takes the input bundle, city
 * selections and the map views to wire up.
 */
package com.autonavi.gxdtaojin.function.contract.preview;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.function.contract.apply.ui.ApplyFragment;
import com.autonavi.gxdtaojin.function.contract.preview.model.ContractPreviewCityInfoData;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

public interface IContractPreviewContract {
    
    interface IView extends CPMVPView {
        void loading();
        
        void gotoApply(ApplyFragment.Bundle bundle);

        /**
         * Receives null when the input city JSON cannot be parsed.
         */
        void updateCityListView(@Nullable ContractPreviewCityInfoData data);
        
        void dismissLoading();
        
        void updateTips(String message);
    }
    
    interface IPresent extends IMVPPresent<IView> {
        
        void handleInputData(Bundle bundle);

        void handleRequestData(int position);

        /**
         * Takes the GPS, zoom-switch and scale views that the presenter routes to the map
         * callback.
         */
        void initMapAssembler(android.view.View... view);

        void recoverMapView();
    }
    
}
