package elvaTec;

import game.Actor;
import game.Enemy;
import game.GameCons;
import game.Origin;
import game.Player;

public class GameLogic extends GameData3 implements GameCons {
	protected static int[] playerCoords = new int[2];
	public Player player;
	public int killBossTime = 0;
	public int[] beHitArea;
	int[] area;

	// 根据下一格坐标查找所在房间，并计算进入新房间后主角的坐标；找不到返回-1
	private int getNextRoomId(int roomId, int nextGrid_x, int nextGrid_y, int direct) {
		// Each room takes 4 ints: a map index into the width/height pairs of mapSize, then the
		// grid x and y origin. The entry position is written to the static playerCoords as a side
		// effect.
		for (int i = 0; i < roomsInfo[sceneId].length; i += 4) {
			if (nextGrid_x < roomsInfo[sceneId][i + 1]
					|| nextGrid_x >= roomsInfo[sceneId][i + 1] + mapSize[roomsInfo[sceneId][i] * 2]
					|| nextGrid_y < roomsInfo[sceneId][i + 2]
					|| nextGrid_y >= roomsInfo[sceneId][i + 2] + mapSize[roomsInfo[sceneId][i] * 2 + 1]) {
				continue;
			}
			switch (direct) {
			case 1:
				// Snaps the player to the centre of the current column, then shifts by the
				// difference between the two rooms' grid-x origins, so the player stays in the
				// same world column.
				playerCoords[0] = player.x / roomWidth * roomWidth + roomWidth / 2
						- (roomsInfo[sceneId][i + 1] - roomsInfo[sceneId][roomId * 4 + 1]) * roomWidth;
				playerCoords[1] = 20;
				break;
			case 2:
				playerCoords[0] = player.x / roomWidth * roomWidth + roomWidth / 2
						- (roomsInfo[sceneId][i + 1] - roomsInfo[sceneId][roomId * 4 + 1]) * roomWidth;
				playerCoords[1] = mapSize[roomsInfo[sceneId][i] * 2 + 1] * roomHeight - 25;
				break;
			case 4:
				// For the new room's width in pixels, a one-column room counts as 800, any other
				// as 480. Two columns gives 2*480-20 = 940.
				int width = mapSize[roomsInfo[sceneId][i] * 2] == 1 ? 800 : 480;
				playerCoords[0] = mapSize[roomsInfo[sceneId][i] * 2] * width - 20;
				playerCoords[1] = player.y
						- (roomsInfo[sceneId][i + 2] - roomsInfo[sceneId][roomId * 4 + 2]) * roomHeight;
				break;
			case 8:
				playerCoords[0] = 14;
				playerCoords[1] = player.y
						- (roomsInfo[sceneId][i + 2] - roomsInfo[sceneId][roomId * 4 + 2]) * roomHeight;
				break;
			default:
				break;
			}
			return i / 4;
		}
		return -1;
	}

	public int getSceneImageId(int sceneId, int mapId) {
		int[] tempSceneImageId = { 0, 1, 2, 2, 3, 3, 0, 4, 5, 9, 4, 4, 6, 6, 5, 7, 7, 8, 0, 3, 0, 9 };
		// Indexed by sceneId, which must be 0 to 21.
		return tempSceneImageId[sceneId];
	}

	public int getMapMoudleId(int sceneImageId) {
		int tempMapMoudleId = -1;
		switch (sceneImageId) {
		case 0:
		case 4:
			tempMapMoudleId = 0;
			break;
		case 1:
			tempMapMoudleId = 1;
			break;
		case 2:
		case 6:
			tempMapMoudleId = 2;
			break;
		case 3:
		case 7:
			tempMapMoudleId = 3;
			break;
		case 5:
		case 8:
			tempMapMoudleId = 4;
			break;
		case 9:
			tempMapMoudleId = 5;
			break;
		default:
			break;
		}
		// Returns -1 for an image id outside 0 to 9.
		return tempMapMoudleId;
	}

