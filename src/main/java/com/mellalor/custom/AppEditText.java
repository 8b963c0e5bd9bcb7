package com.mellalor.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.mellalor.R;
import com.mellalor.databinding.LayoutAppEditTextBinding;

/**
 * A text field with a title above it (app:title); android:inputType goes to the input.
 */
public class AppEditText extends FrameLayout {
    private final LayoutAppEditTextBinding binding;

    public AppEditText(Context context) {
        this(context, null);
    }

    public AppEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutAppEditTextBinding.inflate(LayoutInflater.from(context), this, true);
        // Every field's input has the id txtBox, so a saved state would be restored to all of them alike.
        binding.txtBox.setSaveEnabled(false);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppEditText);
            binding.txtTitle.setText(a.getString(R.styleable.AppEditText_title));
            if (a.hasValue(R.styleable.AppEditText_android_inputType)) {
                int inputType = a.getInt(R.styleable.AppEditText_android_inputType, InputType.TYPE_CLASS_TEXT);
                binding.txtBox.setInputType(inputType);
                // inputType "none" makes a picker field: not typed into, so a single tap clicks it.
                if (inputType == InputType.TYPE_NULL) binding.txtBox.setFocusable(false);
            }
            a.recycle();
        }
    }

    public String getText() {
        return binding.txtBox.getText().toString();
    }

    public void setText(String text) {
        binding.txtBox.setText(text);
    }

    public void setError(String error) {
        binding.txtBox.setError(error);
    }

    public EditText getEditText() {
        return binding.txtBox;
    }

    /**
     * requestFocus() ends here; focus goes to the input.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return binding.txtBox.requestFocus(direction, previouslyFocusedRect);
    }
}
