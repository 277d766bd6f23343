package elvaTec;

import game.Actor;
import game.Enemy;
import game.GameCons;
import game.Origin;
import game.Player;
import game.XUtils;

/**
 * Per-frame game logic on top of GameData3: room loading, player, enemy and prop updates, the
 * death sequence and the timed menu states.
 */
public class GameLogic extends GameData3 implements GameCons {

	short[][][] worldData;
	public int[] count; // 计数器
	public int[] worldCameraCoord; // 镜头左上坐标的全局坐标
	public Player player;
	public int[] colorChange = new int[6]; // 屏幕渐变
	public boolean gamePause = false; // 游戏是否暂停
	public byte menuType = 0; // 菜单选项
	Enemy[] enemy;
	Origin[] picture;
	Origin[] thorn;
	Origin[] npc;
	Origin gameEffect;
	Actor[] roomProp;
	Actor[] teachProp;
	Origin roleEffect;
	int[] gameState;
	public byte[] menuState;

	/**
	 * Releases the previous room's animations and role images before loading, so the old data can
	 * be collected by the System.gc() call before the new map module and images load.
	 */
	public void loadSceneData() {
		for (int i = 1; i <= 21; i++) {
			releaseAnimateData(i);
		}
		enemy = null;
		for (int i = 44; i <= 48; i++) {
			releaseRoleImage(i);
			releaseAnimateData(i);
		}
		releaseAnimateData(29);
		releaseAnimateData(30);
		releaseAnimateData(37);
		releaseAnimateData(41);
		releaseAnimateData(42);
		System.gc();
		// roomsInfo holds four values per room; the map id is the first of them.
		mapId = roomsInfo[sceneId][roomId * 4];
		sceneImageId = getSceneImageId(sceneId, mapId);
		// The old module slot is cleared before the id changes, so only one map module is held at
		// a time.
		mapModule[mapMoudleId] = null;
		mapMoudleId = getMapMoudleId(sceneImageId);
		mapModule[mapMoudleId] = XUtils.getShort2DArray(getInputStream("mapmodule_" + mapMoudleId + ".mid"));
		roomState[sceneId][roomId] = 1;
		if (mapMoudleId == 1) {
			updateActorAction(player, 15, 0);
		} else {
			updateActorAction(player, 0, 0);
		}
		if (mapMoudleId == 2) {
			shortData[90] = 2;
		} else {
			shortData[90] = 0;
		}
		int temp = 0;
		for (int i = 0; i < roomState[sceneId].length; i++) {
			if (roomState[sceneId][i] == 1) {
				temp++;
			}
		}
		// Percentage of rooms visited, truncated. For example, 3 of 8 rooms gives 37. A scene with
		// no rooms would divide by zero.
		roomOpened[sceneId] = (byte) (temp * 100 / roomState[sceneId].length);
		gameEffect = new Origin();
		gameEffect.effData = new int[12][12];
		roleEffect = new Origin();
		roleEffect.effData = new int[30][12];
		shortData[4] = 0;
		loadMapData(mapId);
		setThorn();
		setBoss();
		// Both lookups use the new mapId. This must run before lastSceneId is updated below, or
		// the old images would never be released.
		if (getSceneImageId(lastSceneId, mapId) != sceneImageId) {
			releaseSceneImage(getSceneImageId(lastSceneId, mapId));
			loadSceneImages(sceneImageId);
		}
		player.effData = new int[46][12];
		// Bullet arrays are kept only while a weapon with quality[4] == 1 has its continuous
		// bullet active. Otherwise every slot is rebuilt, sized from bulletManager, with 16 shorts
		// per bullet.
		if (weaponQuality[player.weaponType][4] != 1 || player.bullets[player.weaponType][0][0] != 1) {
			player.bullets = new short[10][][];
			for (int i = 0; i < player.bullets.length; i++) {
				player.bullets[i] = new short[Actor.bulletManager[player.skinDataType][weaponQuality[i][1]][6]][16];
			}
			player.bulletCounts = new byte[10];
		}
		setArea(0, mapWidths, mapHeights, 0);
		if (sceneId == 1) {
			Actor.setCoord(player, gridW * 2, gridH * 3);
		} else {
			Actor.setCoord(player, gridW * 6, gridH * 5);
		}
		player.face = 1;
		worldCameraCoord = genCameraCoord(player);
		setBottomData();
		setGuide();
		setSceneAni();
		for (int i = 0; i < roomPropRmsData[sceneId].length; i++) {
			for (int j = 0; j < roomPropRmsData[sceneId][i].length; j++) {
				roomPropRmsData[sceneId][i][j] = 0;
			}
		}
		for (int i = 0; i < roomEnemyRmsData[sceneId].length; i++) {
			roomEnemyRmsData[sceneId][i] = 0;
		}
		teachProp = setTeachProp(roomId, teachPropData[sceneId]);
		setShake(0, 0);
		shortData[35] = 0;
		shortData[86] = 0;
		shortData[1] = 0;
		shortData[55] = 0;
		shortData[24] = 0;
		shortData[49] = 0;
		shortData[33] = -1;
		shortData[93] = 0;
		shortData[96] = 0;
		shortData[15] = 0;
		if (lastSceneId != sceneId) {
			lastSceneId = sceneId;
			shortData[87] = 0;
			shortData[88] = 0;
		} else {
			shortData[87] = 3;
			shortData[88] = 0;
		}
	}

