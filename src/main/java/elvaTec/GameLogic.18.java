package elvaTec;

import game.Actor;
import game.Enemy;
import game.GameCons;
import game.GameRms;
import game.Origin;
import game.Player;
import game.XUtils;

import javax.microedition.lcdui.Image;

/**
 * The fields below hold the live menu and game state; playerCoords is static, so every instance
 * shares the last loaded position.
 */
public class GameLogic extends GameData3 implements GameCons {

    protected static int[] playerCoords = new int[2];
    public Player player;
    Enemy[] enemy;
    Origin[] picture;
    Origin menuEffect;
    Origin[] npc;
    Origin gameEffect;
    Origin roleEffect;
    Origin preface;
    public int[] worldCameraCoord;

    protected Image[][] image_role;
    int[] gameState;
    public byte[] menuState;
    int[] randomNum;
    int[] area;


    /**
     * Returns the slot of a value in a fixed ordering table, or -1 for addType values other than
     * 0, 1 and 3; slot 0 of each table keeps its default 0.
     */
    private int getAddIndex(int roleID, int addType) {
        int j = -1;
        switch (addType) {
            case 0:
                int[] GOOD_ORDER = new int[26];
                GOOD_ORDER[1] = 1;
                GOOD_ORDER[2] = 2;
                // The goods ordering places 28 at slot 3, shifts 3 to 8 down by one slot, and
                // skips 9 to 11.
                GOOD_ORDER[3] = 28;
                GOOD_ORDER[4] = 3;
                GOOD_ORDER[5] = 4;
                GOOD_ORDER[6] = 5;
                GOOD_ORDER[7] = 6;
                GOOD_ORDER[8] = 7;
                GOOD_ORDER[9] = 8;
                GOOD_ORDER[10] = 12;
                GOOD_ORDER[11] = 13;
                GOOD_ORDER[12] = 14;
                GOOD_ORDER[13] = 15;
                GOOD_ORDER[14] = 16;
                GOOD_ORDER[15] = 17;
                GOOD_ORDER[16] = 18;
                GOOD_ORDER[17] = 19;
                GOOD_ORDER[18] = 20;
                GOOD_ORDER[19] = 21;
                GOOD_ORDER[20] = 22;
                GOOD_ORDER[21] = 23;
                GOOD_ORDER[22] = 24;
                GOOD_ORDER[23] = 25;
                GOOD_ORDER[24] = 26;
                GOOD_ORDER[25] = 27;
                j = isIntegerInArray(roleID, GOOD_ORDER);
                break;
            case 1:
                int[] EVENT_ORDER = new int[61];
                EVENT_ORDER[1] = 1;
                EVENT_ORDER[2] = 2;
                EVENT_ORDER[3] = 3;
                EVENT_ORDER[4] = 4;
                EVENT_ORDER[5] = 5;
                EVENT_ORDER[6] = 6;
                EVENT_ORDER[7] = 7;
                EVENT_ORDER[8] = 8;
                EVENT_ORDER[9] = 9;
                EVENT_ORDER[10] = 10;
                EVENT_ORDER[11] = 11;
                EVENT_ORDER[12] = 12;
                EVENT_ORDER[13] = 13;
                EVENT_ORDER[14] = 14;
                EVENT_ORDER[15] = 15;
                EVENT_ORDER[16] = 16;
                EVENT_ORDER[17] = 17;
                EVENT_ORDER[18] = 18;
                EVENT_ORDER[19] = 19;
                EVENT_ORDER[20] = 20;
                EVENT_ORDER[21] = 21;
                EVENT_ORDER[22] = 22;
                EVENT_ORDER[23] = 23;
                EVENT_ORDER[24] = 24;
                EVENT_ORDER[25] = 25;
                EVENT_ORDER[26] = 26;
                EVENT_ORDER[27] = 27;
                EVENT_ORDER[28] = 28;
                EVENT_ORDER[29] = 29;
                EVENT_ORDER[30] = 30;
                EVENT_ORDER[31] = 31;
                EVENT_ORDER[32] = 32;
                EVENT_ORDER[33] = 33;
                EVENT_ORDER[34] = 34;
                EVENT_ORDER[35] = 35;
                EVENT_ORDER[36] = 36;
                EVENT_ORDER[37] = 37;
                EVENT_ORDER[38] = 38;
                EVENT_ORDER[39] = 39;
                EVENT_ORDER[40] = 40;
                EVENT_ORDER[41] = 41;
                EVENT_ORDER[42] = 42;
                EVENT_ORDER[43] = 43;
                EVENT_ORDER[44] = 44;
                EVENT_ORDER[45] = 45;
                EVENT_ORDER[46] = 46;
                EVENT_ORDER[47] = 47;
                EVENT_ORDER[48] = 48;
                EVENT_ORDER[49] = 49;
                EVENT_ORDER[50] = 50;
                EVENT_ORDER[51] = 51;
                EVENT_ORDER[52] = 52;
                EVENT_ORDER[53] = 53;
                EVENT_ORDER[54] = 54;
                EVENT_ORDER[55] = 55;
                EVENT_ORDER[56] = 56;
                EVENT_ORDER[57] = 57;
                EVENT_ORDER[58] = 58;
                EVENT_ORDER[59] = 59;
                EVENT_ORDER[60] = 60;
                // Events are looked up by column 3 of their eventData row, not by roleID itself.
                j = isIntegerInArray(eventData[roleID][3], EVENT_ORDER);
                break;
            case 3:
                int[] WEAPON_TYPE_ORDER_2 = new int[10];
                WEAPON_TYPE_ORDER_2[1] = 1;
                WEAPON_TYPE_ORDER_2[2] = 2;
                WEAPON_TYPE_ORDER_2[3] = 3;
                WEAPON_TYPE_ORDER_2[4] = 4;
                WEAPON_TYPE_ORDER_2[5] = 5;
                WEAPON_TYPE_ORDER_2[6] = 6;
                WEAPON_TYPE_ORDER_2[7] = 7;
                WEAPON_TYPE_ORDER_2[8] = 8;
                WEAPON_TYPE_ORDER_2[9] = 9;
                j = isIntegerInArray(roleID, WEAPON_TYPE_ORDER_2);
                break;
            default:
                break;
        }
        return j;
    }

