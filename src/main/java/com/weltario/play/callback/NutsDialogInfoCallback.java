package com.weltario.play.callback;

/** OK is true when the dialog's button was pressed. */
public interface NutsDialogInfoCallback {
	void onResult(boolean OK);
}
