package elvaTec;

import game.Actor;
import game.Enemy;
import game.GameCons;
import game.MediaControl;
import game.Origin;
import game.Player;
import game.XUtils;

import javax.microedition.lcdui.Image;

//游戏逻辑类
public class GameLogic extends GameData3 implements GameCons {

    public Player player;
    public boolean gamePause = false;   // game pause flag
    public int[] count;
    // ------------ player and character act data ----------------//
    Origin menuEffect, npc[], gameEffect, roleEffect;
    protected Image image_role[][];
    public MediaControl mc;
    public Object snd[];    //声音
    public int[] beHitArea; //被击中
    int gameState[], area[];
    public byte menuState[];
    boolean isWeapon;
    int[][] sndHistory; //使用过的音乐
    int playSound;

    //事件控制
    private void controlevent() {
        // Event types 0 and 7 run as countdowns on shortData[38], one tick per frame in game state
        // 7. When the count reaches 0 the event ends, and type 0 also starts its closing effect.
        if (eventId[0] > 0) {
            switch (eventData[eventId[0]][1]) {
                case 0:
                    if (gameState[0] == 7 && shortData[38] > 0) {
                        shortData[38]--;
                        if (shortData[38] <= 0) {
                            eventId[0] = 0;
                            setActorEffect(
                                    /*0*/gameEffect,
                                    /*1*/5,
                                    /*2*/0,
                                    /*3*/player.x, // x 坐标
                                    /*4*/player.y, // y 坐标
                                    /*5*/1, // faceRight 定义效果方向向有
                                    /*6*/32,
                                    /*7*/1,
                                    /*8*/0,
                                    /*9*/-1,
                                    /*10*/1, //independentOrder 独立绘画
                                    /*11*/0
                            );
                        }
                    }
                    break;
                case 7:
                    if (gameState[0] == 7 && shortData[38] > 0) {
                        shortData[38]--;
                        if (shortData[38] <= 0) {
                            eventId[0] = 0;
                        }
                    }
                    break;
            }
        }
        // A queued event starts only outside game states 32 to 42, and only when no event is
        // running or the running one has eventData[...][3] of at least 57.
        if ((gameState[0] < 32 || gameState[0] > 42) && (eventId[0] == 0 || eventId[0] > 0 && eventData[eventId[0]][3] >= 57)) {
            if (EventOrder != null && EventOrder.length > 0) {
                if (eventIsOk()) {
                    if (gameState[0] != 27) {
                        resetColorChange();
                    }
                    // A count of 0 before the decrement is left unchanged. eventIsOk has already
                    // dropped such events.
                    if (eventData[EventOrder[0]][0] > 0) {
                        eventData[EventOrder[0]][0]--;
                    }
                    switch (eventData[EventOrder[0]][1]) {
                        case 0:
                            shortData[40] = 1;
                            shortData[38] = 100;
                            setActorEffect(
                                    /*0*/gameEffect,
                                    /*1*/5,
                                    /*2*/EventOrder[0] - 12,
                                    /*3*/player.x, // x 坐标
                                    /*4*/player.y, // y 坐标
                                    /*5*/1, // faceRight 定义效果方向向有
                                    /*6*/32,
                                    /*7*/1,
                                    /*8*/1,
                                    /*9*/-1,
                                    /*10*/1, //independentOrder 独立绘画
                                    /*11*/0);
                            break;
                        case 1://对话
                            gamePause = true;
                            setCommanState(gameState, 7);
                            setCommanState(menuState, 0);
                            shortData[44] = 1;
                            shortData[43] = 0;
                            // Row count is (length + 1) / (780 / font width), in integer division.
                            // With a 12-pixel font, 65 characters fit a row, so a 130-character
                            // line gives 131 / 65 = 2. The font width must not be above 780, or
                            // the divisor becomes 0 and the division throws.
                            shortData[40] = (short) ((allString[2][eventData[EventOrder[0]][2]][shortData[43]][0].length() + 1) / (780 / XUtils.getFontWidth(fonts[0])));
                            shortData[47] = 0;
                            setMenuEffect();
                            setActorEffect(
                                    /*0*/menuEffect,
                                    /*1*/9,
                                    /*2*/9,
                                    /*3*/shortData[13], // x 坐标
                                    /*4*/shortData[14], // y 坐标
                                    /*5*/1, // faceRight 定义效果方向向有
                                    /*6*/27,
                                    /*7*/1,
                                    /*8*/1,
                                    /*9*/-1,
                                    /*10*/2, //independentOrder 对话独立绘画
                                    /*11*/1);
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            shortData[44] = 1;
                            shortData[43] = 0;//当前显示行ID
                            // Event types 2 to 6 read string tables 4 to 8, because of the type -
                            // 2 + 4 offset.
                            shortData[40] = (short) ((allString[eventData[EventOrder[0]][1] - 2 + 4][eventData[EventOrder[0]][2]][shortData[43]][0].length() + 1) / (780 / XUtils.getFontWidth(fonts[0])));
                            shortData[47] = 0;//对话框显示状态
                            setMenuEffect();
                            setActorEffect(
                                    /*0*/menuEffect,
                                    /*1*/9,
                                    /*2*/9,
                                    /*3*/shortData[13], // x 坐标
                                    /*4*/shortData[14], // y 坐标
                                    /*5*/1, // faceRight 定义效果方向向有
                                    /*6*/27,
                                    /*7*/1,
                                    /*8*/1,
                                    /*9*/-1,
                                    /*10*/2, //independentOrder 对话独立绘画
                                    /*11*/1);
                            break;
                        case 7:
                            shortData[40] = 1;
                            shortData[38] = 20;
                            break;
                        case 8:
                            gamePause = true;
                            setCommanState(gameState, 7);//清除其他游戏状态
                            setCommanState(menuState, 0);
                            shortData[44] = 1;
                            shortData[43] = 0;
                            shortData[40] = 1;
                            shortData[47] = 0;
                            setMenuEffect();
                            setActorEffect(
                                    /*0*/menuEffect,
                                    /*1*/9,
                                    /*2*/9,
                                    /*3*/shortData[13], // x 坐标
                                    /*4*/shortData[14], // y 坐标
                                    /*5*/1, // faceRight 定义效果方向向有
                                    /*6*/27,
                                    /*7*/1,
                                    /*8*/1,
                                    /*9*/-1,
                                    /*10*/2, //independentOrder 对话独立绘画
                                    /*11*/1);
                            break;
                        case 9:
                            gamePause = true;
                            setCommanState(gameState, 7);
                            setCommanState(menuState, 0);
                            shortData[47] = 1;
                            shortData[44] = 1;
                            break;
                        case 11:
                            resetMenu();
                            gamePause = true;
                            setCommanState(gameState, 7);
                            setCommanState(menuState, 22);
                            break;
                        case 12:
                            setMenuEffect();
                            resetMenu();
                            gamePause = true;
                            setCommanState(menuState, 23);
                            break;
                        case 13:
                            setMenuEffect();
                            resetMenu();
                            gamePause = true;
                            setCommanState(menuState, 24);
                            break;
                        case 15:
                            gamePause = true;
                            setCommanState(gameState, 7);//清除其他游戏状态
                            setCommanState(menuState, 0);
                            shortData[44] = 1;
                            shortData[43] = 0;
                            shortData[40] = (short) ((allString[3][eventData[EventOrder[0]][2]][shortData[43]][0].length() + 1) / (780 / XUtils.getFontWidth(fonts[0])));
                            shortData[47] = 0;
                            setMenuEffect();
                            setActorEffect(
                                    /*0*/menuEffect,
                                    /*1*/9,
                                    /*2*/9,
                                    /*3*/shortData[13], // x 坐标
                                    /*4*/shortData[14], // y 坐标
                                    /*5*/1, // faceRight 定义效果方向向有
                                    /*6*/27,
                                    /*7*/1,
                                    /*8*/1,
                                    /*9*/-1,
                                    /*10*/2, //independentOrder 对话独立绘画
                                    /*11*/1);
                            break;
                        case 16:
                            gamePause = true;
                            setCommanState(gameState, 7);//清除其他游戏状态
                            setCommanState(menuState, 0);
                            shortData[44] = 1;
                            shortData[43] = 0;
                            shortData[47] = 0;
                            setMenuEffect();
                            setActorEffect(
                                    /*0*/menuEffect,
                                    /*1*/9,
                                    /*2*/9,
                                    /*3*/shortData[13], // x 坐标
                                    /*4*/shortData[14], // y 坐标
                                    /*5*/1, // faceRight 定义效果方向向有
                                    /*6*/27,
                                    /*7*/1,
                                    /*8*/1,
                                    /*9*/-1,
                                    /*10*/2, //independentOrder 对话独立绘画
                                    /*11*/1);
                            break;
                    }
                    resetKeyState();
                    // The head id has to be saved before updateIntOrder runs, because afterwards
                    // EventOrder[0] may already be the next event.
                    eventId[0] = EventOrder[0];
                    EventOrder = updateIntOrder(EventOrder,                                //源数组
                            EventOrder[0],                                                 //数据
                            0, 0);
                    setMenuEffect();
                }
            } else {
                // Each of these two boss-room triggers fires only once per save, because its
                // shortRmsData flag is set as it runs. shortData[22] must be 0 or more before it
                // is used as an index.
                if (gameState[0] == 7 && shortData[22] >= 0 && bossRoomState[sceneId][shortData[22]][1][1] == 15 && bossRoomState[sceneId][shortData[22]][1][6] == 1 && shortRmsData[20] == 0) {
                    shortData[16] = 46;
                    setCommanState(gameState, 37);
                    count[2] = 0;
                    shortRmsData[20] = 1;
                    if (npc != null && npc.length > 0) {
                        for (int i = 0; i < npc.length; i++) {
                            if (npc[i] != null && npc[i].type == 41 && !((Origin) npc[i]).enable) {
                                ((Origin) npc[i]).enable = true;
                            }
                        }
                    }
                } else if (gameState[0] == 7 && shortData[22] >= 0 && bossRoomState[sceneId][shortData[22]][1][1] == 18 && bossRoomState[sceneId][shortData[22]][1][6] == 1 && shortRmsData[21] == 0) {
                    shortData[16] = 47;
                    setCommanState(gameState, 37);
                    count[2] = 0;
                    shortRmsData[21] = 1;
                }
            }
        }
    }

