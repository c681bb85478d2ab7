package com.lorvono.boost.power.speed;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Asks for the app lock's password: the right one answers RESULT_OK, back answers RESULT_CANCELED.
 * Opened over a locked app (EXTRA_PACKAGE_NAME), the right one lets that app through, and back
 * leaves it for the home screen.
 */
public class AppLockUnlockActivity extends ThemedActivity {
    static final String EXTRA_PACKAGE_NAME = "EXTRA_PACKAGE_NAME";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_lock_unlock);
        setResult(RESULT_CANCELED);
        final EditText password = (EditText) findViewById(R.id.app_lock_password);
        final TextView message = (TextView) findViewById(R.id.app_lock_message);
        findViewById(R.id.app_lock_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppLockUtil.checkPassword(password.getText().toString())) {
                    if (getIntent().hasExtra(EXTRA_PACKAGE_NAME)) {
                        AppLockUtil.setUnlockedPackage(getIntent().getStringExtra(EXTRA_PACKAGE_NAME));
                    }
                    setResult(RESULT_OK);
                    finish();
                } else {
                    password.setText("");
                    message.setText(R.string.app_lock_wrong_password);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (getIntent().hasExtra(EXTRA_PACKAGE_NAME)) {
            startActivity(new android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_HOME)
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        super.onBackPressed();
    }
}
