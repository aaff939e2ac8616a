/*
 * Provides a nine-key on-screen keypad that builds a search string in a text view and reports
 * every change to the hosting activity. Clear, delete, one and zero act directly; any other key
 * opens a popup row with one button per character of its label, and picking one appends that
 * character. All edits go through appendInput, backspaceInput or clearInput, which notify the
 * listener. One popup window is reused, with each key's row built once and cached.
 */
package com.mivofen.ximalaya.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivofen.ximalaya.R;

import java.util.HashMap;

public class SearchInputFragment extends Fragment {

    final String TAG = getClass().getSimpleName();

    @BindView(R.id.input)
    TextView input;
    InputChangerListener listener;


    public static SearchInputFragment newInstance() {
        Bundle args = new Bundle();
        SearchInputFragment fragment = new SearchInputFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_input, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Emptying the text is reported through inputEmpty instead of inputChange with an empty
     * string.
     */
    private void clearInput() {
        input.setText("");
        if (listener != null) {
            listener.inputEmpty();
        }
    }

    /**
     * Removes the last character: "ab" becomes "a" and inputChange("a") fires; "a" goes through
     * clearInput so inputEmpty fires; empty text is left alone with no callback.
     */
    private void backspaceInput() {
        String text = input.getText().toString();
        if (text.length() > 1) {
            input.setText(text.substring(0, text.length() - 1));
            if (listener != null) {
                listener.inputChange(input.getText().toString());
            }

        } else if (text.length() == 1) {
            clearInput();
        }

    }

    private void appendInput(String str) {

        // The listener receives the whole text after the append, not only the added characters.
        input.append(str);
        if (listener != null) {
            listener.inputChange(input.getText().toString());
        }
    }

    @OnClick({R.id.btn_num_one, R.id.btn_abc2, R.id.btn_def3, R.id.btn_ghi4
            , R.id.btn_jkl5, R.id.btn_mno6, R.id.btn_pqrs7, R.id.btn_tuv8, R.id.btn_wxyz9, R.id.btn_del, R.id.btn_num_zero, R.id.btn_clear})
    public void onContainerClick(View view) {
        // Keys are told apart by id; any id not matched above is treated as a Button whose label
        // lists the characters to offer.
        if (view.getId() == R.id.btn_clear) {
            clearInput();
        } else if (view.getId() == R.id.btn_del) {
            backspaceInput();
        } else if (view.getId() == R.id.btn_num_one) {
            appendInput(((Button) view).getText().toString());
        } else if (view.getId() == R.id.btn_num_zero) {
            appendInput(((Button) view).getText().toString());
        } else {
            showKeyboardPopupWindow((Button) view);
        }
    }

    // ========================== 键盘弹窗 ==========================
    private PopupWindow mPopupWindow;
    private LinearLayout mPopupLinearLayout;
    private HashMap<Button, LinearLayout> mButtonLinearLayoutHashMap = new HashMap<>();


    private void showKeyboardPopupWindow(Button btnParent) {
        final LinearLayout linearLayout = getPopupWindowLinearLayout(btnParent);

        // The window is created on the first popup and reused afterwards, with only its content
        // view changing.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(linearLayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        } else {
            mPopupWindow.setContentView(linearLayout);
        }

        //  测量View的宽高
        linearLayout.measure(0, 0);
        // measure(0, 0) passes unspecified specs, so the measured size is the row's natural size.
        int popupWidth = linearLayout.getMeasuredWidth();
        int popupHeight = linearLayout.getMeasuredHeight();
        int[] location = new int[2];
        btnParent.getLocationOnScreen(location);

        // Centres the popup on the key: for a key at screen x 100, 120 wide, with a 300-wide
        // popup, x = 100 + 60 - 150 = 10; y is worked the same way, and integer division drops odd
        // halves.
        int x = location[0] + btnParent.getWidth() / 2 - popupWidth / 2;
        int y = location[1] + btnParent.getHeight() / 2 - popupHeight / 2;

        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        mPopupWindow.showAtLocation(btnParent, Gravity.NO_GRAVITY, x, y);
    }

    private LinearLayout getPopupWindowLinearLayout(Button btnParent) {

        LinearLayout linearLayout;
        // Rows are cached per key Button, so repeat presses of a key reuse the same row and its
        // buttons.
        if (mButtonLinearLayoutHashMap.containsKey(btnParent)) {
            linearLayout = mButtonLinearLayoutHashMap.get(btnParent);
        } else {
            linearLayout = createButtonLinearLayout(btnParent);
            mButtonLinearLayoutHashMap.put(btnParent, linearLayout);
        }
        return linearLayout;
    }

    private LinearLayout createButtonLinearLayout(Button btnParent) {

        // mPopupLinearLayout is reassigned on every new row, so it names the most recently built
        // one.
        mPopupLinearLayout = new LinearLayout(getActivity());
        mPopupLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        mPopupLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        mPopupLinearLayout.setBackground(getResources().getDrawable(R.drawable.activity_search_ninebox_keyboard_popupwindow_selector));

        // One button per label character, skipping line breaks: a two-line label of 2 over ABC
        // would give buttons 2, A, B and C, sharing the row width through weight 1.
        for (int i = 0; i < btnParent.getText().length(); i++) {
            final String text = String.valueOf(btnParent.getText().charAt(i));
            if (!text.equals("\n")) {

                final Button button = new Button(getActivity());
                button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                        , LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                button.setFocusable(true);
                button.setFocusableInTouchMode(true);
                button.setText(text);
                button.setTextSize(30);
                button.setTextColor(Color.WHITE);

                button.setBackground(getResources().getDrawable(R.drawable.activity_search_ninebox_keyboard_button_selector));

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Appends the chosen character, then closes whatever the shared window
                        // shows; dismissPopupWindow ignores its argument.
                        appendInput(text);
                        dismissPopupWindow(mPopupLinearLayout);
                    }
                });
                mPopupLinearLayout.addView(button);
            }
        }
        return mPopupLinearLayout;
    }

    /**
     * Returns true only when a window existed, was showing and was dismissed.
     */
    private boolean dismissPopupWindow(LinearLayout linearLayout) {
        boolean hasDismiss = false;
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            hasDismiss = true;
        }
        return hasDismiss;
    }
// ========================== 键盘弹窗 ==========================

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host must implement InputChangerListener or attaching throws; until attach, listener
        // is null and the edit methods skip notifying.
        if (!(context instanceof InputChangerListener)) {
            throw new RuntimeException(context.toString() + " must implement InputChangerListener");
        }
        listener = (InputChangerListener) context;
    }

    public interface InputChangerListener {
        void inputChange(String text);

        void inputEmpty();
    }
}