	private void gameRunLogic() {
		playFrames(player);

		// 道具逻辑
		controlRoomProp(roomProp);
		controlRoomProp(teachProp);
		getRoomProp(roomProp);
		getTeachProp(teachProp);

		// shortData[93]不为0时，镜头移向指定位置，不跟随主角
		if (shortData[93] == 0) {
			moveCamera(player, 0, 0, 3, 3);
		} else {
			if (!moveCamera(player, shortData[94], shortData[95], 3, 3)) {
				// Runs on each frame moveCamera returns false. In case 1, if no picture has
				// qualityType 2, shortData[48] keeps its previous index.
				switch (shortData[93]) {
				case 1:
					for (int i = 0; i < picture.length; i++) {
						if (picture[i].qualityType == 2) {
							shortData[48] = (short) i;
							break;
						}
					}
					updateActorAction(picture[shortData[48]], 2, 1);
					break;
				case 2:
					setMoveCameraNotControl(false, 0, 0, 0, 0);
					setEvent(157);
					break;
				case 3:
					setMoveCameraNotControl(false, 100, 0, -1, 1);
					setEvent(158);
					break;
				}
			}
		}
		playerActionLogic();
		controlActorVerticalMove(player);

		controlActionChainPlay(player, player);
		controlPlayerStep();
		controlActorHorizontalMove(player);
		moveBullet(player, worldCameraCoord[0] + shortData[19], worldCameraCoord[1] + shortData[20]);
		fireBullet(player);
		if (!player.boolState[1]) {
			updateAllAttack(player);
			updateActorQuality();
		}
		if (enemy != null) {
			for (int i = 0; i < enemy.length; i++) {
				if (enemy[i] != null) {
					enemyActionLogic(enemy[i]);

					// Type-20 enemies mirror enemy[0]. They are disabled with it and copy its
					// current action, so enemy[0] must be non-null here.
					if (enemy[i].skinDataType == 20) {
						if (!enemy[0].enable) {
							enemy[i].enable = false;
						} else {
							if (enemy[i].action[0] != enemy[0].action[0]) {
								enemy[i].boolState[11] = true;
								enemy[i].actived = true;
								updateActorAction(enemy[i], enemy[0].action[0],
										Origin.resoure[enemy[0].type].actionData[enemy[0].action[0]][Origin.resoure[enemy[0].type].actionData[enemy[0].action[0]].length
												- 1][0]);
								enemy[i].forceAction = true;
							}
						}
					}
				}
			}
		}
		npcActionLogic();
		pictureActionLogic();
		sceneAniLogic();
		// Doors are checked when shortData[22] < 0, or when there is no enabled lead enemy. In the
		// first case shortData[4] must be 0; in the second, shortData[62] counts down frames
		// before the check.
		if (shortData[22] < 0 || (shortData[22] >= 0
				&& (enemy == null || enemy != null && (enemy.length == 0 || enemy.length > 0 && !enemy[0].enable)))) {
			if (shortData[22] >= 0) {
				if (shortData[62] <= 0) {
					checkDoors(roomId);
				} else {
					shortData[62]--;
				}
			} else {
				if (shortData[4] == 0) {
					checkDoors(roomId);
				}
			}
		}
		updatePlayerDeadLogic();
		// When not stunned, the horizontal move bits (4 and 8) are cleared every frame except in
		// chain 15, so input must set them again.
		if (!player.boolState[9]) {
			if (player.AChain[0] != 15) {
				player.move &= 3;
			}
			player.boolState[16] = false;
		}
	}