    //响应事件有效性
    private boolean eventIsOk() {
        // updateIntOrder must drop or replace the head each pass, or this loop never ends. Events
        // whose remaining trigger count is 0 are thrown away here, so the caller only ever sees a
        // head with a count above 0, or an empty order.
        while (EventOrder.length > 0 && eventData[EventOrder[0]][0] == 0) {
            EventOrder = updateIntOrder(EventOrder,                                //源数组
                    EventOrder[0],                                                 //数据
                    0, 0);
        }
        return EventOrder.length > 0;
    }

    //设置指引物
    private Actor[] setTeachProp(int roomId, byte data[][][]) {            //roomId，teachPropData
        Actor teachProp[] = null;
        if (data != null && data.length > 0) {
            for (int i = 0; i < data.length; i++) {
                if (data[i][0][0] == roomId) {//判断房间号是否正确
                    // Row 0 of each entry holds the room id. Each later row holds a grid x, a grid
                    // y and a prop type, so there is one prop for each row after the first.
                    teachProp = new Actor[data[i].length - 1];
                    for (int j = 1, k = 0; j < data[i].length; j++) {
                        teachProp[k] = new Actor();
                        teachProp[k].effData = new int[1][12];
                        teachProp[k].propType = data[i][j][2];//取道具类型
                        teachProp[k].type = 28;
                        updateActorAction(teachProp[k],
                                goodsIcoActionOrder[teachProp[k].propType],//动作id
                                0);
                        Actor.setCoord(teachProp[k], data[i][j][0] * gridW, data[i][j][1] * gridH);
                        teachProp[k].stopAnim = 1;//是否停止动画
                        teachProp[k].globalFrame[0] = Origin.resoure[teachProp[k].type].actionData[teachProp[k].action[0]][teachProp[k].frame][1];
                        setActorEffect(
                                /*0*/teachProp[k],
                                /*1*/0,
                                /*2*/58,
                                /*3*/0, // x 坐标
                                /*4*/0, // y 坐标
                                /*5*/1, // faceRight 定义效果方向向有
                                /*6*/26,
                                /*7*/0,
                                /*8*/1,
                                /*9*/-1,
                                /*10*/1, //independentOrder 独立绘画
                                /*11*/0);
                        teachProp[k].setJump(roleJump, 0, 4, 0);

                        k++;
                    }
                    return teachProp;
                }
            }
            return teachProp;
        }
        // Returns null when data is null or empty, or when no entry matches roomId.
        return teachProp;
    }