    public int getWeaponGet() {
        int j = 0;
        for (int i = 0; i < weaponGet.length; i++) {
            j += weaponGet[i];
        }
        // Each weaponGet entry counts as 10, so 4 obtained weapons give 40.
        return j * 10;
    }

    public int getMissionOpened() {
        int j = 0;
        for (int i = 0; i < missionOpened.length; i++) {
            j += missionOpened[i][0];
        }
        // Integer percentage of opened missions; 3 of 8 gives 300 / 8 = 37. An empty missionOpened
        // array throws ArithmeticException.
        return (j * 100) / missionOpened.length;
    }

    public int getRoomOpened() {
        int j = 0;
        for (int i = 0; i < roomOpened.length; i++) {
            j += roomOpened[i];
        }
        return j;
    }

    public int getWeaponEnhanceState() {
        int j = 0;
        for (int i = 0; i < weaponEnhanceState.length; i++) {
            j += weaponEnhanceState[i][0];
        }
        // Same integer percentage as getMissionOpened, and the same empty-array rule applies.
        return (j * 100) / weaponEnhanceState.length;
    }

    /**
     * Only indexes 12 to 17 consume an item; any other index leaves the counter unchanged.
     */
    private void useGoods(int index) {
        if (this.goodsCounter[index] > 0) {
            switch (index) {
                case 12:
                    this.player.blood[0] += 100;
                    this.goodsCounter[index] = (this.goodsCounter[index] - 1);
                    break;
                case 13:
                    this.player.blood[0] += 300;
                    this.goodsCounter[index] = (this.goodsCounter[index] - 1);
                    break;
                case 14:
                    this.player.blood[0] += 600;
                    this.goodsCounter[index] = (this.goodsCounter[index] - 1);
                    break;
                case 15:
                    this.player.magic[0] += 200;
                    this.goodsCounter[index] = (this.goodsCounter[index] - 1);
                    break;
                case 16:
                    this.player.magic[0] = this.player.magic[1];
                    // Besides refilling magic, this item sets shortData[6] to 375.
                    this.shortData[6] = 375;
                    this.goodsCounter[index] = (this.goodsCounter[index] - 1);
                    break;
                case 17:

                    this.goodsCounter[index] = (this.goodsCounter[index] - 1);
                default:
                    break;
            }
            // Items add flat amounts, so blood and magic are capped at their maximums afterwards.
            if (this.player.blood[0] > this.player.blood[1]) {
                this.player.blood[0] = this.player.blood[1];
            }
            if (this.player.magic[0] > this.player.magic[1]) {
                this.player.magic[0] = this.player.magic[1];
            }
            // An item whose count reaches zero is dropped from the merchant goods order.
            if (this.goodsCounter[index] == 0) {
                this.BusinessmanGoodsOrder = updateByteOrder(this.BusinessmanGoodsOrder, index, 0, 0);
            }
        }
    }

