/*
 * Shows the package list and starts a purchase when the adapter reports an apply. getData reads
 * the Firestore "packages" collection sorted by ascending price, fills listData and hands off to
 * loadData, which switches between the list, empty and loading layouts. An apply shows a login
 * bottom sheet first if needed, and only a logged-in user reaches loadPayment, which opens
 * PrePaymentFragment in "buy" mode with the package name and price. The add button opens
 * UpdatePackageFragment, whose onUpdate callback reruns getData.
 */
package com.mellalor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellalor.adapters.PackageAdapter;
import com.mellalor.databinding.FragmentPackageBinding;
import com.mellalor.helpers.App;
import com.mellalor.helpers.Utils;
import com.mellalor.models.Package;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public class PackageFragment extends Fragment implements PackageAdapter.EventListener, UpdatePackageFragment.EventListener {

	private FragmentPackageBinding binding;
	Context mContext;
	FirebaseFirestore db = FirebaseFirestore.getInstance();
	List<Package> listData;
	PackageAdapter adapter;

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
		binding = FragmentPackageBinding.inflate(getLayoutInflater());

		getData();
		setToolbar();

		return binding.getRoot();
	}

	void setToolbar() {
		binding.toolbar.txtTitle.setText("Packages");

		binding.toolbar.btnBack.setOnClickListener(v -> {
			getActivity().getSupportFragmentManager().popBackStackImmediate();
		});

		// Only ever made visible, never hidden, so for non-admins the button keeps the visibility
		// the inflated layout gives it; its click listener is attached either way.
		if (App.isAdmin(mContext)) {
			binding.toolbar.btnAdd.setVisibility(View.VISIBLE);
		}

		binding.toolbar.btnAdd.setOnClickListener(v -> {
			Utils.loadFragment(mContext, new UpdatePackageFragment(this), false, true);
		});

	}

	private void getData() {
		onLoading(false);
		listData = new ArrayList<>();
		// Results arrive on the completion listener; on failure listData stays empty, so loadData
		// shows the empty layout rather than an error.
		db.collection("packages").orderBy("price")
			.get()
			.addOnCompleteListener(task -> {
				if (task.isSuccessful()) {
					QuerySnapshot querySnapshot = task.getResult();

					for (QueryDocumentSnapshot snapshot : querySnapshot) {
						Package model = snapshot.toObject(Package.class);

						listData.add(model);
					}

					loadData();
				} else {
					loadData();
				}
			});
	}

	void loadData() {
		// A non-empty result builds a new adapter over the new list each time; an empty one keeps
		// the old adapter but feeds it the empty list, so rows from an earlier load disappear.
		if (listData.size() > 0) {
			adapter = new PackageAdapter(mContext, listData, this);
			binding.recData.setHasFixedSize(true);
			binding.recData.setLayoutManager(new LinearLayoutManager(mContext));
			binding.recData.setAdapter(adapter);

			onSuccess();
		} else {
			onEmpty();

			if (adapter != null) {
				adapter.updateData(listData);
			}
		}
	}

	/**
	 * False resets listData and shows only the loading layout; true only hides the empty layout.
	 * Every caller in this class passes false.
	 */
	void onLoading(boolean isSwipeDown) {
		if (!isSwipeDown) {
			listData = new ArrayList<>();
			binding.recData.setVisibility(View.GONE);
			binding.lytEmpty.setVisibility(View.GONE);
			binding.lytLoading.setVisibility(View.VISIBLE);
		} else {
			binding.lytEmpty.setVisibility(View.GONE);
		}
	}

	void onSuccess() {
		binding.recData.setVisibility(View.VISIBLE);
		binding.lytEmpty.setVisibility(View.GONE);
		binding.lytLoading.setVisibility(View.GONE);
	}

	void onEmpty() {
		if (listData.size() == 0) {
			binding.recData.setVisibility(View.GONE);
			binding.lytEmpty.setVisibility(View.VISIBLE);
		}

		binding.lytLoading.setVisibility(View.GONE);

		if (adapter != null) {
			adapter.updateData(listData);
		}
	}

	@Override
	public void onApply(Package pkg) {
		// Without login, loadPayment runs only from the login sheet's success callback, and
		// failure just shows a toast; the return stops a second, unconditional call below.
		if (!App.isLogined(mContext)) {
			Utils.showBottomFragment(mContext, new GoogleLoginBottomFragment(new GoogleLoginBottomFragment.EventListener() {
				@Override
				public void onLoginSuccess() {
					loadPayment(pkg);
				}

				@Override
				public void onLoginFailure() {
					Toast.makeText(mContext, "You need to login to apply", Toast.LENGTH_SHORT).show();
				}
			}));
			return;
		}

		loadPayment(pkg);
	}

	void loadPayment(Package pkg) {
		Fragment fragment = new PrePaymentFragment();
		Bundle bundle = new Bundle();
		// PrePaymentFragment reads these three keys; "buy" makes it show the fixed price instead
		// of an amount field, so a package priced 499.0 arrives there as amount 499.0.
		bundle.putString("mode", "buy");
		bundle.putString("subject", "Buy package - " + pkg.name);
		bundle.putDouble("amount", pkg.price);
		fragment.setArguments(bundle);
		Utils.loadFragment(mContext, fragment, false, true);
	}

	@Override
	public void onUpdate() {
		getData();
	}
}
