/*
 * Exposes one shared submit manager, created when the class loads, so every call to getInstance
 * returns the same SubmitManagerImpl behind the ISubmitManager interface.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit;

import com.autonavi.gxdtaojin.function.fineindoor.record.submit.impl.SubmitManagerImpl;
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.interfaces.ISubmitManager;

public class FineIndoorSubmitManager {

    private static ISubmitManager submitManager = new SubmitManagerImpl();

    public static ISubmitManager getInstance() {
        return submitManager;
    }

}
