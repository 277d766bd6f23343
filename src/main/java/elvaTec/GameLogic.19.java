package elvaTec;

import game.Enemy;
import game.GameCons;
import game.GameRms;
import game.Origin;
import game.Player;
import game.XUtils;

/**
 * Runs per-frame game logic on the inherited game data and holds the save encoding. Each write
 * helper used by savePlayerData has a read counterpart, and a load must call them in the same
 * order on arrays of the same shape.
 */
public class GameLogic extends GameData3 implements GameCons {
    public Player player;
    public boolean gamePause = false;
    public byte menuType = 0;
    public int[] count;
    Enemy[] enemy;
    Origin[] picture;
    Origin[] npc;
    Origin[] sceneAni;
    Origin[] rainAni;
    public int[] worldCameraCoord;
    int[] gameState;
    public byte[] menuState;
    int[] area;
    int playerH;

    // 记录数据
    private void savePlayerData() {
        // Every field goes into this fixed buffer of 1900 ints, and count must never pass 1900. If
        // the fields outgrow it, the write throws ArrayIndexOutOfBoundsException and nothing is
        // saved.
        int[] temp = new int[1900];
        // One flag byte, then 4 bytes per int: 1 + 1900 * 4 = 7601 bytes. Unused ints are written
        // as zeros, so the record size never changes.
        byte[] record = new byte[temp.length * 4 + 1];

        int count = 0;
        record[0] = 1;
        shortData[34] = record[0];
        temp[count++] = sceneId;
        temp[count++] = roomId;
        // Room state is saved in two passes, slot 0 and then slot 6, so all slot-0 values come
        // before all slot-6 values.
        count = writeBossRoomState(temp, count, bossRoomState, 0);
        count = writeBossRoomState(temp, count, bossRoomState, 6);

        count = writeWeaponData(temp, count, weaponData);
        for (int i = 0; i < weaponExp.length; i++) {
            temp[count++] = weaponExp[i];
        }
        for (int i = 0; i < weaponAttack.length; i++) {
            temp[count++] = weaponAttack[i];
        }

        for (int i = 0; i < shortRmsData.length; i++) {
            temp[count++] = shortRmsData[i];
        }

        // Each order list always takes exactly its Max slots, padded with -1. This keeps the
        // offsets of every later field fixed.
        count = writeAliveOrder(temp, count, weaponMax, WeaponOrder);
        count = writeAliveOrder(temp, count, GoodsMax, GoodsOrder);
        count = writeAliveOrder(temp, count, BusinessmanGoodsMax, BusinessmanGoodsOrder);
        count = writeAliveOrder(temp, count, BusinessmanShopMax, BusinessmanShopOrder);

        for (int i = 0; i < goodsCounter.length; i++) {
            temp[count++] = goodsCounter[i];
        }

        // Only the maximum blood and magic are saved. Current values are refilled from them after
        // the write.
        temp[count++] = player.x;
        temp[count++] = player.y;
        temp[count++] = player.level[0];
        temp[count++] = player.attack[0];

        temp[count++] = player.defence[0];
        temp[count++] = player.weaponIndex;
        temp[count++] = player.weaponLevel;
        temp[count++] = player.weaponType;
        temp[count++] = player.blood[1];
        temp[count++] = player.magic[1];
        temp[count++] = player.exp[0];
        temp[count++] = player.money[0];
        temp[count++] = worldCameraCoord[0];
        temp[count++] = worldCameraCoord[1];
        temp[count++] = player.face;
        count = writeEnemyDropProp(temp, count, enemyDropProp);

        count = writeRoomPropData(temp, count, roomPropRmsData);
        count = write2DByteData(temp, count, roomEnemyRmsData);
        for (int i = 0; i < roomState.length; i++) {
            for (int j = 0; j < roomState[i].length; j++) {
                temp[count++] = roomState[i][j];
            }
        }

        // 记录70~115事件
        for (int i = 70; i <= 115; i++) {
            temp[count++] = eventData[i][0];
        }
        for (int i = 0; i < weaponEnhanceState.length; i++) {
            temp[count++] = weaponEnhanceState[i][0];
        }

        for (int i = 0; i < gameTime.length; i++) {
            temp[count++] = gameTime[i];
        }

        for (int i = 0; i < killEnemyNum.length; i++) {
            temp[count++] = killEnemyNum[i];
        }
        for (int i = 0; i < missionOpened.length; i++) {
            for (int j = 0; j < missionOpened[i].length; j++) {
                temp[count++] = missionOpened[i][j];
            }
        }
        for (int i = 0; i < roomOpened.length; i++) {
            temp[count++] = roomOpened[i];
        }
        for (int i = 0; i < weaponGet.length; i++) {
            temp[count++] = weaponGet[i];
        }
        // 开启游戏继续标志
        record[0] = 1;
        // The bytes are packed from offset 1 so the continue flag in record[0] is kept.
        count = 1;
        for (int i = 0; i < temp.length; i++) {
            byte[] buff = XUtils.getBytes(temp[i], 4);
            for (byte j = 0; j < buff.length; j++) {
                record[count++] = buff[j];
            }
        }
        GameRms rms = new GameRms(archiveName);
        // The save always lives in record 1. An empty store gets it added, and any later save
        // overwrites it.
        if (rms.getRecordNums() == 0) {
            rms.addRecord(record, 0, record.length);
        } else {
            rms.setRecord(1, record, 0, record.length);
        }
        rms.close();

        // Saving refills blood and magic to their maximums, matching what a load restores.
        player.blood[0] = player.blood[1];
        player.magic[0] = player.magic[1];
    }