	private void gameMenuLogic() {
		switch (menuState[0]) {
		case 14:
			// State 14, stage 0: on the second frame HP and MP are refilled and saved. Because
			// count[3] is 2, the same frame moves on to stage 1, which waits 8 frames before
			// unpausing.
			if (menuType == 0) {
				count[2]++;
				count[3] = 2;
				switch (count[2]) {
				case 2:
					player.blood[0] = player.blood[1];
					player.magic[0] = player.magic[1];
					savePlayerData();
					break;
				}
				if (count[2] >= count[3]) {
					count[2] = 0;
					menuType = 1;
				}
			} else if (menuType == 1) {
				if (++count[2] >= 8) {
					count[2] = 0;
					shortData[35] = 1;
					for (int i = 0; npc != null && i < npc.length; i++) {
						if (npc[i].type == 29) {
							updateActorAction(npc[i], 1, 1);
						}
					}
					gamePause = false;
					setCommanState(gameState, 7);
					setCommanState(menuState, 0);
				}
			}
			break;
		case 22:
			// The ending menu opens only once, because shortRmsData[18] is latched to 1.
			if (--shortData[64] <= 0) {
				eventId[0] = 0;
				if (sceneId == 21 && shortRmsData[18] == 0) {
					shortRmsData[18] = 1;
					setCommanState(gameState, 4);
					setCommanState(menuState, 21);
					shortData[65] = 780;
					// Number of text lines, shortData[41], is (length + 1) divided by characters
					// per line. With font width 20 that is 39 characters per line, so a
					// 100-character text gives 2 lines. The font width must be between 1 and 780.
					shortData[41] = (short) ((gameEndString.length() + 1)
							/ (shortData[65] / XUtils.getFontWidth(fonts[0])));
					shortData[42] = 455;
					shortData[43] = 25;
					gameSoundPlay(6, -1);
				} else {
					gamePause = false;
					setCommanState(gameState, 7);
					setCommanState(menuState, 0);
				}
			}
			break;
		}
	}

