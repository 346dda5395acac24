// Stand-in for the com.chaoxing core SDK's activity monitor settings, which can't be had here.
package com.chaoxing.core.monitor;

public class ActivityActions {
    public static String startAction;
    public static String stopAction;
}
