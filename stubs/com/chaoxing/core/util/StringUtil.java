// Stand-in for the com.chaoxing core SDK's string helper, which can't be had here.
package com.chaoxing.core.util;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
