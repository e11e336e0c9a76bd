package com.dralenix.zxg.xhsy.utils;

public class CommonUtils {

    /**
     * Compares two dot notation versions. Characters other than digits and dots are ignored.
     *
     * @param version1
     *            dot notation version
     * @param version2
     *            dot notation version
     * @return 0 if version1 is equal to version2; -1 if version1 is less than version2; and 1 if version1 is
     *         greater than version2. For example is comparing "1.2.3" with "1.3.0", this function returns -1
     */
    public static int compareVersion(String version1, String version2) {
        int n1 = 0, n2 = 0, version1Length = version1.length(), version2Length = version2.length();
        char ch;

        // Compare the versions part by part
        for (int i = 0, j = 0; i < version1Length || j < version2Length; n1 = 0, n2 = 0) {
            // Each pass reads one dot-separated part; non-digit characters are skipped, so "1a2"
            // gives 12.
            while (i < version1Length && (ch = version1.charAt(i++)) != '.') {
                if (ch >= '0' && ch <= '9') {
                    // Long numeric parts can overflow int without any check.
                    n1 = (n1 * 10) + (ch - '0');
                }
            }
            while (j < version2Length && (ch = version2.charAt(j++)) != '.') {
                if (ch >= '0' && ch <= '9') {
                    n2 = (n2 * 10) + (ch - '0');
                }
            }

            if (n1 < n2) {
                return -1;
            }
            if (n1 > n2) {
                return 1;
            }
        }
        return 0;
    }
}
