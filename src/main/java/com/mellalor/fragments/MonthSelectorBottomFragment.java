/*
 * Shows a sheet of month checkboxes and returns the checked labels to an optional listener. The
 * "selected" argument, a JSON array of strings, is parsed with Gson. Each AppCheckBox whose label
 * appears in that array is pre-checked. Done rebuilds the list from the current checkbox states,
 * passes it to the listener and dismisses the sheet. Cancel only dismisses, with no callback.
 */
package com.mellalor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellalor.custom.AppCheckBox;
import com.mellalor.databinding.FragmentMonthSelectorBottomBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MonthSelectorBottomFragment extends BottomSheetDialogFragment {
    private FragmentMonthSelectorBottomBinding binding;
    Context mContext;

    /** Android recreates the screen through this one, after which no listener is called. */
    public MonthSelectorBottomFragment() {
        this(null);
    }

    public MonthSelectorBottomFragment(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMonthSelectorBottomBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        if (getArguments() != null) {
            // The TypeToken captures ArrayList<String> so that Gson builds a typed list. A missing
            // "selected" string makes fromJson return null, and setSelected then skips
            // pre-checking.
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            listSelected = new Gson().fromJson(getArguments().getString("selected"), listType);
        }
        handleEvents();
        setSelected();
        return view;
    }

    List<String> listSelected = new ArrayList<>();

    void handleEvents() {
        binding.txtCancel.setOnClickListener(v -> dismiss());
        binding.btnDone.setOnClickListener(v -> {
            getSelected();
            // The listener gets the list just rebuilt by getSelected, which may be empty, before
            // the sheet is dismissed.
            if (eventListener != null) eventListener.onDone(listSelected);
            dismiss();
        });
    }

    void setSelected() {
        if (listSelected != null && listSelected.size() > 0) {
            // Only direct children of lytContent are inspected. Labels must match in full: a saved
            // "March" checks the box labelled "March" but not one labelled "Mar".
            for (int i = 0; i < binding.lytContent.getChildCount(); i++) {
                View view = binding.lytContent.getChildAt(i);
                if (view instanceof AppCheckBox) {
                    if (listSelected.contains(((AppCheckBox) view).getLabel())) {
                        ((AppCheckBox) view).setChecked();
                    }
                }
            }
        }
    }

    /**
     * Starts from a new list, so boxes the user unchecked are dropped. The order follows the
     * checkboxes' order in the layout.
     */
    void getSelected() {
        listSelected = new ArrayList<>();
        for (int i = 0; i < binding.lytContent.getChildCount(); i++) {
            View view = binding.lytContent.getChildAt(i);
            if (view instanceof AppCheckBox) {
                if (((AppCheckBox) view).isChecked())
                    listSelected.add(((AppCheckBox) view).getLabel());
            }
        }
    }

    public interface EventListener {
        void onDone(List<String> monthLists);
    }

    EventListener eventListener;

}
