/*
 * Adds attack and active ranges and a spawn cell to Actor; a new enemy starts in AI state 5.
 */
package game;

// 敌人与BOSS

public class Enemy extends Actor {
	/** BOSS召唤的小怪 */
	public Enemy[] enemyChild;
	/** 攻击范围、激活范围 x偏移,y偏移,w,h */
	public int[] attackRange = new int[4];
	public int[] activeRange = new int[4];
	/** 出生格子，刷新时用 */
	public int x_Refrash, y_Refrash;

	public Enemy() {
		// 先等主角进入activeRange(状态5)
		state[0] = 5;
	}

	/** 换成动画动作action，从第0帧播放 */
	public static void setAction(Enemy e, byte action) {
		// Keeps the previous action in action[1].
		e.action[1] = e.action[0];
		e.action[0] = action;
		e.frame = 0;
	}
}
