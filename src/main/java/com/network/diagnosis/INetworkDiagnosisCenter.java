package com.network.diagnosis;

import android.content.Context;

/**
 * A network diagnosis center, loaded by NetworkDiagnosis by class name when present.
 */
public interface INetworkDiagnosisCenter {

	void initialize(Context context);
}