    //设置掉落物
    private void setDropProp(Actor e, int attackType) {
        area = getColliArea(e);
        int ran = 0;
        if (e.type >= 1 && e.type <= 11) {
            if (attackType == 0) {
                byte tempChooser[] = new byte[3];
                // 概率数组
                tempChooser[0] = (byte) (enemyDropProp[e.type][1][0] == 0 ? enemyDropProp[e.type][2][0] : enemyDropProp[e.type][2][0] + enemyDropProp[e.type][2][1] * sceneId);
                tempChooser[1] = (byte) (enemyDropProp[e.type][1][1] == 0 ? enemyDropProp[e.type][2][2] : enemyDropProp[e.type][2][2] * sceneId);
                // The third weight is what remains of 100, and when it is picked the slot is left
                // empty.
                tempChooser[2] = (byte) (100 - (tempChooser[0] + tempChooser[1]));
                // 生成一个随机掉落
                for (int k = 0; k < e.prop.length; k++) {
                    // Number of drops per slot is weaponEnhanceData[5] / 100 + 1, plus one more at
                    // a 50% chance when there is a remainder. For example, 250 gives 3, or 4 half
                    // the time, and 200 always gives 3.
                    e.prop[k] = new Actor[weaponEnhanceData[5] / 100 + 1 + (weaponEnhanceData[5] % 100 == 0 ? 0 : (getRandom(2) == 0 ? 0 : 1))];
                    for (int i = 0; i < e.prop[k].length; i++) {
                        e.prop[k][i] = new Actor();

                        ran = getRateChooser(tempChooser);//取随机概率
                        // Only choices 0 and 1 produce an item. Any other result leaves a null in
                        // the slot.
                        if (ran >= 0 && ran <= 1) {
                            setSingleDropProp(e.type,//e类型
                                    e.prop[k][i],//掉落物
                                    ran,//随机概率
                                    attackType);
                        } else {
                            e.prop[k][i] = null;
                        }
                    }
                }
                // Only enemy types 1 to 11 are marked inactive here.
                e.actived = false;
                shortData[89] = updateEffectSign(shortData[89], 2, 22, 28);
                // Drop effects are placed at the horizontal and vertical centre of the collision
                // area, because y is the bottom edge.
                setActorEffect(
                        /*0*/roleEffect,
                        /*1*/shortData[89],
                        /*2*/getRandom(3) + 66,
                        /*3*/area[0] + (area[2] >> 1), // x 坐标
                        /*4*/area[1] - (area[3] >> 1), // y 坐标
                        /*5*/1, // faceRight 定义效果方向向有
                        /*6*/26,
                        /*7*/1,
                        /*8*/1,
                        /*9*/-1,
                        /*10*/0, //independentOrder
                        /*11*/1
                );
                setActorEffect(
                        /*0*/roleEffect,
                        /*1*/shortData[89] + 1,
                        /*2*/getRandom(7) + 69,
                        /*3*/area[0] + (area[2] >> 1), // x 坐标
                        /*4*/area[1] - (area[3] >> 1), // y 坐标
                        /*5*/1, // faceRight 定义效果方向向有
                        /*6*/26,
                        /*7*/1,
                        /*8*/1,
                        /*9*/-1,
                        /*10*/0, //independentOrder
                        /*11*/1
                );
            }
        } else if (e.type >= 12 && e.type <= 19) {
            if (attackType == 0) {

                byte tempChooser[] = new byte[5];
                // The first two weights always add up to 60. The other three come straight from
                // the table.
                tempChooser[0] = (byte) (enemyDropProp[e.type][2][0] + enemyDropProp[e.type][1][0] * 3);
                tempChooser[1] = (byte) (60 - tempChooser[0]);
                tempChooser[2] = enemyDropProp[e.type][2][2];
                tempChooser[3] = enemyDropProp[e.type][2][3];
                tempChooser[4] = enemyDropProp[e.type][2][4];
                // 生成一个随机掉落
                for (int k = 0; k < e.prop.length; k++) {
                    // Only one slot is filled per call, the one at index shortData[45]. The
                    // increment after the loop moves the next call on to the following slot.
                    if (k == shortData[45]) {
                        e.prop[k] = new Actor[weaponEnhanceData[5] / 100 + 1 + (weaponEnhanceData[5] % 100 == 0 ? 0 : (getRandom(2) == 0 ? 0 : 1))];
                        for (int i = 0; i < e.prop[k].length; i++) {
                            e.prop[k][i] = new Actor();

                            ran = getRateChooser(tempChooser);//取随机概率

                            // Only one weapon is ever dropped while isWeapon stays set, and this
                            // method never clears it. A later weapon pick falls back to choice 1.
                            if (enemyDropProp[e.type][0][ran] >= 18 && enemyDropProp[e.type][0][ran] <= 27) {
                                if (isWeapon) {//已掉落过武器则改掉其他道具
                                    ran = 1;
                                } else {
                                    isWeapon = true;
                                }
                            }
                            setSingleDropProp(e.type,//e类型
                                    e.prop[k][i],//掉落物
                                    ran,//随机概率
                                    attackType);
                            // Marks that a weapon has been dropped.
                            if (e.prop[k][i].propType >= 18 && e.prop[k][i].propType <= 27) {
                                shortData[54] = 1;
                            }
                        }
                    }
                }
                shortData[45]++;
                shortData[89] = updateEffectSign(shortData[89], 2, 22, 28);
                setActorEffect(
                        /*0*/roleEffect,
                        /*1*/shortData[89],
                        /*2*/getRandom(3) + 66,
                        /*3*/area[0] + (area[2] >> 1), // x 坐标
                        /*4*/area[1] - (area[3] >> 1), // y 坐标
                        /*5*/1, // faceRight 定义效果方向向有
                        /*6*/26,
                        /*7*/1,
                        /*8*/1,
                        /*9*/-1,
                        /*10*/0, //independentOrder
                        /*11*/1
                );
                setActorEffect(
                        /*0*/roleEffect,
                        /*1*/shortData[89] + 1,
                        /*2*/getRandom(7) + 69,
                        /*3*/area[0] + (area[2] >> 1), // x 坐标
                        /*4*/area[1] - (area[3] >> 1), // y 坐标
                        /*5*/1, // faceRight 定义效果方向向有
                        /*6*/26,
                        /*7*/1,
                        /*8*/1,
                        /*9*/-1,
                        /*10*/0, //independentOrder
                        /*11*/1
                );

            } else if (attackType == 1) {
                // A second attack type always scatters 10 items, with prop types picked at random
                // from 9 to 11. It does not use the drop table.
                e.prop[0] = new Actor[10];
                for (int i = 0; i < e.prop[0].length; i++) {
                    e.prop[0][i] = new Actor();
                    ran = getRandom(3) + 9;
                    setSingleDropProp(e.type,//e类型
                            e.prop[0][i],//掉落物
                            ran,
                            attackType);
                }
            }
        }
    }

