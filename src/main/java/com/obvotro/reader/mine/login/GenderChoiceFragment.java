/*
 * Dialog with two buttons that report a gender code to the hosting UserInfoActivity. When any
 * other activity hosts it, a tap only closes the dialog.
 */
package com.obvotro.reader.mine.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.obvotro.reader.R;
import com.obvotro.reader.mine.userinfo.UserInfoActivity;

/**
 * Gender choice dialog of the profile: "1" male, "2" female, handed to
 * UserInfoActivity.updateGenderFromFragment.
 */
public class GenderChoiceFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the dialog's title bar; this has to happen before the content view is set, so it
        // sits ahead of inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_gender_choice, container, false);
        // Male sends "1", female sends "2".
        view.findViewById(R.id.gender_male).setOnClickListener(v -> choose("1"));
        view.findViewById(R.id.gender_female).setOnClickListener(v -> choose("2"));
        return view;
    }

    private void choose(String gender) {
        // Under UserInfoActivity the dialog is not dismissed here, so closing it is left to that
        // activity.
        if (getActivity() instanceof UserInfoActivity) {
            ((UserInfoActivity) getActivity()).updateGenderFromFragment(gender);
        } else {
            // Any other host gets no value and the dialog just closes.
            dismiss();
        }
    }
}