    private void updateMenuCoord() {
        // The short cast truncates, so camera plus offset must stay within the short range; the y
        // value also carries a fixed 480 offset.
        this.shortData[13] = ((short) (this.worldCameraCoord[0] + this.shortData[19]));
        this.shortData[14] = ((short) (this.worldCameraCoord[1] + this.shortData[20] + 480));
    }

    private void updateMenuActorEffect() {
        int i;
        int j;
        // The preface plays only in game state 4 with menu state 1, and its effects are advanced
        // from last to first.
        if ((this.gameState[0] == 4) && (this.menuState[0] == 1) && (this.preface != null)) {
            int k = this.preface.effData.length - 1;
            while (k >= 0) {
                updateActorEffect(this.preface.effData[k], this.preface);
                k--;
            }
        }
        // Menu and game effects advance only once their image sets, image_role[27] and
        // image_role[26], are loaded.
        if ((this.menuEffect != null) && (this.image_role[27] != null) && (this.image_role[27][0] != null)) {
            j = 0;
            while (j < this.menuEffect.effData.length) {
                updateActorEffect(this.menuEffect.effData[j], this.menuEffect);
                j++;
            }
        }
        if ((this.gameEffect != null) && (this.image_role[26] != null) && (this.image_role[26][0] != null)) {
            j = 0;
            while (j < this.gameEffect.effData.length) {
                updateActorEffect(this.gameEffect.effData[j], this.gameEffect);
                j++;
            }
        }
        if (this.roleEffect != null) {
            for (j = 0; j < this.roleEffect.effData.length; j++) {
                updateActorEffect(this.roleEffect.effData[j], this.roleEffect);
            }
        }
        if (this.npc != null) {
            for (i = 0; i < this.npc.length; i++) {
                if ((this.npc[i] != null) && (this.npc[i].enable)) {
                    for (int k = 0; k < this.npc[i].effData.length; k++) {
                        updateActorEffect(this.npc[i].effData[k], this.npc[i]);
                    }
                }
            }
        }
        if (this.picture != null) {
            for (i = 0; i < this.picture.length; i++) {
                // Every picture entry is assumed non-null, unlike npc entries.
                for (int k = 0; k < this.picture[i].effData.length; k++) {
                    updateActorEffect(this.picture[i].effData[k], this.picture[i]);
                }
            }
        }
    }

