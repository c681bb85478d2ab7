package com.lorvono.boost.power.speed;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Asks for the app lock's password: the right one answers RESULT_OK, back answers RESULT_CANCELED.
 */
public class AppLockUnlockActivity extends ThemedActivity {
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
                    setResult(RESULT_OK);
                    finish();
                } else {
                    password.setText("");
                    message.setText(R.string.app_lock_wrong_password);
                }
            }
        });
    }
}
