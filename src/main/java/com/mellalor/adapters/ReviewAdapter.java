/*
 * Shows reviews with the reviewer's name, star rating and optional text. The reviewer's email is
 * revealed only when App.isAdmin reports an admin. The list can be replaced as a whole through
 * updateData, which redraws every row.
 */
package com.mellalor.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellalor.databinding.LayoutReviewItemBinding;
import com.mellalor.helpers.App;
import com.mellalor.models.Review;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ViewHolder> {
    Context context;
    List<Review> data;
    /**
     * Scratch holder for the row being bound; it is overwritten on every bind.
     */
    Review rev = new Review();
    FirebaseFirestore db;
    public ReviewAdapter(Context context, List<Review> data) {
        this.context = context;
        this.data = data;
        this.db = FirebaseFirestore.getInstance();
    }

    @NonNull
    @Override
    public ReviewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater itemInflater = LayoutInflater.from(parent.getContext());
        LayoutReviewItemBinding itemBinding = LayoutReviewItemBinding.inflate(itemInflater, parent, false);
        return new ReviewAdapter.ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewAdapter.ViewHolder holder, int position) {
        rev = data.get(holder.getAdapterPosition());
        holder.binding.txtName.setText(rev.name);

        // Each branch sets visibility explicitly because a recycled holder keeps the previous
        // row's state; the email text is written only for admins.
        if(App.isAdmin(context)) {
            holder.binding.txtEmail.setVisibility(View.VISIBLE);
            holder.binding.txtEmail.setText(rev.email);
        }else{
            holder.binding.txtEmail.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and "" alike, so a review with only stars hides the text
        // view entirely.
        if(!TextUtils.isEmpty(rev.review)) {
            holder.binding.txtReview.setVisibility(View.VISIBLE);
            holder.binding.txtReview.setText(rev.review);
        }else{
            holder.binding.txtReview.setVisibility(View.GONE);
        }

        // rev.stars is passed straight to the RatingBar.
        holder.binding.ratingBar.setRating(rev.stars);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LayoutReviewItemBinding binding;
        public ViewHolder(@NonNull LayoutReviewItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    /**
     * Keeps the given list reference rather than copying it, then redraws all rows because no
     * finer change notification is sent.
     */
    public void updateData(List<Review> data){
        this.data = data;
        notifyDataSetChanged();
    }
}