	/* 战斗：****************************************************************** */
	// controlEnemyAi控制敌人AI
	private void controlEnemyAi(Enemy enemy) {
		if (enemy != null) {
			// 根据敌人的state[0]状态做出相应
			int ememyType = enemy.type;
			if (enemy.enable) {
				switch (enemy.state[0]) {
				case 0:// 在攻击范围内则选择动作，否则移动
					enemy.boolState[11] = true;
					if (isTargetInRange(player, enemy, enemy.attackRange, 2) > 0)
						setCommanState(enemy.state, 1);
					else {
						updateActorActionChain(enemy, 7, 0);
						setCommanState(enemy.state, 2);
					}
					break;
				case 1:// 按概率选择动作链
					int rateChooser = 0;
					setCommanState(enemy.state, 2);
					rateChooser = getRateChooser(aiChooserRate[ememyType]);
					updateActorActionChain(enemy, rateChooser, 0);
					if (enemy.AChain[0] == -1) {
					}
					break;
				case 2:// 动作链
					// A chasing chain for these types re-checks range every tick so attacks start
					// as soon as the player is close.
					if (enemy.AChain[0] == 7
							&& (enemy.type == 2 || enemy.type == 4
									|| enemy.type == 5 || enemy.type == 6
									|| enemy.type == 7 || enemy.type == 8
									|| enemy.type == 9)) {
						if (isTargetInRange(player, enemy, enemy.attackRange, 2) > 0)
							setCommanState(enemy.state, 1);
						else {
							controlActionChainPlay(enemy, player);
							if (enemy.AChainIndex == -1) {
								setCommanState(enemy.state, 0);
							}
						}
					} else if(enemy.state[1] == 4 || enemy.state[1] == 11){
						controlActionChainPlay(enemy, player);
						if (enemy.AChainIndex == -1 || enemy.AChain[0] == -1) {
							enemy.enable = false;
							// Types 10 and 11 clear shortData[4] and record the room as cleared.
							if(enemy.type == 10 || enemy.type == 11){
								shortData[4] = 0;
								setEnemyGuangzhu(shortData[4]);
								roomEnemyRmsData[sceneId][roomId] = 1;
							}
						}
					}else if (enemy.state[1] == 3 || enemy.state[1] == 6) {// 攻击状态结束后转入移动模式
						controlActionChainPlay(enemy, player);
						if (enemy.AChainIndex == -1 || enemy.isFrameEnd) {
							enemy.boolState[11] = true;
							if (isTargetInRange(player, enemy, enemy.attackRange,
									2) > 0) {
								setCommanState(enemy.state, 1);
							} else {
								updateActorActionChain(enemy, 7, 0);
								setCommanState(enemy.state, 2);
							}
						}
					} else {
						controlActionChainPlay(enemy, player);
						if (enemy.AChainIndex == -1 || enemy.isFrameEnd) {
							setCommanState(enemy.state, 0);
						}
					}
					break;
				case 3:// 根据场景对话给敌人添加行为链
					setEnemyCommanState(enemy, 8, 2);
					break;
				case 4:// 根据场景对话给敌人添加行为链
					setEnemyCommanState(enemy, 9, 2);
					break;
				case 5:// 视野范围内激活敌人
					if (!enemy.actived) {
						if (isTargetInRange(player, enemy,
								enemy.activeRange, 2) > 0) {
							enemy.actived = true;
							setCommanState(enemy.state, 0);
						}
					}
					break;
				case 6:
					setEnemyCommanState(enemy, 11, 2);
					break;
				case 7:
					setEnemyCommanState(enemy, 12, 2);
					break;
				case 8:
					setEnemyCommanState(enemy, 13, 2);
					break;
				case 9:
					setEnemyCommanState(enemy, 14, 2);
					break;
				case 10:
					setEnemyCommanState(enemy, 15, 2);
					break;
				case 11:
					setEnemyCommanState(enemy, 16, 2);
					break;
				default:
					break;
				}
			} else {
				// A respawn needs fewer than 30 respawns so far and 80 ticks of waiting while
				// disabled. The enemy faces 1 when the player is at or right of the spawn x.
				if (shortData[53] < 30 && enemy.boolState[1] && shortData[4] == 1) {
					if(enemy.type >= 1 && enemy.type <= 9){
						enemy.shortCounter[6] ++;
						if(enemy.shortCounter[6] >= 80){
							shortData[53]++;
							//刷新小怪
							enemyRefrash(enemy, enemy.type,player.x >= enemy.x_Refrash * gridW ?(byte)1:(byte)2, enemy.x_Refrash * gridW, enemy.y_Refrash * gridH, 0, 0, 0, 0, 0);//传出点
							updateActorAction(enemy, 0, 0);
							enemy.shortCounter[6] = 0;
							enemy.boolState[1] = false;
							enemy.blood[0] = enemy.blood[1];
							setCommanState(enemy.state, 1);
							enemy.actived = true;
							updateActorActionChain(enemy, 7, 0);
							area = getColliArea(enemy);
							setActorEffect(enemy, 0, 65, enemy.x, enemy.y + area[3]/2, 1, 26, 1, 1, -1, 0, 1);
							enemy.enable = false;
						}
					} 
				}
			}
		}
	}

