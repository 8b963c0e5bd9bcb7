/*
 * Lists packages with their name, data, price and validity, lets any user apply one, and lets
 * admins edit or delete each one. Apply and update events go out through the EventListener given
 * to the constructor. Edit opens UpdatePackageFragment with this adapter as its listener, so a
 * saved edit is relayed to the host through onUpdate. Delete first asks for confirmation, then
 * removes the document from the Firestore "packages" collection. Only after that succeeds does it
 * drop the matching entry from the local list and redraw.
 */
package com.mellalor.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mellalor.databinding.LayoutPackageItemBinding;
import com.mellalor.fragments.UpdatePackageFragment;
import com.mellalor.helpers.App;
import com.mellalor.helpers.Utils;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.ViewHolder> implements UpdatePackageFragment.EventListener {
    Context context;
    List<com.mellalor.models.Package> data;
    /**
     * Scratch state for whichever package was last bound or clicked; each click handler reloads it
     * from data at the holder's current position instead of trusting it.
     */
    com.mellalor.models.Package pkg = new com.mellalor.models.Package();
    /**
     * May be null; apply and update events are then dropped.
     */
    EventListener eventListener;
    FirebaseFirestore db;
    public PackageAdapter(Context context, List<com.mellalor.models.Package> data, EventListener listener) {
        this.context = context;
        this.data = data;
        this.eventListener = listener;
        this.db = FirebaseFirestore.getInstance();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater itemInflater = LayoutInflater.from(parent.getContext());
        LayoutPackageItemBinding itemBinding = LayoutPackageItemBinding.inflate(itemInflater, parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        pkg = data.get(holder.getAdapterPosition());
        holder.binding.txtPlan.setText(pkg.name);
        holder.binding.txtData.setText(pkg.data);
        // Shows a rupee sign followed by whatever Utils.decimalToString returns for pkg.price.
        holder.binding.txtPrice.setText("₹" + Utils.decimalToString(pkg.price));
        holder.binding.txtValidity.setText(pkg.validity);

        // Both branches set visibility because a recycled holder keeps whatever visibility its
        // previous row had.
        if(App.isAdmin(context)) {
            holder.binding.lytControls.setVisibility(View.VISIBLE);
        }else{
            holder.binding.lytControls.setVisibility(View.GONE);
        }

        holder.binding.btnApply.setOnClickListener(v -> {
            // Without a connection the tap ends here and onApply is not called.
            if(!Utils.isNetworkConnected(context))
                return;

            if(eventListener != null){
                pkg = data.get(holder.getAdapterPosition());
                eventListener.onApply(pkg);
            }
        });

        holder.binding.btnEdit.setOnClickListener(v -> {
            pkg = data.get(holder.getAdapterPosition());

            // This adapter becomes the fragment's listener, so a saved edit reaches onUpdate
            // below; the package travels as a Serializable under the key "package".
            Fragment fragment = new UpdatePackageFragment(this);
            Bundle bundle = new Bundle();
            bundle.putSerializable("package", pkg);
            fragment.setArguments(bundle);
            Utils.loadFragment(context, fragment, true, true);
        });

        holder.binding.btnDelete.setOnClickListener(v -> {
            pkg = data.get(holder.getAdapterPosition());
            // The id is captured before the dialog, so "Yes" deletes the package that was tapped
            // even if pkg is reassigned while the dialog is open.
            String itemId = pkg.id;
            AlertDialog.Builder dlgConfirm = new AlertDialog.Builder(context);
            dlgConfirm.setTitle("Confirm");
            dlgConfirm.setMessage("Do you really want to remove this package?");
            dlgConfirm.setPositiveButton("Yes", (dialog, which) -> deleteData(itemId));
            dlgConfirm.setNegativeButton("No", null);
            dlgConfirm.show();
        });
    }

    /**
     * The local list changes only in the success callback, so a failed delete leaves the row in
     * place and shows a toast.
     */
    void deleteData(String id){
        db.collection("packages").document(id).delete()
                .addOnSuccessListener(result -> onDelete(id))
                .addOnFailureListener(error -> Toast.makeText(context, "An error occurred. Please try again", Toast.LENGTH_SHORT).show());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LayoutPackageItemBinding binding;
        public ViewHolder(@NonNull LayoutPackageItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    public void updateData(List<com.mellalor.models.Package> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onUpdate() {
        if(eventListener != null){
            eventListener.onUpdate();
        }
    }

    /**
     * Finds the first entry whose id equals the deleted id, ignoring case; for example, ids
     * ["a1","B2","c3"] with id "b2" give index 1. No match, or a null list, leaves everything
     * unchanged.
     */
    void onDelete(String id){
        int index = -1;

        if(data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).id.equalsIgnoreCase(id)) {
                    index = i;
                    break;
                }
            }
        }

        if(index != -1){
            data.remove(index);
            // Passes the same list back, so the only effect is a full redraw through
            // notifyDataSetChanged.
            updateData(data);
        }
    }

    public interface EventListener {
        void onUpdate();
        void onApply(com.mellalor.models.Package pkg);
    }
}
