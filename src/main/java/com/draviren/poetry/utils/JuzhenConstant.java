/*
 * Each array holds eight values from 1 to 16 in two groups of four; ab, ac and ad share 1,5,9,13
 * and then differ.
 */
package com.draviren.poetry.utils;

public class JuzhenConstant {
    public static int[] aa = {1,2,3,4,
                              1,5,9,13};
    public static int[] ab = {1, 5, 9, 13,
                              5, 6, 7,  8};

    public static int[] ac = {1,  5,  9, 13,
                              9, 10, 11, 12};

    public static int[] ad = {1, 5,  9, 13,
                             13, 14, 15, 16};


}
