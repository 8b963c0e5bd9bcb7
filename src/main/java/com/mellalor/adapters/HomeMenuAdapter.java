/*
 * Shows a list of home-screen menu buttons, each with a title and an icon, and opens a screen when
 * one is tapped. The RecyclerView creates a holder per row through onCreateViewHolder.
 * onBindViewHolder fills that holder from the Menu at its position and attaches a click listener.
 * The listener picks a fragment by the entry's item value and hands it to Utils.loadFragment. The
 * shared menu field is overwritten by every bind and every click, so it only ever holds the most
 * recently touched entry.
 */
package com.mellalor.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mellalor.databinding.LayoutHomeButtonItemBinding;
import com.mellalor.fragments.AboutFragment;
import com.mellalor.fragments.ContactFormFragment;
import com.mellalor.fragments.ContactFragment;
import com.mellalor.fragments.PackageFragment;
import com.mellalor.fragments.ReviewFragment;
import com.mellalor.fragments.StoreFragment;
import com.mellalor.helpers.Utils;
import com.mellalor.models.Menu;
import com.mellalor.models.MenuItem;

import java.util.ArrayList;

public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.ViewHolder> {
    /**
     * Used both as the Glide context and as the first argument to Utils.loadFragment.
     */
    Context context;
    ArrayList<Menu> data;
    /**
     * Scratch holder that starts as an empty Menu and is replaced by each bind and click, so
     * nothing should rely on its value between calls.
     */
    Menu menu = new Menu();

    public HomeMenuAdapter(Context context, ArrayList<Menu> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public HomeMenuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater itemInflater = LayoutInflater.from(parent.getContext());
        LayoutHomeButtonItemBinding itemBinding = LayoutHomeButtonItemBinding.inflate(itemInflater);
        return new HomeMenuAdapter.ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        menu = data.get(position);
        int icon = menu.icon;
        String title = menu.title;

        holder.binding.txtTitle.setText(title);
        // Glide treats an int argument as a drawable resource id, so menu.icon must hold one.
        Glide.with(context).load(icon).into(holder.binding.imgIcon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the entry at tap time because binding other rows may have overwritten
                // the shared field since this row was bound.
                menu = data.get(position);
                // If menu.item matches none of the cases below, this plain empty Fragment is what
                // gets loaded.
                Fragment fragment = new Fragment();
                Bundle bundle = new Bundle();

                switch (menu.item){
                    case MenuItem.about:
                        fragment = new AboutFragment();
                        break;
                    case MenuItem.reviews:
                        fragment = new ReviewFragment();
                        break;
                    case MenuItem.packages:
                        fragment = new PackageFragment();
                        break;
                    case MenuItem.contact:
                        fragment = new ContactFragment();
                        break;
                    case MenuItem.store:
                        fragment = new StoreFragment();
                        break;
                    case MenuItem.complaints:
                        fragment = new ContactFormFragment();
                        // The complaints entry reuses ContactFormFragment and passes "subject" =
                        // "Complaint" as its argument; in every other case the bundle stays
                        // unused.
                        bundle.putString("subject", "Complaint");
                        fragment.setArguments(bundle);
                        break;
                }

                Utils.loadFragment(context, fragment, true, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LayoutHomeButtonItemBinding binding;
        public ViewHolder(@NonNull LayoutHomeButtonItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
