package elvaTec;
import game.Enemy;
import game.GameCons;
import game.Origin;
import game.Player;

public class GameLogic extends GameData3 implements GameCons {

    //主角
    public Player player;
    public boolean gamePause = false;

    //menu
    public byte[] menuLevel = new byte[5];

    public byte menuTable = 0,
            menuType = 0;
    public byte[][][] buttonState;
    public int[] count;
    Enemy[] enemy;//怪物和主角合并的数组

    //所有图片数据
    Origin[] picture;
    Origin menuEffect;

    Origin gameEffect;
    int[] gameState;//游戏所有状态
    public byte[] menuState;
    int[][] sndHistory;
    public MainCanvas logicListener;

    private void keyMenuWeaponLevelUp(int key) {

        // Any of the four keys confirms. The whole key state is cleared first so the same press is
        // not read again by the menu that opens next.
        if (this.getKeyState(12) == 1 || this.getKeyState(-5) == 1 || this.getKeyState(-6) == 1 || this.getKeyState(-7) == 1) {
            resetKeyState();
            resetMenu();
            setMenuEffect();
            logicListener.setWorkStringStateAcross();
            menuLevel[menuTable] = (byte) 1;
            menuType = 0;
            // Weapon level n unlocks enhancement slot n-2. Its state column, slot*2+3, goes from
            // locked to 0, and the cursor is placed on that slot. For example, level 3 clears
            // column 5 and puts the cursor on slot 1.
            if (player.weaponLevel == 2) {
                weaponData[player.weaponIndex][3] = (byte) 0;
                buttonState[0][0][0] = 0;
                buttonState[0][0][1] = 0;
                buttonState[0][0][2] = 0;
            } else if (player.weaponLevel == 3) {
                weaponData[player.weaponIndex][5] = (byte) 0;
                buttonState[0][0][0] = 1;
                buttonState[0][0][1] = 1;
                buttonState[0][0][2] = 0;
            } else if (player.weaponLevel == 4) {
                weaponData[player.weaponIndex][7] = (byte) 0;
                buttonState[0][0][0] = 2;
                buttonState[0][0][1] = 2;
                buttonState[0][0][2] = 0;
            }
            // 0 marks this menu as opened from a level-up. Closing it from the start-enhance
            // screen then returns straight to the game.
            shortData[32] = 0;


            stopAllSound();
            gamePause = true;
            setCommanState(gameState, 4); //set game is menu or event state
            setCommanState(menuState, 28);
        }
    }

