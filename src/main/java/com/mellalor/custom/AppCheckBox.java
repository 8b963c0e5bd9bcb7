package com.mellalor.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.mellalor.R;
import com.mellalor.databinding.LayoutAppCheckBoxBinding;

/**
 * A check box whose text is the app:title label.
 */
public class AppCheckBox extends FrameLayout {
    private final LayoutAppCheckBoxBinding binding;

    public AppCheckBox(Context context) {
        this(context, null);
    }

    public AppCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutAppCheckBoxBinding.inflate(LayoutInflater.from(context), this, true);
        // Every box has the id chkItem, so a saved state would be restored to all of them alike.
        binding.chkItem.setSaveEnabled(false);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppCheckBox);
            binding.chkItem.setText(a.getString(R.styleable.AppCheckBox_title));
            a.recycle();
        }
    }

    public String getLabel() {
        return binding.chkItem.getText().toString();
    }

    public void setChecked() {
        binding.chkItem.setChecked(true);
    }

    public boolean isChecked() {
        return binding.chkItem.isChecked();
    }
}
