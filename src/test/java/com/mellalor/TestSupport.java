package com.mellalor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Parcel;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.mellalor.activities.AppHome;
import com.mellalor.helpers.App;
import com.mellalor.helpers.Global;
import com.mellalor.models.Constants;
import com.mellalor.models.Package;
import com.mellalor.models.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.subethamail.smtp.server.SMTPServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** What the tests share: a clean app state, signed-in users, Google sign-in results, a mailbox. */
public class TestSupport {
    public static final String ADMIN = "admin@example.com";

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Forgets the stored user, the cached lists and every document the tests may have written
     * (documents carry their own id, as the app writes them).
     */
    public static void reset() {
        App.clear(context());
        Global.listPackage = null;
        Global.listStore = null;
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        for (String collection : new String[]{"packages", "store", "reviews"}) {
            db.collection(collection).get().addOnSuccessListener(result -> {
                for (QueryDocumentSnapshot document : result) {
                    db.collection(collection).document(document.toObject(Package.class).id).delete();
                }
            });
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        idle();
    }

    public static void signIn(String name, String email) {
        User user = new User();
        user.name = name;
        user.email = email;
        App.updateUser(context(), user);
    }

    static ActivityController<AppHome> homeRun;

    public static AppHome home() {
        homeRun = Robolectric.buildActivity(AppHome.class).setup();
        idle();
        return homeRun.get();
    }

    /** Turns the screen: Android builds the last AppHome again from its saved state. */
    public static AppHome turn() {
        homeRun.recreate();
        idle();
        return homeRun.get();
    }

    /** Presses the positive button of the dialog shown last. */
    public static void confirm() {
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Lays the list out and returns its row i. */
    public static View row(RecyclerView list, int i) {
        idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Sets the network the app sees (null: offline) and returns the one it had. */
    public static NetworkInfo setNetwork(Context context, NetworkInfo info) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo was = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(info);
        return was;
    }

    public static Fragment shown(FragmentActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** What a Google sign-in screen hands back: an account whose ID token carries these claims. */
    public static Intent googleAccount(String name, String email) {
        String claims = "{\"name\":\"" + name + "\",\"email\":\"" + email + "\",\"picture\":\"file:///sdcard/p.png\"}";
        String token = "e30." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".sig";
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 3);
        SafeParcelWriter.writeString(parcel, 2, "1", false);
        SafeParcelWriter.writeString(parcel, 3, token, false);
        SafeParcelWriter.writeString(parcel, 4, email, false);
        SafeParcelWriter.writeString(parcel, 5, name, false);
        SafeParcelWriter.writeLong(parcel, 8, Long.MAX_VALUE / 1000);
        SafeParcelWriter.writeString(parcel, 9, "1", false);
        SafeParcelWriter.writeTypedList(parcel, 10, new ArrayList<Scope>(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.CREATOR.createFromParcel(parcel));
    }

    /** An SMTP server on loopback that the app's mails go to while it runs. */
    public static class Mailbox implements AutoCloseable {
        public final List<String> mails = new CopyOnWriteArrayList<>();
        private final SMTPServer server;

        public Mailbox() {
            server = SMTPServer.port(0).bindAddress(java.net.InetAddress.getLoopbackAddress())
                    .messageHandler((context, from, to, data) -> mails.add(new String(data, StandardCharsets.UTF_8)))
                    .build();
            server.start();
            Constants.smtpHost = "127.0.0.1";
            Constants.smtpPort = server.getPortAllocated();
        }

        @Override
        public void close() {
            server.stop();
        }
    }
}
