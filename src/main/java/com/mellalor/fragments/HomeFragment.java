/*
 * Main screen that lists packages from Firestore's "packages" collection, sorted by price. A
 * right-side drawer holds profile, login, logout, about and contact. Fetched lists are cached in
 * Global.listPackage; a non-empty cache is shown without a query, otherwise getData fetches and
 * loadData renders. A static instance is set in onCreateView and cleared in onDestroy, so other
 * code can reach the drawer. Applying for a package goes through Google login when needed and then
 * opens PrePaymentFragment. Admins also get an add button to UpdatePackageFragment, whose onUpdate
 * callback refetches the list.
 */
package com.mellalor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.mellalor.R;
import com.mellalor.activities.AppHome;
import com.mellalor.adapters.PackageAdapter;
import com.mellalor.databinding.FragmentHomeBinding;
import com.mellalor.helpers.App;
import com.mellalor.helpers.Global;
import com.mellalor.helpers.Utils;
import com.mellalor.models.Package;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements PackageAdapter.EventListener, UpdatePackageFragment.EventListener {
    private FragmentHomeBinding binding;
    Context mContext;
    FirebaseFirestore db;

    /**
     * The Firestore instance is taken at construction, before the fragment is attached to any
     * context.
     */
    public HomeFragment() {
        db = FirebaseFirestore.getInstance();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Holds the fragment whose view was created last; it is null before the first view and after
     * onDestroy, so getInstance may return null.
     */
    static HomeFragment instance;

    @Override
    public void onResume() {
        super.onResume();
        ((AppHome) getActivity()).selectBottomMenuItem(R.id.nav_home);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static HomeFragment getInstance() {
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        instance = this;
        handleEvents();

        // A non-empty cached list skips the network query. A null or empty cache triggers getData,
        // which shows the loading layout until Firestore answers.
        if (Global.listPackage != null && Global.listPackage.size() > 0) {
            listData = Global.listPackage;
            loadData();
        } else {
            getData();
        }

        // The add button is only ever made visible here; for non-admins it keeps the visibility
        // set in the layout.
        if (App.isAdmin(mContext)) {
            binding.btnAdd.setVisibility(View.VISIBLE);
        }


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    public boolean isDrawerOpen() {
        // The drawer opens from the end edge, the right side in left-to-right layouts. binding
        // must already exist, so this works only after onCreateView.
        return binding.drawerLayout.isDrawerOpen(Gravity.END);
    }

    void handleEvents() {
        binding.btnAdd.setOnClickListener(view -> {
            UpdatePackageFragment updatePackageFragment = new UpdatePackageFragment(HomeFragment.this);
            Utils.loadFragment(mContext, updatePackageFragment, true, true);
        });

        binding.btnMenu.setOnClickListener(view -> {
            setUser();
            binding.drawerLayout.openDrawer(Gravity.END);
        });

        // App.clear removes the stored login. The drawer header is then refreshed and the current
        // list re-rendered before the drawer closes.
        binding.btnLogOut.setOnClickListener(view -> {
            App.clear(mContext);
            setUser();
            loadData();
            closeNavMenu();
        });

        binding.btnBack.setOnClickListener(view -> {
            closeNavMenu();
        });

        binding.btnAbout.setOnClickListener(v -> {
            closeNavMenu();
            Utils.loadFragment(mContext, new AboutFragment(), false, true);
        });

        binding.btnContact.setOnClickListener(v -> {
            closeNavMenu();
            Utils.loadFragment(mContext, new ContactFragment(), false, true);
        });

        // A login from the drawer only refreshes the drawer header on success; the failure
        // callback does nothing.
        binding.txtLogin.setOnClickListener(view -> {
            closeNavMenu();
            GoogleLoginBottomFragment googleLoginBottomFragment = new GoogleLoginBottomFragment(new GoogleLoginBottomFragment.EventListener() {
                @Override
                public void onLoginSuccess() {
                    setUser();
                }

                @Override
                public void onLoginFailure() {

                }
            });
            Utils.showBottomFragment(mContext, googleLoginBottomFragment);
        });

    }

    PackageAdapter adapter;
    List<Package> listData;


    /**
     * onLoading(false) shows the loading layout, and results go into a fresh list. Success and
     * failure both end in loadData, so a failed query shows the empty layout rather than an error.
     */
    private void getData() {
        onLoading(false);
        listData = new ArrayList<>();
        db.collection("packages").orderBy("price").get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // Each document is mapped onto Package by Firestore's field-name mapping, and the
                // documents arrive in ascending price order.
                for (QueryDocumentSnapshot document : task.getResult()) {
                    Package newPackage = document.toObject(Package.class);
                    listData.add(newPackage);
                }
                loadData();
            } else {
                loadData();
            }
        });
    }

    void loadData() {

        // A non-empty list is written to the cache and gets a new adapter. An empty list with an
        // existing adapter shows the empty layout and empties the adapter, while an empty list
        // with no adapter only shows the empty layout. For example, a refetch that returns 0
        // documents while packages were shown takes the second branch, and the cache is left as it
        // was.
        if (listData.size() > 0) {
            Global.listPackage = listData;
            adapter = new PackageAdapter(mContext, listData, this);
            binding.recData.setHasFixedSize(true);
            binding.recData.setLayoutManager(new LinearLayoutManager(mContext));
            binding.recData.setAdapter(adapter);
            onSuccess();
        } else if (adapter != null) {
            onEmpty();
            adapter.updateData(listData);
        } else {
            onEmpty();
        }
    }


    /**
     * With noLoading true, only the empty layout is hidden. Otherwise listData is reset and both
     * the list and the empty layout are hidden behind the loading layout.
     */
    void onLoading(boolean noLoading) {
        if (noLoading) {
            binding.lytEmpty.setVisibility(View.GONE);
            return;
        }
        listData = new ArrayList<>();
        binding.recData.setVisibility(View.GONE);
        binding.lytEmpty.setVisibility(View.GONE);
        binding.lytLoading.setVisibility(View.VISIBLE);
    }

    void onSuccess() {
        binding.recData.setVisibility(View.VISIBLE);
        binding.lytEmpty.setVisibility(View.GONE);
        binding.lytLoading.setVisibility(View.GONE);
    }

    /**
     * Switches to the empty layout only when listData has no items. It always hides the loading
     * layout and pushes listData into an existing adapter.
     */
    void onEmpty() {
        if (listData.size() == 0) {
            binding.recData.setVisibility(View.GONE);
            binding.lytEmpty.setVisibility(View.VISIBLE);
        }
        binding.lytLoading.setVisibility(View.GONE);
        if (adapter != null)
            adapter.updateData(listData);
    }

    /**
     * Called from PackageAdapter. A user who is not logged in sees the login sheet first: success
     * refreshes the drawer, re-renders the list and goes on to payment for the same package, while
     * failure only shows a toast.
     */
    @Override
    public void onApply(Package pkg) {
        if (!App.isLogined(mContext)) {
            GoogleLoginBottomFragment googleLoginBottomFragment = new GoogleLoginBottomFragment(new GoogleLoginBottomFragment.EventListener() {
                @Override
                public void onLoginSuccess() {
                    setUser();
                    loadData();
                    loadPayment(pkg);
                }

                @Override
                public void onLoginFailure() {
                    Toast.makeText(mContext, "You need to login to buy", Toast.LENGTH_SHORT).show();
                }
            });
            Utils.showBottomFragment(mContext, googleLoginBottomFragment);

        } else {
            loadPayment(pkg);
        }


    }

    /**
     * PrePaymentFragment receives mode "buy" and a subject such as "Buy package - Gold" for a
     * package named Gold. It also receives the package price as a double amount.
     */
    void loadPayment(Package pkg) {
        Fragment fragment = new PrePaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mode", "buy");
        bundle.putString("subject", "Buy package - " + pkg.name);
        bundle.putDouble("amount", pkg.price);
        fragment.setArguments(bundle);
        Utils.loadFragment(mContext, fragment, true, true);
    }


    /**
     * Called back by UpdatePackageFragment. It always refetches from Firestore instead of using
     * the cache, and loadData overwrites Global.listPackage when the result is non-empty.
     */
    @Override
    public void onUpdate() {
        getData();
    }

    public void closeNavMenu() {
        binding.drawerLayout.closeDrawer(Gravity.END);
    }

    /**
     * Shows either the login entry or the profile block with logout, and fills the name and email
     * when logged in. Glide crops the picture to a circle and shows ic_user while loading or when
     * loading fails.
     */
    void setUser() {
        if (!App.isLogined(mContext)) {
            binding.lytProfile.setVisibility(View.GONE);
            binding.lytLogin.setVisibility(View.VISIBLE);
            binding.lytLogOut.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.ic_user).circleCrop()
                    .placeholder(R.drawable.ic_user).error(R.drawable.ic_user)
                    .into(binding.imgUser);
        } else {
            binding.lytProfile.setVisibility(View.VISIBLE);
            binding.lytLogin.setVisibility(View.GONE);
            binding.lytLogOut.setVisibility(View.VISIBLE);
            Glide.with(this).load(App.user.pic).circleCrop()
                    .placeholder(R.drawable.ic_user).error(R.drawable.ic_user)
                    .into(binding.imgUser);
            binding.txtName.setText(App.user.name);
            binding.txtEmail.setText(App.user.email);
        }
    }


}