	/**
	 * Death phases are kept in shortData[58]. Phase 1 waits shortData[59] + 1 frames, phase 2
	 * fades out, and phase 3 fades again and then opens menu 19. While a phase is running, the
	 * player is held on action 5, frame 0.
	 */
	private void updatePlayerDeadLogic() {
		if (player.boolState[1]) {
			player.boolState[1] = false;
			player.blood[0] = 0;
			shortData[58] = 1;
			shortData[59] = 3;
			gameSleepTime = 300;
			resetEvent();
		}
		if (shortData[58] != 0) {
			if (shortData[58] == 1) {
				if (shortData[59] <= 0) {
					shortData[58] = 2;
					setColorChange(0, 4, 1);
				} else {
					shortData[59]--;
				}
			} else if (shortData[58] == 2) {
				if (updateColorChange() && colorChange[5] == 1) {
					shortData[58] = 3;
					gameSleepTime = 80;
					gameSoundPlay(9, 1);
					setColorChange(4, 5, 1);
				}
			} else if (shortData[58] == 3) {
				if (updateColorChange() && colorChange[5] == 1) {
					resetEvent();
					shortData[58] = 0;
					shortData[61] = 0;
					shortData[76] = 0;
					gameSleepTime = 80;

					setCommanState(gameState, 7);
					setCommanState(menuState, 19);
					gamePause = true;
					if (goodsCounter[8] > 0) {
						menuType = 1;
					} else {
						menuType = 0;
					}
				}
			}
		}
		if (shortData[58] > 0) {
			player.action[0] = 5;
			player.frame = 0;
		}
	}

