/*
 * Lets the signed-in user write or edit a star rating and a review text, checked by a
 * six-character captcha, and stores it in the Firestore "reviews" collection. onCreateView wires
 * the listeners and shows a fresh captcha. When a Review arrives in the "review" argument, it also
 * prefills the text and the rating. saveData requires a non-zero rating and a matching captcha,
 * adds the name and email from App.user, and writes the review under its id. Success notifies the
 * optional EventListener and shows a dialog whose OK leaves the screen.
 */
package com.mellalor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.mellalor.databinding.FragmentUpdateReviewBinding;
import com.mellalor.helpers.App;
import com.mellalor.helpers.Utils;
import com.mellalor.models.Review;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

public class UpdateReviewFragment extends Fragment {

    private FragmentUpdateReviewBinding binding;
    Context mContext;
    FirebaseFirestore db = FirebaseFirestore.getInstance();
    Dialog alertDialog;
    /**
     * Null for a new review. When editing, a save overwrites the document with this object's id.
     */
    Review rv;
    EventListener eventListener;
    /** Android recreates the screen through this one, after which no listener is called. */
    public UpdateReviewFragment() {
        this(null);
    }

    public UpdateReviewFragment(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentUpdateReviewBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        // The listeners are registered before setData runs, so setting a prefilled rating also
        // fires the rating listener and enables the submit button.
        handleEvents();
        generateCaptcha();
        setToolbar();
        if(getArguments() != null) rv = (Review)getArguments().getSerializable("review");
        if(rv != null) setData();


        return view;
    }

    void setToolbar() {
        binding.toolbar.txtTitle.setText("Update Review");
        binding.toolbar.btnBack.setOnClickListener(view -> getActivity().getSupportFragmentManager().popBackStackImmediate());
    }

    void handleEvents() {
        binding.btnSubmit.setOnClickListener(view -> saveData());

        binding.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // Submit is usable only with a rating above zero. A zero rating disables the button
            // and dims it to half opacity.
            if(rating > 0) {
                binding.btnSubmit.setEnabled(true);
                binding.btnSubmit.setAlpha(1);
            } else {
                binding.btnSubmit.setEnabled(false);
                binding.btnSubmit.setAlpha(0.5f);
            }
        });

        binding.btnCaptchaRefresh.setOnClickListener(v -> {
            generateCaptcha();
        });
    }

    void setData() {
        binding.txtReview.setText(rv.review);
        binding.ratingBar.setRating(rv.stars);
    }

    void saveData() {
        try {
            // A zero rating is rejected with a toast before the captcha is compared.
            if(binding.ratingBar.getRating() == 0) {
                Toast.makeText(mContext, "Please rate our app", Toast.LENGTH_SHORT).show();
            }
            else if (!binding.txtCaptcha.getText().toString().equalsIgnoreCase(binding.txtCaptchaView.getText().toString())) {
                Toast.makeText(mContext, "Invalid captcha", Toast.LENGTH_SHORT).show();
            }
            else {
                if (rv == null) rv = new Review();
                // The author details come from App.user and replace any on an edited review. If
                // App.user is null, the exception reaches the catch and shows the error toast.
                rv.name = App.user.name;
                rv.email = App.user.email;
                rv.review = binding.txtReview.getText().toString();
                rv.stars = binding.ratingBar.getRating();
                if (Utils.isNetworkConnected(mContext)) {
                    alertDialog = Utils.showProgressDialog(mContext);
                    // The locally generated id is used only for a new review, so edits keep
                    // writing to the same document.
                    DocumentReference ref = db.collection("reviews").document();
                    if (TextUtils.isEmpty(rv.id)) rv.id = ref.getId();
                    db.collection("reviews").document(rv.id).set(rv)
                            .addOnSuccessListener(unused -> {
                                // The progress dialog is closed first, then the listener is told,
                                // then the success dialog appears. That dialog cannot be
                                // cancelled.
                                Utils.hideProgressDialog(alertDialog);
                                if(eventListener != null) eventListener.onUpdate();
                                new AlertDialog.Builder(mContext)
                                        .setTitle("Success")
                                        .setMessage("Thanks for submitting your review")
                                        .setCancelable(false)
                                        .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> getActivity().getSupportFragmentManager().popBackStackImmediate())
                                        .show();
                            })
                            .addOnFailureListener(e -> {
                                Utils.hideProgressDialog(alertDialog);
                                Toast.makeText(mContext, "An error occurred. Please try again", Toast.LENGTH_SHORT).show();
                            });
                }
            }
        } catch (Exception ex) {
            Utils.hideProgressDialog(alertDialog);
            Toast.makeText(mContext, "An error occurred. Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    void generateCaptcha() {
        // Replaces the shown captcha with a new six-character string from Utils.randomString. It
        // runs at onCreateView and on the refresh button only, so a failed attempt keeps the same
        // captcha.
        binding.txtCaptchaView.setText(Utils.randomString(6));
    }

    public interface EventListener {
        void onUpdate();
    }
}
