/*
 * Shows the contact screen: onCreateView inflates the layout without attaching it, then setToolbar
 * titles the included toolbar and makes its back button pop the fragment back stack at once.
 * setToolbar reads the binding field, so it must run only after onCreateView has set that field.
 */
package com.mellalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mellalor.databinding.FragmentContactBinding;

/**
 * Screen that shows the shop's address, phone and email with a titled toolbar.
 */
public class ContactFragment extends Fragment {
    private FragmentContactBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentContactBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setToolbar();
        return view;
    }

    void setToolbar() {
        binding.toolbar.txtTitle.setText("Contact us");
        binding.toolbar.btnBack.setOnClickListener(v -> {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        });
    }

}
