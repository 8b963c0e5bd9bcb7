/*
 * Shows the product catalogue as a two-column grid and starts a purchase when an item is bought.
 * onCreateView reuses the list cached in Global.listStore when it has entries, and otherwise
 * queries the Firestore "store" collection ordered by price. Either way, loadData chooses between
 * the grid and the empty layout, and it writes any non-empty result back to Global.listStore.
 * Admins get an add button that opens UpdateStoreFragment with this fragment as its listener, so a
 * saved product calls onUpdate and runs a fresh query. Buying requires a login, offered through
 * GoogleLoginBottomFragment, before the payment screen opens with the product's name and price.
 */
package com.mellalor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.mellalor.R;
import com.mellalor.activities.AppHome;
import com.mellalor.adapters.StoreAdapter;
import com.mellalor.databinding.FragmentStoreBinding;
import com.mellalor.helpers.App;
import com.mellalor.helpers.Global;
import com.mellalor.helpers.Utils;
import com.mellalor.models.Store;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.ArrayList;
import java.util.List;

public class StoreFragment extends Fragment implements StoreAdapter.EventListener,UpdateStoreFragment.EventListener{

    private FragmentStoreBinding binding;
    Context mContext;
    /**
     * Shared Firestore client, obtained when the fragment object is constructed.
     */
    FirebaseFirestore db = FirebaseFirestore.getInstance();
    StoreAdapter adapter;
    /**
     * Products currently shown. After a cache hit it is the same list object as Global.listStore,
     * not a copy.
     */
    List<Store>listData;

    @Override
    public void onAttach (Context context) {
        super.onAttach(context);
        // Kept for the adapter, toasts and fragment loading, all of which need a Context after
        // attach.
        mContext = context;
    }

    @Override
    public void onResume() {
        // The cast on the next line assumes the host activity is AppHome; any other host throws
        // ClassCastException. Selecting the products tab on every resume keeps the bottom menu in
        // step when this screen comes back from the back stack.
        super.onResume();
        ((AppHome) getActivity()).selectBottomMenuItem(R.id.nav_products);
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentStoreBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        setToolbar();

        // A non-empty cache skips the network round trip. A null or empty cache falls through to
        // getData.
        if(Global.listStore != null && Global.listStore.size() > 0) {
            listData = Global.listStore;
            loadData();
        } else getData();

        return view;
    }

    void setToolbar() {
        binding.toolbar.txtTitle.setText("Products");
        binding.toolbar.btnBack.setOnClickListener(view -> {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        });
        // The add button is made visible only for admins, but the click listener is attached
        // either way.
        if (App.isAdmin(mContext)) binding.toolbar.btnAdd.setVisibility(View.VISIBLE);
        binding.toolbar.btnAdd.setOnClickListener(view -> Utils.loadFragment(mContext, new UpdateStoreFragment(this), false, true));
    }

    private void getData() {
        // Hides the grid and the empty layout and shows the spinner until the query completes.
        onLoading(false);
        listData = new ArrayList<>();

        db.collection("store").orderBy("price")
                .get()
                .addOnCompleteListener(task -> {
                    // Success and failure both end in loadData. On failure the list stays empty,
                    // so the empty layout is shown.
                    if (task.isSuccessful()) {
                        for (QueryDocumentSnapshot document : task.getResult())
                            listData.add(document.toObject(Store.class));
                        loadData();
                    } else loadData();
                });

    }

    void loadData() {
        // Each non-empty load builds a new adapter and layout manager instead of updating the old
        // adapter.
        if (listData.size() > 0) {
            // Only non-empty results replace the cache, so a refetch that returns nothing leaves
            // the previous Global.listStore in place.
            Global.listStore = listData;
            adapter = new StoreAdapter(mContext, listData, this);
            binding.recData.setHasFixedSize(true);
            binding.recData.setLayoutManager(new GridLayoutManager(mContext, 2));
            binding.recData.setAdapter(adapter);
            onSuccess();
        } else {
            onEmpty();
            if (adapter != null) adapter.updateData(listData);
        }
    }

    void onLoading(boolean isSwipeDown) {
        // With isSwipeDown true, only the empty layout is hidden and the current list and grid
        // stay visible. With false, the screen resets to a full loading state with a fresh list.
        if (!isSwipeDown){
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
        if(listData.size() == 0) {
            binding.recData.setVisibility(View.GONE);
            binding.lytEmpty.setVisibility(View.VISIBLE);
        }
        binding.lytLoading.setVisibility(View.GONE);
        if(adapter != null) adapter.updateData(listData);
    }

    @Override
    public void onBuy(Store store) {
        // Without a login, a bottom sheet offers Google sign-in. Only a successful login continues
        // to payment, after loadData has redrawn the grid.
        if (!App.isLogined(mContext)) {
            Utils.showBottomFragment(mContext, new GoogleLoginBottomFragment(new GoogleLoginBottomFragment.EventListener() {
                @Override
                public void onLoginSuccess() {
                    loadData();
                    loadPayment(store);
                }

                @Override
                public void onLoginFailure() {
                    Toast.makeText(mContext, "You need to login to apply", Toast.LENGTH_SHORT).show();
                }
            }));
        }
        else loadPayment(store);
    }

    /**
     * Passes three arguments to PrePaymentFragment: mode "buy", a subject built from the name, and
     * the price as amount. Example: a product named Rice with price 12.5 gives subject "Buy
     * product - Rice" and amount 12.5.
     */
    void loadPayment(Store store) {
        Fragment fragment = new PrePaymentFragment();
        Bundle arg = new Bundle();
        arg.putString("mode", "buy");
        arg.putString("subject", "Buy product - " + store.name);
        arg.putDouble("amount", store.price);
        fragment.setArguments(arg);
        Utils.loadFragment(mContext, fragment, false, true);
    }

    /**
     * Called by UpdateStoreFragment after a product is saved. It queries Firestore again so the
     * new or edited product appears in the grid.
     */
    @Override
    public void onUpdate() {
        getData();
    }
}
