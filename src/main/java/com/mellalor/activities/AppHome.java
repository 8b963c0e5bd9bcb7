/*
 * Hosts the main screen: a bottom navigation bar that swaps fragments into the content frame
 * through Utils.loadFragment, starting with the home fragment. Each tab builds a fresh fragment,
 * and the payment and complaint tabs pass their settings in a Bundle. On the home fragment, Back
 * first closes its drawer and then leaves the app; on other fragments it uses the default
 * back-stack handling. The activity keeps itself in a static field, and fragments can mark a
 * bottom tab as checked.
 */
package com.mellalor.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mellalor.R;
import com.mellalor.databinding.ActivityAppHomeBinding;
import com.mellalor.fragments.ContactFormFragment;
import com.mellalor.fragments.HomeFragment;
import com.mellalor.fragments.PrePaymentFragment;
import com.mellalor.fragments.ReviewFragment;
import com.mellalor.fragments.StoreFragment;
import com.mellalor.helpers.Utils;

public class AppHome extends AppCompatActivity {

    static AppHome instance;
    private ActivityAppHomeBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Utils.loadFragment(this, new HomeFragment(), true, false);
        instance = this;
        handleEvents();
    }


    @Override
    public void onBackPressed() {
        // From the home fragment, Back never pops the stack: it closes an open drawer or finishes
        // the activity.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment) {
            if (HomeFragment.getInstance() != null && HomeFragment.getInstance().isDrawerOpen()) {
                HomeFragment.getInstance().closeNavMenu();
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    void handleEvents() {

        binding.bottomNavView.setOnNavigationItemSelectedListener(item -> {
            Bundle bundle;
            switch (item.getItemId()) {
                case R.id.nav_home:
                    Utils.loadFragment(this, new HomeFragment(), true, true);
                    break;
                case R.id.nav_products:
                    Utils.loadFragment(this, new StoreFragment(), true, true);
                    break;
                // The pre-payment form opens in "pay" mode with subject "Payment" and amount 0.00.
                // The complaint form below gets only a subject.
                case R.id.nav_payments:
                    Fragment prePaymentFragment = new PrePaymentFragment();
                    bundle = new Bundle();
                    bundle.putString("mode", "pay");
                    bundle.putString("subject", "Payment");
                    bundle.putDouble("amount", 0.00);
                    prePaymentFragment.setArguments(bundle);
                    Utils.loadFragment(this, prePaymentFragment, true, true);
                    break;
                case R.id.nav_complaints:
                    Fragment complaintFragment = new ContactFormFragment();
                    bundle = new Bundle();
                    bundle.putString("subject", "Complaint");
                    complaintFragment.setArguments(bundle);
                    Utils.loadFragment(this, complaintFragment, true, true);
                    break;
                case R.id.nav_review:
                    Utils.loadFragment(this, new ReviewFragment(), true, true);
                    break;
            }
            // Returning true lets the bottom bar show the tapped item as selected, even for ids
            // that have no case here.
            return true;
        });
    }

    /**
     * idx is passed to Menu.findItem, so it must be a menu item id such as R.id.nav_home, not a
     * position.
     */
    public void selectBottomMenuItem(int idx) {
        binding.bottomNavView.getMenu()
                .findItem(idx)
                .setChecked(true);
    }
}
