// Stand-in for the com.chaoxing SDK's module registry, which can't be had here.
package com.chaoxing.util;

public class ModuleRegistry {
    public static Class<?> utilClass;
}
