/*
 * Static helpers shared by the screens: fragment navigation, a blocking progress dialog, a network
 * check, price formatting, random codes and the parsing of UPI payment responses. The navigation
 * helpers take any Context and unwrap it to the hosting FragmentActivity before touching its
 * fragment manager.
 */
package com.mellalor.helpers;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mellalor.R;

import java.security.SecureRandom;
import java.util.Locale;

public class Utils {

    /**
     * Replaces the screen in R.id.content_frame. animate gives a fade transition; addToBackStack
     * lets Back return to the screen before.
     */
    public static void loadFragment(Context context, Fragment fragment, boolean animate, boolean addToBackStack) {
        FragmentTransaction transaction = activity(context).getSupportFragmentManager().beginTransaction();
        if (animate) {
            // The four animations cover enter, exit, pop enter and pop exit, so going back fades
            // as well.
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        }
        transaction.replace(R.id.content_frame, fragment);
        if (addToBackStack) transaction.addToBackStack(null);
        // commit schedules the transaction instead of running it at once, so the new fragment is
        // in place only after the main thread has processed it.
        transaction.commit();
    }

    public static void showBottomFragment(Context context, BottomSheetDialogFragment fragment) {
        // The tag is the class's simple name, e.g. "GoogleLoginBottomFragment", and the sheet can
        // later be found by that tag.
        fragment.show(activity(context).getSupportFragmentManager(), fragment.getClass().getSimpleName());
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows a non-cancelable dialog with a spinner and a text that updateProgressDialog can change.
     */
    public static Dialog showProgressDialog(Context context) {
        // 24 dp converted to pixels: at density 2.0 this is 48 px, used for the outer padding and
        // for the gap before the text.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        // updateProgressDialog looks up this id to change the text.
        text.setId(android.R.id.message);
        text.setPadding(padding, 0, 0, 0);
        text.setText("Please wait...");
        layout.addView(text);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Back and outside taps cannot close it, so the caller has to close it with
        // hideProgressDialog.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void hideProgressDialog(Dialog dialog) {
        try {
            // Dismisses only a dialog that is still showing, so a second call or a null dialog
            // does nothing.
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // The activity's window is already gone.
        }
    }

    public static void updateProgressDialog(Context context, Dialog dialog, String text) {
        if (dialog == null) return;
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) message.setText(text);
    }

    /**
     * Two decimals unless the value is whole: 250.0 gives "250", 12.5 gives "12.50".
     */
    public static String decimalToString(double value) {
        // Locale.US fixes the dot as the separator, so the ".00" check also holds where the
        // default locale uses a comma; 249.999 rounds to "250.00" and comes back as "250".
        String text = String.format(Locale.US, "%.2f", value);
        return text.endsWith(".00") ? text.substring(0, text.length() - 3) : text;
    }

    /**
     * Letters and digits, leaving out the look-alikes 0, O, o, 1, I and l.
     */
    public static String randomString(int length) {
        // 56 characters: 24 upper-case letters, 24 lower-case letters and the digits 2 to 9.
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(length);
        // Each position is drawn independently and uniformly; length 0 gives an empty string, and
        // a negative length fails when the builder is created.
        for (int i = 0; i < length; i++) builder.append(chars.charAt(random.nextInt(chars.length())));
        return builder.toString();
    }

    /**
     * True when a UPI response such as "txnId=..&responseCode=00&Status=SUCCESS&txnRef=.." has
     * Status SUCCESS (key and value ignoring case).
     */
    public static boolean isTransactionSuccess(String response) {
        if (response == null) return false;
        for (String pair : response.split("&")) {
            // Splits only at the first "=", so a value that contains "=" stays whole; pairs
            // without "=" are skipped.
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && parts[0].trim().equalsIgnoreCase("status")) {
                // The first status key decides the result, so "Status=FAILURE&status=SUCCESS"
                // returns false.
                return parts[1].trim().equalsIgnoreCase("success");
            }
        }
        return false;
    }

    private static FragmentActivity activity(Context context) {
        // Walks the base-context chain until it reaches a FragmentActivity.
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }
}