	// 更新玩家状态
	private void updateActorQuality() {
		updateWeaponEnhance();
		for (int i = 0; i < weaponEnhanceData.length; i++) {
			weaponEnhanceData[i] = 0;
		}
		for (int i = 0; i < 3; i++) {
			// weaponData[3..8] holds three pairs of (count, enhance state id). Each bonus is added
			// to bucket id / 3; for example, id 7 adds to bucket 2, the defence bonus.
			if (weaponData[player.weaponIndex][i * 2 + 3] > 0) {
				weaponEnhanceData[weaponData[player.weaponIndex][i * 2 + 3 + 1] / 3] += weaponEnhanceState[weaponData[player.weaponIndex][i
						* 2 + 3 + 1]][1];
			}
		}
		// Timers, regeneration and potion prompts advance only when no event is running, or the
		// event's type is at least 57, and the game is not paused.
		if ((eventId[0] == 0 || (eventId[0] > 0 && eventData[eventId[0]][3] >= 57)) && !gamePause) {
			if (sceneId == 6 || sceneId == 14 || sceneId == 19) {
				if (shortData[51] > 0) {
					shortData[51]--;
				} else if (shortData[51] == 0) {
					shortData[51] = -1;
					setCommanState(gameState, 7);
					setCommanState(menuState, 0);
					gamePause = false;
					notControl = true;
					setKeyState(14, 0);
					setKeyState(16, 0);
					setColorChange(2, 16, 2);
					newSceneId = 1;
				}
			}
			if (shortData[6] > 0) {
				shortData[6]--;
			}
			if (reviveTime[0] > 0) {
				reviveTime[0]--;
				if (reviveTime[0] == 0) {
					setActorEffect(player, 19, shortData[90] == 1 ? 81 : 80, 0, 0, player.face, 26, 1, 0, -1, 1, 0); // 复活
				}
			} else {
				if (player.shortCounter[0] < player.shortCounter[1]) {
					player.shortCounter[0]++;
				}
			}
			// Prompts for a potion at or below a quarter of max HP. For example, with max 200 that
			// is 50 or less. Goods 12 to 14 map to effects 56 to 58, and shortData[61] stops the
			// prompt repeating.
			if (player.blood[0] > 0 && player.blood[0] <= player.blood[1] / 4) {
				shortData[69] = (short) allowUseBlood();
				if (shortData[61] == 0 && shortData[69] >= 0) {
					setActorEffect(gameEffect, 6, shortData[69] - 12 + 56, 0, 0, 1, 28, 1, 1, -1, 1, 1);
					shortData[61] = 1;
				}
			}
			// Magic prompts at or below a fifth of max MP. Goods 15 and 16 map to effects 63 and
			// 64.
			if (player.blood[0] > 0 && player.magic[0] <= player.magic[1] / 5) {
				shortData[75] = (short) allowUseMagic();
				if (shortData[76] == 0 && shortData[75] >= 0) {
					setActorEffect(gameEffect, 8, shortData[75] - 15 + 63, 0, 0, 1, 28, 1, 1, -1, 1, 1);
					shortData[76] = 1;
				}
			}
			if (player.bullets[player.weaponType][0][0] == 1) { // 持续耗魔的武器
				if (shortData[6] == 0 && sceneId != 0) {
					player.magic[0] -= needUseMagicLast(weaponQuality[player.weaponType][12]);
				}
				// A continuous weapon stops once MP falls below one frame's cost. Type 2 also
				// advances the action chain by one three-value entry.
				if (player.magic[0] < needUseMagicLast(weaponQuality[player.weaponType][12])) {
					player.bullets[player.weaponType][0][0] = 0;
					--player.bulletCounts[player.weaponType];
					if (weaponQuality[player.weaponType][4] == 2) {
						updateActorAction(player,
								ActionChain[0][player.AChain[0]][player.AChainIndex + 1], ActionChain[0][player.AChain[0]][player.AChainIndex + 2]);
						player.AChainIndex += 3;
					}
					setKeyState(14, 0);
					setKeyState(16, 0);
				}
			} else { // 恢复MP
				// Restores 1 MP every playerMagicBack[1] frames, up to the maximum.
				if (--playerMagicBack[0] <= 0) {
					playerMagicBack[0] = playerMagicBack[1];
					player.magic[0]++;
					if (player.magic[0] >= player.magic[1]) {
						player.magic[0] = player.magic[1];
					}
				}
			}
		}
		// For example, 100 base attack plus 80 weapon attack at 150% gives 100 + 120 = 220.
		player.attack[1] = player.attack[0] + weaponAttack[player.weaponIndex] * weaponLevelUpAttack[player.weaponLevel] / 100;
		if (player.attack[1] >= 500) {
			setEvent(71);
		}
		player.defence[1] = player.defence[0] * (weaponEnhanceData[2] + 100) / 100; // 武器强化
		if (player.magic[1] >= 300) {
			setEvent(73);
		}
		if (player.level[0] >= 70) {
			setEvent(113);
		}
		if (player.level[0] >= 45) {
			setEvent(106);
			setEvent(108);
		}
		if (player.level[0] >= 20) {
			setEvent(83);
		}
		if (player.level[0] >= 15) {
			setEvent(100);
		}
		if (player.money[0] >= 30000) {
			setEvent(86);
		}
		// A thorn hit counts only when checkBeHitted returns 1000 and shortCounter[0] is 0. The
		// player is knocked opposite to face, which is the backward direction.
		for (int i = 0; i < thorn.length; i++) {
			player.boolState[13] = false;
			shortData[5] = 1;
			if (checkBeHitted(player, thorn[i].x, thorn[i].y + 40, 40, 40, 10, 1, 100, -1) == 1000
					&& player.shortCounter[0] == 0 && player.blood[0] > 0) {
				if (player.bullets[player.weaponType][0][0] != 1 || weaponQuality[player.weaponType][4] != 1) {
					if (player.bullets[player.weaponType][0][0] == 1 && weaponQuality[player.weaponType][4] == 2) {
						player.bullets[player.weaponType][0][0] = 0;
						--player.bulletCounts[player.weaponType];
						updateActorAction(player,
								ActionChain[0][player.AChain[0]][player.AChainIndex + 1], ActionChain[0][player.AChain[0]][player.AChainIndex + 2]);
						player.AChainIndex += 3;
						setKeyState(14, 0);
						setKeyState(16, 0);
					}
					updateActorActionChain(player, 4, 0);
					player.forceAction = true;
					player.move &= 3;
					player.move_old &= 3;
					player.move |= (player.face == 1 ? 4 : 8);
					player.boolState[9] = true;
					player.boolState[4] = true;
					player.boolState[5] = false;
					player.setJump(roleJump, shortData[90], 3, 0);
				}
			}
		}
		if (menuState[0] == 0 && shortData[71] == 1) {// 调出菜单
			shortData[71] = 0;
			setMenuEffect();
			resetMenu();
			gamePause = true;
			setCommanState(menuState, 25);
		}
		if (getWeaponEnhanceState() >= 75) {
			setEvent(114);
		}
		if (shortData[55] > 0) {
			shortData[55]--;
		}
	}

