/*
 * Edits an existing data package or creates a new one, and writes it to the Firestore "packages"
 * collection. onCreateView reads an optional serialized Package from the "package" argument and
 * prefills the form. saveData copies the fields back into that object, validates them, and writes
 * the whole object under its id. A successful write notifies the optional EventListener, then
 * shows a success dialog whose OK button pops this screen off the back stack.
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

import com.mellalor.databinding.FragmentUpdatePackageBinding;
import com.mellalor.helpers.Utils;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

public class UpdatePackageFragment extends Fragment {

    private FragmentUpdatePackageBinding binding;
    Context mContext;
    FirebaseFirestore db = FirebaseFirestore.getInstance();
    Dialog alertDialog;
    /**
     * Set from the arguments when editing, otherwise created in saveData. Its id decides whether a
     * save overwrites an existing document or creates a new one.
     */
    com.mellalor.models.Package pkg;
    /**
     * May be null; the save path checks it before calling onUpdate.
     */
    EventListener eventListener;
    /** Android recreates the screen through this one, after which no listener is called. */
    public UpdatePackageFragment() {
        this(null);
    }

    /**
     * Pass null when no caller needs to hear about a save.
     */
    public UpdatePackageFragment(EventListener eventListener) {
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

        binding = FragmentUpdatePackageBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        // getSerializable returns null when the key is absent, which leaves the form blank for a
        // new package.
        if(getArguments() != null) pkg = (com.mellalor.models.Package)getArguments().getSerializable("package");
        if(pkg != null) setData();
        handleEvents();
        setToolbar();

        return view;
    }

    void handleEvents() {
        binding.btnSave.setOnClickListener(view -> saveData());
    }

    void setToolbar(){
        binding.toolbar.txtTitle.setText("Update Package");
        binding.toolbar.btnBack.setOnClickListener(view -> {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        });
    }

    void setData() {
        binding.txtName.setText(pkg.name);
        binding.txtData.setText(pkg.data);
        // The price is shown through String.valueOf, so a price of 5 appears as "5.0", and
        // Double.parseDouble reads that text back unchanged.
        binding.txtPrice.setText(String.valueOf(pkg.price));
        binding.txtValidity.setText(pkg.validity);
    }

    void saveData() {
        try {
            // The model is filled before validation, so rejected input is still held on pkg for
            // the next attempt.
            if (pkg == null) pkg  = new com.mellalor.models.Package();
            pkg.name = binding.txtName.getText();
            pkg.data = binding.txtData.getText();
            String price = binding.txtPrice.getText();
            // An empty price stays 0 and fails the check below, the same as a typed 0. Text that
            // is not a number throws NumberFormatException, which the catch turns into the error
            // toast.
            pkg.price = 0;
            if(!TextUtils.isEmpty(price)) pkg.price = Double.parseDouble(price);
            pkg.validity = binding.txtValidity.getText();

            // Fields are checked in screen order: name, data, price, validity. Only the first
            // missing one gets the error and the focus.
            if (pkg.name.isEmpty()){
                binding.txtName.setError("Required");
                binding.txtName.requestFocus();
            } else if (pkg.data.isEmpty()){
                binding.txtData.setError("Required");
                binding.txtData.requestFocus();
            } else if (pkg.price == 0){
                binding.txtPrice.setError("Required");
                binding.txtPrice.requestFocus();
            } else if (pkg.validity.isEmpty()) {
                binding.txtValidity.setError("Required");
                binding.txtValidity.requestFocus();
            } else {
                // The write is started only when Utils.isNetworkConnected reports a connection.
                if(Utils.isNetworkConnected(mContext)) {
                    alertDialog = Utils.showProgressDialog(mContext);
                    // document() only generates a random id locally. That id is used only when pkg
                    // has none yet, so editing keeps the existing document id.
                    DocumentReference ref = db.collection("packages").document();
                    if (TextUtils.isEmpty(pkg.id)) pkg.id = ref.getId();
                    // set replaces the whole document with the current fields of pkg.
                    db.collection("packages").document(pkg.id).set(pkg)
                            .addOnSuccessListener(unused -> {
                                // The listener runs before the success dialog appears, so the
                                // caller can refresh its data while the user reads the message.
                                if(eventListener != null) eventListener.onUpdate();
                                Utils.hideProgressDialog(alertDialog);
                                new AlertDialog.Builder(mContext)
                                        .setTitle("Success")
                                        .setMessage("Package successfully saved")
                                        .setCancelable(false)
                                        .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                                        })
                                        .show();
                            })
                            .addOnFailureListener(e -> {
                                Utils.hideProgressDialog(alertDialog);
                                Toast.makeText(mContext, "An error occurred. Please try again", Toast.LENGTH_SHORT).show();
                            });
                }
            }

        } catch (Exception ex) {
            // Any exception while reading the form or starting the save ends here with the generic
            // error toast.
            Utils.hideProgressDialog(alertDialog);
            Toast.makeText(mContext, "An error occurred. Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    public interface EventListener {
        void onUpdate();
    }

}
