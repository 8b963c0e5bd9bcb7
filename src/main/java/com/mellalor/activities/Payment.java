package com.mellalor.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.mellalor.databinding.ActivityPaymentBinding;
import com.mellalor.fragments.PrePaymentFragment;
import com.mellalor.helpers.EmailHelper;
import com.mellalor.helpers.SendMail;
import com.mellalor.helpers.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Payment extends AppCompatActivity {

    String mode = "pay";
    String subject = "";
    String name = "";
    String mobile = "";
    String address = "";
    String month = "";
    /**
     * These defaults hold only when the activity has no intent. Otherwise each field is
     * overwritten, and a missing string extra becomes null.
     */
    double amount = 0.00;


    private ActivityPaymentBinding binding;
    Dialog alertDialog;

    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                int resultCode = result.getResultCode();
                Intent data = result.getData();
                // Without a returned Intent no response can be read, so the error layout is shown.
                // With RESULT_OK, a non-empty "response" is judged by Utils.isTransactionSuccess,
                // and a missing or empty one just closes the screen. RESULT_CANCELED closes
                // silently, and any other code is an error.
                if(data!=null) {
                    String response = data.getStringExtra("response");
                    if (RESULT_OK == resultCode) {
                        if (response != null && !response.isEmpty()) {
                            if(Utils.isTransactionSuccess(response)){
                                onPaymentSuccess();
                            }else{
                                onPaymentError();
                            }
                        } else {
                            finish();
                        }
                    } else if (resultCode == RESULT_CANCELED) {
                        // Canceled, dont need to show anything
                        finish();
                    } else {
                        onPaymentError();
                    }
                } else {
                    onPaymentError();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if(getIntent()!=null) {
            mode = getIntent().getStringExtra("mode");
            subject = getIntent().getStringExtra("subject");
            name = getIntent().getStringExtra("name");
            mobile = getIntent().getStringExtra("mobile");
            address = getIntent().getStringExtra("address");
            // Only "pay" mode reads a month; other modes keep month empty for the email.
            if(mode.equalsIgnoreCase("pay")){
                month = getIntent().getStringExtra("month");
            }
            amount = getIntent().getDoubleExtra("amount",0.00);
        }

        handleEvents();
        // Skipping this when state is restored keeps a recreated activity, for example after
        // rotation, from opening the payment app a second time.
        if (savedInstanceState == null) payOnline();
    }

    void handleEvents() {
        binding.btnCancelBack.setOnClickListener(view -> {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle("Confirm")
                    .setMessage("Do you really want to cancel this payment?")
                    .setPositiveButton("Yes", (dialog, which) -> {
                        finish();
                    }).setNegativeButton("No",null).show();
        });

        binding.btnSuccessBack.setOnClickListener(view ->  {
            killPrePaymentFragment();
            finish();
        });

        binding.btnErrorBack.setOnClickListener(view ->  {
            killPrePaymentFragment();
            finish();
        });

    }

    void payOnline() {
        try {
            // A 14-digit day, month, year, hour, minute and second stamp, used as the transaction
            // reference. Two payments in the same second share it.
            String stan = new SimpleDateFormat("ddMMyyyyHHmmss").format(new Date());
            Uri uri = new Uri.Builder().scheme("upi").authority("pay")
                    .appendQueryParameter("pa", "merchant@example")
                    .appendQueryParameter("pn", "Example Merchant")
                    .appendQueryParameter("mc", "MERCHANT_CODE")
                    .appendQueryParameter("tr", stan)
                    .appendQueryParameter("tn", subject)
                    .appendQueryParameter("am", String.valueOf(amount))
                    .appendQueryParameter("cu", "INR")
                    .build();
            startApp(uri);
        } catch (Exception e) {
            onError();
        }
    }

    void startApp(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        activityResultLauncher.launch(intent);
    }

    void onError() {
        Toast.makeText(this, "An error occurred. Please try again", Toast.LENGTH_SHORT).show();
    }

    void onPaymentSuccess() {
        binding.lytProcess.setVisibility(View.GONE);
        binding.lytError.setVisibility(View.GONE);
        binding.lytSuccess.setVisibility(View.VISIBLE);
        sendMail();
    }

    void onPaymentError() {
        binding.lytProcess.setVisibility(View.GONE);
        binding.lytError.setVisibility(View.VISIBLE);
        binding.lytSuccess.setVisibility(View.GONE);
    }

    void sendMail(){
        // The progress dialog stays until SendMail reports back. The success dialog's OK only
        // dismisses it, leaving the success layout and its button to exit.
        alertDialog = Utils.showProgressDialog(this);
        new SendMail(this, subject, EmailHelper.composePaymentMail(name, mobile, address, subject,true, amount, month), isSuccess -> {
            Utils.hideProgressDialog(alertDialog);
            if(isSuccess){
                String msg = "";
                if(mode.equalsIgnoreCase("pay")){
                    msg = "Your payment was successful. Our representative will contact you soon";
                }else{
                    msg = "Your request was sent. Our representative will contact you soon";
                }

                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setTitle("Success")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {

                        }).show();
            }else{
                // runOnUiThread runs at once when already on the UI thread and posts otherwise, so
                // the toast works from either thread.
                runOnUiThread(this::onError);
            }
        }).execute();
    }


    void killPrePaymentFragment(){
        PrePaymentFragment form = PrePaymentFragment.getInstance();
        if (form == null || form.getActivity() == null) return;
        // AppHome lies stopped under Payment, and a stopped activity cannot pop a fragment: the
        // form goes once AppHome is resumed again (at once when it already is).
        form.getActivity().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                if (event != Lifecycle.Event.ON_RESUME) return;
                // The observer removes itself before acting, so the form is killed once and not on
                // every later resume.
                owner.getLifecycle().removeObserver(this);
                // isAdded skips a form that was already removed while waiting.
                if (form.isAdded()) form.kill();
            }
        });
    }

    @Override
    public void onBackPressed() {

    }
}
