// Stand-in for the push service's settings, which can't be had here.
package com.gartetor.push;

public class PushConfig {
    public static String mainActivityName;
}
