// Stand-in for the com.chaoxing core SDK's fragment activity, which can't be had here.
package com.chaoxing.core;

import android.support.v4.app.FragmentActivity;

public class DefaultFragmentActivity extends FragmentActivity {
}
