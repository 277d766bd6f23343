package elvaTec;

import game.Actor;
import game.Enemy;
import game.GameCons;
import game.Origin;
import game.Player;
import game.Resoure;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.Util;

/**
 * Loads a room's map layers from its resource file, and moves bullets and advances their animation
 * each tick.
 */
public class GameLogic extends GameData3 implements GameCons {
	// 最下层动画，在底层地图的上方
	short[][] bottomData;
	public int[][] bottomCameraCoord;// 最下层
	protected int[][] frontCameraCoord;
	// 前景图
	short[][] frontData;
	short[][] bkgroundData;
	public int[] worldCameraCoord;// 世界地图
	short[][][] worldData;
	// 地面可破坏物
	short[][] organData;

	public Player player;

	protected static int[][] bkgroundCameraCoord;

	Enemy[] enemy;
	// 图片
	Origin[] picture;
	// NPC
	Origin[] npc;
	// 地面物件
	Actor[] roomProp;
	protected Image[][] image_role;
	public MainCanvas logicListener;

	/**
	 * Layers of one type beyond the fixed slot counts below throw and end loading. Any exception
	 * is printed and swallowed, leaving whatever was read so far.
	 */
	protected void loadMapData(int mapId) {

		byte[] intBuffer = new byte[4];
		byte worldIdIndex = -1;
		byte frontNum = 1;
		byte frontIdIndex = -1;
		byte bkgroundNum = 3;
		byte bkgroundIdIndex = -1;
		byte bottomNum = 2;
		byte bottomIdIndex = -1;
		byte organNum = 1;
		byte organIdIndex = -1;
		try {
			String map_name = "map_" + mapId + ".mid";
			InputStream stream = Util.getResourceAsStream(map_name);
			DataInputStream dataIn = new DataInputStream(stream);
			dataIn.skip(6);
			int dataType = dataIn.readByte();
			// The byte after the 6 skipped header bytes gives the width of every coordinate and
			// header field. Element values and counts are always 4 bytes wide.
			byte[] buffer = new byte[dataType];
			dataIn.readFully(buffer);
			byte layer_num = (byte) getNum(buffer);
			dataIn.readFully(buffer);
			final int MAP_W = (int) getNum(buffer);
			dataIn.readFully(buffer);
			final int MAP_H = (int) getNum(buffer);
			// Pixel size, e.g. 40 columns with a gridW of 16 give 640.
			mapWidths = gridW * MAP_W;
			mapHeights = gridH * MAP_H;
			bottomData = new short[bottomNum][];
			bottomCameraCoord = new int[bottomNum][2];
			// Tiles go straight into [x][y], so every tile coordinate must be below MAP_W and
			// MAP_H.
			worldData = new short[1][MAP_W][MAP_H];
			frontData = new short[frontNum][];
			frontCameraCoord = new int[frontNum][2];
			bkgroundData = new short[bkgroundNum][];
			bkgroundCameraCoord = new int[bkgroundNum][2];
			organData = new short[organNum][];
			// Restarts actor ids before this map's props are created.
			Actor.ID_MAKER = 0;
			mapReset();
			// The same field is decoded twice. Only the short-cast result, the first marker, is
			// kept.
			dataIn.readFully(buffer);
			getNum(buffer);
			short nextX = (short) getNum(buffer);
			for (int layer = 0; layer < layer_num; layer++) {
				// 只有遇到图层标记（小于 -1）时才读取该图层
				if (nextX >= -1) {
					continue;
				}
				byte layerType = dataIn.readByte();
				short index = 0;
				dataIn.readFully(intBuffer);
				int elemNum = (int) getNum(intBuffer);
				dataIn.readFully(buffer);
				nextX = (short) getNum(buffer);
				switch (layerType) {
				case 0:
					// Each element takes three shorts: x, y, value.
					bottomData[++bottomIdIndex] = new short[elemNum * 3];
					break;
				case 2:
					++worldIdIndex;
					break;
				case 3:
					frontData[++frontIdIndex] = new short[elemNum * 3];
					break;
				case 1:
					bkgroundData[++bkgroundIdIndex] = new short[elemNum * 3];
					break;
				case 4:
					organData[++organIdIndex] = new short[elemNum * 3];
					break;
				case 5:
					roomProp = new Actor[elemNum];
					break;
				case 6:
					npc = new Origin[elemNum];
					break;
				case 7:
					// The fourth of a room's four roomsInfo entries picks which of enemy layers 7,
					// 8 and 9 (0, 1 or 2) is used. The others are read and dropped.
					if (roomsInfo[sceneId][roomId * 4 + 3] == 0) {
						enemy = new Enemy[elemNum];
					}
					break;
				case 8:
					if (roomsInfo[sceneId][roomId * 4 + 3] == 1) {
						enemy = new Enemy[elemNum];
					}
					break;
				case 9:
					if (roomsInfo[sceneId][roomId * 4 + 3] == 2) {
						enemy = new Enemy[elemNum];
					}
					break;
				case 10:
					picture = new Origin[elemNum];
					break;
				}
				// A non-negative marker is the next element's x. A negative one ends the layer.
				while (nextX >= 0) {
					final int x = nextX;
					dataIn.readFully(buffer);
					final int y = (short) getNum(buffer);
					switch (layerType) {
					case 0:
						bottomData[bottomIdIndex][index++] = (short) x;
						bottomData[bottomIdIndex][index++] = (short) y;
						dataIn.readFully(intBuffer);
						bottomData[bottomIdIndex][index++] = (short) getNum(intBuffer);
						break;
					case 2:
						dataIn.readFully(intBuffer);
						worldData[0][x][y] = (short) getNum(intBuffer);
						break;
					case 3:
						dataIn.readFully(intBuffer);
						frontData[frontIdIndex][index++] = (short) x;
						frontData[frontIdIndex][index++] = (short) y;
						frontData[frontIdIndex][index++] = (short) getNum(intBuffer);
						break;
					case 1:
						bkgroundData[bkgroundIdIndex][index++] = (short) x;
						bkgroundData[bkgroundIdIndex][index++] = (short) y;
						dataIn.readFully(intBuffer);
						bkgroundData[bkgroundIdIndex][index++] = (short) getNum(intBuffer);
						break;
					case 4:
						dataIn.readFully(intBuffer);
						organData[organIdIndex][index++] = (short) x;
						organData[organIdIndex][index++] = (short) y;
						organData[organIdIndex][index++] = (short) getNum(intBuffer);
						break;
					case 7:
						// The value is read even when the layer is not used, so the stream stays
						// aligned for the next element.
						dataIn.readFully(intBuffer);
						if (roomsInfo[sceneId][roomId * 4 + 3] == 0) {
							// E.g. a stored 152 gives 152 >> 3 = 19, so 19 - 18 + 1 = 2.
							setEnemy(index++, x, y, (((int) getNum(intBuffer)) >> 3) - 18 + 1);
						}
						break;
					case 8:
						dataIn.readFully(intBuffer);
						if (roomsInfo[sceneId][roomId * 4 + 3] == 1) {
							setEnemy(index++, x, y, (((int) getNum(intBuffer)) >> 3) - 18 + 1);
						}
						break;
					case 9:
						dataIn.readFully(intBuffer);
						if (roomsInfo[sceneId][roomId * 4 + 3] == 2) {
							setEnemy(index++, x, y, (((int) getNum(intBuffer)) >> 3) - 18 + 1);
						}
						break;
					case 6:
						dataIn.readFully(intBuffer);
						setNpc(index++, x, y, (((int) getNum(intBuffer)) >> 3) - 13);
						break;
					case 10:
						dataIn.readFully(intBuffer);
						setTransfersDoor(index++, x, y, (((int) getNum(intBuffer)) >> 3) - 29 + 1);
						break;
					case 5:
						dataIn.readFully(intBuffer);
						// A nonzero record leaves this slot null. index still advances, so slots
						// stay matched to their record positions.
						if (roomPropRmsData[sceneId][roomId][index] == 0) {
							roomProp[index] = new Actor();
							// setEffect writes indices 0 to 11.
							roomProp[index].effData = new int[1][12];
							final int tempMoudleId = (((int) getNum(intBuffer)) >> 3) - 9;
							roomProp[index].propType = roomPropData[tempMoudleId][0][getRateChooser(roomPropData[tempMoudleId][1])];
							roomProp[index].type = 28;
							updateActorAction(roomProp[index], goodsIcoActionOrder[roomProp[index].propType], 0);
							Actor.setCoord(roomProp[index], gridW * x, gridH * y);
							roomProp[index].stopAnim = 1;
							roomProp[index].globalFrame[0] = Origin.resoure[roomProp[index].type].actionData[roomProp[index].action[0]][roomProp[index].frame][1];
							setActorEffect(roomProp[index], 0, 58, 0, 0, 1, 26, 0, 1, -1, 1, 0);
							roomProp[index].setJump(roleJump, 0, 4, 0);
						}
						++index;
						break;
					default:
						dataIn.readFully(intBuffer);
						break;
					}
					dataIn.readFully(buffer);
					nextX = (short) getNum(buffer);
				}
			}
			dataIn.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadAnimateData(int roleType) {
		if (Origin.resoure[roleType] == null) {
			Origin.resoure[roleType] = new Resoure(roleType);
		}
	}

	public void controlActorEffPaint(int[] effect, int x, int y, int roleType) {

		if (effect[8] > 0) {
			logicListener.drawEffection(effect, x, y, 1, image_role, worldCameraCoord[0] + shortData[19],
					worldCameraCoord[1] + shortData[20]);
		}
	}

	/**
	 * Does nothing while the effect's resource is not loaded, so effData stays as it was.
	 */
	private void setActorEffect(Origin role, int index, int type, int dx, int dy, int face, int effType, int piro, int start, int nextAction, int indep, int times) {
		if (Origin.resoure[effType] != null) {
			setEffect(role.effData[index], type, dx, dy, face, effType, piro, start, nextAction, indep, times);
		}
	}

	/**
	 * Slot 8 is the start flag that controlActorEffPaint checks before drawing.
	 */
	private void setEffect(int[] effData, int type, int dx, int dy, int face, int effType, int piro, int start, int nextAction, int indep, int times) {
		int len = Origin.resoure[effType].actionData[type].length;
		effData[0] = effType;
		effData[1] = type;
		effData[2] = 0;
		effData[3] = 0;
		effData[8] = start;
		effData[4] = 0;
		effData[5] = dx;
		effData[6] = dy;
		effData[7] = face;
		effData[9] = piro;
		effData[10] = nextAction;
		effData[11] = indep;
		// This writes the last row of the shared action data, so every user of this resource sees
		// it. A 0 there loops the animation, and nonzero ends or chains it.
		if (times >= 0) {
			Origin.resoure[effType].actionData[type][len - 1][0] = (short) times;
		}
	}

	private void moveBullet(Actor role, int screen_x, int screen_y) {
		int t = 0;
		if (role.bullets == null) {
			return;
		}
		for (int weaponType = 0; weaponType < role.bullets.length; weaponType++) {
			if (role.bullets[weaponType] == null) {
				continue;
			}
			for (int i = 0; i < role.bullets[weaponType].length; i++) {
				short[] bullet = role.bullets[weaponType][i];
				// The player's bullet range depends on weapon quality. Other roles use
				// bulletManager slot 4, or a vertical 240 for skin 13.
				if (role.type == 0) {
					if (bullet[0] <= 0) {
						continue;
					}
					if (weaponQuality[weaponType][4] == 0) {
						if (get2x(bullet[3] - bullet[1]) + get2x(bullet[4] - bullet[2]) > get2x(Actor.bulletManager[role.skinDataType][weaponQuality[weaponType][1]][4])) {
							// A bullet in action 33 that has a chained next stage switches to that
							// stage instead of disappearing.
							if (bullet[7] == 33 && bullet[12] > -1) {
								bullet[6] = 0;
								bullet[7] = bullet[13];
								Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = bullet[14];
								bullet[13] = Actor.bulletManager[role.skinDataType][bullet[12]][9];
								bullet[14] = Actor.bulletManager[role.skinDataType][bullet[12]][10];
								bullet[12] = Actor.bulletManager[role.skinDataType][bullet[12]][8];
							} else {
								bullet[0] = 0;
								role.bulletCounts[weaponType]--;
							}
						}
					} else if (weaponQuality[weaponType][4] == 2) {
						// A held weapon ends when keys 16 and 14 are both released. Action chains
						// are read in steps of three entries.
						if (getKeyState(16) != 1 && getKeyState(14) != 1 && player.bullets[player.weaponType][0][0] > 0) {
							player.bulletCounts[player.weaponType]--;
							player.bullets[player.weaponType][0][0] = 0;
							updateActorAction(player, ActionChain[0][player.AChain[0]][player.AChainIndex + 1], ActionChain[0][player.AChain[0]][player.AChainIndex + 2]);
							player.AChainIndex += 3;
						}
					}
				}
				// 其他角色的子弹超出距离后消失
				else {
					if (role.skinDataType == 13) {
						if (bullet[0] > 0 && get2x(bullet[4] - bullet[2]) > get2x(240)) {
							bullet[0] = 0;
							role.bulletCounts[weaponType]--;
						}
					} else if (role.type >= 1 && role.type <= 19) {
						if (bullet[0] > 0 && get2x(bullet[3] - bullet[1]) + get2x(bullet[4] - bullet[2]) > get2x(Actor.bulletManager[role.skinDataType][weaponType][4])) {
							bullet[0] = 0;
							role.bulletCounts[weaponType]--;
						}
					}
				}

				if (bullet[0] == 1) {
					int angle;
					switch (role.skinDataType) {
					case 0:
						t = 1;
						switch (weaponQuality[weaponType][1]) {
						case 0:
						case 1:
						case 2:
							if (bullet[7] == 34) {
								angle = role.bullets[weaponType][i][9];
								// angleData is 16.16 fixed point, e.g. speed 8 times 65536 >> 16 =
								// 8. The speed in bullet[10] grows by 6 each tick. Compound
								// assignment narrows the result to short.
								bullet[3] += (Actor.bulletManager[role.skinDataType][weaponType][1] + bullet[10]) * angleData[angle][0] >> 16;
								bullet[4] += (Actor.bulletManager[role.skinDataType][weaponType][2] + bullet[10]) * angleData[angle][1] >> 16;
								bullet[10] += 6;
							}
							break;
						case 3:
						case 4:
						case 5:
							bullet[3] = (short) role.x;
							bullet[4] = (short) role.y;
							break;
						case 6:
						case 7:
						case 8:
							bullet[3] = (short) role.x;
							bullet[4] = (short) role.y;
							break;
						}
						break;
					case 7:
						t = 1;
						switch (weaponType) {
						case 0:
							if (bullet[7] == 9) {
								angle = role.bullets[weaponType][i][9];
								bullet[3] += (Actor.bulletManager[role.skinDataType][weaponType][1] + bullet[10]) * angleData[angle][0] >> 16;
								bullet[4] += (Actor.bulletManager[role.skinDataType][weaponType][2] + bullet[10]) * angleData[angle][1] >> 16;
								bullet[10] += 6;
							}
							break;
						}
						break;
					case 12:
						t = 1;
						switch (weaponType) {
						case 0:
							angle = role.bullets[weaponType][i][9];
							bullet[3] += Actor.bulletManager[role.skinDataType][weaponType][1] * angleData[angle][0] >> 16;
							bullet[4] += Actor.bulletManager[role.skinDataType][weaponType][2] * angleData[angle][1] >> 16;
							break;
						}
						break;
					case 13:
						t = 1;
						angle = role.bullets[weaponType][i][9];
						bullet[3] += Actor.bulletManager[role.skinDataType][weaponType][1] * angleData[angle][0] >> 16;
						bullet[4] += Actor.bulletManager[role.skinDataType][weaponType][2] * angleData[angle][1] >> 16;
						break;
					case 14:
						t = 1;
						switch (weaponType) {
						case 0:
						case 1:
						case 2:
						case 3:
							angle = role.bullets[weaponType][i][9];
							bullet[3] += (Actor.bulletManager[role.skinDataType][weaponType][1] + bullet[10]) * angleData[angle][0] >> 16;
							bullet[4] += (Actor.bulletManager[role.skinDataType][weaponType][2] + bullet[10]) * angleData[angle][1] >> 16;
							bullet[10] += 0;
							break;
						}
						break;
					case 15:
						t = 1;
						switch (weaponType) {
						case 0:
							angle = role.bullets[weaponType][i][9];
							bullet[3] += Actor.bulletManager[role.skinDataType][weaponType][1] * angleData[angle][0] >> 16;
							bullet[4] += Actor.bulletManager[role.skinDataType][weaponType][2] * angleData[angle][1] >> 16;
							break;
						case 1:
							angle = role.bullets[weaponType][i][9];
							bullet[3] += Actor.bulletManager[role.skinDataType][weaponType][1] * angleData[angle][0] >> 16;
							bullet[4] += Actor.bulletManager[role.skinDataType][weaponType][2] * angleData[angle][1] >> 16;
							break;
						}
						break;
					}
				}
				// t is set only for the skin types handled above, so only their bullets animate
				// here.
				if (t == 1 && bullet[0] == 1) {
					// The last row of an action is a trailer, not a frame, so framesLen is the
					// index of the last real frame.
					final int framesLen = Origin.resoure[bullet[11]].actionData[bullet[7]].length - 2;
					// A frame's entry 0 is its length in ticks, and bullet[8] counts the ticks up
					// to it.
					if (bullet[8] < Origin.resoure[bullet[11]].actionData[bullet[7]][bullet[6]][0] - 1) {
						++bullet[8];
					} else {
						bullet[8] = 0;
						if (bullet[6] < framesLen) {
							++bullet[6];
						} else {
							if (Origin.resoure[bullet[11]].actionData[bullet[7]][framesLen + 1][0] == 0) {
								bullet[6] = 0;
							} else if (bullet[12] > -1) {
								bullet[6] = 0;
								bullet[7] = bullet[13];
								Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = bullet[14];
								bullet[13] = Actor.bulletManager[role.skinDataType][bullet[12]][9];
								bullet[14] = Actor.bulletManager[role.skinDataType][bullet[12]][10];
								bullet[12] = Actor.bulletManager[role.skinDataType][bullet[12]][8];
							} else {
								bullet[0] = 0;
								role.bulletCounts[weaponType]--;
							}
						}
					}
				}
			}
		}

	}
	private int[] getRandomEnemyCoord() {
		return null;
	}
}
