package elvaTec;

import game.Actor;
import game.Enemy;
import game.GameCons;
import game.Player;

import javax.microedition.lcdui.Image;

public class GameLogic extends GameData3 implements GameCons {
	/** 移动范围边界 */
	protected static int[] limitPlayer = new int[4];// 游戏主角的边界|XL|XR|YT|YB|
	/** 游戏主角的信息 */
	public Player player;
	/** 游戏暂停状态 */
	public boolean gamePause = false;
	/** 地图图片信息 */
	protected Image[][] image_scene;
	/** 主角动画的图片信息 */
	protected Image[][] image_role;
	/** 游戏状态相关量 */
	/* 0:游戏当前状态 */
	int[] gameState;
	/** 游戏暂停游戏状态 */
	int gamePauseStateBack;
	/** 键盘的单键状况 */
	/* 根据游戏按键数目数组元素数目对应 */
	public int[] GameKeyState;
	/** 播放的音效ID */
	int playSound;
	
	public MainCanvas logicListener;
	/**
	 * 角色动作模式下的垂直移动
	 * 
	 * @param role
	 * @return
	 */
	private int controlActorVerticalMove(Actor role) {
		int lineY = 0;
		// y1 must equal y before makeWeight adds this frame's speed.
		role.oy = role.y1 = role.y;
		makeWeight(role);
		lineY = checkVerticalCollision(role);
		if (role.type == 0) {
			// A value from 1000 up to 2999 is a contact found by checkVerticalCollision; anything
			// else means the fall continued to y1.
			if (lineY >= 1000 && lineY < 3000) {
				if ((role.boolState[4] && shortData[90] != 1 && role.v <= 0)
						|| (shortData[90] == 1 && role.v >= 0)) {
					role.boolState[4] = false;
					role.boolState[6] = false;
					role.boolState[14] = false;
					role.boolState[5] = true;
					role.move &= 12;
					// The speed limit uses integer math, so a first jump value of 14 gives a
					// threshold of 20.
					if ((shortData[90] != 1 && -player.v >= roleJump[shortData[90]][0][0] * 10 / 7)
							|| (shortData[90] == 1 && -player.v <= roleJump[shortData[90]][0][0] * 10 / 7)
							|| (role.AChain[0] == 4)) {
						// 持续冲刺
						player.boolState[15] = true;
						// Clears the horizontal bits too, keeping only the vertical ones.
						role.move &= 3;
						player.forceAction = true;
						updateActorActionChain(player, 10, 0);
					} else if (role.AChain[0] == 16) {
						player.forceAction = true;
						updateActorActionChain(player, 3, 0);
					} else if (role.AChain[0] == 9) {
						player.forceAction = true;
						if ((role.move & 12) == 0) {
							updateActorActionChain(player, 3, 0);
						} else {
							updateActorActionChain(player, 2, 0);
						}
					}
					player.setJump(roleJump, shortData[90], 2, 0);
				} else if (role.boolState[4]) {
					player.forceAction = true;
					updateActorActionChain(player, 9, 0);
					player.setJump(roleJump, shortData[90], 1, 0);
				} else {
					player.setJump(roleJump, shortData[90], 2, 0);
				}
				if (role.boolState[9]) {
					role.boolState[9] = false;
				}
				role.oy = role.y1 = role.y;
			} else {
				// No contact, so the computed position y1 is taken as the new y.
				role.oy = role.y = role.y1;
				if (role.boolState[5]) {
					player.forceAction = true;
					updateActorActionChain(player, 9, 0);
					player.setJump(roleJump, shortData[90], 1, 0);
					player.move |= 2;
					role.boolState[5] = false;
					role.boolState[4] = true;
					// Leaving the ground with a weapon whose quality entry 4 is 2 drops a pending
					// bullet and releases keys 14 and 16.
					if (weaponQuality[player.weaponType][4] == 2
							&& player.bullets[player.weaponType][0][0] > 0) {
						player.bulletCounts[player.weaponType]--;
						player.bullets[player.weaponType][0][0] = 0;
						setKeyState(14, 0);
						setKeyState(16, 0);
					}
				}
			}
		} else if (role.type == 28) {
			if (lineY >= 1000 && lineY < 3000) {
				if (role.boolState[4]
						&& ((shortData[90] != 1 && role.v < 0) || (shortData[90] == 1 && role.v > 0))) {
					role.boolState[4] = false;
					role.boolState[6] = false;
					role.boolState[14] = false;
					role.boolState[5] = true;
					role.move &= 12;
					if (role.type == 28) {
						role.stopAnim = 0;
					}
				}
				if ((role.move & 3) == 0 && !role.boolState[4]) {
					role.boolState[5] = true;
					role.boolState[4] = false;
					role.v = 0;
					role.step[0] = 0;
					if (role.type == 28) {
						if (role.stopAnim == 1) {
							role.stopAnim = 0;
						}
					}
				}
			}
		}
		return lineY;
	}