	// controlBossAi控制BossAI
	private void controlBossAi(Enemy enemy) {
		if (enemy != null) {
			// 根据BOSS的state[0]状态做出相应
			int ememyType = enemy.type;
			if (enemy.enable) {
				switch (enemy.state[0]) {
				case 0:
					enemy.boolState[11] = true;
					setCommanState(enemy.state, 1);
					shortData[72] = 0;
					break;
				case 1:// 按血量阶段和概率选择动作链
					int tempXuLie = 0, tempBlood = 0;
					int index = 0;
					// Row 0 serves ordinary bosses and row 1 serves types 16 to 19. Every row sums
					// to 100, so the roll always picks a chain. Leading zeros in row 1 stop later
					// phases from reusing early chains.
					byte[][][] bossRote = {{{100},{50,50},{33,33,34},{25,25,25,25},{20,20,20,20,20}},
								{	{16,16,17,17,17,17},{0,16,16,17,17,17,17},
									{0,0,16,16,17,17,17,17},{0,0,0,16,16,17,17,17,17},
									{0,0,0,0,16,16,17,17,17,17}
								}};
					if(enemy.type == 17 || enemy.type == 18 || enemy.type == 19 || enemy.type == 16)
						tempXuLie = 1;
					// Percent of health lost, divided into 20% bands. Max 1000 with 350 left is
					// 65% lost, which is band 3.
					tempBlood = (enemy.blood[1] - enemy.blood[0])*100/enemy.blood[1]/20;
					// The phase only moves forward and stays below 5, so shortData[24] indexes
					// rows 0 to 4. On entering a new phase the last chain of that row is forced
					// once; after that chains are rolled by weight. blood[1] must be nonzero.
					if(tempBlood > shortData[24] && tempBlood < 5){
						shortData[24] = (short) tempBlood;
						index = bossRote[tempXuLie][shortData[24]].length -1;
					}else
						index = getRateChooser(bossRote[tempXuLie][shortData[24]]);
					shortData[72] = 0;
					updateActorActionChain(enemy, index, 0);
					setCommanState(enemy.state, 2);
					if (enemy.AChain[0] == -1) {
					}
					break;
				case 2:// 动作链
					if(enemy.state[1] == 4){
						controlActionChainPlay(enemy, player);
						if (enemy.AChainIndex == -1) {
							enemy.enable = false;
						}
					}
					if (enemy.state[1] == 6) {
						controlActionChainPlay(enemy, player);
						if (enemy.AChainIndex == -1) {
							setCommanState(enemy.state, 0);
							notControl = false;
							setEvent(162);
						}
					} else {
						controlActionChainPlay(enemy, player);
						if (enemy.AChainIndex == -1 ) {
							setCommanState(enemy.state, 1);
						}
					}
					break;
				case 4:// 死亡
					enemy.move = 0;
					enemy.moveMode = -1;
					enemy.isFrameEnd = true;
					// With [1][5] at 0 the boss plays chain 11, faces by [1][8] and drops a ring.
					// Otherwise it plays chain 10.
					if(bossRoomState[sceneId][shortData[22]][1][5] == 0){
						if(bossRoomState[sceneId][shortData[22]][1][8] == 1)
							enemy.face = 1;
						else
							enemy.face = 2;
						updateActorActionChain(enemy, 11, 0);
						setDropProp(enemy, 1);//掉落戒指
					}else
						updateActorActionChain(enemy, 10, 0);
					enemy.forceAction = true;
					enemy.AChainDelay = 0;
					// Copies resource 24's animation data into resource 0 and lifts the player by
					// a scaled 50.
					if(shortData[90] == 1){
						Origin.resoure[0].moduleData = Origin.resoure[24].moduleData;
						Origin.resoure[0].framepicData = Origin.resoure[24].framepicData;
						Origin.resoure[0].colliData = Origin.resoure[24].colliData;
						Origin.resoure[0].actionData = Origin.resoure[24].actionData;
						Origin.resoure[0].gunPointCoord = Origin.resoure[24].gunPointCoord;
						player.y -= getNumberChangeSize(50);
						if(mapMoudleId == 2)
							shortData[90] = 2;
						else
							shortData[90] = 0;
						player.effData[19][1] = 80;
					}
					if(enemy.bullets != null && enemy.bullets.length > 0){
						for(int i=0;i < enemy.bullets.length;i++){
							for(int j=0;j< enemy.bullets[i].length;j++){
								enemy.bullets[i][j][0] = 0;
								enemy.bulletCounts[i] --;
							}
						}
					}
					enemy.effData = new int[26][12];
					enemy.enemyChild = null;
					setCommanState(enemy.state, 2);
					gameSoundPlay();
					shortData[4] = 0;
					setEnemyGuangzhu(shortData[4]);
					if (bossRoomState[sceneId][shortData[22]][1][0] == 0) {// 触发结束事件
						// Marking the room done makes these events fire only once.
						bossRoomState[sceneId][shortData[22]][1][0] = 1;// 标记为挑战完毕
						switch(ememyType){
						case 12:
							setEvent(shortData[22] * 2 + 34);
							if(bossRoomState[sceneId][shortData[22]][1][5] == 1){
								setEvent(85);
								setEvent(98);
							}
							break;
						case 13:
							setEvent(shortData[22] * 2 + 36);
							if(bossRoomState[sceneId][shortData[22]][1][5] == 1)
								setEvent(79);
							break;
						case 14:
							setEvent(shortData[22] * 2 + 38);
							if(bossRoomState[sceneId][shortData[22]][1][5] == 1)
								setEvent(77);
							break;
						case 15:
							setEvent(shortData[22] * 2 + 40);
							if(bossRoomState[sceneId][shortData[22]][1][5] == 1)
								setEvent(74);
							break;
						case 16:
							setEvent(shortData[22] * 2 + 42);
							break;
						case 17:
							setEvent(shortData[22] * 2 + 44);
							break;
						case 19:
							setEvent(shortData[22] * 2 + 47);
							break;
						}
					}
					if(bossRoomState[sceneId][shortData[22]][1][6] == 0)
						bossRoomState[sceneId][shortData[22]][1][6] = 1;
					if(bossRoomState[sceneId][shortData[22]][1][5] == 1 && (enemy.type == 17 || enemy.type == 18 || enemy.type == 19 || enemy.type == 16)){
						// Index of the best-time slot. A time equal to or below the record
						// replaces it, and under 387 ticks adds the extra event.
						int tempBOSS = bossRoomState[sceneId][shortData[22]][1][1] + 1 - 12;//最快打BOSS时间记录
						if(killBossTime <= shortRmsData[tempBOSS]){
							shortRmsData[tempBOSS] = killBossTime;
							shortData[63] = 1;//打倒BOSS时间刷新记录
							if(killBossTime < 387){
								switch(ememyType){
								case 17:
									setEvent(78);
									break;
								case 18:
									setEvent(75);
									break;
								case 19:
									setEvent(72);
									break;
								case 16:
									setEvent(87);
									break;
								}
							}
						}else
							shortData[63] = 0;
						shortData[64] = 40;
						setEvent(130);
					}
					break;
				case 5:// 视野范围内激活敌人
					if (!enemy.actived) {
						if (isTargetInRange(player, enemy,
								enemy.activeRange, 2) > 0) {
							if(bossRoomState[sceneId][shortData[22]][1][0] == 0){
								switch(ememyType){// 触发遭遇事件
								case 12:
									// Encounter events are odd and defeat events are even, two per
									// boss room. Room 1 with type 13 gives encounter 37 and defeat
									// 38.
									setEvent(shortData[22] * 2 + 33);
									break;
								case 13:
									setEvent(shortData[22] * 2 + 35);
									break;
								case 14:
									setEvent(shortData[22] * 2 + 37);
									break;
								case 15:
									setEvent(shortData[22] * 2 + 39);
									break;
								case 16:
									setEvent(shortData[22] * 2 + 41);
									break;
								case 17:
									setEvent(shortData[22] * 2 + 43);
									break;
								case 18:
									setEvent(shortData[22] * 2 + 45);
									break;
								case 19:
									setEvent(shortData[22] * 2 + 46);
									break;
								}
							}
							if(ememyType == 15 || ememyType == 18 || ememyType == 19)
								gameSoundPlay(8, -1);
							else
								gameSoundPlay(7, -1);
							enemy.actived = true;
							setCommanState(enemy.state, 0);
						}
					}
					break;
				case 6:
					if(ememyType == 15){
						enemy.forceAction = true;
						updateActorActionChain(enemy, 11, 0);
						setCommanState(enemy.state, 2);
						notControl = true;
					}
					break;
				default:
					break;
				}
			}
				// Ticks count only while a type 16 to 19 boss is active and boolState[1] is false.
				if (enemy.actived && !enemy.boolState[1] && (enemy.type == 17 || enemy.type == 18 || enemy.type == 19 || enemy.type == 16)) {
					killBossTime ++;
				}
		}
	}