    /**
     * Reads exactly max slots from count and stops the order at the first negative value. The
     * caller must advance its own offset by max, because count is not returned. Values above 127
     * turn negative in the byte cast and would end the list early.
     */
    private byte[] readAliveOrder(int[] temp, int count, int max) {
        byte[] temp2 = new byte[max];
        byte[] order = new byte[temp2.length];
        for (int i = 0; i < temp2.length; i++) {
            temp2[i] = (byte) temp[count++];
            if (temp2[i] < 0) {
                order = new byte[i];
                break;
            }
        }
        for (int i = 0; i < order.length; i++) {
            order[i] = temp2[i];
        }
        return order;
    }

    /**
     * Writes max slots no matter how long order is. Missing entries become -1, and entries past
     * max are dropped.
     */
    private int writeAliveOrder(int[] temp, int count, int max, byte[] order) {
        for (int i = 0; i < max; i++) {
            if (i < order.length) {
                temp[count++] = order[i];
            } else {
                temp[count++] = -1;
            }
        }
        return count;
    }

    // 写入每个房间状态中指定下标的值
    private int writeBossRoomState(int[] temp, int count, byte[][][][] state, int type) {
        for (int i = 0; i < state.length; i++) {
            if (state[i].length > 0) {
                for (int j = 0; j < state[i].length; j++) {
                    for (int k = 1; k < state[i][j].length; k++) {
                        temp[count++] = state[i][j][k][type];
                    }
                }
            }
        }
        return count;
    }

    private int readBossRoomState(int[] temp, int count, byte[][][][] state, int type) {
        for (int i = 0; i < state.length; i++) {
            if (state[i].length > 0) {
                for (int j = 0; j < state[i].length; j++) {
                    for (int k = 1; k < state[i][j].length; k++) {
                        state[i][j][k][type] = (byte) temp[count++];
                    }
                }
            }
        }
        return count;
    }

    /**
     * Only prop[12..19][1][0] is stored, which is always 8 values.
     */
    private int writeEnemyDropProp(int[] temp, int count, byte[][][] prop) {
        for (int i = 12; i <= 19; i++) {
            temp[count++] = prop[i][1][0];
        }
        return count;
    }

    private int readEnemyDropProp(int[] temp, int count, byte[][][] prop) {
        for (int i = 12; i <= 19; i++) {
            prop[i][1][0] = (byte) temp[count++];
        }
        return count;
    }

    private int writeWeaponData(int[] temp, int count, byte[][] weaponData) {
        for (int i = 0; i < weaponData.length; i++) {
            for (int j = 0; j < weaponData[i].length; j++) {
                temp[count++] = weaponData[i][j];
            }
        }
        return count;
    }

    private int readWeaponData(int[] temp, int count, byte[][] weaponData) {
        for (int i = 0; i < weaponData.length; i++) {
            for (int j = 0; j < weaponData[i].length; j++) {
                weaponData[i][j] = (byte) temp[count++];
            }
        }
        return count;
    }

    private int writeRoomPropData(int[] temp, int count, byte[][][] roomPropData) {
        for (int i = 0; i < roomPropData.length; i++) {
            if (roomPropData[i].length > 0) {
                for (int j = 0; j < roomPropData[i].length; j++) {
                    if (roomPropData[i][j].length > 0) {
                        for (int k = 0; k < roomPropData[i][j].length; k++) {
                            temp[count++] = roomPropData[i][j][k];
                        }
                    }
                }
            }
        }
        return count;
    }

