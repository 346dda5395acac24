/*
 * Clears the account when a dialog button is clicked.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

	final HomeFragment fragment;
	
	ConfirmDialogListener(HomeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.clearAccount();
	}
}
