/*
 * Lets the user pick Dark, Light or Default appearance and, on Apply, passes the matching key to
 * ThemeManager.applyTheme, then opens the dashboard and finishes the screens below in the task.
 */
package com.drarorio.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.navigation.Navigator;
import app.theme.ThemeManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarorio.R;

public class UiModeActivity extends BaseActivity {

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    @BindView(R.id.btn_apply)
    Button apply;

    RadioButton selectedRadio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_mode);
        // Binding must follow setContentView so the radio group and button exist when looked up.
        this.setUnbinder(ButterKnife.bind(this));

        apply.setOnClickListener(v -> {
            selectedRadio = findViewById(radioGroup.getCheckedRadioButtonId());

            String selectedText = selectedRadio.getText().toString();
            // Labels are matched exactly; any other text applies no theme but still navigates.
            switch (selectedText) {
                case "Dark":
                    ThemeManager.applyTheme("dark");
                    break;
                case "Light":
                    ThemeManager.applyTheme("light");
                    break;
                case "Default":
                    ThemeManager.applyTheme("default");
                    break;
            }

            Navigator.getInstance().openDashboard(this);
            // finishAffinity ends this activity and the ones below it in the task that share its
            // affinity.
            this.finishAffinity();
        });
    }
}