	// 可使用的生命药剂
	public int allowUseBlood() {
		int tempGoods = -1;
		if (goodsCounter[14] > 0) {
			tempGoods = 14;
		} else if (goodsCounter[13] > 0) {
			tempGoods = 13;
		} else if (goodsCounter[12] > 0) {
			tempGoods = 12;
		}
		return tempGoods;
	}

	// 可使用的魔力药剂
	public int allowUseMagic() {
		int tempGoods = -1;
		if (goodsCounter[15] > 0) {
			tempGoods = 15;
		} else if (goodsCounter[16] > 0) {
			tempGoods = 16;
		}
		return tempGoods;
	}

	// 怪物逻辑
	private void enemyActionLogic(Enemy enemy) {
		if (enemy.stopAnim == 0)
			playFrames(enemy);
		// Types 1 to 11 use normal AI and 12 to 19 use boss AI. Other types still move, fire and
		// take hits.
		if (enemy.type >= 1 && enemy.type <= 11) {
			controlEnemyAi(enemy);
		} else if (enemy.type >= 12 && enemy.type <= 19) {
			controlBossAi(enemy);
		}
		if (enemy.step[0] > 0 && enemy.moveMode == 0) {
			MoveActorLine(enemy);
		}
		moveBullet(enemy, worldCameraCoord[0], worldCameraCoord[1]);
		fireBullet(enemy);
		updateAllAttack(enemy);
		controlEnemyProps(enemy);
		getEnemyProp(enemy);

		// Only enabled children are updated, and every child entry must be non-null.
		if (enemy.enemyChild != null) {
			for (int j = 0; j < enemy.enemyChild.length; j++) {
				if (enemy.enemyChild[j].enable) {
					enemyActionLogic(enemy.enemyChild[j]);
				}
			}
		}
	}

