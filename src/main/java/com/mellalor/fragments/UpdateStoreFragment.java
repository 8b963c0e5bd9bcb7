/*
 * Creates or edits a store product with an optional picture and saves it to the Firestore "store"
 * collection. An existing Store can arrive in the "store" argument to prefill the form. Saving
 * runs as a chain: submitData validates the form and opens a progress dialog, uploadImage sends a
 * newly picked local image to Firebase Storage and records its download URL, and saveData writes
 * the product and notifies the optional EventListener. Each failure on that chain goes through
 * onError. Picking a picture goes through a storage permission request on Android 6.0 and later,
 * then through the system chooser.
 */
package com.mellalor.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.mellalor.databinding.FragmentUpdateStoreBinding;
import com.mellalor.helpers.FileUtils;
import com.mellalor.helpers.Utils;
import com.mellalor.models.Store;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.util.UUID;

public class UpdateStoreFragment extends Fragment {

    private FragmentUpdateStoreBinding binding;
    Context mContext;
    FirebaseFirestore db = FirebaseFirestore.getInstance();
    FirebaseStorage storage;
    /**
     * Root reference of the storage bucket, set in the constructor. Uploaded images go under
     * images/ with a random UUID name.
     */
    StorageReference storageReference;
    Dialog alertDialog;
    Store store;
    /**
     * The picture to save. It is an http(s) download URL carried over from an existing product, a
     * file URI from the gallery, or null when there is no picture. uploadImage uses the URL prefix
     * to decide whether to upload.
     */
    Uri mSelectedUri;
    private static final int PICK_IMAGE = 1;
    private static final int PERMISSION_REQUEST_CODE = 1;
    EventListener eventListener;
    /** Android recreates the screen through this one, after which no listener is called. */
    public UpdateStoreFragment() {
        this(null);
    }

    /**
     * Both constructors reach this one, so the storage reference is set however the fragment is
     * created.
     */
    public UpdateStoreFragment(EventListener eventListener) {
        storage = FirebaseStorage.getInstance();
        storageReference = storage.getReference();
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

        binding = FragmentUpdateStoreBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        if(getArguments() != null) store = (Store)getArguments().getSerializable("store");
        if(store != null) setData();
        handleEvents();
        setToolbar();

        return view;
    }

    void setToolbar() {
        binding.toolbar.txtTitle.setText("Update Product");
        binding.toolbar.btnBack.setOnClickListener(view -> {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        });
    }

    void handleEvents() {
        binding.btnSave.setOnClickListener(view -> submitData());
        binding.btnAttach.setOnClickListener(view -> {
            // From API 23 (Android 6.0), the gallery opens only after READ_EXTERNAL_STORAGE is
            // granted at runtime.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) requestPermission();
            else startGallery();
        });

        binding.btnRemoveImage.setOnClickListener(view -> {
            // Clearing the URI means the next save stores a null image for the product.
            mSelectedUri = null;
            binding.imgPic.setBackgroundResource(0);
            binding.lytImage.setVisibility(View.GONE);
        });
    }

    void setData() {
        binding.txtName.setText(store.name);
        binding.txtDescription.setText(store.description);
        binding.txtPrice.setText(String.valueOf(store.price));
        // An empty image string leaves mSelectedUri null, and showImage then does nothing.
        if(!TextUtils.isEmpty(store.image)) mSelectedUri = Uri.parse(store.image);
        showImage();
    }

