/*
 * Lets the user edit first name, last name, date of birth and gender, prefilled from the stored
 * login data. A date picker fills the birth date as yyyy-MM-dd. On save, the four values are
 * checked for emptiness and sent through the account store; on success they are copied into the
 * session's login data before the screen closes. Validation errors and server messages appear in
 * dialogs and leave the screen open.
 */
package com.drarorio.ui.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.store.StoreProvider;
import app.model.User;
import app.params.BundleCallback;
import app.params.RequestParams;
import app.session.SessionManager;

import com.drarorio.R;
import com.drarorio.app.AnalyticsLogger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class EditProfileActivity extends BaseActivity {
    @BindView(R.id.fname)
    TextView name;
    @BindView(R.id.lname)
    TextView lastName;
    @BindView(R.id.dob)
    TextView dob;
    @BindView(R.id.gender)
    TextView gender;

    /**
     * Starts at the current date and keeps the last picked date, so reopening the picker shows it;
     * it is never set from the stored dob text.
     */
    final Calendar calendar = Calendar.getInstance();

    private void populateFields() {
        User data = SessionManager.getInstance().getLoginData();
        if (data != null) {
            // Null fields are skipped, which leaves whatever text the layout gives that view.
            if (data.firstName != null)
                name.setText(data.firstName + "");
            if (data.lastName != null)
                lastName.setText(data.lastName + "");
            if (data.dob != null)
                dob.setText(data.dob + "");
            if (data.gender != null)
                gender.setText(data.gender + "");
        }
    }

    private void saveProfile() {
        // Gender is lower-cased only for this check, which cannot change its emptiness; the
        // request below sends the text as typed.
        if (validateFields(name.getText().toString(), lastName.getText().toString(), dob.getText().toString(), gender.getText().toString().toLowerCase())) {
            showLoadingDialog();
            StoreProvider.getAccountStore().updateProfile(this, new BundleCallback() {
                @Override
                public void onResult(int cmd, Bundle result) {
                    hideLoadingDialog();
                    User user = (User) result.get("success");
                    // When the result holds no user under success, the session is left unchanged
                    // but the screen still finishes.
                    if (user != null) {
                        User loginData = SessionManager.getInstance().getLoginData();
                        loginData.gender = user.gender + "";
                        loginData.dob = user.dob + "";
                        loginData.firstName = user.firstName + "";
                        loginData.lastName = user.lastName + "";
                        SessionManager.getInstance().saveLoginData(loginData);
                    }
                    finish();
                }

                @Override
                public void onResultWithMessage(int cmd, Bundle result, String message) {
                    // A message result shows the error and keeps the screen open for another try.
                    showErrorDialog(message, null);
                    hideLoadingDialog();
                }

            }, 101, RequestParams.getInstance().buildProfileParams(name.getText().toString(),
                    lastName.getText().toString(), dob.getText().toString(), gender.getText().toString()));
        }
    }

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            // DatePicker months run 0 to 11 like Calendar.MONTH, so monthOfYear is stored as is.
            // Picking 5 March 1990 gives monthOfYear 2 and the text 1990-03-05.
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDobField();
        }

    };

    private void updateDobField() {
        String myFormat = "yyyy-MM-dd";
        // Locale.US keeps the digits ASCII whatever the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        dob.setText(sdf.format(calendar.getTime()));
    }


    private boolean validateFields(String firstName, String lastName, String dob, String gender) {
        String message = null;

        // Only the first empty field, in this order, is reported.
        if (firstName.isEmpty()) message = "First Name cannot be empty";
        else if (lastName.isEmpty()) message = "Last name cannot be empty";
        else if (dob.isEmpty()) message = "Date of birth cannot be empty";
        else if (gender.isEmpty()) message = "gender cannot be empty";

        if (message != null) {
            onError(message);
            return false;
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        setUnbinder(ButterKnife.bind(this));
        populateFields();
        findViewById(R.id.save).setOnClickListener(view -> saveProfile());

        this.dob.setOnClickListener(v -> {
            final DatePickerDialog dialog = new DatePickerDialog(EditProfileActivity.this, dateSetListener, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar
                    .get(Calendar.DAY_OF_MONTH));
            // Caps the picker at the current moment, so no future birth date can be chosen.
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            dialog.show();
        });
    }

    public void onError(final String message) {
        // Posting to the UI thread lets callers on any thread use this. It also hides the loading
        // dialog, and an empty message only hides it.
        runOnUiThread(() -> {
            hideLoadingDialog();
            if (!TextUtils.isEmpty(message)) {
                showDialog("ERROR", message, null);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.logScreenView(this);
    }


}
