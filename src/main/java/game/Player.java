/*
 * Actor with a two-slot money array and a nullable activeData array.
 */
package game;

public class Player extends Actor {
	public static byte[] modulus = {1, -1};
	public int[] money = new int[2];
	public int[] activeData = null;

	public Player() {
	}
}
