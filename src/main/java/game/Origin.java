/*
 * Base class for game objects that holds their common state: position, collision and touch boxes,
 * animation frame and mode counters, facing and movement together with their previous values, an
 * action chain, and a 57-slot static resource table shared by every object. It has fields only.
 */
package game;

// 游戏对象的基类

public class Origin implements PhyCons, GameCons {
	/******************游戏对象共有属性，故放在基类中*******************/
	public int x,y,ox,oy;
	//碰撞类型,点击类型
	public int x0,y0,x1,y1;
	
	public boolean enable = false;
	public int type = 0;
	public int skinPicType = 0;
	public int skinDataType = 0;
	//0:1x ; 1:0.5x
	public byte qualityType = 0;
	
	/** H-横向的步长 [0]行走 [1]站立*/
	public int[] step = new int[]{8,8};
	/** Item指定能提供的状态 */
	public int propType = -1;
	
	public int actionT = 0;
	/** 图片动画.移动类型[0],动作类型[1]*/
	public short[] globalFrame = new short[2];
	/** 图片动画,判断是否到达一个循环.移动类型[0],动作类型[1]*/
	public boolean isFrameEnd = false;
	/** 图片动画.移动的模式[0],动作模式[1]*/
	public byte[] action = new byte[2];
	//!动画帧
	public int frame = 0;
	/**可执行循环*/
	public byte cycles = 0;
	/**可执行频率 [0]物理 [1]逻辑*/
	public byte[] freq = new byte[2];
	//!画面吸附
	public boolean magicFire = false;
	/**
	 * Starts at -1 and changes only when assigned.
	 */
	public int dyingFrame = -1;
	/** 帧高 */
	public int[] frameHeight = new int[2];
	/** 面向/本次行走的方向 */
	public byte face = 1;
	/** 移动 */
	public short move = 0;
	//碰撞到地图后的状态
	public short colliDirect = 0;
	/** 上次面向 */
	public byte face_old = 1;
	/** 上次移动 */
	public short move_old = 0;
	
 	public int[][] effData = null;
 	/**
 	 * Starts at -1, like propType.
 	 */
 	public byte weaponType = -1;
 	/** 是否强制执行Action */
 	public boolean forceAction = false;
 	public int AChainIndex = 0;
 	/** 动作链，存ACT */
 	public byte[] AChain = new byte[]{-1,-1};
 	public int AChainDelay = 0;
 	public int attAiNum = 0;
 	/** 停止动作，0-等待Frame执行完,1-马上 */
 	public byte stopAnim = 0;
 	//当前皮肤动画播放的图片id
 	public short[] shortCounter;
 	
 	
 	//对象本身的xml，图片,关键帧数据
 	public static Resoure[] resoure = new Resoure[57];

}
