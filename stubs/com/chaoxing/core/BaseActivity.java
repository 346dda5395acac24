// Stand-in for the com.chaoxing core SDK's base activity, which can't be had here.
package com.chaoxing.core;

import android.app.Activity;

public class BaseActivity extends Activity {
}