    private void keyMenuWeaponEnhance(int key) {

        if (this.getKeyState(12) == 1 || this.getKeyState(-6) == 1 || this.getKeyState(-5) == 1) {
            setKeyState(12, 0);
            setKeyState(-6, 0);
            setKeyState(-5, 0);
            switch (menuLevel[menuTable]) {
                case 0:
                    if (menuType == 0) {//显示个人属性和现有武器的属性，以便能作出是否强化的决定
                        // Column slot*2+3 holds the slot's enhancement state and the next column
                        // holds the enhancement id. For example, slot 2 uses columns 7 and 8. A
                        // state of 1 means enhancing has started (see case 2).
                        if (weaponData[player.weaponIndex][(buttonState[menuTable][menuLevel[menuTable]][1] * 2) + 3] == 0) {
                            /**强化度为0的情况下，进入开始强化的等待菜单
                             **/
                            menuLevel[menuTable] = 1;
                            menuType = 0;
                        } else if (weaponData[player.weaponIndex][(buttonState[menuTable][menuLevel[menuTable]][1] * 2) + 3] > 0) {
                            /**强化度不为0的情况下，进入继续强化的等待菜单(等级不变)
                             **/
                            menuLevel[menuTable] = 3;
                            menuType = 3;

                        } else if (weaponData[player.weaponIndex][(buttonState[menuTable][menuLevel[menuTable]][1] * 2) + 3] == -1) {
                            /**强化度为-1的情况下，进入开始强化的等待菜单
                             **/
                            menuLevel[menuTable] = 3;
                            menuType = 4;
                        }
                    }

                    break;
                case 1:
                    if (menuType == 0) {//强化请求
                        //当篱笆博士任务开启了才能开始强化
                        if (weaponEnhanceState[EnhanceOrder[(buttonState[menuTable][menuLevel[menuTable]][0])]][0] == 1) {//强化 By Id
                            /**钱不够的情况下,强化条件不满足!
                             **/
                            player.money[1] = getWeaponEnhancePrice(player.weaponLevel, logicListener.getWeaponNameColor(player.weaponType), EnhanceOrder[(buttonState[menuTable][menuLevel[menuTable]][0])]);
                            if (player.money[0] >= player.money[1]) {
                                menuLevel[menuTable] = 2;
                                menuType = 0;
                            } else {
                                menuLevel[menuTable] = 3;
                                menuType = 1;
                            }
                        } else {
                            menuLevel[menuTable] = 3;
                            menuType = 5;
                        }

                    } else if (menuType == 1) {
                        gameSoundPlay(sndHistory[0][0], -1);
                        gamePause = false;
                        setCommanState(gameState, 7); //set game normal state
                        setCommanState(menuState, 0);
                        eventId[0] = 0;


                    }
                    break;
                case 2:
                    if (menuType == 0) {//确认强化
                        // money[0] already covers money[1], as checked at level 1, so this
                        // subtraction cannot make it negative.
                        player.money[0] -= player.money[1];

                        //强化开始
                        weaponData[player.weaponIndex][(buttonState[menuTable][0][1] * 2) + 3] = 1;
                        weaponData[player.weaponIndex][(buttonState[menuTable][0][1] * 2) + 3 + 1] = EnhanceOrder[(buttonState[menuTable][1][0])];
                        menuLevel[menuTable] = 3;
                        menuType = 0;
                    } else if (menuType == 1) {//取消当前武器强化状态

                        // Clears every slot, among the three, that is still in the started state
                        // and resets its id to -1.
                        for (int i = 0; i < 3; i++) {
                            if (weaponData[player.weaponIndex][i * 2 + 3] == 1) {
                                weaponData[player.weaponIndex][i * 2 + 3] = 0;
                                weaponData[player.weaponIndex][i * 2 + 3 + 1] = -1;
                            }
                        }


                        menuLevel[menuTable] = 3;
                        menuType = 2;
                    }
                    break;
                case 3:
                    if (menuType == 0) {//开始强化
                        // shortData[32] records how the menu was entered. With 0 closing returns
                        // to the game, and with 1 it goes back to level 0.
                        if (shortData[32] == 0) {
                            gamePause = false;
                            setCommanState(gameState, 7); //set game normal state
                            setCommanState(menuState, 0);
                            gameSoundPlay(sndHistory[0][0], -1);
                            eventId[0] = 0;
                        } else if (shortData[32] == 1) {
                            menuLevel[menuTable] = 0;
                            menuType = 0;
                        }
                    } else {//取消强制
                        if (shortData[32] == 0) {
                            menuLevel[menuTable] = 1;
                            menuType = 0;
                        } else if (shortData[32] == 1) {
                            menuLevel[menuTable] = 0;
                            menuType = 0;
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (this.getKeyState(-7) == 1 || this.getKeyState(-11) == 1) {
            setKeyState(-7, 0);
            setKeyState(-11, 0);
            // Back keys walk one level up. At level 0 they leave the menu and restart the stored
            // background sound.
            switch (menuLevel[menuTable]) {
                case 0:
                    if (menuType == 0) {//退出药房
                        gamePause = false;
                        setCommanState(gameState, 7); //set game normal state
                        setCommanState(menuState, 0);
                        gameSoundPlay(sndHistory[0][0], -1);
                        eventId[0] = 0;
                    } else if (menuType == 1) {//后退到 武器选择菜单
                        menuLevel[menuTable] = 1;
                        menuType = 1;
                    }
                    break;
                case 1:
                    if (menuType == 0) {
                        if (shortData[32] == 0) {
                            menuLevel[menuTable] = 1;
                            menuType = 1;
                        } else if (shortData[32] == 1) {
                            menuLevel[menuTable] = 0;
                            menuType = 0;
                        }
                    }
                    break;
                case 2:
                    if (menuType == 0) {
                        menuLevel[menuTable] = 1;
                        menuType = 0;
                    } else if (menuType == 1) {//后退到 强化条件检测菜单
                        menuLevel[menuTable] = 0;
                        menuType = 0;
                    }
                    break;
                default:
                    break;
            }
        } else if (this.getKeyState(7) == 1) {
            setKeyState(7, 0);
            switch (menuLevel[menuTable]) {
                case 0:
                    if (menuType == 0) {
                        menuLevel[menuTable] = 2;
                        menuType = 1;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void keyMenuGameOver(int key) {
        if (menuType == 0) {
            if (this.getKeyState(-6) == 1 || this.getKeyState(-5) == 1 || this.getKeyState(12) == 1) {
                setKeyState(-6, 0);
                setKeyState(-5, 0);
                setKeyState(12, 0);
                gamePause = false;
                setCommanState(gameState, 32);
                //清空载入计数
                count[2] = 0;

                stopAllSound();
            }
            if (this.getKeyState(-7) == 1) {
                setKeyState(-7, 0);
                returnToGameMain();
            }
        } else if (menuType == 1) {
            if (this.getKeyState(-6) == 1 || this.getKeyState(-5) == 1 || this.getKeyState(12) == 1) {
                setKeyState(-6, 0);
                setKeyState(-5, 0);
                setKeyState(12, 0);
                // Reviving uses up one item 8 and refills blood and magic to their maximums in
                // index 1.
                goodsCounter[8]--;
                player.blood[0] = player.blood[1];
                player.magic[0] = player.magic[1];
                player.boolState[1] = false;
                player.forceAction = true;
                updateActorActionChain(player, 0, 0);
                // Gives the revived player a short timer of 10 and chooses effect 81 or 80 from
                // shortData[90].
                reviveTime[0] = 10;
                setActorEffect(player, 19, shortData[90] == 1 ? 81 : 80, 0, 0, player.face, 26, 1, 1, -1, 1, 0);
                player.shortCounter[0] = 2;

                gamePause = false;
                setCommanState(gameState, 7); //set game normal state
                setCommanState(menuState, 0);
                gameSoundPlay(sndHistory[1][0], -1);
            }
            if (this.getKeyState(-7) == 1) {
                setKeyState(-7, 0);
                // Declining the revive goes back to the first game-over choice instead of leaving
                // the menu.
                menuType = 0;
            }
        }
    }

    private void keyEvent(int key) {
        // Only runs while an event is active. eventId[0] of 0 means no event.
        if (eventId[0] > 0) {
            if (this.getKeyState(12) == 1 || this.getKeyState(-5) == 1 || this.getKeyState(-6) == 1 || this.getKeyState(-7) == 1) {
                // Type 9 events keep their key flags here so the confirm and back branches below
                // can still see the press. They clear the keys themselves there.
                if (eventData[eventId[0]][1] != 9) {
                    setKeyState(12, 0);
                    setKeyState(-5, 0);
                    setKeyState(-6, 0);
                    setKeyState(-7, 0);
                }
                switch (eventData[eventId[0]][1]) {
                    case 1://翻页对话事件
                        // shortData[43] is the current page. When it reaches the page count of the
                        // event's string, the dialogue ends.
                        shortData[43]++;

                        if (shortData[43] >= allString[2][eventData[eventId[0]][2]].length) {
                            // Event 31 ends with player control locked and the picture at
                            // shortData[48] set to action 2.
                            if (eventId[0] == 31) {
                                notControl = true;
                                eventId[0] = 0;
                                gamePause = false;
                                updateActorAction(picture[shortData[48]], 2, 1);
                            } else if (eventId[0] == 24 || eventId[0] == 27 || eventId[0] == 28) {

                                // Marks the merchant as met once, then opens the shop.
                                if (shortRmsData[16] == 0) {
                                    shortRmsData[16] = 1;
                                }
                                eventId[0] = 0;
                                shortData[43] = 0;
                                shortData[44] = 0;

                                intoBusinessman();
                            } else if (eventId[0] == 29) {
                                eventId[0] = 0;
                                shortData[43] = 0;
                                shortData[44] = 0;
                                resetMenu();
                                setMenuEffect();


                                stopAllSound();
                                // Opens the enhancement menu with shortData[32] set to 1, so
                                // closing it goes back to level 0 and not into the game.
                                resetMenu();
                                setMenuEffect();
                                logicListener.setWorkStringStateAcross();
                                shortData[32] = 1;
                                gamePause = true;
                                setCommanState(gameState, 4); //set game is menu or event state
                                setCommanState(menuState, 28);

                            } else if (eventId[0] == 39) {//显示博士的怪物进入
                                gamePause = false;
                                setCommanState(gameState, 7); //set game normal state
                                setCommanState(menuState, 0);
                                eventId[0] = 0;
                                shortData[43] = 0;
                                shortData[44] = 0;
                                // After this dialogue the first enemy switches to state 6.
                                setCommanState(enemy[0].state, 6);
                            } else if (eventId[0] == 156) {
                                eventId[0] = 0;
                                shortData[43] = 0;
                                shortData[44] = 0;
                                gamePause = false;
                                setCommanState(gameState, 7); //set game normal state
                                setCommanState(menuState, 0);
                                setMoveCameraNotControl(true, 220, 0, 1, 1);
                            } else if (eventId[0] == 157) {
                                eventId[0] = 0;
                                shortData[43] = 0;
                                shortData[44] = 0;

                                gamePause = false;
                                setCommanState(gameState, 7); //set game normal state
                                //开始地下室的机关
                                setCommanState(menuState, 0);

                                // shortData[97] set to 1 starts the basement mechanism.
                                shortData[97] = 1;
                            } else if (eventId[0] == 158) {
                                shortData[47] = 0;
                                shortData[44] = 0;
                                eventId[0] = 0;
                                setChangeScene();
                            } else {
                                gamePause = false;
                                setCommanState(gameState, 7); //set game normal state
                                setCommanState(menuState, 0);
                                eventId[0] = 0;
                                shortData[43] = 0;
                                shortData[44] = 0;
                            }
                        } else {
                            // Not the last page yet, so the menu effect is restarted for the next
                            // page.
                            shortData[47] = 0;
                            setMenuEffect();
                            setActorEffect(menuEffect, 9, 9, shortData[13], shortData[14], 1, 27, 1, 1, -1, 2, 1);
                        }
                        break;
                    case 2://第一个景点告示牌文字
                    case 3://第2个景点告示牌文字
                    case 4://第3个景点告示牌文字
                    case 5://第4个景点告示牌文字
                    case 6://第5个景点告示牌文字(福尔摩斯迷宫)
                        shortData[43]++;
                        // Types 2 to 6 map to string rows 4 to 8. For example, type 3 reads row 3
                        // - 2 + 4 = 5.
                        if (shortData[43] >= allString[eventData[eventId[0]][1] - 2 + 4][eventData[eventId[0]][2]].length) {
                            eventId[0] = 0;

                            shortData[43] = 0;
                            shortData[44] = 0;

                        } else {
                            shortData[47] = 0;
                            setMenuEffect();
                            setActorEffect(menuEffect, 9, 9, shortData[13], shortData[14], 1, 27, 1, 1, -1, 2, 1);
                        }
                        break;
                    case 8://进入景,flash动画的对白
                        shortData[43]++;
                        if (shortData[43] >= allString[0][0][eventData[eventId[0]][2]].length) {
                            // Events 1 to 11 queue a follow-up event 11 higher, so event 4 queues
                            // event 15. This must run before eventId[0] is cleared.
                            if (eventId[0] >= 1 && eventId[0] <= 11) {
                                setEvent(eventId[0] + 11);
                            }

                            eventId[0] = 0;
                            shortData[43] = 0;
                            shortData[44] = 0;
                            gamePause = false;
                            setCommanState(gameState, 7); //set game normal state
                            setCommanState(menuState, 0);

                        }
                        break;

                    case 15://第7个景点告示牌文字（专智人科，禁止飞石）

                        shortData[43]++;
                        if (shortData[43] >= allString[3][eventData[eventId[0]][2]].length) {
                            eventId[0] = 0;
                            shortData[43] = 0;
                            shortData[44] = 0;
                            gamePause = false;
                            setCommanState(gameState, 7); //set game normal state
                            setCommanState(menuState, 0);
                        } else {
                            shortData[47] = 0;
                            setMenuEffect();
                            setActorEffect(menuEffect, 9, 9, shortData[13], shortData[14], 1, 27, 1, 1, -1, 2, 1);
                        }
                        break;
                    case 16://选择事件
                        if (eventId[0] == 167) {
                            eventId[0] = 0;
                            shortData[43] = 0;
                            shortData[44] = 0;
                            gamePause = false;
                            setCommanState(gameState, 7); //set game normal state
                            setCommanState(menuState, 0);
                        }
                        break;
                }
            }
            // This second check only acts on type 9 door and save events.
            if (this.getKeyState(-6) == 1 || this.getKeyState(-5) == 1 || this.getKeyState(12) == 1) {
                if (eventData[eventId[0]][1] == 9) {
                    setKeyState(-6, 0);
                    setKeyState(-5, 0);
                    setKeyState(12, 0);
                }
                switch (eventData[eventId[0]][1]) {
                    case 9://门事件,存档事件
                        if (eventId[0] == 128 || eventId[0] == 129 || eventId[0] == 160) {//存档
                            // On picture 2 the save is free, but only the first time.
                            // shortRmsData[26] records that it has been used.
                            if (pictureId[0] == 2 && shortRmsData[26] == 0) {
                                shortRmsData[26] = 1;



                                eventId[0] = 0;
                                shortData[47] = 0;
                                shortData[44] = 0;
                                gamePause = false;
                                setCommanState(gameState, 7); //set game normal state
                                setCommanState(menuState, 0);
                                setMoveCameraNotControl(true, 100, 0, 3, 1);
                            } else if (pictureId[0] == 6 || pictureId[0] == 14 || pictureId[0] == 19) {//存档
                                // On pictures 6, 14 and 19 saving costs money[1]. Without enough
                                // money the event is closed and event 161 is queued.
                                if (player.money[0] >= player.money[1]) {
                                    player.money[0] -= player.money[1];
                                    shortData[47] = 0;
                                    shortData[44] = 0;
                                    shortData[51] = 3750;
                                    eventId[0] = 0;
                                    setChangeScene();

                                } else {
                                    eventId[0] = 0;
                                    shortData[47] = 0;
                                    shortData[44] = 0;

                                    setEvent(161);
                                }
                            } else {
                                shortData[47] = 0;
                                shortData[44] = 0;
                                eventId[0] = 0;
                                setChangeScene();
                            }
                        } else if (eventId[0] >= 116 && eventId[0] <= 125) {
                            //正常换武器事件
                            changeWeapon(shortData[12]);
                            shortData[44] = 0;
                            shortData[47] = 0;

                            eventId[0] = 0;
                            gamePause = false;
                            setCommanState(gameState, 7); //set game normal state
                            setCommanState(menuState, 0);
                        }
                        break;
                    default:
                        break;
                }
            } else if (this.getKeyState(-7) == 1) {
                setKeyState(-7, 0);
                // Back only cancels type 9 events. Dialogue types were handled by the first key
                // block.
                if (eventData[eventId[0]][1] == 9) {
                    shortData[44] = 0;
                    shortData[47] = 0;

                    eventId[0] = 0;
                    gamePause = false;
                    setCommanState(gameState, 7); //set game normal state
                    setCommanState(menuState, 0);
                }

            }

        }
    }

    /**
     * Opens the merchant menu (menu state 12). It pauses the game and stops all sound.
     */
    private void intoBusinessman() {
        gamePause = true;
        setCommanState(gameState, 4); //set game is menu or event state
        setCommanState(menuState, 12);

        resetColorChange();
        updateSaleOrder();
        resetMenu();
        setMenuEffect();
        stopAllSound();

        //当第一次进入菜单，并且没有买过背包，设置dimme出售
        if (shortData[52] == 0 && goodsCounter[2] == 0 && isByteInArray((byte) 2, BusinessmanShopOrder) >= 0) {
            shortData[52] = 1;
            buttonState[0][0][0] = (byte) isByteInArray((byte) 2, BusinessmanShopOrder);
            buttonState[0][0][2] = 0;
            // With buttonState[0][0][2] at 0 this equals the item's position in the shop list.
            buttonState[0][0][1] = (byte) (buttonState[0][0][0] - buttonState[0][0][2]);
            player.money[1] = needMoney((byte) 2, 1);
            menuLevel[menuTable] = 0;
            menuType = 1;
        }

        // Counters 18 to 27 are recounted from the owned weapons every time the shop opens. The
        // value in weaponData[w][1] must stay within 0 to 9 to land in that range. For example, a
        // value of 3 adds to goodsCounter[21].
        for (int i = 18; i <= 27; i++) {
            goodsCounter[i] = 0;
        }
        for (int i = 0; i < WeaponOrder.length; i++) {
            goodsCounter[weaponData[WeaponOrder[i]][1] + 18]++;
        }
    }

    /**
     * Queues event Id in EventOrder. Events whose eventData[Id][0] is 0 are ignored.
     */
    private void setEvent(int Id) {
        if (eventData[Id][0] != 0) {
            // Ids 70 to 87 unlock weaponEnhanceState rows 0 to 17, and ids 94 to 115 open
            // missionOpened rows 0 to 21. These are queued only when their flag first changes from
            // 0 to 1, so repeated calls add nothing.
            if ((Id >= 70 && Id <= 87) || (Id >= 94 && Id <= 115)) {

                if (Id >= 70 && Id <= 87) {
                    if (weaponEnhanceState[Id - 70][0] == 0) {
                        weaponEnhanceState[Id - 70][0] = 1;
                        EventOrder = updateIntOrder(EventOrder, Id, 1, 1);
                    }
                } else if (Id >= 94 && Id <= 115) {
                    if (missionOpened[Id - 94][1] == 0) {
                        missionOpened[Id - 94][1] = 1;
                        EventOrder = updateIntOrder(EventOrder, Id, 1, 1);
                        //如果是景点博士的任务事件，取消false的任务动画
                        if (picture != null && picture.length > 0) {
                            for (int i = 0; i < picture.length; i++) {
                                // Pictures tied to this mission row that are still at action 0 are
                                // moved to action 1.
                                if (picture[i].qualityType == Id - 94 && picture[i].action[0] == 0) {
                                    updateActorAction(picture[i], 1, 0);
                                }
                            }
                        }
                    }
                }

            } else {
                EventOrder = updateIntOrder(EventOrder, Id, 1, 1);
            }
        }
    }


    /**
     * 在取消战斗后，想办法重置所有非战斗类事件
     */
    private void resetEvent() {
        // Only event types 0 and 7 are cleared here. Other active events are left untouched.
        if (eventId[0] > 0) {
            if (eventData[eventId[0]][1] == 0 || eventData[eventId[0]][1] == 7) {
                eventId[0] = 0;
                shortData[38] = 0;
                setActorEffect(gameEffect, 5, 0, player.x, player.y, 1, 32, 1, 0, -1, 1, 0);
            }
        }
    }
}