    //设置单个掉落物(怪种类，掉落物，掉落序号或道具类型，掉落类型)
    private void setSingleDropProp(int enemyType, Actor prop, int ran, int attackType) {
        prop.effData = new int[1][12];
        prop.type = 28;
        if (attackType == 0) {
            prop.propType = enemyDropProp[enemyType][0][ran];//取掉落物类型
        } else if (attackType == 1) {
            prop.propType = ran;//取掉落物类型
        }
        updateActorAction(prop, goodsIcoActionOrder[prop.propType], 0);
        Actor.setCoord(prop, area[0] + (area[2] >> 1), area[1] - (area[3] >> 1));
        prop.globalFrame[0] = Origin.resoure[prop.type].actionData[prop.action[0]][prop.frame][1];
        prop.stopAnim = 1;
        prop.setJump(roleJump, 3, getRandom(roleJump[3].length), 0);
        prop.step[0] = getUnsigRandom(11);
        prop.move &= 3;//只保留move的低2位
        prop.move |= 8;
        prop.boolState[4] = true;

        // Together with the two lines above, this always leaves move equal to 9, whatever it held
        // before: &=3 clears bit 2, |=8 sets bit 3, &=12 then drops bits 0 and 1, and |=1 sets bit
        // 0.
        prop.move &= 12;//清除move的低2位
        prop.move |= 1;
        prop.legalRect[0] = 10;
        // Items are held 10 pixels inside each side of the room: x starts at 10, and the width is
        // the room width minus 20.
        prop.legalRect[2] = roomWidth * mapSize[roomsInfo[sceneId][roomId * 4] * 2] - 20;
        setActorEffect(
                /*0*/prop,
                /*1*/0,
                /*2*/58,
                /*3*/0, // x 坐标
                /*4*/0, // y 坐标
                /*5*/1, // faceRight 定义效果方向向有
                /*6*/26,
                /*7*/0,
                /*8*/1,
                /*9*/-1,
                /*10*/1, //independentOrder 独立绘画
                /*11*/0);
    }

