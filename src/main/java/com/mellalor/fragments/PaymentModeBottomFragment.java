/*
 * Bottom sheet offering online or offline payment: each button dismisses the sheet and then calls
 * the matching listener method.
 */
package com.mellalor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellalor.databinding.FragmentPaymentModeBottomBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;

public class PaymentModeBottomFragment extends BottomSheetDialogFragment {

	private FragmentPaymentModeBottomBinding binding;
	Context mContext;

	/**
	 * Declared Serializable; each click calls exactly one of these methods, after dismiss() has
	 * already been requested.
	 */
	public interface EventListener extends Serializable {
		void onOnline();
		void onOffline();
	}

	EventListener eventListener;

	/** Android recreates the screen through this one, after which no listener is called. */
	public PaymentModeBottomFragment() {
		this(null);
	}

	public PaymentModeBottomFragment(EventListener eventListener) {
		this.eventListener = eventListener;
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		mContext = context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentPaymentModeBottomBinding.inflate(getLayoutInflater());

		handleEvents();

		return binding.getRoot();
	}

	void handleEvents() {
		binding.btnOnline.setOnClickListener(v -> {
			dismiss();
			// The null check covers the no-argument constructor, which leaves eventListener null;
			// the button then only closes the sheet.
			if (eventListener != null) {
				eventListener.onOnline();
			}
		});

		binding.btnOffline.setOnClickListener(v -> {
			dismiss();
			if (eventListener != null) {
				eventListener.onOffline();
			}
		});
	}

}