	/**
	 * 角色动作模式下的水平移动
	 * 
	 * @param role
	 * @return
	 */
	private int controlActorHorizontalMove(Actor role) {
		int ll = 0;
		// Type 0 and below use the player limits, inset by 6 px; other actors may use the whole
		// map width less 6 px.
		if (role.type > 0) {
			makeActorHorizMove(role, 6, mapWidths - 6);
		} else {
			makeActorHorizMove(role, limitPlayer[0] + 6, limitPlayer[1] - 6);
		}
		ll = checkHorizontalCollision(role);
		role.ox = role.x1 = role.x;
		return ll;
	}

	/**
	 * 设定主角能移动的区域
	 */
	private void setArea(int xL, int xR, int yT, int yB) {
		// Bounds are moved 16 px only when more than 32 px from the map edge: xL 40 gives 24, xL
		// 20 stays 20.
		limitPlayer[0] = xL > 32 ? xL - 16 : xL;
		limitPlayer[1] = xR < mapWidths - 32 ? xR + 16
				: xR;
		limitPlayer[2] = yT < mapHeights - 32 ? yT + 16
				: yT;
		limitPlayer[3] = yB > 32 ? yB - 16 : yB;
	}

	/**
	 * 使角色水平移动
	 * 
	 * @param role
	 */
	private void makeActorHorizMove(Actor role, int rangeX1, int rangeX2) {
		role.x1 = role.x;
		// Only a value of exactly 4 or 8 moves; with both bits set the actor stays.
		if ((role.move & 12) == 4) {
			role.x1 -= role.step[0];
		} else if ((role.move & 12) == 8) {
			role.x1 += role.step[0];
		}
		if (role.x1 <= rangeX1) {
			role.x1 = rangeX1;
		}
		// If rangeX1 exceeds rangeX2, this second clamp decides.
		if (role.x1 >= rangeX2) {
			role.x1 = rangeX2;
		}
	}

	/**
	 * 副本中敌物体做出水平移动 返回值: coords[0]>0:向右移动coords[0]步；coords[0]<0:向左移动-coords[0]步；当遇到移动范围的边界时 coords[2]=1,激发方向转换
	 * 
	 * @param role
	 * @return
	 */
	private int[] moveActorHorizontal(Enemy role) {
		int[] coords = new int[3];
		
		// A span of 0 leaves coords all zero and the enemy in place; coords[1] is never set here.
		if (role.movingRect[2] > 0) {
			coords[0] = role.step[0];
			// Distances are measured from ox; the legal edge legalRect[0]+legalRect[2] is checked
			// before the patrol span, so it wins when both are crossed.
			if (((role.x + coords[0]) - role.ox) >= (role.legalRect[2]
					+ role.legalRect[0] - role.ox)) {
				coords[0] = role.legalRect[2] + role.legalRect[0]
						- role.ox - (role.x - role.ox);
				role.ox = role.x + coords[0];
				coords[2] = 1;
				role.move=0;
				role.moveMode=-1;
			} else if (((role.x + coords[0]) - role.ox) >= role.movingRect[2]) {
				// Worked example: ox 100, x 130, step 8, span 35 gives 38 >= 35, so the step is
				// cut to 5 and x ends at 135.
				coords[0] = role.movingRect[2] - (role.x - role.ox);
				role.ox = role.x + coords[0];
				coords[2] = 1;
				role.move=0;
				role.moveMode=-1;
			}
		} else if (role.movingRect[2] < 0) {
			coords[0] = -role.step[0];
			if (coords[0] + role.x - role.ox <= role.legalRect[0] - role.ox) {
				coords[0] = role.legalRect[0] - role.ox - (role.x - role.ox);
				role.ox = role.x + coords[0];
				coords[2] = 1;
				role.move=0;
				role.moveMode=-1;
			} else if (coords[0] + role.x - role.ox <= role.movingRect[2]) {
				coords[0] = role.movingRect[2] - (role.x - role.ox);
				role.ox = role.x + coords[0];
				coords[2] = 1;
				role.move=0;
				role.moveMode=-1;
			}
		}
		role.x += coords[0];
		if(role.moveMode<0){
			Actor.setCoord(role, role.x, role.y);
		}
		return coords;
	}

