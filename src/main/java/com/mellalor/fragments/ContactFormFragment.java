/*
 * Lets the user fill in and email a complaint form. The subject defaults to "Complaint" and can be
 * replaced by a "subject" argument. A user who is not logged in gets a Google login sheet first,
 * and the form is popped if that sheet reports failure. On submit, the four fields are validated
 * and the network is checked. The mail is then sent through SendMail behind a progress dialog. Its
 * callback either shows a success dialog that pops the form or falls into onError.
 */
package com.mellalor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.mellalor.R;
import com.mellalor.activities.AppHome;
import com.mellalor.databinding.FragmentContactFormBinding;
import com.mellalor.helpers.App;
import com.mellalor.helpers.EmailHelper;
import com.mellalor.helpers.SendMail;
import com.mellalor.helpers.Utils;

public class ContactFormFragment extends Fragment {
    private FragmentContactFormBinding binding;
    Context mContext;
    /**
     * Used both as the toolbar title and as the subject passed to SendMail, so a "subject"
     * argument changes both.
     */
    String subject = "Complaint";
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }


    @Override
    public void onResume() {
        super.onResume();
        ((AppHome) getActivity()).selectBottomMenuItem(R.id.nav_complaints);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Kept in a field so that the SendMail callback and onError can hide the same dialog that
     * sendData opened.
     */
    Dialog alertDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentContactFormBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        if (getArguments() != null) {
            subject = getArguments().getString("subject");
        }

        // The login sheet is only shown here and completes later, so handleEvents sees the login
        // state as it was when the view was built.
        checkLogin();
        handleEvents();
        setToolbar();
        return view;
    }

    void setToolbar() {
        binding.toolbar.txtTitle.setText(subject);
        binding.toolbar.btnBack.setOnClickListener(v -> {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        });
    }

    void checkLogin() {
        // The success callback is empty and the form stays as it is; the failure callback, reached
        // when the sheet's cancel text is tapped, shows a toast and pops this form off the back
        // stack.
        if (!App.isLogined(mContext)) {
            GoogleLoginBottomFragment googleLoginBottomFragment = new GoogleLoginBottomFragment(new GoogleLoginBottomFragment.EventListener() {
                @Override
                public void onLoginSuccess() {

                }

                @Override
                public void onLoginFailure() {
                    Toast.makeText(mContext, "You need to login to post complaint", Toast.LENGTH_SHORT).show();
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                }
            });
            Utils.showBottomFragment(mContext, googleLoginBottomFragment);
        }
    }

    void handleEvents() {
        if (App.isLogined(mContext)) {
            binding.txtName.setText(App.user.name);
        }
        binding.btnSubmit.setOnClickListener(view -> sendData());
    }

    void sendData() {
        try {
            // Fields are checked in screen order: name, address, mobile, description. The first
            // empty one gets a "Required" error and focus, and the method stops, so each tap shows
            // at most one error.
            if (binding.txtName.getText().isEmpty()) {
                binding.txtName.setError("Required");
                binding.txtName.requestFocus();
                return;
            }

            if (binding.txtAddress.getText().isEmpty()) {
                binding.txtAddress.setError("Required");
                binding.txtAddress.requestFocus();
                return;
            }

            if (binding.txtMobile.getText().isEmpty()) {
                binding.txtMobile.setError("Required");
                binding.txtMobile.requestFocus();
                return;
            }

            if (binding.txtDescription.getText().isEmpty()) {
                binding.txtDescription.setError("Required");
                binding.txtDescription.requestFocus();
                return;
            }

            // Without a connection the method just returns: no progress dialog is opened and no
            // mail is built here.
            if (!Utils.isNetworkConnected(mContext)) {
                return;
            }

            alertDialog = Utils.showProgressDialog(mContext);
            // SendMail gets the subject and a body that EmailHelper builds from the four field
            // values, and reports back through a boolean. The progress dialog is hidden for both
            // outcomes.
            SendMail sendMail =
                    new SendMail(mContext, subject, EmailHelper.composeComplaintMail(binding.txtName.getText(), binding.txtMobile.getText(),
                            binding.txtAddress.getText(), binding.txtDescription.getText()), isSent -> {
                        Utils.hideProgressDialog(alertDialog);
                        if (isSent) {
                            // The success dialog cannot be cancelled; its OK button pops this
                            // form, which returns to the previous screen.
                            new AlertDialog.Builder(mContext).setTitle("Success").setMessage("Your complaint was sent.")
                                    .setCancelable(false).setPositiveButton(android.R.string.ok,
                                    (dialog, i) -> getActivity().getSupportFragmentManager().popBackStackImmediate()).show();
                        } else {
                            onError();
                        }
                    });
            sendMail.execute();
        } catch (Exception ex) {
            onError();
        }

    }

    /**
     * Shared failure path: it hides the stored progress dialog through Utils and asks the user to
     * retry. The fields keep their values, so another tap sends again.
     */
    void onError() {
        Utils.hideProgressDialog(alertDialog);
        Toast.makeText(mContext, "An error occurred. Please try again", Toast.LENGTH_SHORT).show();
    }


}
