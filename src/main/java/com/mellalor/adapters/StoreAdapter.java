/*
 * Lists store items with an image, name, description and price; any user can buy an item, and
 * admins can edit or delete it. Buy and update events go to the EventListener passed in. Edit
 * opens UpdateStoreFragment with this adapter as its listener, so a saved edit is relayed through
 * onUpdate. Delete asks for confirmation, then removes the document from the Firestore "store"
 * collection. On success it drops the matching entry locally and redraws. The store field is
 * scratch state that every bind and click overwrites.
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

import com.bumptech.glide.Glide;
import com.mellalor.R;
import com.mellalor.databinding.LayoutStoreItemBinding;
import com.mellalor.fragments.UpdateStoreFragment;
import com.mellalor.helpers.App;
import com.mellalor.helpers.Utils;
import com.mellalor.models.Store;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.ViewHolder> implements UpdateStoreFragment.EventListener {
    Context context;
    List<Store> data;
    /**
     * Each click handler reloads this from data at the holder's current position, because binding
     * other rows may have replaced it since.
     */
    Store store = new Store();
    EventListener eventListener;
    FirebaseFirestore db;
    public StoreAdapter(Context context, List<Store> data, EventListener listener) {
        this.context = context;
        this.data = data;
        this.eventListener = listener;
        this.db = FirebaseFirestore.getInstance();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater itemInflater = LayoutInflater.from(parent.getContext());
        LayoutStoreItemBinding itemBinding = LayoutStoreItemBinding.inflate(itemInflater, parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        store = data.get(holder.getAdapterPosition());
        // If the image fails to load, Glide shows R.drawable.image_not_found instead.
        Glide.with(context).load(store.image).error(R.drawable.image_not_found).into(holder.binding.imgPic);
        holder.binding.txtName.setText(store.name);
        holder.binding.txtDescription.setText(store.description);
        holder.binding.txtPrice.setText("₹" + Utils.decimalToString(store.price));

        // Both branches are needed because a recycled holder keeps the visibility set for its
        // previous row.
        if(App.isAdmin(context)){
            holder.binding.lytControls.setVisibility(View.VISIBLE);
        }else{
            holder.binding.lytControls.setVisibility(View.GONE);
        }

        holder.binding.btnBuy.setOnClickListener(v -> {
            // With no connection the tap stops here and onBuy is not called.
            if(!Utils.isNetworkConnected(context))
                return;

            if(eventListener != null) {
                store = data.get(holder.getAdapterPosition());
                eventListener.onBuy(store);
            }
        });

        holder.binding.btnEdit.setOnClickListener(v -> {
            store = data.get(holder.getAdapterPosition());

            Fragment fragment = new UpdateStoreFragment(this);
            Bundle bundle = new Bundle();
            // The tapped item is handed to the edit fragment as a Serializable under the key
            // "store".
            bundle.putSerializable("store", store);
            fragment.setArguments(bundle);
            Utils.loadFragment(context, fragment, false, true);
        });

        holder.binding.btnDelete.setOnClickListener(v -> {
            store = data.get(holder.getAdapterPosition());
            // The id is captured before the dialog, so "Yes" deletes the item that was tapped even
            // if the store field changes while the dialog is open.
            String itemId = store.id;
            AlertDialog.Builder dlgConfirm = new AlertDialog.Builder(context);
            dlgConfirm.setTitle("Confirm");
            dlgConfirm.setMessage("Do you really want to remove this item?");
            dlgConfirm.setPositiveButton("Yes", (dialog, id) -> {
                deleteData(itemId);
            });
            dlgConfirm.setNegativeButton("No", null);
            dlgConfirm.show();
        });
    }

    /**
     * The local list changes only after Firestore confirms the delete; on failure the row stays
     * and a toast is shown.
     */
    void deleteData(String id){
        db.collection("store").document(id).delete()
                .addOnSuccessListener(result -> onDelete(id))
                .addOnFailureListener(error -> Toast.makeText(context, "An error occurred. Please try again", Toast.LENGTH_SHORT).show());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LayoutStoreItemBinding binding;
        public ViewHolder(@NonNull LayoutStoreItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    public void updateData(List<Store> data){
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
     * Linear search for the first id that matches ignoring case; for example, ids ["x","Y"] with
     * id "y" give index 1. With no match or a null list, nothing is removed.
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
            // Hands the same list back, so the effect is just a full notifyDataSetChanged redraw.
            updateData(data);
        }
    }

    /**
     * Implemented by whoever creates the adapter: onBuy receives the tapped item, and onUpdate
     * follows a saved edit.
     */
    public interface EventListener {
        void onUpdate();
        void onBuy(Store store);
    }
}
