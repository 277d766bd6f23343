package elvaTec;

import game.Actor;
import game.Enemy;
import game.GameCons;
import game.Origin;
import game.Player;

import javax.microedition.lcdui.Image;

public class GameLogic extends GameData3 implements GameCons {
    public int[] colorChange = new int[6];
    public boolean gamePause = false;
    public byte[] menuLevel = new byte[5];
    public byte menuTable = 0;
    public byte[][][] buttonState;
    public int[] count;
    /* 敌人 */
    Enemy[] enemy;
    /* 图片动画 */
    Origin[] picture;
    Origin menuEffect;
    Origin[] npc;
    Origin[] sceneAni;
    Origin[] rainAni;
    Origin gameEffect;
    Actor[] roomProp;
    Actor[] teachProp;
    Origin roleEffect;
    protected Image[][] image_scene;
    protected Image[][] image_role;
    int[] gameState;
    public byte[] menuState;

    public int[] worldCameraCoord;
    public int[][] bottomCameraCoord;
    short[][] bottomData;
    short[][] bkgroundData;
    short[][] frontData;
    public Player player;
    int key;
    int playerH;
    public MainCanvas logicListener;

    /**
     * The result is base + level * factor + level * level / divisor, where the last term is
     * integer division. For example, base 100, factor 10, divisor 4 and level 5 give 100 + 50 + 6
     * = 156. A divisor of 0 throws ArithmeticException.
     */
    private int getRoleData(int base, int factor, int divisor, int level) {
        int value = base + level * factor + level * level / divisor;
        return value;
    }
    private void gameRunToPaint() {
        int i;
        int xn = 0, yn = 0;
        // The layers are painted back to front, so moving a block changes what covers what.
        // shortData[19] and shortData[20] are added to the camera throughout.
        if (shortData[1] != 1) {
            /* 背景 */
            logicListener.fillRect(0, 0, 800, 480, color[sceneImageId]);

            for (i=0; i<2;i++) {
                if (bottomData[i] != null) {
                	/* 底层场景有几类 */
                    switch (mapMoudleId) {
                        case 0:
                        	// 底层只有0和1有效
                            if (i !=0 && i != 1) break;
                            // The two bottom layers wrap every 800 by 450 pixels: xn and yn count
                            // whole tiles passed, and drawing at that remainder and one tile
                            // further covers the screen. For example, camera x 1900 gives xn 2, so
                            // tiles are drawn at x offsets 300 and -500.
                            xn = bottomCameraCoord[i][0] / 800;
                            yn = bottomCameraCoord[i][1] / 450;

                            logicListener.drawBackground(bottomData[i], image_scene[sceneImageId], bottomCameraCoord[i][0]
                                    - xn * 800 + shortData[19],
                                    bottomCameraCoord[i][1] - yn * 450 + shortData[20],
                                    mapModule[mapMoudleId], null, 0, 30, 800, 450);
                            logicListener.drawBackground(bottomData[i], image_scene[sceneImageId], bottomCameraCoord[i][0]
                                    - (xn + 1) * 800 + shortData[19],
                                    bottomCameraCoord[i][1] - yn * 450 + shortData[20],
                                    mapModule[mapMoudleId], null, 0, 30, 800, 450);
                            logicListener.drawBackground(bottomData[i], image_scene[sceneImageId], bottomCameraCoord[i][0]
                                    - xn * 800 + shortData[19],
                                    bottomCameraCoord[i][1] - (yn + 1) * 450 + shortData[20],
                                    mapModule[mapMoudleId], null, 0, 30, 800, 450);
                            logicListener.drawBackground(bottomData[i], image_scene[sceneImageId], bottomCameraCoord[i][0]
                                    - (xn + 1) * 800 + shortData[19],
                                    bottomCameraCoord[i][1] - (yn + 1) * 450 + shortData[20],
                                    mapModule[mapMoudleId], null, 0, 30, 800, 450);
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            if (i !=0 && i != 1) break;
                            // Modules 1 to 5 wrap only horizontally. yn is never assigned on this
                            // path, so it stays 0 and the raw camera y is used.
                            xn = bottomCameraCoord[i][0] / 800;

                            logicListener.drawBackground(bottomData[i], image_scene[sceneImageId], bottomCameraCoord[i][0]
                                    - xn * 800 + shortData[19],
                                    bottomCameraCoord[i][1] - yn * 450 + shortData[20],
                                    mapModule[mapMoudleId], null, 0, 30, 800, 450);
                            logicListener.drawBackground(bottomData[i], image_scene[sceneImageId], bottomCameraCoord[i][0]
                                    - (xn + 1) * 800 + shortData[19],
                                    bottomCameraCoord[i][1] - yn * 450 + shortData[20],
                                    mapModule[mapMoudleId], null, 0, 30, 800, 450);
                        break;
                    }
                }
            }
            for (i=0; i<bkgroundData.length; i++) {
                logicListener.drawBackground(bkgroundData[i], image_scene[sceneImageId], worldCameraCoord[0] + shortData[19],
                    worldCameraCoord[1] + shortData[20], mapModule[mapMoudleId], null, 0, 30, 800, 450);
            }

            if (gameEffect !=null) {
                /* 前5个场景特效 */
                for (int j = 0; j < 5; j++) {
                    if (gameEffect.effData[j][11] == 0) {
                        controlActorEffPaint(gameEffect.effData[j], 0, 0, 26);
                    }
                }
            }

            if (enemy != null) {
                for (i=0; i<enemy.length; i++) {
                    // Types 1 to 11 are drawn here, behind props, NPCs and pictures. Their bullets
                    // and props are drawn even while the enemy itself is not enabled.
                    if (enemy[i] != null && enemy[i].visable && enemy[i].type >= 1 && enemy[i].type <= 11) {
                    	// 显示类型1到11的敌人
                        if (enemy[i].enable) {
                            logicListener.actorPaint(enemy[i], image_role, worldCameraCoord[0] + shortData[19],
                                worldCameraCoord[1] + shortData[20]);
                        }
                        // These enemy bullets get the camera without the shortData[19]/[20]
                        // offsets, while the player's bullets at 259 include them.
                        drawBullet(enemy[i], worldCameraCoord[0], worldCameraCoord[1]);
                        if (enemy[i].prop != null) {
                            for (int k = 0; k < enemy[i].prop.length; k++) {
                                if (enemy[i].prop[k] != null) {
                                    for (int j=0; j < enemy[i].prop[k].length; j++) {
                                        if (enemy[i].prop[k][j] != null) {
                                            controlActorEffPaint(enemy[i].prop[k][j].effData[0],
                                                enemy[i].prop[k][j].x, enemy[i].prop[k][j].y, enemy[i].prop[k][j].type);
                                            logicListener.actorPaint(enemy[i].prop[k][j], image_role,
                                                worldCameraCoord[0] + shortData[19],
                                                worldCameraCoord[1] + shortData[20]);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (roomProp != null) {
                /* 房间内物品 */
                for (i = 0; i < roomProp.length; i++) {
                    if (roomProp[i] != null) {
                        controlActorEffPaint(roomProp[i].effData[0], roomProp[i].x, roomProp[i].y, roomProp[i].type);
                        logicListener.actorPaint(roomProp[i], image_role, worldCameraCoord[0] + shortData[19],
                            worldCameraCoord[1] + shortData[20]);
                    }
                }
            }

            if (teachProp != null) {
                /* 教学道具 */
                for (i = 0; i < teachProp.length; i++) {
                    if (teachProp[i] != null) {
                        controlActorEffPaint(teachProp[i].effData[0], teachProp[i].x, teachProp[i].y, teachProp[i].type);
                        logicListener.actorPaint(teachProp[i], image_role, worldCameraCoord[0] + shortData[19],
                            worldCameraCoord[1] + shortData[20]);
                    }
                }
            }

            if (npc != null) {
                for (i = 0; i < npc.length; i++) {
                    if (npc[i] != null && npc[i].enable) {
                        logicListener.actorPaint(npc[i], image_role, worldCameraCoord[0] + shortData[19],
                            worldCameraCoord[1] + shortData[20]);
                        for (int j = 0; j < npc[i].effData.length; j++) {
                            if (npc[i].effData[j][11] == 0) {
                                controlActorEffPaint(npc[i].effData[j], 0, 0, npc[i].type);
                                // 如果是0号效果, 就显示在人物位置
                            } else if (j == 0) {
                                if (!gamePause) {
                                    controlActorEffPaint(npc[i].effData[j], player.x, player.y + playerH, npc[i].type);
                                }
                            // 其他效果显示在效果自己的位置
                            } else {
                                controlActorEffPaint(npc[i].effData[j], npc[i].effData[j][5],
                                    npc[i].effData[j][6], npc[i].type);
                            }
                        }
                    }
                }
            }
            if (picture != null) {
            	// 显示全部图片
                for (i = 0; i < picture.length; i++) {
                    if (picture[i] != null) {
                        logicListener.actorPaint(picture[i], image_role, worldCameraCoord[0] + shortData[19],
                            worldCameraCoord[1] + shortData[20]);
                        for (int j = 0; j < picture[i].effData.length; j++) {
                            if (picture[i].effData[j][11] == 0) {
                                controlActorEffPaint(picture[i].effData[j], 0, 0, picture[i].type);
                            } else if (j == 0) {
                                if (!gamePause) {
                                    controlActorEffPaint(picture[i].effData[j], player.x, player.y + playerH, picture[i].type);
                                }
                            } else {
                                controlActorEffPaint(picture[i].effData[j], picture[i].effData[j][5],
                                    picture[i].effData[j][6], picture[i].type);
                            }
                        }
                    }
                }
            }
        } else {
            // 16777215 is 0xFFFFFF, white. Only the play area below the top 30 pixels is filled.
            logicListener.fillRect(0, 30, 800, 450, 16777215);
        }

        if (shortData[1] == 0 && enemy != null) {
            /* 一般敌人 */
            for (i = 0; i < enemy.length; i++) {
                // Types 12 to 21 are drawn after the pictures and before the player, so they cover
                // the scene but not the player. They are drawn only when shortData[1] is 0.
                if (enemy[i] != null && enemy[i].visable && enemy[i].type >= 12 && enemy[i].type <= 21) {
                	// 显示类型12到21的敌人以及子弹
                    if (enemy[i].enable) {
                        logicListener.actorPaint(enemy[i], image_role, worldCameraCoord[0] + shortData[19],
                            worldCameraCoord[1] + shortData[20]);
                        if (enemy[i].enemyChild != null) {
                            for (int j = 0; j < enemy[i].enemyChild.length; j++) {
                                // Every enemyChild entry must be non-null. Only the array itself
                                // is checked.
                                if (enemy[i].enemyChild[j].enable) {
                                    logicListener.actorPaint(enemy[i].enemyChild[j], image_role,
                                        worldCameraCoord[0] + shortData[19],
                                        worldCameraCoord[1] + shortData[20]);
                                }
                            }
                        }
                    }
                    drawBullet(enemy[i], worldCameraCoord[0], worldCameraCoord[1]);
                    if (enemy[i].prop != null) {
                        for (int k = 0; k < enemy[i].prop.length; k++) {
                            if (enemy[i].prop[k] != null) {
                                for (int j = 0; j < enemy[i].prop[k].length; j++) {
                                    if (enemy[i].prop[k][j] != null) {
                                        controlActorEffPaint(enemy[i].prop[k][j].effData[0],
                                            enemy[i].prop[k][j].x, enemy[i].prop[k][j].y, enemy[i].prop[k][j].type);
                                        logicListener.actorPaint(enemy[i].prop[k][j], image_role,
                                            worldCameraCoord[0] + shortData[19],
                                            worldCameraCoord[1] + shortData[20]);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (player != null && image_role[player.type] != null) {
            /* 角色、子弹 */
            if (player.visable) {
                logicListener.actorPaint(player, image_role, worldCameraCoord[0] + shortData[19],
                    worldCameraCoord[1] + shortData[20]);
            }
            drawBullet(player, worldCameraCoord[0] + shortData[19], worldCameraCoord[1] + shortData[20]);
        }

        /* 镜头靠近地图左右边缘时的效果 */
        if (worldCameraCoord[0] + shortData[19] < 20) {
            controlActorEffPaint(gameEffect.effData[10], 0, 0, 26);
        }

        // The right edge is roomWidth times the first of the two mapSize values stored per map
        // (mapId << 1). For example, roomWidth 800 with a value of 3 gives 2400, so the effect
        // shows once camera x plus offset passes 1580.
        if (worldCameraCoord[0] + shortData[19] + 800 > roomWidth * mapSize[mapId << 1] - 20) {
            controlActorEffPaint(gameEffect.effData[11], 0, 0, 26);
        }

        if (player != null && image_role[player.type] != null) {
            /* 角色特效 */
            for (int j = 0; j < player.effData.length; j++) {
                if (player.effData[j][11] == 0) {
                    controlActorEffPaint(player.effData[j], 0, 0, player.type);
                } else {
                    controlActorEffPaint(player.effData[j], player.x, player.y, player.type);
                }
            }
        }
        if (shortData[1] == 0) {
            // The front layer is drawn after the player, so it covers the player.
            logicListener.drawBackground(frontData[0], image_scene[sceneImageId], worldCameraCoord[0] + shortData[19],
                worldCameraCoord[1] + shortData[20], mapModule[mapMoudleId], null, 0, 30, 800, 450);

            /* 敌人特效 */
            if (enemy != null) {
                for (i = 0; i < enemy.length; i++) {
                    if (enemy[i] != null) {
                        if (enemy[i].effData != null) {
                            for (int j = 0; j < enemy[i].effData.length; j++) {
                                if (enemy[i].effData[j][11] == 0) {
                                    controlActorEffPaint(enemy[i].effData[j], 0, 0, enemy[i].type);
                                } else {
                                    controlActorEffPaint(enemy[i].effData[j], enemy[i].effData[j][5],
                                        enemy[i].effData[j][6], enemy[i].type);
                                }
                            }
                        }
                        if (enemy[i].enemyChild != null) {
                            for (int j = 0; j < enemy[i].enemyChild.length; j++) {
                                if (enemy[i].enemyChild[j].enable && enemy[i].enemyChild[j].effData != null) {
                                    controlActorEffPaint(enemy[i].enemyChild[j].effData[0], 0, 0,
                                        enemy[i].enemyChild[j].type);
                                }
                            }
                        }
                    }
                }
            }
            if (roleEffect != null) {
                for (int j = 0; j < roleEffect.effData.length; j++) {
                    if (roleEffect.effData[j][11] == 0) {
                        controlActorEffPaint(roleEffect.effData[j], 0, 0, 26);
                    }
                }
            }
            if (rainAni != null && rainAni.length > 0) {
                for (int j = 0; j < rainAni.length; j++) {
                    if (rainAni[j] != null && !rainAni[j].isFrameEnd) {
                        logicListener.actorPaint(rainAni[j], image_role, worldCameraCoord[0] + shortData[19],
                            worldCameraCoord[1] + shortData[20] - 20);
                    }
                }
            }
            if (sceneAni != null && sceneAni.length > 0) {
                for (int j = 0; j < sceneAni.length; j++) {
                    if (sceneAni[j] != null && !sceneAni[j].isFrameEnd) {
                        logicListener.actorPaint(sceneAni[j], image_role, worldCameraCoord[0] + shortData[19],
                            worldCameraCoord[1] + shortData[20]);
                    }
                }
            }
            /* 场景提示 */
            if (menuState[0] == 0) {
                logicListener.drawSceneName(true, sceneId, allString[1][0]);
            }
            /* 门号显示 */
            if (shortData[33] > 0) {
                logicListener.drawDoorName(shortData[33], allString[1][0]);
            }
        }

        /* 状态栏 */
        logicListener.drawStateBar(image_role, menuEffect, player, shortData[47], shortData[68], shortData[22], bossRoomState[sceneId],
            eventId[0], eventData, allString);
        if (shortData[1] == 0 && gameEffect != null) {
            // Here y is measured up from the screen bottom: 480 minus the camera y, 72 and the
            // shake offset. The three effects are drawn over each other in this order.
            controlActorEffPaint(gameEffect.effData[6], worldCameraCoord[0] + 28 + shortData[19],
                480 - (worldCameraCoord[1] + 72 + shortData[20]), 28);
            controlActorEffPaint(gameEffect.effData[7], worldCameraCoord[0] + 28 + shortData[19],
                480 - (worldCameraCoord[1] + 72 + shortData[20]), 26);
            controlActorEffPaint(gameEffect.effData[8], worldCameraCoord[0] + 28 + shortData[19],
                480 - (worldCameraCoord[1] + 72 + shortData[20]), 28);

            /* 资源39已加载时显示的效果 */
            if (image_role[39] != null && image_role[39][0] != null && Origin.resoure[39].actionData.length > 0) {
                controlActorEffPaint(gameEffect.effData[9], 400, -240, 39);
            }
        }
        // A value of 1 paints a single white frame. It is reset so that the next frame draws the
        // scene again.
        if (shortData[1] == 1) {
            shortData[1] = 0;
        }
    }
    /**
     * 初始化过场效果
     * @param type 0: 渐黑 1: 由黑渐显 2: 渐白 3: 由白渐显 4: 黑屏
     * @param times 过场帧数
     */
    public void setColorChange(int type, int times, int fun) {
        if (times > 0) {
            // One extra frame is added to the count. Nothing changes when times is 0 or less. An
            // unlisted type still sets the count but keeps the previous start, end and colour.
            colorChange[0] = (short)(times + 1);
            switch (type) {
                case 0:
                    colorChange[1] = (short)0;
                    colorChange[2] = (short)255;
                    colorChange[3] = (short)0;
                    break;
                case 1:
                    colorChange[1] = (short)255;
                    colorChange[2] = (short)0;
                    colorChange[3] = (short)0;
                    break;
                case 2:
                    colorChange[1] = (short)0;
                    colorChange[2] = (short)255;
                    colorChange[3] = 0xffffff;
                    break;
                case 3:
                    colorChange[1] = (short)255;
                    colorChange[2] = (short)0;
                    colorChange[3] = 0xffffff;
                    break;
                case 4:
                    colorChange[1] = (short)255;
                    colorChange[2] = (short)255;
                    colorChange[3] = (short)0;
                    break;
            }
            // The step is the whole-number alpha change per frame. For example, type 0 with times
            // 9 gives 10 frames and a step of 255 / 10 = 25, so the fade ends at 250, not 255.
            // Type 1 gives -25 and ends at 5. Type 4 gives 0 and stays opaque.
            colorChange[4] = (short)((colorChange[2] - colorChange[1]) / colorChange[0]);
            // The cast keeps only 16 bits of fun.
            colorChange[5] = (short)fun;
        }
    }
    /**
     * 取消过场效果
     */
    public void resetColorChange() {
        colorChange[0] = 0;
    }

    /**
     * 更新过场效果
     * @return 过场效果是否完了
     */
    public boolean updateColorChange() {
        // The counter drops once per call. The method returns true when the fade ends and also
        // when none is running.
        if (colorChange[0] > 0) {
            colorChange[1] += colorChange[4];
            colorChange[0]--;
        }
        return colorChange[0] <= 0;
    }
    /**
     * 显示过场效果
     */
    public void drawColorChange() {
        if (colorChange[0] > 0) {
            // The whole 800 by 480 screen is covered, with colorChange[1] as the alpha and
            // colorChange[3] as the colour.
            logicListener.fillArgbRect(colorChange[1], colorChange[3], 0, 0, 800, 480, null);
        }
    }
    /**
     * 平时GC操作
     */
    public void gameGC() {
        System.gc();
    }
    /**
     * 判定攻击目标 是否在攻击范围里
     * @return 1: 在范围里 0: 不在
     */
    private byte isTargetInRange(Actor target, Enemy hunter, int[] range, int mode) {
        byte type = 0;
        switch (mode) {
            case 0:
                // Facing 1 reaches range[3] to the right and facing 2 reaches range[0] to the
                // left. Any other face value gives 0.
                if (hunter.face == 1) {
                    if (target.x < hunter.x + range[3]
                        && target.x > hunter.x) {
                        type = 1;
                    }
                } else if (hunter.face == 2) {
                    if (target.x > hunter.x - range[0]
                        && target.x < hunter.x) {
                        type = 1;
                    }
                }
                break;
            case 1:
                // range[0] is an offset from the hunter and range[2] is the width. For example, x
                // 100, range[0] -20 and range[2] 60 accept target x 81 to 139.
                if (target.x < hunter.x + range[0] + range[2]
                    && target.x > hunter.x + range[0]) {
                    type = 1;
                }
                break;
            case 2:
                if (target.x < hunter.x + range[0] + range[2]
                    && target.x > hunter.x + range[0]
                    && target.y > hunter.y + range[1] - range[3]
                    && target.y < hunter.y + range[1]) {
                    type = 1;
                }
        }
        return type;
    }

    /**
     * 大GC操作
     */
    public void gameExitData() {
        // The collection runs only when count[0] has reached count[1].
        if (count[0] >= count[1]) {
            gameGC();
        }
    }


    /**
     * 按键处理
     */
    public void keyProcess() {
        /* 是否可按 */
        if (!notControl) {
            // While shortData[44] is positive, every key goes to keyEvent and no menu handles
            // input. Keys are passed on only when shortData[47] is positive and shortData[68] is
            // 0.
            if (shortData[44] > 0) {
                if (shortData[47] > 0 && shortData[68] == 0) {
                    keyEvent(key);
                }
            } else {
                switch (gameState[0]) {
                    case 4:
                        keyMenuProcess();
                        switch (menuState[0]) {
                            case 1:
                                // The main menu reacts only when shortData[73] is 1.
                                if (shortData[73] == 1) {
                                    keyGameMenuMain(key);
                                }
                                break;
                            case 3:
                                keyGameMenuSettings(key);
                                break;
                            case 4:
                                keyGameMenuHelp(key);
                                break;
                            case 5:
                                keyGameMenuAbout(key);
                                break;
                            case 11:
                                if (MenuGameSystemOrder[menuTable] == 22 && menuLevel[menuTable] == 0) {
                                    // The weapon images are remapped only when the highlighted
                                    // button differs from the stored choice in shortData[46]. This
                                    // happens before keyGameSystem reads the key, so it sees the
                                    // new choice.
                                    if (buttonState[menuTable][0][0] != shortData[46]) {
                                        shortData[46] = buttonState[menuTable][0][0];
                                        for (int i=0; i<weaponModules.length; i++) {
                                            // The source and destination images are both in
                                            // image_role[24]. If a source index is also an earlier
                                            // destination in this loop, the loop reads the image
                                            // it has just replaced, so the order of weaponModules
                                            // matters.
                                            image_role[24][weaponModules[i]] = image_role[24][transModules[weaponData[WeaponOrder[shortData[46]]][1]][i]];
                                        }
                                        setActorEffect(menuEffect, 11, 52, shortData[13], shortData[14], 1, 24, 1, 1, -1, 2, 0);
                                    }
                                }
                                keyGameSystem(key);
                                break;
                            case 12:
                                keyBusinessman(key);
                                break;
                            case 13:
                                keyGameMap(key);
                                break;
                            case 21:
                                keyGameEnd(key);
                                break;
                            case 28:
                                keyMenuWeaponEnhance(key);
                                break;
                            case 30:
                            	keyGamePass(key);
                        }
                    break;
                    case 7:
                        switch (menuState[0]) {
                            case 0:
                                // A non-zero shortData[58] blocks all in-game input, including
                                // both soft keys.
                                if (shortData[58] == 0) {
                                    if (getKeyState(-6) == 1) {
                                        resetEvent();
                                        gamePause = true;
                                        // The key state is cleared so that one press opens the
                                        // pause menu only once.
                                        setKeyState(-6, 0);
                                        setCommanState(menuState, 2);
                                        setMenuEffect();
                                        resetMenu();
                                        stopAllSound();
                                        buttonState[0][0][0] = 2;
                                    }
                                    if (getKeyState(-7) == 1) {
                                        // SOFT KEY2 系统
                                    	setKeyState(-7, 0);
                                    	resetEvent();
                                    	stopAllSound();
                                    	resetMenu();
                                        setMenuEffect();
                                    	gamePause = true;
                                    	setCommanState(gameState, 4);
                                    	setCommanState(menuState, 11);
                                    	resetColorChange();
                                    }
                                    // Key code 42 is the star key. It opens the shop only when
                                    // goodsCounter[0] is 1.
                                    if (goodsCounter[0] == 1 && getKeyState(42) == 1) {
                                        setKeyState(42, 0);
                                        intoBusinessman();
                                    }
                                    // Either soft key sets gamePause first, so the player does not
                                    // also move on the frame a menu opens.
                                    if (!gamePause && !player.boolState[9]) {
                                        keyPlayerControl(key);
                                    }
                                }
                                break;
                            case 2:
                                keyMenuProcess();
                                keyGameMenuPause(key);
                                break;
                            case 13:
                                /* 地图界面 */
                                keyGameMap(key);
                                break;
                            case 19:
                                /* 游戏结束 */
                                keyMenuGameOver(key);
                                break;
                            case 23:
                                keyMenuLevelUp(key);
                                break;
                            case 24:
                                keyMenuWeaponLevelUp(key);
                                break;
                            case 25:
                                keyMenuBossTips(key);
                                break;
                        }

                        break;
                    case 27:
                        keyGameStoryMovie(key);
                        break;
                    case 42:
                        keyMenuSoundReq(key);
                        break;
                }
            }
        }
    }
    private void keyGameEnd(int key) {
        if (getKeyState(7) == 1) {
            setKeyState(7, 0);
            setCommanState(gameState, 4);
            setCommanState(menuState, 30);
            // keyGamePass ignores key 7 while shortData[39] is non-zero. Setting it to 40 here
            // stops this press from passing straight through the next screen as well.
            shortData[39] = 40;
        }
    }
    private void keyGamePass(int key) {
        // Input is accepted only once shortData[39] is back at 0. Clearing key 7 keeps one press
        // from being handled twice.
        if (shortData[39] == 0 && getKeyState(7) == 1) {
            setKeyState(7, 0);
            gamePause = false;
            setCommanState(gameState, 7);
            setCommanState(menuState, 0);
            gameSoundPlay();
        }
    }
}
