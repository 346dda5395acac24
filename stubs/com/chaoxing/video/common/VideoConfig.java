// Stand-in for the com.chaoxing video module's settings, which can't be had here.
package com.chaoxing.video.common;

public class VideoConfig {
    public static String videoDir;
}
