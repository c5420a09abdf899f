/*
 * Shuffles an int array in place with Fisher–Yates: each position i, from the end down, swaps with
 * a random index from 0 to i.
 */
package fenterix.android.common.util2;

import java.util.Random;

public abstract class ArrayShuffler {
	public static void shuffle(int[] array) {
		Random rand = new Random();
		for (int i = array.length-1; i >= 0; i--) {
			int index = rand.nextInt(i + 1);
			int tmp = array[index];
			array[index] = array[i];
			array[i] = tmp;
		}
	}
}