    private void updateGameActorEffect() {
        // The player's effects wait until the image set for its type is loaded.
        if ((this.player != null) && (this.image_role[this.player.type] != null)) {
            for (int i = 0; i < this.player.effData.length; i++) {
                updateActorEffect(this.player.effData[i], this.player);
            }
        }
        int j;
        int i;
        if (this.enemy != null) {
            for (int k = 0; k < this.enemy.length; k++) {
                if (this.enemy[k] != null) {
                    if (this.enemy[k].effData != null) {
                        for (j = 0; j < this.enemy[k].effData.length; j++) {
                            updateActorEffect(this.enemy[k].effData[j], this.enemy[k]);
                        }
                    }
                    if (this.enemy[k].enemyChild != null) {
                        for (j = 0; j < this.enemy[k].enemyChild.length; j++) {
                            // Child entries are assumed non-null; only enabled children with
                            // effect data advance.
                            if ((this.enemy[k].enemyChild[j].enable) && (this.enemy[k].enemyChild[j].effData != null)) {
                                for (i = 0; i < this.enemy[k].enemyChild[j].effData.length; i++) {
                                    updateActorEffect(this.enemy[k].enemyChild[j].effData[i], this.enemy[k].enemyChild[j]);
                                }
                            }
                        }
                    }
                    if (this.enemy[k].prop != null) {
                        for (i = 0; i < this.enemy[k].prop.length; i++) {
                            if (this.enemy[k].prop[i] != null) {
                                for (int kk = 0; kk < this.enemy[k].prop[i].length; kk++) {
                                    if (this.enemy[k].prop[i][kk] != null) {
                                        // Props advance only their first effect slot.
                                        updateActorEffect(this.enemy[k].prop[i][kk].effData[0], this.enemy[k].prop[i][kk]);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Effect slots: [0] resource, [1] action, [2] frame, [3] ticks in the frame, [4] count past
     * the end, [8] active flag, [10] follow-up effect. The last actionData entry is a tail, not a
     * frame.
     */
    private void updateActorEffect(int[] actorEffect, Origin actor) {
        if ((actorEffect[8] > 0) && (Origin.resoure[actorEffect[0]] != null) && (Origin.resoure[actorEffect[0]].actionData[actorEffect[1]].length > 0)) {
            int kk = Origin.resoure[actorEffect[0]].actionData[actorEffect[1]].length - 1;
            actorEffect[3] = (actorEffect[3] + 1);
            // Column 0 of the current frame is its duration in ticks.
            if (actorEffect[3] >= Origin.resoure[actorEffect[0]].actionData[actorEffect[1]][actorEffect[2]][0]) {
                actorEffect[2] = (actorEffect[2] + 1);
                // Passing the last real frame either counts toward the tail's limit or, with a
                // zero limit, restarts at frame 0.
                if (actorEffect[2] > kk - 1) {
                    if (Origin.resoure[actorEffect[0]].actionData[actorEffect[1]][kk][0] > 0) {
                        actorEffect[4] = (actorEffect[4] + 1);
                        // Once the count reaches the tail limit the effect switches off and, when
                        // [10] is 0 or more, is replaced by effect [10] at the same position.
                        if (actorEffect[4] >= Origin.resoure[actorEffect[0]].actionData[actorEffect[1]][kk][0]) {
                            actorEffect[4] = 0;
                            actorEffect[8] = 0;
                            if (actorEffect[10] >= 0) {
                                setEffect(actorEffect, actorEffect[10], actorEffect[5], actorEffect[6], actorEffect[7], actorEffect[0], 1, 1, -1, 0, 0);
                            }
                        }
                    } else {
                        actorEffect[2] = 0;
                    }
                }
                actorEffect[3] = 0;
            }

            // Runs every tick while the effect is active, not only when the frame changes.
            setEffectSignEvent(actorEffect, actor);
        }
    }

    /**
     * Returns the angleData row matching the direction from (x0, y0) to (x1, y1), or -1 if none
     * matches. The points must differ, since a zero distance divides by zero.
     */
    private int getAngle(int x0, int y0, int x1, int y1) {
        int dis;
        if (x1 >= x0) {
            dis = 0;
        } else {
            dis = 1;
        }
        int w = x1 - x0;
        int h = y1 - y0;
        int d = XUtils.sqrt((w * w) + (h * h));
        // Sine of the direction scaled by XUtils.getnx(2, 16), compared with column 1 of
        // angleData.
        int sin16 = h * XUtils.getnx(2, 16) / d;
        int i;
        if (dis == 0) {
            // Rightward directions search rows 0 to 23 with rising sine; row i + 1 is read, so
            // angleData needs at least 25 rows.
            for (i = 0; i < 24; i++) {
                if (sin16 == this.angleData[i][1]) {
                    return i;
                }
                if ((sin16 > this.angleData[i][1]) && (sin16 < this.angleData[(i + 1)][1])) {
                    return i;
                }
            }
        } else if (dis == 1) {
            // Leftward directions search rows 6 to 18, where sine falls from row to row.
            for (i = 6; i <= 18; i++) {
                if (sin16 == this.angleData[i][1]) {
                    return i;
                }
                if ((sin16 < this.angleData[i][1]) && (sin16 > this.angleData[(i + 1)][1])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * point is {x, y, xSpread, ySpread}; x moves right and y moves up by a random amount, and a
     * spread of 0 or less leaves that axis unchanged.
     */
    private int[] getRandomPoint(int[] point) {
        int[] randomNum = new int[2];
        if (point[2] > 0) {
            randomNum[0] = (point[0] + getRandom(point[2]));
        } else {
            randomNum[0] = point[0];
        }
        if (point[3] > 0) {
            randomNum[1] = (point[1] - getRandom(point[3]));
        } else {
            randomNum[1] = point[1];
        }
        return randomNum;
    }

    private int[] getRoomArea(int room_id) {
        int[] area = new int[4];
        // roomsInfo stores 4 values per room; the first indexes a width and height pair in
        // mapSize, given in room units.
        area[2] = (this.mapSize[(this.roomsInfo[this.sceneId][(room_id * 4)] * 2)] * this.roomWidth);
        area[3] = (this.mapSize[(this.roomsInfo[this.sceneId][(room_id * 4)] * 2 + 1)] * this.roomHeight);
        area[0] = 0;
        // Gives {0, height, width, height}; a 3 by 2 map with 240 by 320 rooms yields {0, 640,
        // 720, 640}.
        area[1] = area[3];
        return area;
    }

    /**
     * Reads save record 1 as 1900 ints in a fixed order; the order of reads below is the record
     * layout, and moving one read shifts every later field.
     */
    private void loadPlayerData() {
        this.player = null;
        int[] array = new int[1900];
        // one flag byte followed by 4 bytes per stored int
        int archiveCount = array.length * 4 + 1;
        byte[] archiveBytes = new byte[archiveCount];
        byte[] chunk = new byte[4];

        GameRms rms = new GameRms(archiveName);
        // An empty store or a record of the wrong size is replaced by an all-zero record whose
        // flag byte is -1.
        if (rms.getRecordNums() == 0) {
            archiveBytes[0] = -1;
            rms.addRecord(archiveBytes, 0, archiveBytes.length);
        } else {
            archiveBytes = rms.getRecord(1);

            if (archiveBytes.length != archiveCount) {
                archiveBytes = new byte[archiveCount];
                archiveBytes[0] = -1;
                rms.setRecord(1, archiveBytes, 0, archiveBytes.length);
            }
        }

        // The flag byte is kept in shortData[34] before the ints are decoded.
        this.shortData[34] = archiveBytes[0];
        rms.close();
        int i = 0;
        int j = 1;
        while (i < array.length) {
            for (int k = 0; k < chunk.length; k++) {
                chunk[k] = archiveBytes[j++];
            }
            array[i] = ((int) XUtils._getNum(chunk));
            i++;
        }
        int index = 0;

        this.sceneId = array[(index++)];
        this.roomId = array[(index++)];

        index = readBossRoomState(array, index, this.bossRoomState, 0);
        index = readBossRoomState(array, index, this.bossRoomState, 6);
        index = readWeaponData(array, index, this.weaponData);

        i = 0;
        while (i < this.weaponExp.length) {
            this.weaponExp[i] = array[(index++)];
            i++;
        }
        i = 0;
        while (i < this.weaponAttack.length) {
            this.weaponAttack[i] = array[(index++)];
            i++;
        }
        i = 0;
        while (i < this.shortRmsData.length) {
            this.shortRmsData[i] = array[(index++)];
            i++;
        }
        // Each order list takes exactly its maximum length of slots, so index is advanced by that
        // maximum.
        this.WeaponOrder = readAliveOrder(array, index, this.weaponMax);
        index += this.weaponMax;

        this.GoodsOrder = readAliveOrder(array, index, this.GoodsMax);
        index += this.GoodsMax;

        this.BusinessmanGoodsOrder = readAliveOrder(array, index, this.BusinessmanGoodsMax);
        index += this.BusinessmanGoodsMax;

        this.BusinessmanShopOrder = readAliveOrder(array, index, this.BusinessmanShopMax);
        index += this.BusinessmanShopMax;

        i = 0;
        while (i < this.goodsCounter.length) {
            this.goodsCounter[i] = array[(index++)];
            i++;
        }
        playerCoords[0] = array[(index++)];
        playerCoords[1] = array[(index++)];
        // The player is created here, so the fields read after this point overwrite its initial
        // values.
        this.player = ((Player) actorInitial(0, (byte) 1, playerCoords[0], playerCoords[1], 0, this.mapHeights, this.mapWidths, this.mapHeights, 1));

        Actor.setCoord(this.player, playerCoords[0], playerCoords[1]);
        this.player.level[0] = array[(index++)];
        this.player.attack[0] = array[(index++)];
        this.player.defence[0] = array[(index++)];

        this.player.weaponIndex = ((byte) array[(index++)]);
        this.player.weaponLevel = ((byte) array[(index++)]);
        this.player.weaponType = ((byte) array[(index++)]);

        this.player.blood[1] = array[(index++)];
        this.player.magic[1] = array[(index++)];
        this.player.exp[0] = array[(index++)];
        this.player.money[0] = array[(index++)];
        this.worldCameraCoord[0] = array[(index++)];
        this.worldCameraCoord[1] = array[(index++)];
        this.player.face = ((byte) array[(index++)]);

        index = readEnemyDropProp(array, index, this.enemyDropProp);

        index = readRoomPropData(array, index, this.roomPropRmsData);
        index = read2DByteData(array, index, this.roomEnemyRmsData);
        for (int k = 0; k < this.roomState.length; k++) {
            i = 0;
            while (i < this.roomState[k].length) {
                this.roomState[k][i] = ((byte) array[(index++)]);
                i++;
            }
        }
        // Only event rows 70 to 115 are stored, 46 values in all.
        i = 70;
        while (i <= 115) {
            this.eventData[i][0] = ((byte) array[(index++)]);
            i++;
        }

        i = 0;
        while (i < this.weaponEnhanceState.length) {
            this.weaponEnhanceState[i][0] = ((byte) array[(index++)]);
            i++;
        }
        i = 0;
        while (i < this.gameTime.length) {
            this.gameTime[i] = array[(index++)];
            i++;
        }
        i = 0;
        while (i < this.killEnemyNum.length) {
            this.killEnemyNum[i] = array[(index++)];
            i++;
        }
        for (i = 0; i < this.missionOpened.length; i++) {
            for (int k = 0; k < this.missionOpened[i].length; k++) {
                this.missionOpened[i][k] = ((byte) array[(index++)]);
            }
        }
        i = 0;
        while (i < this.roomOpened.length) {
            this.roomOpened[i] = ((byte) array[(index++)]);
            i++;
        }
        i = 0;
        while (i < this.weaponGet.length) {
            this.weaponGet[i] = ((byte) array[(index++)]);
            i++;
        }
        // Blood and magic are not stored; a load always starts them full.
        this.player.blood[0] = this.player.blood[1];
        this.player.magic[0] = this.player.magic[1];
        // Swaps the weapon modules of image set 0 for those of the saved weapon type.
        for (i = 0; i < this.weaponModules.length; i++) {
            this.image_role[0][this.weaponModules[i]] = this.image_role[0][this.transModules[this.player.weaponType][i]];
        }

        // The experience needed for the next level is recomputed from the level rather than
        // stored.
        this.player.exp[1] = getNeedExp(this.player.level[0]);
    }
}
