/*
 * Holds string keys shared between the code that starts FragmentViewActivity and the activity
 * itself.
 */
package com.talterel.ring.utils;

public class ConstantsUtils {
    /** The fragment class that FragmentViewActivity hosts. */
    public static final String BUNDLE_PARAM_CLASSNAME = "bundle_param_classname";
}
