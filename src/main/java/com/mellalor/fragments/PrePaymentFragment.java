/*
 * Collects name, mobile and address for a payment and sends it either online, by starting the
 * Payment activity, or offline, by mailing the details. The mode argument picks the flow: "pay",
 * the default, asks for a typed amount and months and always goes online. Any other mode, such as
 * "buy" from the package screen, shows a fixed price and lets the user choose online or offline
 * through PaymentModeBottomFragment. onCreateView reads the arguments before setView, handleEvents
 * and checkLogin, since all of them branch on mode or the fields.
 */
package com.mellalor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.mellalor.R;
import com.mellalor.activities.AppHome;
import com.mellalor.activities.Payment;
import com.mellalor.databinding.FragmentPrePaymentBinding;
import com.mellalor.helpers.App;
import com.mellalor.helpers.EmailHelper;
import com.mellalor.helpers.SendMail;
import com.mellalor.helpers.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrePaymentFragment extends Fragment {

	Context mContext;
	FragmentPrePaymentBinding binding;
	String mode = "pay";
	String subject = "";
	/**
	 * Set when the view is created and cleared in onDestroy, so getInstance returns null once this
	 * fragment is destroyed.
	 */
	static PrePaymentFragment instance;
	double amount = 0;
	Dialog alertDialog;

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		mContext = context;
	}

	@Override
	public void onResume() {
		// After this the host activity is cast to AppHome to highlight the payments tab, so the
		// fragment must be hosted by AppHome.
		super.onResume();
		((AppHome) getActivity()).selectBottomMenuItem(R.id.nav_payments);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentPrePaymentBinding.inflate(getLayoutInflater());

		instance = this;

		// Without arguments the defaults stand: mode "pay", empty subject and amount 0, and in pay
		// mode validate later replaces amount with the typed value.
		if (getArguments() != null) {
			mode = getArguments().getString("mode");
			subject = getArguments().getString("subject");
			amount = getArguments().getDouble("amount");
		}

		setToolbar();
		handleEvents();
		setView();
		checkLogin();

		return binding.getRoot();
	}

	public static PrePaymentFragment getInstance() {
		return instance;
	}

	public void kill() {
		getActivity().getSupportFragmentManager().popBackStackImmediate();
	}

	/**
	 * Runs after the view is built; a failed login shows a toast and pops this fragment off the
	 * back stack.
	 */
	void checkLogin() {
		if (!App.isLogined(mContext)) {
			Utils.showBottomFragment(mContext, new GoogleLoginBottomFragment(new GoogleLoginBottomFragment.EventListener() {
				@Override
				public void onLoginSuccess() {
				}

				@Override
				public void onLoginFailure() {
					Toast.makeText(mContext, "You need to login to use payment", Toast.LENGTH_SHORT).show();
					getActivity().getSupportFragmentManager().popBackStackImmediate();
				}
			}));
		}
	}

	@Override
	public void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	void setToolbar() {
		binding.toolbar.txtTitle.setText("Payment");

		binding.toolbar.btnBack.setOnClickListener(v -> {
			getActivity().getSupportFragmentManager().popBackStackImmediate();
		});

	}

	void setView() {
		if (App.isLogined(mContext)) {
			binding.txtName.setText(App.user.name);
		}

		// Buy mode shows the amount passed in, prefixed with a rupee sign, and hides the amount
		// and month inputs; the subject line appears only when non-empty.
		if (mode.equalsIgnoreCase("buy")) {
			binding.lytPrice.setVisibility(View.VISIBLE);
			binding.txtAmount.setVisibility(View.GONE);
			binding.txtMonth.setVisibility(View.GONE);

			if (!TextUtils.isEmpty(subject)) {
				binding.txtSubject.setVisibility(View.VISIBLE);
				binding.txtSubject.setText(subject);
			} else {
				binding.txtSubject.setVisibility(View.GONE);
			}

			binding.txtPrice.setText("₹" + Utils.decimalToString(amount));
		} else {
			binding.lytPrice.setVisibility(View.GONE);
			binding.txtAmount.setVisibility(View.VISIBLE);
			binding.txtMonth.setVisibility(View.VISIBLE);
		}
	}

	void handleEvents() {

		binding.btnSubmit.setOnClickListener(v -> {
			if (validate()) {
				// Pay mode skips the payment-mode sheet and goes straight online; every other mode
				// lets the user choose, and offline sends the details by mail.
				if (mode.equalsIgnoreCase("pay")) {
					payOnline();
				} else {
					Utils.showBottomFragment(mContext, new PaymentModeBottomFragment(new PaymentModeBottomFragment.EventListener() {
						@Override
						public void onOnline() {
							payOnline();
						}

						@Override
						public void onOffline() {
							sendMail();
						}
					}));
				}
			}
		});

		binding.txtMonth.getEditText().setOnClickListener(v -> {
			BottomSheetDialogFragment fragment = new MonthSelectorBottomFragment(new MonthSelectorBottomFragment.EventListener() {
				@Override
				public void onDone(List<String> list) {
					if (list != null && list.size() > 0) {
						binding.txtMonth.setText(TextUtils.join(", ", list));
					}
				}
			});
			// Rebuilds the current selection from the field text so the selector can preselect it:
			// text "A, B" splits on ", " into [A, B] and is passed as a JSON array under
			// "selected", while an empty field sends []. onDone writes the joined result back, and
			// an empty or null result leaves the text unchanged.
			List<String> list = new ArrayList<>();
			String selected = binding.txtMonth.getText();
			if (!TextUtils.isEmpty(selected)) {
				String parts[] = selected.split(", ");
				if (parts != null && parts.length > 0) {
					list = new ArrayList<>(Arrays.asList(parts));
				}
			}
			Bundle bundle = new Bundle();
			bundle.putString("selected", new Gson().toJson(list));
			fragment.setArguments(bundle);
			Utils.showBottomFragment(mContext, fragment);
		});

	}

	void payOnline() {
		Intent intent = new Intent(mContext, Payment.class);
		intent.putExtra("mode", mode);
		intent.putExtra("subject", subject);
		intent.putExtra("amount", amount);
		// Months are sent only in pay mode, matching validate, which requires them only there.
		if (mode.equalsIgnoreCase("pay")) {
			intent.putExtra("month", binding.txtMonth.getText());
		}
		intent.putExtra("name", binding.txtName.getText());
		intent.putExtra("mobile", binding.txtMobile.getText());
		intent.putExtra("address", binding.txtAddress.getText());
		startActivity(intent);
	}

	void onError() {
		Toast.makeText(mContext, "An error occurred. Please try again", Toast.LENGTH_SHORT).show();
	}

	void sendMail() {
		// The progress dialog is hidden in the callback on both outcomes; success shows a
		// non-cancelable confirmation, failure the generic error toast.
		alertDialog = Utils.showProgressDialog(mContext);

		new SendMail(mContext, subject, EmailHelper.composePaymentMail(binding.txtName.getText(), binding.txtMobile.getText(), binding.txtAddress.getText(), subject, false, amount, binding.txtMonth.getText()), success -> {
			Utils.hideProgressDialog(alertDialog);

			if (success) {
				new AlertDialog.Builder(mContext)
					.setTitle("Success")
					.setMessage("Your request was sent. Our representative will contact you soon")
					.setCancelable(false)
					.setPositiveButton(android.R.string.ok, (di, which) -> {
					}).show();
			} else {
				onError();
			}
		}).execute();
	}

	/**
	 * Checks, in order, amount (pay mode only), name, address, mobile and months (pay mode only),
	 * stopping at the first empty field with an error and focus on it. In pay mode the parsed
	 * value overwrites amount, so payOnline and sendMail use what was typed. A non-numeric amount
	 * makes parseDouble throw, and the catch turns that into the error toast and false.
	 */
	boolean validate() {
		try {
			if (mode.equalsIgnoreCase("pay")) {
				if (binding.txtAmount.getText().isEmpty()) {
					binding.txtAmount.setError("Required");
					binding.txtAmount.requestFocus();
					return false;
				} else {
					double val = Double.parseDouble(binding.txtAmount.getText());
					// Inputs such as "0" and "0.00" both parse to 0 and are rejected here.
					if (val == 0) {
						binding.txtAmount.setError("Amount should be greater than 0");
						binding.txtAmount.requestFocus();
						return false;
					}
					amount = val;
				}
			}

			if (binding.txtName.getText().isEmpty()) {
				binding.txtName.setError("Required");
				binding.txtName.requestFocus();
				return false;
			} else if (binding.txtAddress.getText().isEmpty()) {
				binding.txtAddress.setError("Required");
				binding.txtAddress.requestFocus();
				return false;
			} else if (binding.txtMobile.getText().isEmpty()) {
				binding.txtMobile.setError("Required");
				binding.txtMobile.requestFocus();
				return false;
			} else if (mode.equalsIgnoreCase("pay")) {
				if (binding.txtMonth.getText().isEmpty()) {
					binding.txtMonth.setError("Required");
					binding.txtMonth.requestFocus();
					return false;
				}
			}
		} catch (Exception e) {
			onError();

			return false;
		}
		return true;
	}

}
