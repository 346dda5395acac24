/*
 * Shows the guide layout from a fragment whose only wired control, the start button, finishes the
 * hosting activity.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The new-hand guide; its button closes the guide.
 */
public class HelperFragment extends Fragment implements View.OnClickListener {

	/**
	 * Factory that attaches the given bundle as arguments before returning the fragment; null
	 * leaves it without arguments.
	 */
	public static HelperFragment newInstance(Bundle args) {
		HelperFragment fragment = new HelperFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.helper_fragment, container, false);
		view.findViewById(R.id.btnStart).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Finishes the whole hosting activity rather than removing only this fragment.
		getActivity().finish();
	}
}