    private int readRoomPropData(int[] temp, int count, byte[][][] roomPropData) {
        for (int i = 0; i < roomPropData.length; i++) {
            if (roomPropData[i].length > 0) {
                for (int j = 0; j < roomPropData[i].length; j++) {
                    if (roomPropData[i][j].length > 0) {
                        for (int k = 0; k < roomPropData[i][j].length; k++) {
                            roomPropData[i][j][k] = (byte) temp[count++];
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * Only element 3 of each entry from index 1 on is restored, the same layout that
     * writeSmsRoomPropData writes.
     */
    private int readSmsRoomPropData(int[] temp, int count, byte[][][][] smsRoomPropData) {
        for (int j = 0; j < smsRoomPropData.length; j++) {
            if (smsRoomPropData[j].length > 0) {
                for (int k = 0; k < smsRoomPropData[j].length; k++) {
                    for (int l = 1; l < smsRoomPropData[j][k].length; l++) {
                        smsRoomPropData[j][k][l][3] = (byte) temp[count++];
                    }
                }
            }
        }
        return count;
    }

    private int writeSmsRoomPropData(int[] temp, int count, byte[][][][] smsRoomPropData) {
        for (int j = 0; j < smsRoomPropData.length; j++) {
            if (smsRoomPropData[j].length > 0) {
                for (int k = 0; k < smsRoomPropData[j].length; k++) {
                    for (int l = 1; l < smsRoomPropData[j][k].length; l++) {
                        temp[count++] = smsRoomPropData[j][k][l][3];
                    }
                }
            }
        }
        return count;
    }

    private int write2DByteData(int[] temp, int count, byte[][] data) {
        for (int j = 0; j < data.length; j++) {
            if (data[j].length > 0) {
                for (int k = 0; k < data[j].length; k++) {
                    temp[count++] = data[j][k];
                }
            }
        }
        return count;
    }

    private int read2DByteData(int[] temp, int count, byte[][] data) {
        for (int j = 0; j < data.length; j++) {
            if (data[j].length > 0) {
                for (int k = 0; k < data[j].length; k++) {
                    data[j][k] = (byte) temp[count++];
                }
            }
        }
        return count;
    }

    private void npcActionLogic() {
        if (npc == null) {
            return;
        }
        for (int i = 0; i < npc.length; i++) {
            if (npc[i] != null && npc[i].enable) {
                if (npc[i].stopAnim == 0) {
                    playFrames(npc[i]);
                }
                int npcArea[] = getColliArea(npc[i]);
                int playerArea[] = getColliArea(player);
                // Type 29 opens menu 14 once. shortData[35] blocks it after that. shortData[86]
                // latches while the player stays near and clears when the player leaves, so the
                // menu does not reopen every frame.
                if (npc[i].type == 29) {
                    if (shortData[35] != 0) {
                        continue;
                    }
                    byte dis = 4;
                    // A result below 3000 counts as the player being in range. All three NPC types
                    // and the pictures use the same threshold with dis 4.
                    if (checkRectCollision(npcArea[0], npcArea[1], npcArea[2], npcArea[3], playerArea[0], playerArea[1], playerArea[2], playerArea[3],
                            dis) < 3000) {
                        if (shortData[86] == 0) {
                            setMenuEffect();
                            resetMenu();
                            resetEvent();
                            gamePause = true;
                            shortData[35] = 1;
                            setCommanState(menuState, 14);
                            shortData[86] = 1;
                            menuType = 0;
                            count[2] = 0;
                        }
                    } else {
                        shortData[86] = 0;
                    }
                } else if (npc[i].type == 30) {
                    byte dis = 4;
                    if (checkRectCollision(npcArea[0], npcArea[1], npcArea[2], npcArea[3], playerArea[0], playerArea[1], playerArea[2], playerArea[3],
                            dis) < 3000) {
                        // The checks run in priority order. Event 24 plays while shortRmsData[16]
                        // is 0, and event 28 plays once by clearing shortRmsData[23]. Otherwise
                        // the effect shows once per approach, guarded by shortData[36].
                        if (shortRmsData[16] == 0) {
                            shortData[36] = 1;
                            shortData[37] = 1;
                            updateActorAction(npc[i], 1, 0);
                            setActorEffect(npc[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 1, -1, 1, 0);
                            setEvent(24);
                        } else if (shortRmsData[23] == 1) {
                            shortRmsData[23] = 0;
                            shortData[36] = 1;
                            shortData[37] = 1;
                            updateActorAction(npc[i], 1, 0);
                            setActorEffect(npc[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 1, -1, 1, 0);
                            setEvent(28);
                        } else if (shortData[36] == 0) {
                            shortData[36] = 1;
                            shortData[37] = 1;
                            updateActorAction(npc[i], 1, 0);
                            setActorEffect(npc[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 1, -1, 1, 0);
                        }
                    } else {
                        shortData[36] = 0;
                        shortData[37] = 0;
                        updateActorAction(npc[i], 0, 0);
                        setActorEffect(npc[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 0, -1, 1, 0);
                    }
                } else if (npc[i].type == 42) {
                    byte dis = 4;
                    if (checkRectCollision(npcArea[0], npcArea[1], npcArea[2], npcArea[3], playerArea[0], playerArea[1], playerArea[2], playerArea[3],
                            dis) < 3000) {
                        // Events 156, 25 and 26 each fire once, gated by their shortRmsData flag.
                        // Events 25 and 26 also wait for the given boss room entry to equal 1.
                        if (shortRmsData[19] == 0) {
                            shortRmsData[19] = 1;
                            shortData[27] = 1;
                            shortData[28] = 1;
                            setActorEffect(npc[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 1, -1, 1, 0);
                            setEvent(156);
                            // Keeps only the two low bits of the move state when the event starts.
                            player.move &= 3;
                        } else if (shortRmsData[24] == 0 && bossRoomState[3][0][1][0] == 1) {
                            shortRmsData[24] = 1;
                            shortData[27] = 1;
                            shortData[28] = 1;
                            setActorEffect(npc[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 1, -1, 1, 0);
                            setEvent(25);
                            player.move &= 3;
                        } else if (shortRmsData[25] == 0 && bossRoomState[11][0][1][0] == 1) {
                            shortRmsData[25] = 1;
                            shortData[27] = 1;
                            shortData[28] = 1;
                            setActorEffect(npc[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 1, -1, 1, 0);
                            setEvent(26);
                            player.move &= 3;
                        } else if (shortData[27] == 0) {
                            shortData[27] = 1;
                            shortData[28] = 1;
                            setActorEffect(npc[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 1, -1, 1, 0);
                        }
                    } else {
                        shortData[27] = 0;
                        shortData[28] = 0;
                        setActorEffect(npc[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 0, -1, 1, 0);
                    }
                }
            }
        }
    }

    private void sceneAniLogic() {
        if (rainAni != null && rainAni.length > 0) {
            if (mapMoudleId == 1) {
                for (int i = 0; i < rainAni.length; i++) {
                    // Rain is updated only while its x is within the 800-wide view from the
                    // camera's left edge.
                    if (rainAni[i].x >= worldCameraCoord[0] && rainAni[i].x <= worldCameraCoord[0] + 800) {
                        playFrames(rainAni[i]);
                        if (rainAni[i].isFrameEnd) {
                            // 随机初始位置x
                            rainAni[i].x = rainCoord[i * 2] * 40 + getRandom(40);
                            rainAni[i].forceAction = true;
                            updateActorAction(rainAni[i], 4, 1);
                        }
                    }
                }
            } else if (mapMoudleId == 2) {
                for (int i = 0; i < rainAni.length; i++) {
                    sceneAniMove(rainAni[i], rainAni[i].step[0], 0, 40, 15);
                }
            }
        }
        if (sceneAni == null) {
            return;
        }

        if (sceneAni.length <= 0) {
            return;
        }
        if (mapMoudleId == 0) {
            for (int i = 0; i < sceneAni.length; i++) {
                sceneAniMove(sceneAni[i], 0, 0, 10, 10);
            }
        } else if (mapMoudleId == 1) {
            for (int i = 0; i < sceneAni.length; i++) {
                // In module 1, scene sprites drift left and fall at three times their step for
                // actions 0 and 1, and twice their step otherwise.
                sceneAniMove(sceneAni[i], -sceneAni[i].step[0],
                        (sceneAni[i].action[0] == 0 || sceneAni[i].action[0] == 1) ? sceneAni[i].step[0] * 3 : sceneAni[i].step[0] * 2, 10, 10);
            }
        } else if (mapMoudleId == 2 || mapMoudleId == 3 || mapMoudleId == 4) {
            for (int i = 0; i < sceneAni.length; i++) {
                sceneAniMove(sceneAni[i], sceneAni[i].step[0], mapMoudleId == 4 ? -2 : (mapMoudleId == 2 ? sceneAni[i].step[1] : 2), 10, 10);
            }
        }
    }

    /**
     * Moves a sprite and wraps it around the 800x450 view, with a margin of w or h. Only one edge
     * is handled per call, and x is checked first. Example: with camera x 1000 and w 10, an x of
     * 990 or less jumps to 1810. Stopped sprites neither move nor animate.
     */
    public void sceneAniMove(Origin ani, int speed_x, int speed_y, int w, int h) {
        if (ani.stopAnim != 0) {
            return;
        }
        ani.x += speed_x;
        ani.y += speed_y;
        if (ani.x <= worldCameraCoord[0] - w) {
            ani.x = worldCameraCoord[0] + 800 + w;
        } else if (ani.x >= worldCameraCoord[0] + 800 + w) {
            ani.x = worldCameraCoord[0] - w;
        } else if (ani.y >= worldCameraCoord[1] + 450 + h) {
            ani.y = worldCameraCoord[1] - h;
        } else if (ani.y <= worldCameraCoord[1] - h) {
            ani.y = worldCameraCoord[1] + 450 + h;
        }
        playFrames(ani);
    }

    private void pictureActionLogic() {
        if (picture == null) {
            return;
        }
        for (int i = 0; i < picture.length; i++) {
            if (picture[i] == null) {
                continue;
            }
            if (picture[i].stopAnim == 0) {
                playFrames(picture[i]);
            }
        }
        // Animation runs for every picture before any collision check, so frames advance even on
        // the frame where the loop returns early.
        for (int i = 0; i < picture.length; i++) {
            if (picture[i] == null) {
                continue;
            }
            int npcArea[] = getColliArea(picture[i]);
            int playerArea[] = getColliArea(player);
            byte dis = 4;
            // shortData[49] marks that a picture is open. While it is 0, the first picture in
            // range opens and the method returns, so only one picture can open per frame.
            if (shortData[49] == 0) {
                if (checkRectCollision(npcArea[0], npcArea[1], npcArea[2], npcArea[3], playerArea[0], playerArea[1], playerArea[2], playerArea[3],
                        dis) < 3000) {
                    if (sceneId == 1) {
                        // 获取滚动文字的id
                        shortData[33] = picture[i].qualityType;
                        shortData[87] = 3;
                        shortData[88] = 0;
                    }
                    // 获取图片id
                    pictureId[0] = picture[i].qualityType;
                    shortData[49] = 1;
                    shortData[48] = (short) i;
                    setActorEffect(picture[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 1, -1, 1, 0);
                    return;
                }
            } else {
                // While a picture is open, only pictures with the matching qualityType can close
                // it, and only when the player leaves range.
                if (pictureId[0] == picture[i].qualityType) {

                    if (checkRectCollision(npcArea[0], npcArea[1], npcArea[2], npcArea[3], playerArea[0], playerArea[1], playerArea[2], playerArea[3],
                            dis) >= 3000) {
                        shortData[33] = -1;
                        shortData[49] = 0;
                        setActorEffect(picture[i], 0, 11, player.x, playerH + player.y, 1, 32, 1, 0, -1, 1, 0);
                    }
                }
            }
        }
    }

    private void keyMenuSaver(int key) {
    }

    private void keyMenuLevelUp(int key) {
        // Any of these key codes closes the menu. Key state is reset first, so the same press does
        // not reach gameplay.
        if (getKeyState(12) == 1 || getKeyState(-5) == 1 || getKeyState(-6) == 1 || getKeyState(-7) == 1) {
            resetKeyState();
            gamePause = false;
            setCommanState(gameState, 7);
            setCommanState(menuState, 0);
            eventId[0] = 0;
        }
    }

    private void keyMenuBossTips(int key) {
        if (getKeyState(12) == 1 || getKeyState(-5) == 1 || getKeyState(-6) == 1 || getKeyState(-7) == 1) {
            resetKeyState();
            gamePause = false;
            setCommanState(gameState, 7);
            setCommanState(menuState, 0);
            eventId[0] = 0;
            if (enemy != null) {
                // Only enemy[0] is checked, so it must be non-null whenever enemy is. For boss
                // types 14, 15 and 16, event 127 follows while that mission's flag [1] is still 0.
                if ((enemy[0].type == 14 && missionOpened[8][1] == 0) || (enemy[0].type == 15 && missionOpened[10][1] == 0)
                        || (enemy[0].type == 16 && missionOpened[15][1] == 0)) {
                    setEvent(127);
                }
            }
        }
    }

}
