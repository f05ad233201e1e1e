// Stand-in for the maker's sign-in screen com.snmi.login.ui.activity.LoginActivity (not served; no server): the typed user id is stored as signed in.
package com.snmi.login.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.example.a14409.overtimerecord.R;
import com.snmi.login.ui.bean.UserBean;
import com.snmi.login.ui.utils.SharedPUtils;

public class LoginActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText userId = findViewById(R.id.login_user_id);
        findViewById(R.id.login_ok).setOnClickListener(v -> {
            String id = userId.getText().toString().trim();
            if (TextUtils.isEmpty(id)) {
                Toast.makeText(this, "请输入用户ID", Toast.LENGTH_SHORT).show();
                return;
            }
            UserBean.User user = new UserBean.User();
            user.setUserid(id);
            SharedPUtils.setUserLogin(this, user);
            setResult(RESULT_OK);
            finish();
        });
    }
}
