package elvaTec;

import game.Actor;
import game.Enemy;
import game.GameCons;
import game.MediaControl;
import game.Origin;
import game.Player;
import java.lang.reflect.Array;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameLogic extends GameData3 implements GameCons {
    //游戏其它数据
    //玩家主角
    public Player player;
    //视图特效
    Origin storyMovie;
    //游戏UI图
    public Image[] img = new Image[10];
    //通关所用时间(秒)
    public int killBossTime = 0;
    //菜单等级(第一层)
    //0-0按钮 1-1按钮 2-滑动按钮
    public byte[] menuLevel = new byte[5];
    //菜单项(数字键)
    public byte menuTable = 0;
    //菜单类型
    public byte menuType = 0;
    //按钮状态0-鼠标在按钮上被点击 1-鼠标划过 2-起始状态
    public byte[][][] buttonState;
    public int[] count;
    //菜单特效
    Origin menuEffect;
    //游戏特效
    Origin gameEffect;
    //房间道具
    Actor[] roomProp;
    //序幕
    Origin preface;
    protected Image[][] image_role;
    int key;
    //声音对象
    public MediaControl mc;
    //游戏状态
    int[] gameState;
    //菜单状态
    public byte[] menuState;
    //随机点坐标
    int[] randomNum;
    //区域
    int[] area;
    //触摸按键类型0-不显示 1-白色 2-红色
    public int touchKeyType;

    public MainCanvas logicListener;


    Image left, right;

    public void update() {
        // State 29 is the pause screen. Keys go to the pause handler instead of normal processing.
        if (gameState[0] == 29) {
            keyGamePause(key);
        } else {
            keyProcess();
        }
        // shortData[3] delays enemy refresh. buildCount runs only while it is 0 or less.
        if (shortData[3] > 0) {
            shortData[3]--;
        } else {
            //刷新敌人
            buildCount();
        }
        // shortData[29] keeps counting down past zero. From then on every frame sets the frame
        // delay to 80.
        shortData[29]--;
        if (shortData[29] <= 0) {
            gameSleepTime = 80;
        }
        //游戏计时
        if (gameTime[0] < gameTime[2]) {
            gameTime[1]++;
            // Every 45000 ticks, gameTime[1] rolls over into one unit of gameTime[0]. From the
            // third unit on, event 84 fires at each rollover.
            if (gameTime[1] >= 45000) {
                gameTime[0]++;
                gameTime[1] = 0;
                if (gameTime[0] >= 3) {
                    setEvent(84);
                }
            }
        }
        // Touch type 3 clears key state, then switches to -1 so the reset runs only once.
        if (touchKeyType == 3) {
            resetKeyState();
            touchKeyType = -1;
        }
    }

    /**
     * Draws the frame for the current gameState[0] on an 800 by 480 screen.
     */
    public void buildGraphics() {
        switch (gameState[0]) {
            case 41:
                gameInitData();
                break;
            case 32:
            case 33:
            case 36:
            case 37:
            case 38:
                logicListener.fillRect(0, 0, 800, 480, 0);
                logicListener.drawProgressBar(image_role, count[2], count[3]);
                logicListener.drawProgressBarString(allString_tips, shortRmsData[10]);
                break;
            case 34:
                logicListener.drawProgressBarString(allString_tips, shortRmsData[10]);
                logicListener.drawProgressBar(image_role, count[2], count[3]);
                break;
            case -1:
                gameExitData();
                break;
            case 4:
                switch (menuState[0]) {
                    case 3:
                        logicListener.drawMenuSettings(image_role, mc);
                        break;
                    case 1:
                        logicListener.drawMenuMain(MenuMainOrder, buttonState[menuTable], menuType, preface, image_role);
                        break;
                    case 4:
                        logicListener.drawMenuHelp(image_role, menuEffect, shortData[66], shortData[67]);
                        break;
                    case 5:
                        logicListener.drawMenuAbout(image_role);
                        break;
                    //游戏菜单
                    case 11:
                        //主菜单
                        logicListener.drawMenuGameSystem(image_role, menuEffect, MenuGameSystemOrder, menuTable);
                        switch (MenuGameSystemOrder[menuTable]) {
                            case 23:
                                logicListener.drawMenuGoods(image_role, menuLevel[menuTable], menuEffect, GoodsOrder, buttonState[menuTable], goodsCounter, allString[1][0]);
                                break;
                            case 21:
                                logicListener.drawMenuState(image_role, weaponEnhanceData, weaponData, weaponExp, buttonState[menuTable], player, allString[1][0]);
                                break;
                            case 24:
                                logicListener.drawMenuEnhance(image_role, menuEffect, EnhanceOrder, weaponEnhanceState, buttonState[menuTable], player, allString[1][0]);
                                break;
                            case 25:
                                logicListener.drawMenuCollect(image_role, menuEffect, CollectOrder, buttonState[menuTable], allString[1][0]);
                                break;
                            case 22:
                                logicListener.drawMenuWeapon(image_role, menuLevel[menuTable], menuType, menuEffect, weaponData, weaponExp, WeaponOrder, buttonState[menuTable], player, allString[1][0]);
                                break;
                        }
                        break;
                    case 12:
                        switch (BusinessmanOrder[menuTable]) {
                            case 27:
                                logicListener.drawBusinessmanShop(image_role, menuEffect, menuType, goodsCounter, BusinessmanShopOrder, menuLevel[menuTable], buttonState[menuTable], player, allString[1][0]);
                                break;
                            case 28:
                                logicListener.drawBusinessmanSale(image_role, menuEffect, menuType, goodsCounter, BusinessmanGoodsOrder, WeaponOrder, BusinessmanSaleOrder, weaponQuality, weaponData, menuLevel[menuTable], buttonState[menuTable], player, allString[1][0]);
                                break;
                        }
                        break;
                    case 28:
                        logicListener.drawMenuWeaponEnhance(image_role, weaponData, weaponExp, EnhanceOrder, menuEffect, weaponEnhanceState, menuLevel[menuTable], menuType, buttonState[menuTable], player, allString[1][0]);
                        break;
                    case 30:
                        logicListener.drawMenuPass(shortData[39]);
                        break;
                    case 21:
                        // Integer division: a shortData[65] of 7 passes 2.
                        logicListener.drawPreface(image_role, gameEndString, shortData[41], shortData[42], shortData[43], (short) (shortData[65] / 3));
                        break;
                }
                // The left and right images overlay every menu except the main menu.
                if (menuState[0] != 1) {
                    MainCanvas.g.drawImage(left, 10, 100, Graphics.TOP | Graphics.LEFT);
                    MainCanvas.g.drawImage(right, 800, 0, Graphics.TOP | Graphics.RIGHT);
                }
                break;
            case 7:
                gameRunToPaint();
                switch (menuState[0]) {
                    case 2:
                        logicListener.drawMenuPause(image_role, menuEffect, MenuPauseOrder, buttonState[menuTable][menuLevel[menuTable]]);
                        break;
                    case 14:
                        logicListener.drawMenuSaver(image_role, menuEffect, menuType, allString_tips);
                        break;
                    case 25:
                        logicListener.drawMenuBossTips(image_role, menuEffect, bossRoomState[sceneId][shortData[22]][1][1], enemyDropProp[bossRoomState[sceneId][shortData[22]][1][1]][0][0] - 18);
                        break;
                    case 23:
                        logicListener.drawMenuLevelUp(image_role, menuEffect, player);
                        break;
                    case 19:
                        logicListener.drawMenuGameOver(image_role, menuType);
                        break;
                    case 24:
                        logicListener.drawMenuWeaponLevelUp(image_role, menuEffect, shortData[23], player, allString[1][0]);
                        break;
                    case 22:
                        logicListener.drawTimeResult(image_role, menuEffect, shortData[7], killBossTime, shortData[63]);
                        break;
                }
                if ((menuState[0] == 1) && (gameState[0] == 4)) {
                } else if ((gameState[0] == 7) && (menuState[0] == 0)) {
                    // The player position becomes a scene position by adding the room's cell times
                    // the screen size. roomsInfo holds 4 values per room, and entries 1 and 2 are
                    // the cell. Cell (2,1) adds 1600 and 480.
                    logicListener.drawMenuMap(image_role, 0, menuEffect, mapRoomColor, roomsInfo[sceneId], doorsInfo[sceneId], roomState[sceneId], mapSize, player.x + roomsInfo[sceneId][roomId * 4 + 1] * 800, player.y + roomsInfo[sceneId][roomId * 4 + 2] * 480, shortData[17], shortData[18], roomProp, roomPropRmsData);
                }
                MainCanvas.g.drawImage(left, 10, 100, Graphics.TOP | Graphics.LEFT);
                MainCanvas.g.drawImage(right, 800, 0, Graphics.TOP | Graphics.RIGHT);
                break;
            case 27:
                if (storyMovie != null) {
                    logicListener.fillRect(0, 0, 800, 480, gameStoryMovieColor[storyMovie.type - 44][shortData[99]][0]);
                    controlActorEffPaint(storyMovie.effData[1], 400, -240, 44);
                    controlActorEffPaint(storyMovie.effData[0], 400, -240, 44);
                    for (int j = 2; j < storyMovie.effData.length; j++) {
                        if (storyMovie.effData[j][11] == 0) {
                            controlActorEffPaint(storyMovie.effData[j], 0, 0, 44);
                        }
                    }
                }
                // A flag of 1 paints one full white frame and then clears itself.
                if (shortData[1] == 1) {
                    logicListener.fillRect(0, 0, 800, 480, 16777215);
                    shortData[1] = 0;
                }
                // shortData[10] climbs by 2 per frame up to shortData[11] without overshooting.
                // Going from 9 towards 10 gives 10, not 11.
                if (shortData[10] < shortData[11]) {
                    shortData[10] += 2;
                    if (shortData[10] > shortData[11]) {
                        shortData[10] = shortData[11];
                    }
                }
                logicListener.drawEvent(gameEffect, menuEffect, shortData[77], shortData[78], shortData[79], shortData[47], shortData[68], eventId[0], eventData, allString, image_role);
                if (gameStoryMovieColor[storyMovie.type - 44][shortData[99]][1] == 1) {
                    logicListener.fillArgbRect(128, 13479530, 0, 0, 800, 480, null);
                }
                drawColorChange();
                if ((storyMovie.type == 49) && (shortData[74] == 0)) {
                    logicListener.drawPrefaceString();
                }
                break;
            case 35:
                logicListener.fillRect(0, 0, 800, 480, 16777215);
                break;
            case 29:
                logicListener.drawGamePause(image_role);
                MainCanvas.g.drawImage(left, 10, 100, Graphics.TOP | Graphics.LEFT);
                MainCanvas.g.drawImage(right, 800, 0, Graphics.TOP | Graphics.RIGHT);
                break;
            case 42:
                logicListener.drawMenuSoundReq(image_role);
                break;
        }
        // The event layer and colour change are drawn last so they cover the scene. State 27
        // already drew them inside its own case, and pause skips both.
        if (gameState[0] != 29) {
            if ((gameState[0] != 27) && gameState[0] != 14) {
                logicListener.drawEvent(gameEffect, menuEffect, shortData[77], shortData[78], shortData[79], shortData[47], shortData[68], eventId[0], eventData, allString, image_role);
            }
            if (gameState[0] != 27) {
                drawColorChange();
            }
        }
    }

    public void gameInitData() {
        // Names are built as "0" + i + ".png". The loop runs only for i = 1, so only img[1] is
        // loaded, from "01.png".
        if (img[0] == null) {            for (int i = 1; i < 2; i++) {                img[i] = createImage("0" + i + ".png");            }        }
        logicListener.initDataToPaint(img, 1);
    }

    /**
     * effData is allocated only for a positive count. Both skin types follow type. The action is
     * set last, after position and type are in place.
     */
    private Origin actorInitial(int type, int x, int y, int action, int times, int effDataNum) {
        Origin actor = new Origin();
        if (effDataNum > 0) {
            actor.effData = new int[effDataNum][12];
        }
        actor.type = type;
        actor.enable = true;
        actor.x = x;
        actor.y = y;
        actor.skinDataType = actor.type;
        actor.skinPicType = actor.type;
        updateActorAction(actor, action, times);
        return actor;
    }

    /**
     * Places an enemy of type 1 to 11 and sets its attack and legal ranges. It uses the shared
     * area field as scratch. Types that do not call getRoomArea first need area to already hold
     * four entries.
     */
    private void enemyRefrash(Enemy e, int type, byte face, int x, int y, int areX, int areY, int areW, int areH, int level) {
        switch (type) {
            case 1:
                e.enable = true;
                // Attack ranges are centred on the enemy: the x offset is minus half the width,
                // e.g. -380 with width 760.
                Enemy.setRange(e.attackRange, -380, 200, 760, 500);
                area = getRoomArea(roomId);
                // The legal area is the room area with its top moved by -80 and its height reduced
                // by 160.
                Enemy.setRange(e.legalRect, area[0], area[1] - 80, area[2], area[3] - 160);
                // The spawn box is 160 wide and centred on x, starting at y + 80 and 160 high.
                area[0] = x - 80;
                area[1] = y + 80;
                area[2] = 160;
                area[3] = 160;
                randomNum = getRandomPoint(area);
                // A per-type offset is added to the random point. The offsets differ for each
                // type.
                Actor.setCoord(e, randomNum[0] + 10, randomNum[1] + 23);
                break;
            case 2:
                e.enable = true;
                // Ground types get a legal strip 400 wide, centred on x, with zero height at y.
                Enemy.setRange(e.attackRange, -160, 80, 320, 260);
                area[0] = x - 200;
                area[1] = y;
                area[2] = 400;
                area[3] = 0;
                Enemy.setRange(e.legalRect, area[0], area[1], area[2], area[3]);
                // The spawn strip is narrower than the legal strip, 320 against 400 here, so the
                // enemy starts inside the strip it may use.
                area[0] = x - 160;
                area[1] = y;
                area[2] = 320;
                area[3] = 0;
                randomNum = getRandomPoint(area);
                Actor.setCoord(e, randomNum[0] + 17, randomNum[1]);
                break;
            case 3:
                e.enable = true;
                Enemy.setRange(e.attackRange, -200, 200, 400, 500);
                area = getRoomArea(roomId);
                Enemy.setRange(e.legalRect, area[0], area[1] - 80, area[2], area[3] - 160);
                area[0] = x - 80;
                area[1] = y + 80;
                area[2] = 160;
                area[3] = 160;
                randomNum = getRandomPoint(area);
                Actor.setCoord(e, randomNum[0] + 14, randomNum[1] + 9);
                break;
            case 4:
                e.enable = true;
                Enemy.setRange(e.attackRange, -100, 300, 200, 700);
                area = getRoomArea(roomId);
                Enemy.setRange(e.legalRect, area[0], area[1] - 80, area[2], area[3] - 160);
                area[0] = x - 80;
                area[1] = y + 80;
                area[2] = 160;
                area[3] = 160;
                randomNum = getRandomPoint(area);
                Actor.setCoord(e, randomNum[0] + 11, randomNum[1] + 28);
                break;
            // Type 5 resets its own type, frame, move and move mode. actorInitial sets these again
            // afterwards.
            case 5:
                e.type = type;
                e.frame = 0;
                e.move = 0;
                e.moveMode = -1;
                e.enable = true;
                Enemy.setRange(e.attackRange, -200, 80, 400, 260);
                area[0] = x - 200;
                area[1] = y;
                area[2] = 400;
                area[3] = 0;
                Enemy.setRange(e.legalRect, area[0], area[1], area[2], area[3]);
                area[0] = x - 160;
                area[1] = y;
                area[2] = 320;
                area[3] = 0;
                randomNum = getRandomPoint(area);
                Actor.setCoord(e, randomNum[0] + 26, randomNum[1]);
                break;
            case 6:
                e.enable = true;
                Enemy.setRange(e.attackRange, -150, 80, 300, 260);
                area[0] = x - 200;
                area[1] = y;
                area[2] = 400;
                area[3] = 0;
                Enemy.setRange(e.legalRect, area[0], area[1], area[2], area[3]);
                area[0] = x - 120;
                area[1] = y;
                area[2] = 240;
                area[3] = 0;
                randomNum = getRandomPoint(area);
                Actor.setCoord(e, randomNum[0] + 10, randomNum[1]);
                break;
            case 7:
                e.enable = true;
                Enemy.setRange(e.attackRange, -230, 80, 460, 260);
                area[0] = x - 200;
                area[1] = y;
                area[2] = 400;
                area[3] = 0;
                Enemy.setRange(e.legalRect, area[0], area[1], area[2], area[3]);
                area[0] = x - 120;
                area[1] = y;
                area[2] = 240;
                area[3] = 0;
                randomNum = getRandomPoint(area);
                Actor.setCoord(e, randomNum[0] + 10, randomNum[1] + 0);
                break;
            case 8:
                e.enable = true;
                Enemy.setRange(e.attackRange, -80, 80, 160, 260);
                area[0] = x - 200;
                area[1] = y;
                area[2] = 400;
                area[3] = 0;
                Enemy.setRange(e.legalRect, area[0], area[1], area[2], area[3]);
                area[0] = x - 120;
                area[1] = y;
                area[2] = 240;
                area[3] = 0;
                randomNum = getRandomPoint(area);
                Actor.setCoord(e, randomNum[0] + 12, randomNum[1]);
                break;
            case 9:
                e.enable = true;
                Enemy.setRange(e.attackRange, -190, 80, 380, 260);
                area[0] = x - 200;
                area[1] = y;
                area[2] = 400;
                area[3] = 0;
                Enemy.setRange(e.legalRect, area[0], area[1], area[2], area[3]);
                area[0] = x - 80;
                area[1] = y;
                area[2] = 160;
                area[3] = 0;
                randomNum = getRandomPoint(area);
                Actor.setCoord(e, randomNum[0] + 20, randomNum[1]);
                break;
            // Types 10 and 11 always spawn at x + 20, y. Their legal area is a zero-size rectangle
            // at that point.
            case 10:
                e.enable = true;
                Enemy.setRange(e.attackRange, -200, 130, 400, 360);
                Actor.setCoord(e, x + 20, y);
                Enemy.setRange(e.legalRect, x + 20, y, 0, 0);
                break;
            case 11:
                e.enable = true;
                Enemy.setRange(e.attackRange, -200, 130, 400, 360);
                Actor.setCoord(e, x + 20, y);
                Enemy.setRange(e.legalRect, x + 20, y, 0, 0);
                break;
        }
    }

    private Actor actorInitial(int type, byte face, int x, int y, int areX, int areY, int areW, int areH, int level) {
        Actor rtn = null;
        switch (type) {
            case 0://男孩
                Player p = new Player();
                p.effData = new int[30][12];
                p.type = 0;
                p.skinDataType = p.type;
                p.skinPicType = p.type;
                Player.setAChain(p, (byte) 0);
                p.face = face;
                p.frame = 0;
                p.move = 0;
                p.v = 0;
                p.freq[1] = 0;
                p.moveIndepend = true;
                p.boolState[6] = false;
                p.boolState[5] = false;
                p.boolState[4] = false;
                p.boolState[5] = true;
                p.boolState[10] = false;
                // Each of the 10 weapon slots gets a bullet pool. Its size is column 6 of the
                // bullet manager row that weaponQuality[i][1] picks. With no bullet manager rows,
                // bullets stays unallocated.
                if (p.bulletManager[p.skinDataType].length > 0) {
                    p.bullets = new short[10][][];
                    for (int i = 0; i < p.bullets.length; i++) {
                        p.bullets[i] = new short[p.bulletManager[p.skinDataType][weaponQuality[i][1]][6]][16];
                    }
                }
                p.bulletCounts = new byte[10];
                p.shortCounter[1] = 6;
                p.actived = true;
                p.boolState[11] = true;
                rtn = p;
                Actor.setCoord(rtn, x, y);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                Enemy e = new Enemy();
                enemyRefrash(e, type, face, x, y, areX, areY, areW, areH, level);
                // Type 11 starts in action 2. The other normal enemies start in action 0.
                if (type == 11) {
                    Enemy.setAction(e, (byte) 2);
                } else {
                    Enemy.setAction(e, (byte) 0);
                }
                rtn = e;
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
                e = new Enemy();
                e.enable = true;
                // Bosses get an attack range reaching 4000 to either side, far wider than one 800
                // by 480 room.
                Enemy.setRange(e.attackRange, -4000, 4000, 8000, 8000);
                Enemy.setAction(e, (byte) 0);
                rtn = e;
                area = getRoomArea(roomId);
                // The boss legal area is the room inset 40 on each side (width minus 80), with its
                // top moved by -200 and its height reduced by 280.
                Enemy.setRange(((Enemy) rtn).legalRect, area[0] + 40, area[1] - 200, area[2] - 80, area[3] - 280);
                Actor.setCoord(rtn, x + 20, y);
                break;
        }
        // Types 1 to 21 share this setup. Only types 0 to 21 create an actor; any other type
        // leaves rtn null.
        if ((type >= 1) && (type <= 21)) {
            rtn.type = type;
            rtn.beHitDisappear = true;
            rtn.frame = 0;
            rtn.move = 0;
            rtn.moveMode = -1;
            rtn.skinDataType = skinDataTypeData[rtn.type];
            rtn.skinPicType = rtn.type;
            if (rtn.bulletManager[rtn.skinDataType].length > 0) {
                rtn.bullets = new short[rtn.bulletManager[rtn.skinDataType].length][][];
                for (int i = 0; i < rtn.bullets.length; i++) {
                    rtn.bullets[i] = new short[rtn.bulletManager[rtn.skinDataType][i][6]][16];
                }
            }
            rtn.bulletCounts = new byte[rtn.bulletManager[rtn.skinDataType].length];
            rtn.weaponType = 0;
            // Boss
            if ((type >= 12) && type <= 21) {
                rtn.level[0] = bossRoomState[sceneId][shortData[22]][1][15];
                // roleData columns are used in triples, each passed to getRoleData with the level:
                // 0-2 blood, 3-5 attack, 6-8 defence, 9-11 experience. Bosses use only attack and
                // defence.
                rtn.attack[0] = getRoleData(roleData[enemyQuality[rtn.type][0]][3], roleData[enemyQuality[rtn.type][0]][4], roleData[enemyQuality[rtn.type][0]][5], rtn.level[0]);
                rtn.attack[1] = rtn.attack[0];
                rtn.defence[1] = getRoleData(roleData[enemyQuality[rtn.type][0]][6], roleData[enemyQuality[rtn.type][0]][7], roleData[enemyQuality[rtn.type][0]][8], rtn.level[0]);
                // Boss blood comes from bossBlood at type - 12, so bossBlood needs one entry for
                // each of types 12 to 21.
                rtn.blood[1] = bossBlood[rtn.type - 12];
                rtn.blood[0] = rtn.blood[1];
                // Boss experience is 10*L*L + 10*L + 10. At level 5 that is 250 + 50 + 10 = 310.
                rtn.exp[1] = rtn.level[0] * 10 + 10 + (rtn.level[0] * rtn.level[0]) * 10;
                rtn.effData = new int[4][12];
                rtn.prop = new Actor[10][];
            } else {
                int[] enemyLevel;
                // Indexed by sceneId, so sceneId must stay within 0..21. Scene 3 gives level 13.
                enemyLevel = new int[]{3, 5, 10, 13, 17, 23, 30, 32, 35, 37, 40, 42, 45, 50, 60, 60, 62, 65, 70, 90, 90, 100};
                rtn.level[0] = enemyLevel[sceneId];
                rtn.blood[1] = getRoleData(roleData[enemyQuality[rtn.type][0]][0], roleData[enemyQuality[rtn.type][0]][1], roleData[enemyQuality[rtn.type][0]][2], rtn.level[0]);
                rtn.blood[0] = rtn.blood[1];
                rtn.attack[0] = getRoleData(roleData[enemyQuality[rtn.type][0]][3], roleData[enemyQuality[rtn.type][0]][4], roleData[enemyQuality[rtn.type][0]][5], rtn.level[0]);
                rtn.attack[1] = rtn.attack[0];
                rtn.defence[1] = getRoleData(roleData[enemyQuality[rtn.type][0]][6], roleData[enemyQuality[rtn.type][0]][7], roleData[enemyQuality[rtn.type][0]][8], rtn.level[0]);
                rtn.exp[1] = getRoleData(roleData[enemyQuality[rtn.type][0]][9], roleData[enemyQuality[rtn.type][0]][10], roleData[enemyQuality[rtn.type][0]][11], rtn.level[0]);
                rtn.effData = new int[1][12];
                rtn.prop = new Actor[1][];
                if (type == 1) {
                    // Type 1 always has 1 blood whatever its level, so one hit ends it.
                    rtn.blood[1] = 1;
                    rtn.blood[0] = rtn.blood[1];
                }
            }
        }
        rtn.face = face;
        // Order matters here. A boss whose skin data type is 12 gets this wider, scaled range, not
        // the boss range below. The player (type 0, skin type 0) matches no branch and gets no
        // active range.
        if ((rtn.type >= 1) && (rtn.type <= 11)) {
            Enemy.setRange(((Enemy) rtn).activeRange, -400, 400, 800, 900);
        } else if (rtn.skinDataType == 12) {
            Enemy.setRange(((Enemy) rtn).activeRange, getNumberChangeSize(-400), getNumberChangeSize(400), getNumberChangeSize(800), getNumberChangeSize(600));
        } else if ((rtn.type >= 12) && (rtn.type <= 21)) {
            Enemy.setRange(((Enemy) rtn).activeRange, getNumberChangeSize(-200), getNumberChangeSize(200), getNumberChangeSize(400), getNumberChangeSize(400));
        }
        return rtn;
    }
}
