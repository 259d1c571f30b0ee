/*
 * Appends the decimal text of an int to a StringBuilder, one digit at a time, most significant
 * digit first, using a ten-entry table of digit strings.
 */
package com.renrevex.engine.utils;

public class StringUtils
{
	private static final String[] STR_NUMS = new String[]
	{	
		"0",
		"1",
		"2",
		"3",
		"4",
		"5",
		"6",
		"7",
		"8",
		"9"
	};
	
	public static void append (StringBuilder sb, int num)
	{
		// MIN_VALUE is written out directly because negating it overflows back to itself.
		if (num == Integer.MIN_VALUE) 
		{
			sb.append("-2147483648");
		} 
		else if (num == 0) 
		{
			// Zero is handled separately because log10(0) is negative infinity.
			sb.append("0");
		} 
		else 
		{	            
			if (num < 0) 
			{
				sb.append("-");
				num = -num;
			}
			// For example, 4096 gives places 4 and power 1000, so the loop emits 4, 0, 9 and 6.
			int places = (int)Math.floor(Math.log10(num)) + 1;
			int power = (int)Math.pow(10, places - 1);
			while (places > 0) 
			{
				int digit = num / power;
				int leftOver = num - digit * power;
				sb.append(STR_NUMS[digit]);
				num = leftOver;
				power /= 10;
				places -= 1;
			}
		}
	}
}