    /**
     * Both launchers are registered in field initialisers because registerForActivityResult has to
     * be called before the fragment is created.
     */
    ActivityResultLauncher<Intent> galleryActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult (ActivityResult result) {
                    // A cancelled pick also lands in the else branch and shows the generic toast.
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        mSelectedUri = result.getData().getData();
                        // The chooser returns a content URI. It is turned into a real path and
                        // then into a file URI, so uploadImage treats it as local and uploads it.
                        String path = FileUtils.GetActualPathFromFile(mContext, mSelectedUri);
                        mSelectedUri = Uri.fromFile(new File(path));
                        showImage();
                    } else Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_LONG).show();
                }
            }
    );

    private ActivityResultLauncher<String> permissionActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new ActivityResultCallback<Boolean>() {
                @Override
                public void onActivityResult (Boolean isGranted) {
                    // A denial leaves the current image unchanged.
                    if (isGranted) startGallery();
                    else Toast.makeText(mContext, "Can't upload image", Toast.LENGTH_SHORT).show();
                }
            }
    );

    void showImage() {
        if (mSelectedUri != null) {
            binding.lytImage.setVisibility(View.VISIBLE);
            Glide
                    .with(mContext)
                    .load(mSelectedUri)
                    .into(binding.imgPic);
        }
    }

    void submitData() {
        try {
            // Form fields are copied into the model before validation. An empty or zero price
            // fails the check below, and price text that is not a number throws into the catch,
            // which calls onError.
            if (store == null) store  = new Store();
            store.name = binding.txtName.getText();
            store.description = binding.txtDescription.getText();
            String price = binding.txtPrice.getText();
            store.price = 0;
            if(!TextUtils.isEmpty(price)) store.price = Double.parseDouble(price);

            // Only the first failing field, in name, description, price order, gets the error and
            // the focus.
            if (store.name.isEmpty()){
                binding.txtName.setError("Required");
                binding.txtName.requestFocus();
            } else if (store.description.isEmpty()){
                binding.txtDescription.setError("Required");
                binding.txtDescription.requestFocus();
            } else if (store.price == 0){
                binding.txtPrice.setError("Required");
                binding.txtPrice.requestFocus();
            } else {
                // The progress dialog opened here stays up through the upload and the write. It is
                // closed by the success path of saveData or by onError.
                alertDialog = Utils.showProgressDialog(mContext);
                uploadImage();
            }

        } catch (Exception ex) {
            onError();
        }
    }

    void uploadImage() {
        try {
            // Only local files are uploaded; remote URLs are already stored
            if(mSelectedUri != null && !mSelectedUri.toString().startsWith("http")) {
                // A random UUID name keeps each upload from replacing another upload's file.
                String imageName = "images/" + UUID.randomUUID();
                StorageReference imageRef = storageReference.child(imageName);
                imageRef.putFile(mSelectedUri)
                        .addOnSuccessListener(taskSnapshot -> {
                            // The download URL is requested only when the upload reports metadata
                            // with a reference. Otherwise the chain ends in onError.
                            if (taskSnapshot.getMetadata() != null && taskSnapshot.getMetadata().getReference() != null)
                                taskSnapshot.getStorage().getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                                    @Override
                                    public void onSuccess (Uri downloadUrl) {
                                        // The stored value is the download URL, not the local file
                                        // URI. Later edits therefore see an http URL and skip
                                        // uploading again.
                                        store.image = downloadUrl.toString();
                                        saveData();
                                    }
                                }).addOnFailureListener(e -> onError());
                            else onError();
                        })
                        .addOnFailureListener(e -> onError())
                        .addOnProgressListener(taskSnapshot -> {
                            // Percentage of bytes sent, cut to an int for display. For example,
                            // 512000 of 2048000 bytes gives 25.0 and the text "Uploading image
                            // 25%".
                            double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
                            String progressStr = "Uploading image " + (int) progress + "%";
                            Utils.updateProgressDialog(mContext, alertDialog, progressStr);
                        });
            } else {
                // A kept remote URL is stored as it is, and a null URI stores null, which removes
                // the picture.
                store.image = mSelectedUri == null ? null : mSelectedUri.toString();
                saveData();
            }
        } catch (Exception ex) {
            onError();
        }
    }

    void saveData() {
        try {
            // The connection is checked only here, after any upload. With no connection the chain
            // ends in onError.
            if(Utils.isNetworkConnected(mContext)) {
                DocumentReference ref = db.collection("store").document();
                // document() only makes a local random id, used only for a new product. Edits keep
                // their id, and set overwrites that document.
                if (TextUtils.isEmpty(store.id)) store.id = ref.getId();
                db.collection("store").document(store.id).set(store)
                        .addOnSuccessListener(unused -> {
                            // The listener (StoreFragment when the screen was opened from there)
                            // is told before the success dialog is shown.
                            if(eventListener != null) eventListener.onUpdate();
                            Utils.hideProgressDialog(alertDialog);
                            new AlertDialog.Builder(mContext)
                                    .setTitle("Success")
                                    .setMessage("Product successfully saved")
                                    .setCancelable(false)
                                    .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                                        getActivity().getSupportFragmentManager().popBackStackImmediate();
                                    })
                                    .show();
                        })
                        .addOnFailureListener(e -> onError());
            } else {
                onError();
            }
        } catch (Exception ex) {
            onError();
        }
    }

    /**
     * Shared end of every failure in the save chain: it closes the progress dialog and shows the
     * error toast.
     */
    void onError() {
        Utils.hideProgressDialog(alertDialog);
        Toast.makeText(mContext, "An error occurred. Please try again", Toast.LENGTH_SHORT).show();
    }

    public void startGallery() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        galleryActivityResultLauncher.launch(Intent.createChooser(galleryIntent, "Select Image"));
    }

    private void requestPermission() {
        permissionActivityResultLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public interface EventListener {
        void onUpdate();
    }
}
