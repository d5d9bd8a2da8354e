/*
 * One-method callback for a positive-button choice with a user-cancel flag.
 */
package com.oplus.aod.util;

public interface DialogCallback {
	void choosePositiveButton(boolean isUserCancel);
}