	/**
	 * 角色的重力计算
	 * 
	 * @param role
	 */
	private void makeWeight(Actor role) {
		// jFrame never passes the last index, so the final value of the jump curve repeats as a
		// steady speed.
		role.v = roleJump[role.jState][role.jIndex][role.jFrame];
		role.y1 += role.v;
		if (role.type == 0 && role.boolState[9]
				&& role.jFrame == roleJump[shortData[90]][role.jIndex].length - 1) {
			role.boolState[9] = false;
		}
		if (role.jFrame < roleJump[role.jState][role.jIndex].length - 1) {
			role.jFrame++;
		}
	}

	/**
	 * 角色的垂直移动碰撞检测
	 * 
	 * @param role
	 * @return 碰撞的区域
	 */
	private int checkVerticalCollision(Actor role) {
		// 3000 means no hit; the probe moves 2 px per step toward y1 and stops at the first map
		// line, so the result is below 3000 only on contact.
		int lineY = 3000;
		int checkStep = 2;
		if (shortData[90] != 1) {
			if (role.v <= 0) {
				// Rising scans up to 20 px past y1, while falling scans only to y1; when
				// shortData[90] is 1 both directions are mirrored and the margin is 10.
				while (lineY == 3000 && role.y > role.y1 - 20) {
					role.y -= checkStep;
					lineY = actorOnMap(role, 2, true);
					// Each probe clears the vertical move bits and keeps only the horizontal ones
					// (4 or 8).
					role.move &= 12;
				}
			} else if (role.v > 0) {
				while (lineY == 3000 && role.y < role.y1) {
					role.y += checkStep;
					lineY = actorOnMap(role, 1, true);
					role.move &= 12;
				}
			}
		} else if (shortData[90] == 1) {
			if (role.v >= 0) {
				while (lineY == 3000 && role.y < role.y1 + 10) {
					role.y += checkStep;
					lineY = actorOnMap(role, 1, true);
					role.move &= 12;
				}
			} else if (role.v < 0) {
				while (lineY == 3000 && role.y > role.y1) {
					role.y -= checkStep;
					lineY = actorOnMap(role, 2, true);
					role.move &= 12;
				}
			}
		}
		return lineY;
	}

	/**
	 * 停止游戏时的音乐播放
	 */
	
	public void stopMusic() {
		resetKeyState();
		if (playSound >= 0) {
			stopSound();
		}
	}

	/**
	 * 游戏返回时的音乐播放
	 */
	
	public void resumeMusic() {
		if (playSound >= 0) {
			gameSoundPlay(playSound, -1);
		}
	}

	/**
	 * 游戏暂停的控制
	 */
	
	public void gamePause() {
		resetKeyState();
		if (playSound >= 0) {
			stopSound();
		}
		switch (gameState[0]) {
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		case 42:
			break;
		default:
			// State 29 is not saved again, so pausing twice keeps the state from before the first
			// pause; states 32 to 42 are left as they are.
			if (gameState[0] != 29) {
				gamePauseStateBack = gameState[0];
				gameState[0] = 29;
			}
			break;
		}
		logicListener.threadPause = true;
	}

	/**
	 * 游戏继续的控制
	 */
	
	public void gameReturn() {
		logicListener.threadPause = false;
	}

	/**
	 * 取得按键码对应的游戏按键序号
	 * 
	 * @param key
	 * @return 序号，不存在时为负数
	 */
	public int getGameKey(int key) {
		// The position in this list is the slot in GameKeyState, so its order fixes that array's
		// layout.
		return isIntegerInArray(key,
				new int[] { -1982, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, -1, -2, -3, -4, -6, -7, -5, 35, 42, -11 });
	}

	/**
	 * 设置按键状态
	 * 
	 * @param key
	 * @param state
	 */
	public void setKeyState(int key, int state) {
		int gameKey = getGameKey(key);
		if (gameKey >= 0) {
			GameKeyState[gameKey] = state;
		}
	}

	/**
	 * 清除所有按键状态
	 */
	public void resetKeyState() {
		// Replaces the array with zeros; anything holding the old array still sees the old values.
		GameKeyState = new int[GameKeyState.length];
	}

	/**
	 * 取得按键状态
	 * 
	 * @param key
	 * @return
	 */
	private int getKeyState(int key) {
		int gameKey = getGameKey(key);
		// The key must be in the getGameKey list; an unknown key gives a negative index and
		// throws.
		return GameKeyState[gameKey];
	}

