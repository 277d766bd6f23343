/*
 * Holds the combat and movement state of one game object: stat arrays, bullet slots whose limits
 * come from the static bulletManager rows, jump fields read from a jump table, and range
 * rectangles. Static helpers place an actor, fill a four-int range and switch its action chain;
 * each construction bumps ID_MAKER.
 */
package game;

// 可战斗、可移动的游戏对象：主角、敌人、道具

public class Actor extends Origin {
	/** 已创建的对象个数，载入地图时清零 */
	public static int ID_MAKER = 0;
	/**
	 * 子弹表 [skinDataType][子弹种类][列]。列：0 每次发射数，1/2 x、y 速度，4 射程，6 同时存在的上限，
	 * 8 下一段所在行(-1 无)，9 下一段动作，10 下一段动作的循环次数；3、5、7 不用。
	 * 主角按 weaponQuality[武器][1] 取行，敌人按 weaponType 取行。
	 */
	public static short[][][] bulletManager = {
			{{1, 8, 8, 0, 400, 0, 1, 0, 9, 34, 0},//主角：种类0~2先播33，再以34飞行
			{2, 8, 8, 0, 400, 0, 2, 0, 9, 34, 0},
			{3, 8, 8, 0, 400, 0, 3, 0, 9, 34, 0},
			{1, 8, 8, 0, 400, 0, 1, 0, -1, 0, 0},
			{1, 8, 8, 0, 400, 0, 1, 0, -1, 0, 0},
			{1, 8, 8, 0, 400, 0, 1, 0, -1, 0, 0},
			{1, 8, 8, 0, 400, 0, 1, 0, -1, 0, 0},
			{1, 8, 8, 0, 400, 0, 1, 0, -1, 0, 0},
			{1, 8, 8, 0, 400, 0, 1, 0, -1, 0, 0},
			{1, 8, 8, 0, 400, 0, 1, 0, 10, 35, 1},//行9：飞行(34)中命中后播一次35
			{1, 8, 8, 0, 400, 0, 1, 0, -1, 0, 0}},//行10：35播完即消失
			{}, {}, {}, {}, {}, {},
			{{1, 8, 8, 0, 400, 0, 1, 0, -1, 0, 0}},//法师
			{}, {}, {}, {},
			{{3, 10, 10, 0, 800, 0, 6, 0, -1, 0, 0},
			{1, 0, 0, 0, 800, 0, 1, 0, -1, 0, 0}},
			{},
			{{1, 10, 10, 0, 800, 0, 1, 0, -1, 0, 0},
			{3, 10, 10, 0, 800, 0, 3, 0, -1, 0, 0},
			{5, 10, 10, 0, 800, 0, 5, 0, -1, 0, 0},
			{1, 10, 10, 0, 800, 0, 1, 0, -1, 0, 0}},
			{{5, 10, 10, 0, 800, 0, 5, 0, -1, 0, 0},
			{1, 10, 10, 0, 800, 0, 1, 0, -1, 0, 0}},
			{}, {}, {}, {}, {}};

	/** 状态标记，如[1]已死，[4]空中，[5]着地，[9]硬直，[17]道具已提示 */
	public boolean[] boolState = new boolean[18];
	/** AI状态 [0]当前 [1]上一次 */
	public byte[] state = new byte[2];
	/** [0]当前 [1]上限 [2]升级前 */
	public int[] blood = new int[3];
	public int[] magic = new int[3];
	public int[] attack = new int[3];
	public int[] defence = new int[3];
	/** [0]当前 [1]最高等级 [2]升级前 */
	public int[] level = {1, 99, 1};
	/** [0]当前 [1]升级所需或击倒后给出 */
	public int[] exp = new int[2];
	public byte weaponIndex = 0;
	public byte weaponLevel = 0;
	/** [种类][序号][16] 子弹槽，[0]为1时有效 */
	public short[][][] bullets;
	/** 各种类正在飞的子弹数 */
	public byte[] bulletCounts;
	/** 跳跃 roleJump[jState][jIndex][jFrame]，v为本帧的垂直速度，向上为正 */
	public int jState, jIndex, jFrame, v;
	/** 可活动范围 x,y,w,h */
	public int[] legalRect = new int[4];
	/** 移动路线 起点x,y 终点x,y */
	public int[] movingRect = new int[4];
	public byte moveMode = 0;
	public byte stopMove = 0;
	/** 掉落物 */
	public Actor[][] prop;
	public boolean visable = true;
	public boolean actived = false;
	public boolean moveIndepend = false;
	public boolean beHitDisappear = false;

	public Actor() {
		// Counts every construction, subclasses such as Enemy included, since their constructors
		// run this one first.
		ID_MAKER++;
		shortCounter = new short[10];
	}

	/** 放到(x,y)，各个坐标副本一起改 */
	public static void setCoord(Actor a, int x, int y) {
		// The chained assignment gives ox, x1, x0 and x the same value, so no copy keeps an
		// earlier position; y is handled the same way below.
		a.x = a.x0 = a.x1 = a.ox = x;
		a.y = a.y0 = a.y1 = a.oy = y;
	}

	/**
	 * Fills r[0..3] with a, b, c, d in order; r needs at least four entries or this throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void setRange(int[] r, int a, int b, int c, int d) {
		r[0] = a;
		r[1] = b;
		r[2] = c;
		r[3] = d;
	}

	/** 从头执行动作链 */
	public static void setAChain(Actor a, byte AChain) {
		// The old chain goes to AChain[1] before the new one is stored; swapping these lines would
		// record the new chain twice.
		a.AChain[1] = a.AChain[0];
		a.AChain[0] = AChain;
		a.AChainIndex = 0;
	}

	/** 从jumps[jState][jIndex]的第jFrame帧开始跳，之后每帧由makeWeight往下走 */
	public void setJump(byte[][][] jumps, int jState, int jIndex, int jFrame) {
		this.jState = jState;
		this.jIndex = jIndex;
		this.jFrame = jFrame;
		// For example setJump(t, 0, 1, 3) sets v to t[0][1][3]; jFrame must be within that row.
		v = jumps[jState][jIndex][jFrame];
	}
}