    //拾取关卡道具
    private void getRoomProp(Actor temp[]) {
        int atk = 0;
        if (temp != null) {
            for (int i = 0; i < temp.length; i++) {
                if (temp[i] != null) {
                    atk = correctObjectCollision(player,/*角色*/
                            temp[i],/*道具*/
                            2,
                            0, false);
                    // A collision result below 3000 is treated as touching.
                    if (atk < 3000) {//拾取道具
                        // Stack cap is 999 when goodsCounter[2] is 1, and 10 otherwise.
                        if ((goodsCounter[temp[i].propType] < (goodsCounter[2] == /*堆叠上限标识*/1 ? 999 : 10))) {
                            getProp(temp[i].propType);
                            // Pickups are recorded by their index in temp, so the room prop array
                            // must keep the order it was built in.
                            roomPropRmsData[sceneId][roomId][i] = 1;
                            player.shortCounter[5] = updateEffectSign(player.shortCounter[5], 1, 1, 3);
                            setActorEffect(
                                    /*0*/player,
                                    /*1*/player.shortCounter[5],
                                    /*2*/59,
                                    /*3*/temp[i].x, // x 坐标
                                    /*4*/temp[i].y, // y 坐标
                                    /*5*/player.face, // faceRight 定义效果方向
                                    /*6*/26,
                                    /*7*/1,
                                    /*8*/1,
                                    /*9*/-1,
                                    /*10*/0, //independentOrder
                                    /*11*/1);
                            temp[i] = null;
                        } else {//已达上限
                            // boolState[17] latches the "inventory full" effect, so it shows once
                            // per contact. It is cleared once the player is no longer touching the
                            // item.
                            if (!temp[i].boolState[17]) {
                                temp[i].boolState[17] = true;
                                area = getColliArea(player);
                                setActorGetDrugEffect(player, /*类型*/18, /*x*/area[0] + (area[2] >> 1), /*y*/area[1] + 10);
                            }
                        }
                    } else {
                        if (temp[i].boolState[17]) {
                            temp[i].boolState[17] = false;
                        }
                    }
                }
            }
        }
    }