	/**
	 * 动态加载角色图片
	 * 
	 * @param roleType
	 */
	private void loadRoleImages(int roleType) {
		/* 每种角色对应的图片数量 */
		int[] picNum = { 30, 1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 1, 30, 30, 17, 11, 1, 1, 1, 1, 1, 2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 1, 26, 17, 7, 7, 7, 33, 1, 1, 1, 1, 1, 1, 1 };
		int skinType = skinPicTypeData[roleType];
		
		if (image_role[roleType] == null) {
			image_role[roleType] = new Image[picNum[roleType]];
		}
		int i;
		if (roleType >= 44 && roleType <= 48) {
			if (image_role[roleType][0] == null && picNum[roleType] > 0) {
				/* 每两项为一组: 角色类型(负数时取场景图片), 图片序号 */
				int[][] movieData = new int[][] {
						{
							0, 0, 0, 1, 0, 2, 0, 3, 0, 4,
							0, 5, 0, 6, 0, 7, 0, 8, 0, 9,
							0, 10, 0, 23, 0, 13, 0, 29, 2, 0,
							5, 0, 9, 0, 15, 0, 26, 2, 26, 3,
							26, 4, 26, 5, 26, 6, 26, 12, 41, 0,
							-1, 0, 
						},
						{
							0, 1, 0, 2, 0, 3, 0, 5, 0, 6,
							0, 8, 0, 9, 0, 10, 0, 23, 0, 29,
							15, 0, 26, 2, 26, 3, 26, 4, 26, 5,
							26, 6, -1, 0, 
						},
						{
							0, 0, 0, 1, 0, 2, 0, 9, 41, 0,
							-1, 4, -1, 1, 
						},
						{
							0, 0, 0, 9, 15, 0, 41, 0, 42, 0,
							-1, 0, -1, 5, 
						},
						{
							0, 0, 0, 1, 0, 2, 0, 9, 42, 0,
							42, 1, -1, 1 
						}
				};
				for (i = 0; i < image_role[roleType].length; i++) {
					// Each row holds two entries per frame: row 0 has 52 for 26 frames, matching
					// picNum[44].
					int value0 = movieData[roleType - 44][2 * i];
					int value1 = movieData[roleType - 44][2 * i + 1];
					if (value0 >= 0) {
						// Source roles and scenes load on demand, by recursion if needed.
						if (image_role[value0] == null
								|| (image_role[value0] != null && image_role[value0][value1] == null)) {
							loadRoleImages(value0);
						}
						image_role[roleType][i] = image_role[value0][value1];
					} else {
						if (image_scene[value1] == null
								|| (image_scene[value1] != null && image_scene[value1][0] == null)) {
							loadSceneImages(value1);
						}
						image_role[roleType][i] = image_scene[value1][0];
					}
				}
				return;
			}
		} else if (image_role[roleType][0] == null && picNum[roleType] > 0) {
			if (roleType != skinType) {
				if (image_role[skinType] == null
						|| (image_role[skinType] != null && image_role[skinType][0] == null)) {
					loadAnimateData(skinType);
					loadRoleImages(skinType);
				}
				// The array made above is dropped; both types now share one array.
				image_role[roleType] = image_role[skinType];
				return;
			} else {
				if (roleType == 40 || roleType == 43 || roleType == 50
						|| roleType == 51 || roleType == 52 || roleType == 53
						|| roleType == 54 || roleType == 55 || roleType == 56) {
					image_role[roleType][0] = createImage("role_"
							+ String.valueOf(roleType) + "_0.png");
					return;
				} else {
					for (i = 0; i < image_role[roleType].length; i++) {
						if (skinType == 14 && i == 1) {
							image_role[roleType][i] = readPngData(
									"role_26_12.mid");
						} else {
							image_role[roleType][i] = readPngData(
									"role_" + String.valueOf(skinType) + "_" + String.valueOf(i) + ".mid");
						}
					}
					// Frame 3 of type 27 replaces what the loop loaded.
					if (roleType == 27) {
						image_role[roleType][3] = createImage("role_27_3.png");
					}
					return;
				}
			}
		}
	}

	/**
	 * 动态加载副本场景图片
	 * 
	 * @param sceneImageId
	 */
	private void loadSceneImages(int sceneImageId) {
		getMapMoudleId(sceneImageId);
		if (image_scene[sceneImageId] == null) {
			image_scene[sceneImageId] = new Image[1];	// 场景动画数量
		}
		// Each scene keeps one frame, loaded only once.
		if (image_scene[sceneImageId][0] == null) {
			Image tempSceneImages = readPngData("scene_"+sceneImageId+"_0.mid");
			image_scene[sceneImageId][0] = tempSceneImages;
		}
	}


}
