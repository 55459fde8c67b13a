/*
 * Stand-in for the pattern view library's utilities (see PatternLockView).
 */
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public final class PatternLockUtils {

    /** One character a dot: the digit of its index, row x dotCount + column. */
    public static String patternToString(PatternLockView view, List<PatternLockView.Dot> pattern) {
        StringBuilder string = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            string.append((char) ('0' + dot.getRow() * view.getDotCount() + dot.getColumn()));
        }
        return string.toString();
    }
}