    //接触教学道具
    private void getTeachProp(Actor temp[]) {
        int atk = 0;
        if (temp != null) {
            for (int i = 0; i < temp.length; i++) {
                if (temp[i] != null) {
                    atk = correctObjectCollision(player,/*角色*/
                            temp[i],/*道具*/
                            2,
                            0, false);
                    if (atk < 3000) {//拾取道具
                        if (!temp[i].boolState[17]) {
                            temp[i].boolState[17] = true;
                            int tempTeachEvent[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 163, 164, 165, 166, 167};
                            // propType - 29 indexes this 16-entry table, so teach props must have
                            // a propType from 29 to 44. Event 167 also moves the tip stage on by
                            // one, going back to 0 after tipsjieduanLength().
                            if (tempTeachEvent[temp[i].propType - 29] == 167) {
                                shortRmsData[10]++;
                                shortRmsData[10] = shortRmsData[10] >= tipsjieduanLength() ? 0 : shortRmsData[10];
                            }
                            setEvent(tempTeachEvent[temp[i].propType - 29]);
                            // Removing the prop makes each teach event fire only once per
                            // placement.
                            temp[i] = null;
                        }
                    } else {
                        if (temp[i].boolState[17]) {
                            temp[i].boolState[17] = false;
                        }
                    }
                }
            }
        }
    }