	public int getRateChooser(byte[] aiRate) {
		/* 返回0~aiRate.length-1，未选中返回-1 */
		int rateChooser = -1, index, randomVal, rate_abstact1 = 0, rate_abstact2 = 0;

		// 获得规则数值
		index = aiRate.length;
		randomVal = getRandom(100);

		for (int i = 0; i < index; i++) {
			// Walks cumulative bands. With {25,25,25,25} a roll of 60 falls in 50..74 and returns
			// 2. A roll past the sum of the weights returns -1.
			if (randomVal >= rate_abstact1
					&& randomVal < rate_abstact1 + aiRate[i]) {
				rate_abstact2 = rate_abstact1 + aiRate[i];
				rateChooser = i;
				break;
			}
			rate_abstact1 += aiRate[i];
		}
		return rateChooser;
	}

	// MoveActorLine移动Actor到指定线路,返回：返回值说明
	public int[] MoveActorLine(Actor act) {
		int[] coord;
		int x_0, y_0, x_1, y_1, k_x, k_y;
		x_0 = act.x;
		y_0 = act.y;
		x_1 = act.movingRect[2];
		y_1 = act.movingRect[3];

		// 到达
		coord = getStraightLineDisplacement(x_1 - x_0, y_1 - y_0, act.step[0]);
		k_x = act.x1 - x_1;
		k_y = act.y1 - y_1;
		// Arrival is tested from x1/y1 while the step comes from x/y. Within one step the actor
		// snaps to the target.
		if (k_x * k_x + k_y * k_y <= act.step[0] * act.step[0]) {
			coord[2] = 1;
			act.x1 = x_1;
			act.y1 = y_1;
		}

		else {
			act.x1 += coord[0];
			act.y1 += coord[1];
		}
		act.x = act.x1;
		act.y = act.y1;

		/* 边界死机裁剪 */

		if (coord[2] != 1) {
			// The legal rect's y range runs upward from legalRect[1], covering [l1-l3, l1]. Any
			// clamp ends the move.
			if (act.x1 < act.legalRect[0]) {
				act.x1 = act.legalRect[0];
				coord[2] = 1;
			} else if (act.x1 > act.legalRect[0] + act.legalRect[2]) {
				act.x1 = act.legalRect[0] + act.legalRect[2];
				coord[2] = 1;
			} else if (act.y1 < act.legalRect[1] - act.legalRect[3]) {
				act.y1 = act.legalRect[1] - act.legalRect[3];
				coord[2] = 1;
			} else if (act.y1 > act.legalRect[1]) {
				act.y1 = act.legalRect[1];
				coord[2] = 1;
			}
		}

		// 运动结束后消除死机数值
		if (coord[2] == 1) {
			// A finished or clamped move copies x1/y1 into every coordinate copy and clears
			// movement.
			act.x1 = act.x = act.x0 = act.ox = act.x1;
			act.y1 = act.y = act.y0 = act.oy = act.y1;
			act.move = 0;
			act.moveMode = -1;
			act.colliDirect = act.move;
		}
		return coord;
	}

