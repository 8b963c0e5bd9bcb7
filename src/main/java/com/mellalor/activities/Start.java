/*
 * Launch screen. It loads the "packages" Firestore collection, sorted by price, into
 * Global.listPackage. Then it opens AppHome for a logged-in user, or Login otherwise, and finishes
 * itself. The route is taken whether or not the query succeeds.
 */
package com.mellalor.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mellalor.databinding.ActivityStartBinding;
import com.mellalor.helpers.App;
import com.mellalor.helpers.Global;
import com.mellalor.models.Package;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.ArrayList;
import java.util.List;

public class Start extends AppCompatActivity {

    private ActivityStartBinding binding;
    FirebaseFirestore db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        db = FirebaseFirestore.getInstance();

        getPackages();
    }

    private void getPackages(){
        List<Package> packages = new ArrayList<>();
        db.collection("packages").orderBy("price").get().addOnCompleteListener(task -> {
            if(task.isSuccessful()){
                for (QueryDocumentSnapshot document : task.getResult()) {
                    Package pack = document.toObject(Package.class);
                    packages.add(pack);
                }
                // On failure, Global.listPackage keeps its previous value.
                Global.listPackage = packages;
                loadData();
            }else{
                loadData();
            }
        });
    }

    void loadData(){
        if(App.isLogined(this)){
            startActivity(new Intent(Start.this, AppHome.class));
        }else{
            startActivity(new Intent(Start.this, Login.class));
        }
        // Finishing removes the launch screen from the back stack, so Back from the next screen
        // does not return here.
        finish();
    }

}