    //拾取敌人道具
    private void getEnemyProp(Enemy e) {
        int atk = 0;
        if (e.prop != null) {
            for (int k = 0; k < e.prop.length; k++) {
                if (e.prop[k] != null) {
                    for (int i = 0; i < e.prop[k].length; i++) {
                        if (e.prop[k][i] != null) {
                            atk = correctObjectCollision(player,/*角色*/
                                    e.prop[k][i],/*道具*/
                                    2,
                                    0, false);
                            if (atk < 3000) {//拾取道具
                                // The full-weapon-slots check comes before the stack cap, so a
                                // weapon that cannot be taken raises event 126 once per contact
                                // instead of the full-inventory effect.
                                if (e.prop[k][i].propType >= 18 && e.prop[k][i].propType <= 27 && WeaponOrder.length >= weaponMax) {//武器栏已满
                                    if (!e.prop[k][i].boolState[17]) {
                                        setEvent(126);
                                    }
                                    e.prop[k][i].boolState[17] = true;
                                } else if (goodsCounter[e.prop[k][i].propType] < (goodsCounter[2] == 1 ? 999 : 10)) {
                                    getProp(e.prop[k][i].propType);
                                    player.shortCounter[5] = updateEffectSign(player.shortCounter[5], 1, 1, 3);
                                    setActorEffect(
                                            /*0*/player,
                                            /*1*/player.shortCounter[5],
                                            /*2*/59,
                                            /*3*/e.prop[k][i].x, // x 坐标
                                            /*4*/e.prop[k][i].y, // y 坐标
                                            /*5*/player.face, // faceRight 定义效果方向
                                            /*6*/26,
                                            /*7*/1,
                                            /*8*/1,
                                            /*9*/-1,
                                            /*10*/0, //independentOrder
                                            /*11*/1);
                                    e.prop[k][i] = null;
                                } else {//已达上限
                                    if (!e.prop[k][i].boolState[17]) {
                                        e.prop[k][i].boolState[17] = true;
                                        area = getColliArea(player);
                                        setActorGetDrugEffect(player, /*类型*/18, /*x*/area[0] + (area[2] >> 1), /*y*/area[1] + 10);
                                    }
                                }
                            } else {
                                if (e.prop[k][i].boolState[17]) {
                                    e.prop[k][i].boolState[17] = false;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void getProp(int index) {
        // The item is added to the inventory even while a menu is open. Only the notice events are
        // skipped then.
        addAllToOrder(index, 1, 0);
        if (menuState[0] == 0) {
            if (index >= 4 && index <= 7) {
                setEvent((index - 4) + 88);
            } else if (index >= 18 && index <= 27) {
                // The bonus counter is capped at 8 before it is used, so the weapon attack ranges
                // from 80% of base (counter 0) to 120% (counter 8). The counter may reach 9 after
                // the increment, but it is capped again on the next pickup.
                if (shortData[bossRoomState[sceneId][shortData[22]][1][16]] > 8) {
                    shortData[bossRoomState[sceneId][shortData[22]][1][16]] = 8;
                }
                weaponAttack[shortData[12]] = weaponTypeData[weaponData[shortData[12]][1]][0] * (80 + shortData[bossRoomState[sceneId][shortData[22]][1][16]] * 5) / 100;
                shortData[bossRoomState[sceneId][shortData[22]][1][16]]++;

                setEvent((index) + 98);
            }
            // Items 21, 23 and 25 are weapons, so each of them fires the generic weapon event
            // first and this extra event after it.
            if (index == 21) {
                setEvent(102);
            } else if (index == 23) {
                setEvent(104);
            } else if (index == 25) {
                setEvent(109);
            }
        }
    }

    //控制Enemy掉落的道具
    private void controlEnemyProps(Enemy e) {
        if (e != null && e.prop != null) {
            for (int k = 0; k < e.prop.length; k++) {
                if (e.prop[k] != null) {
                    for (int i = 0; i < e.prop[k].length; i++) {
                        if (e.prop[k][i] != null) {
                            if (e.prop[k][i].stopAnim == 0) {
                                playFrames(e.prop[k][i]);
                            }
                            if (!gamePause) {
                                controlActorVerticalMove(e.prop[k][i]);
                                controlActorHorizontalMove(e.prop[k][i]);
                                // x is clamped to the range from legalRect[0] to legalRect[0] +
                                // legalRect[2], which setSingleDropProp sets.
                                if (e.prop[k][i].x < e.prop[k][i].legalRect[/*x1*/0]) {
                                    e.prop[k][i].x = e.prop[k][i].legalRect[/*x1*/0];
                                } else if (e.prop[k][i].x > e.prop[k][i].legalRect[0] + e.prop[k][i].legalRect[2]) {
                                    e.prop[k][i].x = e.prop[k][i].legalRect[0] + e.prop[k][i].legalRect[2];
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //控制关卡的道具
    private void controlRoomProp(Actor temp[]) {
        if (temp != null) {
            for (int i = 0; i < temp.length; i++) {
                if (temp[i] != null) {
                    if (temp[i].stopAnim == 0) {
                        playFrames(temp[i]);
                    }
                    updateActorEffect(temp[i].effData[0], temp[i]);
                    // Animation and effects keep running while paused. Only movement stops.
                    if (!gamePause) {
                        controlActorVerticalMove(temp[i]);
                    }
                }
            }
        }
    }

    //获取两个区域的重叠位置
    public int[] getBiHitArea(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        // Rectangles grow downward from y, so y is the bottom edge and y - h is the top. For
        // example, (0,10,10,10) and (5,8,10,10) overlap in (5,8,5,8). When they do not overlap,
        // the width or the height comes out 0 or negative.
        int temp2[] = new int[4];
        temp2[0] = x1 > x2 ? x1 : x2;
        temp2[1] = y1 < y2 ? y1 : y2;
        int tempx2 = x1 + w1 < x2 + w2 ? x1 + w1 : x2 + w2;
        int tempy2 = y1 - h1 > y2 - h2 ? y1 - h1 : y2 - h2;
        temp2[2] = tempx2 - temp2[0];
        temp2[3] = temp2[1] - tempy2;
        return temp2;
    }

    //更换武器
    private void changeWeapon(int temp) {
        // A weapon shot still in flight is cancelled, and its count is taken back, before the
        // weapon is swapped, so it is not carried over to the new weapon type.
        if (player.bullets[player.weaponType][0][0] == 1) {
            player.bullets[player.weaponType][0][0] = 0;
            player.bulletCounts[player.weaponType]--;
            setKeyState(14, 0);
            setKeyState(16, 0);
        }
        player.weaponIndex = (byte) temp;
        player.weaponLevel = weaponData[player.weaponIndex][2];
        player.weaponType = weaponData[player.weaponIndex][1];
        for (int i = 0; i < weaponModules.length; i++) {
            // weaponType must be set before this loop, because it picks the source modules.
            // Modules are shared by reference, not copied.
            image_role[0][weaponModules[i]] = image_role[0][transModules[player.weaponType][i]];
        }
    }

    //武器熟谙度提升
    private void updateWeaponEnhance() {
        // Weapon level stops at 4. Experience is reset to 0, so anything above the amount needed
        // is lost.
        if (player.weaponLevel < 4 && weaponExp[player.weaponIndex] >= needWeaponExp(player.weaponType, player.weaponLevel)) {
            // The level before the upgrade is saved here for the upgrade prompt.
            shortData[23] = player.weaponLevel;//升级提示标识
            weaponData[player.weaponIndex][2]++;
            player.weaponLevel = weaponData[player.weaponIndex][2];
            weaponExp[player.weaponIndex] = 0;
            setActorEffect(
                    /*0*/player,
                    /*1*/0,
                    /*2*/54,
                    /*3*/0, // x 坐标
                    /*4*/0, // y 坐标
                    /*5*/player.face, // faceRight 定义效果方向
                    /*6*/26,
                    /*7*/1,
                    /*8*/1,
                    /*9*/-1,
                    /*10*/1, //independentOrder 独立绘画
                    /*11*/1);
            setEvent(93);
            resetEvent();
        }
    }

    //music play
    private void gameSoundPlay(int index, int loopCount) {
        // A loop count of 0 does nothing, and the current track keeps playing.
        if (loopCount != 0) {
            stopAllSound();
            loadSnd(index);
            // The history keeps two entries: row 0 is the current track and row 1 is the one
            // before. Each row holds {index, loopCount, 1}.
            sndHistory[1][0] = sndHistory[0][0];
            sndHistory[1][1] = sndHistory[0][1];
            sndHistory[1][2] = sndHistory[0][2];
            sndHistory[0][0] = index;
            sndHistory[0][1] = loopCount;
            sndHistory[0][2] = 1;
            mc.soundPlay(snd[index], 1, 1, loopCount, 1);
            // Only endlessly looping tracks are remembered in playSound.
            if (loopCount == -1) {
                playSound = index;
            }
        }
    }

}
