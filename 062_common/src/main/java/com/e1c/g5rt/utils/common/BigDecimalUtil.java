/*
 * Helpers for BigDecimal values: shared instances for small integers, a normalize step that gives
 * equal numbers one canonical scale, parsing through that step, rounding, truncation and
 * comparison. Both fromString methods end in normalize, so whole numbers come out at scale zero
 * and other numbers lose their trailing fractional zeros. The rounding, intPart and floor helpers
 * return the argument itself when it already has few enough fractional digits.
 */
package com.e1c.g5rt.utils.common;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public final class BigDecimalUtil
{
    private static final int MIN_CACHED = 0;
    private static final int MAX_CACHED = 3000;
    /**
     * Index i - MIN_CACHED holds BigDecimal.valueOf(i) for each i from 0 to 3000. The static block
     * fills it once, and both valueOf methods hand out these shared instances.
     */
    private static final BigDecimal[] CACHE;

    static
    {
        CACHE = new BigDecimal[MAX_CACHED - MIN_CACHED + 1];
        for (int i = MIN_CACHED; i <= MAX_CACHED; i++)
            CACHE[i - MIN_CACHED] = BigDecimal.valueOf(i);
    }

    public static BigDecimal valueOf(int val)
    {
        if (val >= MIN_CACHED && val <= MAX_CACHED)
            return CACHE[val - MIN_CACHED];

        return new BigDecimal(val);
    }

    /**
     * The range test runs on the long before the cast to int, so a value such as 4294967296 never
     * wraps into the index range.
     */
    public static BigDecimal valueOf(long val)
    {
        if (val >= MIN_CACHED && val <= MAX_CACHED)
            return CACHE[(int)(val - MIN_CACHED)];

        return new BigDecimal(val);
    }

    /**
     * 0.00 gives ZERO and 1.500 gives 1.5. 100.00 strips to 1E+2 (scale -2), which setScale(0)
     * turns back into 100. A negative-scale input such as 1E+3 becomes 1000.
     */
    public static BigDecimal normalize(BigDecimal num)
    {
        if(num.compareTo(BigDecimal.ZERO) == 0)
        	return BigDecimal.ZERO;
        if(num.compareTo(BigDecimal.ONE) == 0)
        	return BigDecimal.ONE;
       
        int scale = num.scale();
       
        if(scale == 0)
             return num;
            
        if(scale > 0)
        {
            BigDecimal res = num.stripTrailingZeros();
            if(res.scale() >= 0)
            	return res;
            else
            	return res.setScale(0);
        }
        return num.setScale(0);
    }
   
    public static BigDecimal fromString(String value)
    {
        return normalize(new BigDecimal(value));
    }
   
    public static BigDecimal fromString(String value, int radix)
    {
    	if (radix == 10)	// Для других систем счисления работаем через BigInteger
    		return normalize(new BigDecimal(value));
        // Other radixes parse the digits as an integer, so "ff" with radix 16 gives 255 at scale
        // 0.
        BigInteger num = new BigInteger(value, radix);
        return normalize(new BigDecimal(num));
    }
   
    public static BigDecimal round(BigDecimal num)
    {
        return round(num, 0);
    }
   
    public static BigDecimal round(BigDecimal num, int scale)
    {
        return round(num, scale, RoundingMode.HALF_UP);
    }
   
    public static BigDecimal round(BigDecimal num, int scale, RoundingMode roundingMode)
    {
        if (num.scale() <= scale)
            return num;

        return num.setScale(scale, roundingMode);
    }

    public static BigDecimal intPart(BigDecimal num)
    {
        if (num.scale() <= 0)
            return num;
        return num.setScale(0, RoundingMode.DOWN);
    }

    public static BigDecimal floor(BigDecimal num)
    {
        if (num.scale() <= 0)
            return num;
        // Negative numbers round away from zero and the rest toward zero, so 2.7 gives 2 and -2.7
        // gives -3, where intPart gives -2.
        return num.setScale(0, num.signum() < 0 ? RoundingMode.UP : RoundingMode.DOWN);
    }

    /**
     * Признак того, что первый аргумент меньше второго
     *
     * @param first  первый аргумент
     * @param second второй аргумент
     * @return <code>true</code> - первый аргумент меньше второго, <code>false</code> - в противном случае
     */
    public static boolean less(BigDecimal first, BigDecimal second)
    {
        return first.compareTo(second) < 0;
    }

    /**
     * Признак того, что первый аргумент больше второго
     *
     * @param first  первый аргумент
     * @param second второй аргумент
     * @return <code>true</code> - первый аргумент больше второго, <code>false</code> - в противном случае
     */
    public static boolean greater(BigDecimal first, BigDecimal second)
    {
        return first.compareTo(second) > 0;
    }

    private BigDecimalUtil()
    {
    }
}
