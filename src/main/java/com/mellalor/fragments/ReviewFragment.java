/*
 * Shows other users' reviews in a list and the signed-in user's own review in a separate panel,
 * both read from the Firestore "reviews" collection by excluding or matching the user's email.
 * Loading starts only after login: checkLogin runs loginSuccess directly or from the login sheet's
 * success callback, and a failed login pops the screen. The own-review panel offers add, edit and
 * delete. Add and edit open UpdateReviewFragment, whose onUpdate reloads only the own review,
 * while delete removes the document and clears myData.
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
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellalor.R;
import com.mellalor.activities.AppHome;
import com.mellalor.adapters.ReviewAdapter;
import com.mellalor.databinding.FragmentReviewBinding;
import com.mellalor.helpers.App;
import com.mellalor.helpers.Utils;
import com.mellalor.models.Review;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReviewFragment extends Fragment implements UpdateReviewFragment.EventListener {

	private FragmentReviewBinding binding;
	Context mContext;
	FirebaseFirestore db = FirebaseFirestore.getInstance();
	List<Review> listData;
	/**
	 * The signed-in user's review, or null before loading, when none is found, or after deletion;
	 * the edit and delete buttons read it.
	 */
	Review myData;
	ReviewAdapter adapter;

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		mContext = context;
	}

	@Override
	public void onResume() {
		super.onResume();
		((AppHome) getActivity()).selectBottomMenuItem(R.id.nav_review);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentReviewBinding.inflate(getLayoutInflater());

		checkLogin();
		setToolbar();
		handleEvents();

		return binding.getRoot();
	}

	void setToolbar() {
		binding.toolbar.txtTitle.setText("Reviews");

		binding.toolbar.btnBack.setOnClickListener(v -> {
			getActivity().getSupportFragmentManager().popBackStackImmediate();
		});

	}

	void handleEvents() {

		binding.lytMyReviewNoData.setOnClickListener(v -> {
			Utils.loadFragment(mContext, new UpdateReviewFragment(this), false, true);
		});

		binding.btnDelete.setOnClickListener(v -> {
			new AlertDialog.Builder(mContext)
				.setTitle("Confirm")
				.setMessage("Do you really want to remove your review?")
				.setPositiveButton("Yes", (di, i) -> {
					// Deletes by the id of the loaded review; on success onDelete clears myData
					// and switches the panel to its no-review state, on failure only a toast
					// appears.
					deleteData(myData.id);
				})
				.setNegativeButton("No", null)
				.show();
		});

		binding.btnEdit.setOnClickListener(v -> {
			Fragment fragment = new UpdateReviewFragment(this);
			Bundle bundle = new Bundle();
			// The current review is passed as a Serializable argument so UpdateReviewFragment
			// edits it; the no-data click above opens the same screen without one.
			bundle.putSerializable("review", myData);
			fragment.setArguments(bundle);
			Utils.loadFragment(mContext, fragment, false, true);
		});

	}

	void deleteData(String id) {
		db.collection("reviews").document(id).delete()
			.addOnSuccessListener(aVoid -> {
				onDelete(id);
			}).addOnFailureListener(e -> {
				Toast.makeText(mContext, "An error occurred. Please try again", Toast.LENGTH_SHORT).show();
			});
	}

	void onDelete(String id) {
		myData = null;
		loadMyData();
	}

	/**
	 * getData and getMyData both read App.user.email, so they are reached only through
	 * loginSuccess once login is confirmed.
	 */
	void checkLogin() {
		if (!App.isLogined(mContext)) {
			Utils.showBottomFragment(mContext, new GoogleLoginBottomFragment(new GoogleLoginBottomFragment.EventListener() {
				@Override
				public void onLoginSuccess() {
					loginSuccess();
				}

				@Override
				public void onLoginFailure() {
					Toast.makeText(mContext, "You need to login to review", Toast.LENGTH_SHORT).show();
					getActivity().getSupportFragmentManager().popBackStackImmediate();
				}
			}));
		} else {
			loginSuccess();
		}
	}

	void loginSuccess() {
		getData();
		getMyData();
	}

	private void getData() {
		onLoading(false);
		listData = new ArrayList<>();
		// Excluding the user's own email keeps that review out of the list, since it already
		// appears in its own panel. The unsuccessful branch and the failure listener both fall
		// back to loadData with an empty list.
		db.collection("reviews").whereNotEqualTo("email", App.user.email)
			.get()
			.addOnCompleteListener(task -> {
				if (task.isSuccessful()) {
					QuerySnapshot querySnapshot = task.getResult();

					for (QueryDocumentSnapshot snapshot : querySnapshot) {
						Review model = snapshot.toObject(Review.class);

						listData.add(model);
					}

					loadData();
				} else {
					loadData();
				}
			}).addOnFailureListener(new OnFailureListener() {
				@Override
				public void onFailure(@NonNull Exception e) {
					loadData();
				}
			});
	}

	void loadData() {
		if (listData.size() > 0) {
			adapter = new ReviewAdapter(mContext, listData);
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

	/**
	 * Only the own review is reloaded, because the other-users list never contains it.
	 */
	@Override
	public void onUpdate() {
		getMyData();
	}

	private void getMyData() {
		onMyDataLoading();
		db.collection("reviews").whereEqualTo("email", App.user.email)
			.get()
			.addOnCompleteListener(task -> {
				// If several documents match the email, the loop keeps the last one; an empty or
				// failed query leaves myData as it was, so an earlier loaded review still shows.
				if (task.isSuccessful() && task.getResult().size() > 0) {
					QuerySnapshot querySnapshot = task.getResult();

					Iterator<QueryDocumentSnapshot> iterator = querySnapshot.iterator();
					while (iterator.hasNext()) {
						DocumentSnapshot snapshot = iterator.next();
						myData = snapshot.toObject(Review.class);
					}

					loadMyData();
				} else {
					loadMyData();
				}
			});
	}

	void loadMyData() {
		// The panel is shown on every load and never hidden again; onMyDataLoading hides both
		// sub-layouts until this method picks one.
		binding.lytMyReview.setVisibility(View.VISIBLE);
		if (myData != null) {
			binding.lytMyReviewData.setVisibility(View.VISIBLE);
			binding.lytMyReviewNoData.setVisibility(View.GONE);

			binding.ratingBar.setRating(myData.stars);
			binding.txtReview.setText(myData.review);

			onMyDataSuccess();
		} else {
			onMyDataEmpty();
		}
	}

	void onMyDataLoading() {
		binding.lytMyReviewData.setVisibility(View.GONE);
		binding.lytMyReviewNoData.setVisibility(View.GONE);
		binding.lytMyDataLoading.setVisibility(View.VISIBLE);
	}

	void onMyDataSuccess() {
		binding.lytMyDataLoading.setVisibility(View.GONE);
	}

	void onMyDataEmpty() {
		binding.lytMyReviewNoData.setVisibility(View.VISIBLE);
		binding.lytMyReviewData.setVisibility(View.GONE);
		binding.lytMyDataLoading.setVisibility(View.GONE);
	}

}
