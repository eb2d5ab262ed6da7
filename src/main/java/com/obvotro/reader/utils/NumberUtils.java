/*
 * Draws random numbers from one shared Random instance.
 */
package com.obvotro.reader.utils;

import java.util.Random;

public class NumberUtils {

    private static final Random RANDOM = new Random();

    /**
     * 500 到 5000（含）之间的随机数
     */
    public static int generate500To5000Number() {
        // nextInt(4501) yields 0 to 4500, and adding 500 shifts that range up.
        return 500 + RANDOM.nextInt(4501);
    }
}