	private void playerActionLogic() {
		// 主角动画链逻辑
		if (player.boolState[5]) // 主角在地面上
		{
			switch (player.AChain[0]) {
			case 1:
			case 2:
				if ((player.move & 0xc) == 0) // 主角没有左右移动
				{
					updateActorActionChain(player, 3, 0);
					player.forceAction = true;
				} else // 主角在左右移动
				{
					if (player.AChain[0] != 1) {
						if ((player.face == 2 && (player.move & 0xc) == 8 || player.face == 1
								&& (player.move & 0xc) == 4)) {
							updateActorActionChain(player, 1, 0);
							player.forceAction = true;
						} else {
							updateActorActionChain(player, 2, 0);
						}
						// Move bit 4 turns the player to face 2, and bit 8 to face 1.
						// controlPlayerStep relies on the same mapping.
						if ((player.move & 0xc) == 4) {
							player.face = 2;
						} else if ((player.move & 0xc) == 8) {
							player.face = 1;
						}
					}
				}
				break;
			}
		} else // 主角不在地面上
		{
			player.move |= 2;
			switch (player.AChain[0]) {
			case 0:
			case 2:
			case 7:
			case 15:
			case 17:
				updateActorActionChain(player, 9, 0);
				player.forceAction = true;
				player.setJump(roleJump, shortData[90], 1, 0);
				break;
			case 9:
				updateActorActionChain(player, 9, 0);
				player.forceAction = true;
				break;
			}
		}
		if (!player.boolState[9]) // 无硬直
		{
			if ((player.move & 0xc) == 4 || (player.move & 0xc) == 8) { // 有左右移动
				if (player.boolState[5] && player.AChain[0] != 15
						&& (((player.move & 0xc) == 4 && player.face == 1)
								|| ((player.move & 0xc) == 8 && player.face == 2))
						&& (player.AChain[0] == 11 || player.AChain[0] == 12 || player.AChain[0] == 18
								|| player.AChain[0] == 19 || player.AChain[0] == 20 || player.AChain[0] == 13 || player.AChain[0] == 22)) {
					updateActorActionChain(player, 15, 0);
					player.forceAction = true;
					shortData[0] = 0;
				} else if (player.AChain[0] == 0 || player.AChain[0] == 2 || player.AChain[0] == 3 || player.AChain[0] == 7
						|| player.AChain[0] == 17 || player.AChain[0] == 8 || player.AChain[0] == 9 || player.AChain[0] == 10
						|| ((player.AChain[0] == 12 || player.AChain[0] == 19) && player.boolState[5] && (player.move & 0xc) != 0)) {
					switch (player.AChain[0]) {
					case 0:
					case 2:
					case 3:
					case 7:
					case 12:
					case 17:
					case 19:
						// Starting a walk clears the continuous-fire flag of weapon slot 0.
						player.bullets[0][0][0] = 0;
						if ((player.face == 2 && (player.move & 0xc) == 8 || player.face == 1
								&& (player.move & 0xc) == 4)) {
							updateActorActionChain(player, 1, 0);
							player.forceAction = true;
						} else {
							updateActorActionChain(player, 2, 0);
							if (player.action[0] != 1) {
								player.action[0] = 1;
								player.frame = 0;
							}
						}
						break;
					}
					if ((player.move & 0xc) == 4) {
						player.face = 2;
					} else if ((player.move & 0xc) == 8) {
						player.face = 1;
					}
				}
			}
		}
		// While boolState[14] is set, the previous horizontal direction is forced.
		if (player.boolState[14]) // 沿用上一次的左右移动方向
		{
			if ((player.move_old & 0xc) == 4) {
				player.move &= 3;
				player.move |= 4;
				player.face = 2;
			} else if ((player.move_old & 0xc) == 8) {
				player.move &= 3;
				player.move |= 8;
				player.face = 1;
			}
		}
		if (player.boolState[16]) {
			if (player.AChain[0] == 17) {
				Player.setCoord(player, player.x, player.y - 2);
			} else if (player.AChain[0] == 0 || player.AChain[0] == 3 || player.AChain[0] == 10 || player.AChain[0] == 12
					|| player.AChain[0] == 11 || player.AChain[0] == 19 || player.AChain[0] == 18 || player.AChain[0] == 20 || player.AChain[0] == 13 || player.AChain[0] == 22) {
				updateActorActionChain(player, 17, 0);
				updateActorAction(player, 7, 1);
				player.forceAction = true;
			}
		}
	}

	// 控制动画帧的步进
	private void controlPlayerStep() {
		// A positive step moves forward for the current face and a negative one moves backward.
		// The step size is its absolute value.
		if (playerStep[player.action[0]].length > 0 && player.frame >= 0) {
			player.move &= 3; // 按当前帧的步进重设左右移动方向
			if (playerStep[player.action[0]][player.frame] > 0) {
				player.move |= player.face == 1 ? 8 : 4;
			} else if (playerStep[player.action[0]][player.frame] < 0) {
				player.move |= player.face == 1 ? 4 : 8;
			}
			player.step[0] = Math.abs(playerStep[player.action[0]][player.frame]);
		}
	}

	protected void mapReset() {
		if (worldData != null) {
			for (int i = 0; i < worldData.length; i++) {
				for (int j = 0; j < worldData[i].length; j++) {
					for (int k = 0; k < worldData[i][j].length; k++) {
						// -1 marks an empty map cell.
						worldData[i][j][k] = -1;
					}
				}
			}
		} else {
			new Throwable("\"mapReset();\"map is NULL!").printStackTrace();
		}
	}
}