	// 由斜率及精灵的移动速度得到单位位移
	private int[] getStraightLineDisplacement(long Kx, long Ky, long lineSpeed) {
		long gradient;
		int[] coord = new int[3];
		gradient = Kx * Kx + Ky * Ky;
		int length = (int) sqrt(gradient);
		if (length == 0) {
			// A zero-length offset means the target is already reached, so the arrival flag is set
			// with no step.
			coord[2] = 1;
		} else {
			if (Ky != 0)
				coord[0] = (int) (lineSpeed * Kx / length);
			if (Kx != 0)
				coord[1] = (int) (lineSpeed * Ky / length);
			if (Kx == 0) {
				coord[0] = 0;
				// Gives ±lineSpeed by the sign of the offset: the mask keeps the sign bits, and
				// the shift yields -1 for negative and 0 for positive, so speed 5 with Ky=-9 moves
				// (0,-5).
				coord[1] = (int) (lineSpeed + (2 * lineSpeed * ((Ky & (~0x7fffffff)) >> 31)));
			}
			if (Ky == 0) {
				coord[1] = 0;
				coord[0] = (int) (lineSpeed + (2 * lineSpeed * ((Kx & (~0x7fffffff)) >> 31)));
			}
		}
		return coord;
	}

	// 检测是否被打中（自动计算伤害）
	private short checkBeHitted(Actor role, int x, int y, int w, int h, int dmg,
			int att, int attPercent, int attType) {
		/*
		 * 参数：1目标精灵 ；2，3，4，5攻击方碰撞数据；6 伤害值；7，8，9 攻击属性。
		 * 返回：3000-没打中；1000-打中。
		 */
		/* 碰撞检测 */
		int type = role.type;
		boolean check = false;
		short hit = 3000;
		short[] shortCounter = null;
		// A role at zero health is never hit and returns 3000, meaning a miss.
		if (role.blood[0] == 0) {
			return hit;
		}
		if (type == 0) {
			shortCounter = ((Player) role).shortCounter;
		} else if (type >= 1) {
			shortCounter = ((Enemy) role).shortCounter;
		}

		// A hit is only checked once counter 0 has reached counter 1. role.type must be 0 or more.
		if (shortCounter[0] >= shortCounter[1] && role.blood[0] > 0) {
			check = true;
		}
		if (check) {
			if (role.actived) {
				area = getColliArea(role);
				hit = (short) checkRectCollision(x, y, w, h, area[0], area[1],
						area[2], area[3], 4);
			}
		}

		if (hit == 1000 && role.actived) {
			beHitArea = getBiHitArea(x, y, w, h, area[0], area[1], area[2],
					area[3]);
			makeDamage(role, dmg, att, attPercent, attType);
			// Flags that the player hit an enemy of type 1 to 21.
			if (role.type >= 1 && role.type <= 21) {
				player.boolState[10] = true;
			}
		}
		return hit;
	}
}
