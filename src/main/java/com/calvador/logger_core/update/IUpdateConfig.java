/*
 * Single-method callback that is handed two integer log values, an actual one and an expected one.
 */
package com.calvador.logger_core.update;

public interface IUpdateConfig {
	void upate(int logActual, int logExpected);
}
