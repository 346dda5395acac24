// Stand-in for the sign-in screen, which can't be had here: any non-empty name and password
// sign in to this app's own library.
package com.gartetor.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.gartetor.school.AccountPrefs;
import com.gartetor.superlibhepingqushaoertu.R;
import com.gartetor.util.AppGlobals;

public class BaseLoginActivity extends Activity implements View.OnClickListener {

    EditText nameView;
    EditText passwordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        nameView = new EditText(this);
        nameView.setHint("用户名");
        passwordView = new EditText(this);
        passwordView.setHint("密码");
        Button loginButton = new Button(this);
        loginButton.setText("登录");
        loginButton.setOnClickListener(this);
        layout.addView(nameView);
        layout.addView(passwordView);
        layout.addView(loginButton);
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        String name = nameView.getText().toString().trim();
        if (name.isEmpty() || passwordView.getText().length() == 0) {
            Toast.makeText(this, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        int schoolId = Integer.parseInt(getString(R.string.pref_school_id));
        AccountPrefs.saveAccount(this, name, name, 1, schoolId, getString(R.string.app_name));
        AppGlobals.unitId = schoolId;
        setResult(RESULT_OK);
        finishLogin();
    }

    public void finishLogin() {
        finish();
    }
}
