// Stand-in for the sign-in module's default sign-in screen, which can't be had here.
package com.gartetor.ui;

public class LoginActivity extends BaseLoginActivity {
}
