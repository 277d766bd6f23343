package elvaTec;

import game.Actor;
import game.GameCons;
import game.Origin;
import game.Player;
import game.XUtils;

public class GameLogic extends GameData3 implements GameCons{
	
    public Player     player;
    
    public long t0,t1;
    
    /**
     * Runs one step of the actor's action chain, the opcode list
     * ActionChain[type][actor.AChain[0]] read from actor.AChainIndex. Values below -2 are commands
     * handled in one pass of the loop. A value of 0 or more is an action id followed by its play
     * count. -2 ends the chain. This method always returns true.
     */
    private boolean controlActionChainPlay(Actor actor, Actor target) {
        //同步动作链动作和角色，动作链动作执行
        int actionlen = 0;
        // skinDataType selects the chain table. -49 also indexes bossAttack with type - 12, so it
        // needs a type of at least 12.
        int type = actor.skinDataType;
        // Length of the current action's data, used to read its last entry. An empty action array
        // would make the index -1.
        actionlen = (Origin.resoure[actor.type].actionData[actor.action[0]]).length;
        // While a delay is pending, the delay is counted down by one per call and the chain does
        // not advance. A delay of 3 holds the chain for three calls.
        if (actor.AChainDelay - 1 >= 0) {
            actor.AChainDelay--;
        } else if (actor.forceAction || actor.isFrameEnd || (Origin.resoure[actor.type].actionData[actor.action[0]][actionlen - 1])[0] <= 0) {
            if (actor.AChain[0] >= 0 ) {//判断角色是否生效动作链动作
                // A negative index, such as -1 after the chain has ended, returns here. This
                // return skips the forceAction reset at the end, so a forced actor stays forced.
                if (actor.AChainIndex > ActionChain[type][actor.AChain[0]].length || actor.AChainIndex < 0) {//索引越界时直接返回
                    return true;
                } else {
                    do {
                        // -2 ends the chain. An index of -1 makes later calls return at the bounds
                        // check.
                        if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -2) {
                            actor.AChainIndex = -1;
                            break;
                        }
                        if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -12) {
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -3) {
                            // Faces the target. An equal x gives face 2.
                            if (actor.face != (target.x > actor.x ? 1 : 2)) {
                                actor.face = (byte)(target.x > actor.x ? 1 : 2);
                            }
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -5) {
                            // Takes the face value opposite to the target's face.
                            actor.face = (byte)(target.face == 2 ? 1 : 2);
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -58) {
                            // Faces the point stored in shortData[30]. An actor to its right gets
                            // face 2.
                            actor.face = (byte)(actor.x > shortData[30] ? 2 : 1);
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -23) {
                            actor.stopMove = (byte)ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1];
                            actor.AChainIndex += 2;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -16) {
                            // Waits on the sign of v. When shortData[90] is 1 it goes on once v is
                            // 0 or more. Otherwise it goes on once v is 0 or less.
                            if ((shortData[90] == 1 || actor.v > 0) && (shortData[90] != 1 || actor.v < 0)) {
                                break;
                            }
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -18) {
                            // Waits for boolState[5]. A pending boolState[15] is consumed and
                            // skips three slots. Otherwise it skips one slot when not moving and
                            // five slots when moving.
                            if (!actor.boolState[5]) {
                                break;
                            }

                            if (actor.boolState[15]) {
                                actor.boolState[15] = false;
                                actor.AChainIndex += 3;
                            } else if (actor.move == 0) {
                                actor.AChainIndex++;
                            } else {
                                actor.AChainIndex += 5;
                            }
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -10) {
                            // Reads the delay from the next slot, steps past both slots, and stops
                            // for this call. For [-10, 5, ...], AChainDelay becomes 5 and the next
                            // five calls only count it down.
                            actor.AChainDelay = ActionChain[type][actor.AChain[0]][++actor.AChainIndex];
                            actor.AChainIndex++;
                            break;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -13) {
                            // An explicit step above 2 is scaled with getNumberChangeSize. A
                            // negative argument takes achain_random unscaled, cut to a byte.
                            if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] >= 0) {
                                actor.step[0] = (byte)(ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1]);
                                if (actor.step[0] > 2) {
                                    actor.step[0] = getNumberChangeSize(actor.step[0]);
                                }
                            } else {
                                    actor.step[0] = (byte)( achain_random);
                            }
                            actor.AChainIndex += 2;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -14) {
                            actor.step[0] = getPlayerMoveSpeed();
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -15) {
                            if (mapMoudleId == 1) {
                                actor.AChainIndex++;
                            } else {
                                actor.AChainIndex += 5;
                            }
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -53) {//随机数
                            // Draws getRandom(hi - lo + 1) + lo, with lo and hi taken from the
                            // next two slots. With lo 2 and hi 4 this is getRandom(3) + 2. The
                            // result is kept in achain_random for later commands whose argument is
                            // negative (-13, -54, -39, -43).
                            achain_random = getRandom(ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2] - ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] + 1) + ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1];
                            actor.AChainIndex += 3;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -54) {
                            if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] >= 0) {
                                actor.dyingFrame = ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1];
                            } else {
                                // With a negative argument, dyingFrame is 1 when getRandom(2)
                                // returns 0, and achain_random otherwise.
                                actor.dyingFrame = getRandom(2) == 0 ? 1 : (byte)achain_random;
                            }
                            actor.AChainIndex += 2;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -56) {
                            // Sets achain_random to a + (shortData[24] + 1) * b, with a and b from
                            // the next two slots. With a 10, b 3 and shortData[24] 2 this gives
                            // 19.
                            achain_random = ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] + (shortData[24] + 1) * ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2];
                            actor.AChainIndex += 3;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -9) {
                            // Sets movingRect from the current position out to a displacement. The
                            // mode is in slot +1 and the speed or distance in slot +2. Modes 1, 4,
                            // 5, 7 and 8 aim along the line toward a point. Modes 2, 3 and 6 use
                            // slot +2 as a raw distance.
                            long kx = target.x - actor.x, ky = target.y + getNumberChangeSize(20) - actor.y;
                            actor.x1 = actor.x;
                            actor.y1 = actor.y;
                            long lineSpeed = (long) ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2];
                            int dispX = 0;
                            int dispY = 0;
                            if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 1) {
                            	 int[] val = getStraightLineDisplacement( kx, ky, lineSpeed);
                            	 dispX = val[0]; dispY = val[1];
                            } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 2) {
                                dispX = ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2];
                                dispY = 0;
                            } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 3) {
                                dispX = 0;
                                dispY =  ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2];
                            } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 4) {
                            	int[] val = getStraightLineDisplacement(kx, 0, lineSpeed);
                            	dispX = val[0]; dispY = val[1];
                            } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 5) {
                            	int[] val = getStraightLineDisplacement(0, ky, lineSpeed);
                            	dispX = val[0]; dispY = val[1];
                            } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 6) {
                                // Mode 6 takes its direction from shortData[25], which -45 sets
                                // from the actor's face.
                                if (shortData[25] == 1) {
                                    dispX = ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2];
                                } else {
                                    dispX = -ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2];
                                }
                                dispY = 0;
                            } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 7) {
                                // Mode 7 aims at the point stored by -42 in shortData[30] and
                                // [31], plus a scaled 60 on y.
                                kx = shortData[30] - actor.x;
                                ky = shortData[31] + getNumberChangeSize(60) - actor.y;
                                actor.x1 = actor.x;
                                actor.y1 = actor.y;
                                int[] val = getStraightLineDisplacement(kx, ky, lineSpeed);
                            	dispX = val[0]; dispY = val[1];
                            } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 8) {//追踪
                                kx = target.x - actor.x;
                                // Mode 8 aims at the target like mode 1, but with a scaled 110 on
                                // y instead of 20.
                                ky = target.y + getNumberChangeSize(110) - actor.y;
                                int[] val = getStraightLineDisplacement(kx, ky, lineSpeed);
                            	dispX = val[0]; dispY = val[1];
                            }

                            // When the mode moves along x and the x displacement came out as 0, a
                            // random XUtils.getRandom(30) is used instead. The next check does the
                            // same for y with getRandom(40). Modes 7 and 8 are never given this
                            // replacement.
                            if ((ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 1 || ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 2 || ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 4 || ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 6) && dispX == 0) {
                                dispX = XUtils.getRandom(30);
                            }
                            if ((ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 1 || ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 3 || ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 5) && dispY == 0) {
                                dispY = XUtils.getRandom(40);
                            }
                            Actor.setRange(actor.movingRect, actor.x, actor.y, actor.x + dispX, actor.y + dispY);
                            actor.AChainIndex += 3;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -6) {
                            actor.moveMode = (byte)(ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1]);
                            actor.AChainIndex += 2;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -24) {
                            // Picks the follow-up action from the current chain id. Chains 11, 18
                            // and 20 also use weaponQuality[player.weaponType][0], with values 0
                            // to 2. Any other chain or quality leaves temp_index at -1, and that
                            // value is passed on as it is. The break ends the call after this one
                            // action.
                            int temp_index = -1;
                            switch (actor.AChain[0]) {
                                case 11:
                                    switch ((weaponQuality[player.weaponType])[0]) {
                                        case 0:
                                            temp_index = 17;
                                            break;
                                        case 1:
                                            temp_index = 18;
                                            break;
                                        case 2:
                                            temp_index = 19;
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                case 12: {
                                    temp_index = 20;
                                    break;
                                }
                                case 18: {
                                    switch ((weaponQuality)[player.weaponType][0]) {
                                        case 0:
                                            temp_index = 21;
                                            break;
                                        case 1:
                                            temp_index = 22;
                                            break;
                                        case 2:
                                            temp_index = 23;
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                }
                                case 19: {
                                    temp_index = 24;
                                    break;
                                }
                                case 20: {
                                    switch ((weaponQuality)[player.weaponType][0]) {
                                        case 0:
                                            temp_index = 25;
                                            break;
                                        case 1:
                                            temp_index = 26;
                                            break;
                                        case 2:
                                            temp_index = 27;
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                }
                                case 21: {
                                    temp_index = 28;
                                    break;
                                }
                                case 16: {
                                    temp_index = 31;
                                    break;
                                }
                            }
                            updateActorAction(actor, temp_index, 1);
                            actor.AChainIndex++;
                            break;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -27) {
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -28) {
                            // && binds tighter than ||. So a target chain of 21 starts the jump
                            // only for actor type 0, while chain 25 starts it for any actor.
                            if (actor.type == 0 && ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 21 || ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] == 25) {
                                player.setJump(roleJump, shortData[90], 6, 0);
                                player.move |= 1;
                                player.boolState[4] = true;
                                player.boolState[5] = false;
                            }
                            // The index is not advanced here. The loop goes on with whatever chain
                            // and index updateActorActionChain leaves.
                            updateActorActionChain(actor, ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1], 0);
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -30) {
                            // Chains 12 and 19 use up the shortData[56] flag and switch to chain
                            // 11. Otherwise the chain in slot +2 is used when boolState[5] is set,
                            // and slot +1 when it is not.
                            if ((actor.AChain[0] == 12 || actor.AChain[0] == 19) && shortData[56] == 1) {
                                shortData[56] = 0;
                                updateActorActionChain(actor, 11, 0);
                                actor.forceAction = true;

                            } else {
                                actor.AChainIndex++;
                                if (actor.boolState[5]) {
                                    actor.AChainIndex++;
                                }
                                updateActorActionChain(actor, ActionChain[type][actor.AChain[0]][actor.AChainIndex], 0);
                            }
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -25) {
                            // Key 11 or -3 while facing 1, or key 13 or -4 while facing 2, with
                            // the counter shortData[0] at 0, goes to slot +1 and counts up. Any
                            // other case resets the counter and goes to slot +2. So the slot +1
                            // branch can be taken only once before a reset.
                            if (shortData[0] != 0 || ((getKeyState(11) != 1 && getKeyState(-3) != 1 || player.face != 1) && ((getKeyState(13) != 1 && getKeyState(-4) != 1) || player.face != 2))) {
                                shortData[0] = 0;
                                updateActorActionChain(actor, ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2], 0);
                                actor.forceAction = true;
                            } else {
                                updateActorActionChain(actor, ActionChain[type][(int)actor.AChain[0]][actor.AChainIndex + 1], 0);
                                actor.forceAction = true;
                                shortData[0] += 1;
                            }
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -26) {
                            if (getKeyState(12) == 1 || getKeyState(-5) == 1) {
                                updateActorActionChain(actor, ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1], 0);
                                actor.forceAction = true;
                            } else {
                                updateActorActionChain(actor, ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2], 0);
                                actor.forceAction = true;
                            }
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -52) {
                            // Slot +1 is taken only if key 16 or 14 is held and either
                            // shortData[6] is above 0, or shortData[6] is 0 and magic covers the
                            // cost.
                            if ((getKeyState(16) != 1 && getKeyState(14) != 1) || (shortData[6] <= 0 && (shortData[6] != 0 || player.magic[0] - needUseMagic(weaponQuality[player.weaponType][12]) < 0))) {
                                updateActorActionChain(actor, ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2], 0);
                                actor.forceAction = true;
                            } else {
                                // Magic is taken only when shortData[6] is 0 and sceneId is not 0.
                                if (shortData[6] == 0 && sceneId != 0) {
                                    player.magic[0] -= needUseMagic(weaponQuality[player.weaponType][12]);
                                }
                                updateActorActionChain(actor, ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1], 0);
                                actor.forceAction = true;
                            }
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -4) {
                            // Waits while key 16 or 14 is held. On release with a loaded bullet
                            // slot, one bullet is counted off, the slot is cleared, and the action
                            // in slots +1 and +2 is played on the player, not on the actor.
                            if (getKeyState(16) == 1 || getKeyState(14) == 1) {
                                break;
                            } else if (player.bullets[player.weaponType][0][0] > 0) {
                                player.bulletCounts[player.weaponType]--;
                                player.bullets[player.weaponType][0][0] = 0;
                                updateActorAction(player, ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1], ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2]);
                                actor.AChainIndex += 3;
                            }
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -31) {
                            actor.AChainIndex++;
                            // Slot +1 is used when exactly one of the 4 and 8 bits of player.move
                            // is set. Otherwise slot +2 is used.
                            if ((player.move & 12) == 8 || (player.move & 12) == 4) {
                            } else {
                                actor.AChainIndex++;
                            }
                            updateActorActionChain(actor, ActionChain[type][actor.AChain[0]][actor.AChainIndex], 0);
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -32) {
                            shortData[21] = ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1];
                            actor.AChainIndex += 2;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -35) {
                            actor.face = (byte)ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1];
                            actor.AChainIndex += 2;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -36) {
                            // Waits until the actor is not moving and moveMode is -1.
                            if (actor.move != 0 || actor.moveMode != -1) {
                                break;
                            }
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -19) {
                            actor.forceAction = true;
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -38) {
                            // Waits while boolState[9] is set. Then it skips one slot if
                            // boolState[5] is set, and three slots if not.
                            if (actor.boolState[9]) {
                                break;
                            }

                            if (actor.boolState[5]) {
                                actor.AChainIndex++;
                            } else {
                                actor.AChainIndex += 3;
                            }
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -39) {
                            int arrivex = 0;
                            int arrivey = 0;
                            int disx = getNumberChangeSize(ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2]);
                            int disy = getNumberChangeSize(ActionChain[type][actor.AChain[0]][actor.AChainIndex + 3]);
                            actor.x1 = actor.x;
                            actor.y1 = actor.y;
                            // A negative mode in slot +1 falls back to achain_random. Offsets in
                            // slots +2 and +3 are scaled with getNumberChangeSize. Cases 0 to 5
                            // mirror on player.face, not on the actor's face.
                            switch (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] >= 0 ? (int)ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] : (int)achain_random) {
                                case 0:
                                    if (player.face == 1) {
                                        arrivex = target.x + disx;
                                    } else {
                                        arrivex = target.x - disx;
                                    }
                                    arrivey = target.y;
                                    break;
                                case 1:
                                    if (player.face == 1) {
                                        arrivex = target.x - disx;
                                    } else {
                                        arrivex = target.x + disx;
                                    }
                                    arrivey = target.y;
                                    break;
                                case 2:
                                    if (player.face == 1) {
                                        arrivex = target.x + disx;
                                    } else {
                                        arrivex = target.x - disx;
                                    }
                                    arrivey = target.y + disy;
                                    break;
                                case 3:
                                    if (player.face == 1) {
                                        arrivex = target.x - disx;
                                    } else {
                                        arrivex = target.x + disx;
                                    }
                                    arrivey = target.y + disy;
                                    break;
                                case 4:
                                    if (player.face == 1) {
                                        arrivex = target.x + disx;
                                    } else {
                                        arrivex = target.x - disx;
                                    }
                                    arrivey = actor.y;
                                    break;
                                case 5:
                                    if (player.face == 1) {
                                        arrivex = target.x - disx;
                                    } else {
                                        arrivex = target.x + disx;
                                    }
                                    arrivey = actor.y;
                                    break;
                                case 6:
                                    arrivex = actor.x;
                                    arrivey = target.y;
                                    break;
                                case 7:
                                    if (actor.x < target.x) {
                                        arrivex = actor.x + disx;
                                    } else {
                                        arrivex = actor.x - disx;
                                    }
                                    arrivey = actor.y;
                                    break;
                                case 8:
                                    arrivex = actor.x;
                                    arrivey = actor.y - disy;
                                    break;
                                case 9:
                                    //移动到和玩家斜角 并偏移disx距离
                                    arrivex = target.x - disx;
                                    arrivey = target.y + disy;
                                    break;
                                case 10:
                                    //移动到和玩家斜角 并偏移disx距离
                                    arrivex = target.x + disx;
                                    arrivey = target.y + disy;
                                    break;
                                case 11:
                                    arrivex = target.x - disx;
                                    arrivey = target.y;
                                    break;
                                case 12:
                                    arrivex = target.x + disx;
                                    arrivey = target.y;
                                    break;
                                case 13:
                                    arrivex = target.x - (disx * 3 / 2);
                                    arrivey = target.y;
                                    break;
                                case 14:
                                    arrivex = target.x + (disx * 3 / 2);
                                    arrivey = target.y;
                                    break;
                                default:
                                    break;
                            }
                            // The actor then faces the destination. An equal x gives face 2.
                            actor.face = (byte)(actor.x < arrivex ? 1 : 2);
                            Actor.setRange(actor.movingRect, actor.x, actor.y, arrivex, arrivey);
                            actor.AChainIndex += 4;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -55) {
                            int arrivex = 0;
                            int arrivey = 0;
                            int disx = ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1];
                            int disy = ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2];
                            actor.x1 = actor.x;
                            actor.y1 = actor.y;
                            // Moves away from the target on each axis by raw, unscaled distances.
                            // An equal coordinate moves in the positive direction.
                            if (target.x > actor.x) {
                                arrivex = actor.x - disx;
                            } else {
                                arrivex = actor.x + disx;
                            }
                            if (target.y > actor.y) {
                                arrivey = actor.y - disy;
                            } else {
                                arrivey = actor.y + disy;
                            }

                            Actor.setRange(actor.movingRect, actor.x, actor.y, arrivex, arrivey);
                            actor.AChainIndex += 3;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -40) {
                            actor.action[0] = 0;
                            actor.frame = 0;
                            // Resets to action 0, frame 0, and sets the delay to base -
                            // shortData[24] * step from bossRoomState. With base 40, step 5 and
                            // shortData[24] 2, the delay is 30 calls.
                            actor.AChainDelay = bossRoomState[sceneId][shortData[22]][1][2] - shortData[24] * bossRoomState[sceneId][shortData[22]][1][3];
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -41) {
                            // Waits until that delay has been counted down to 0.
                            if (actor.AChainDelay > 0) {
                                break;
                            }
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -42) {
                            // Stores the target position, cut to short, for -58, -43 and mode 7 of
                            // -9.
                            shortData[30] = (short)target.x;
                            shortData[31] = (short)target.y;
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -43) {
                            if (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1] >= 0) {
                                int number = getNumberChangeSize(80);
                                switch (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1]) {
                                    case 0:
                                        // Case 0 places the actor at a random offset around the
                                        // stored point.
                                        actor.x = shortData[30] + getUnsigRandom(100);
                                        actor.y = shortData[31] + getRandom(60);
                                        break;
                                    case 1:
                                        actor.x = shortData[30] - number;
                                        actor.y = shortData[31];
                                        break;
                                    case 2:
                                        actor.x = shortData[30] + number;
                                        actor.y = shortData[31];
                                        break;
                                    case 3:
                                        actor.x = shortData[30];
                                        actor.y = shortData[31] + number;
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                switch ((int)achain_random) {
                                    case 1:
                                        // A negative argument uses achain_random, which must be 1
                                        // or 2. The offset is modulus[shortData[26]] times slot
                                        // +2, where shortData[26] is the target face stored by
                                        // -57.
                                        actor.x = shortData[30] + modulus[shortData[26]] * ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2];
                                        actor.y = shortData[31];
                                        break;
                                    case 2:
                                        actor.x = shortData[30] - modulus[shortData[26]] * ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2];
                                        actor.y = shortData[31];
                                        break;
                                    default:
                                        break;
                                }
                            }
                            actor.AChainIndex += 2;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -44) {
                            int arrivex = 0;
                            int arrivey = 0;
                            int disx = ActionChain[type][actor.AChain[0]][actor.AChainIndex + 2];
                            int disy = ActionChain[type][actor.AChain[0]][actor.AChainIndex + 3];
                            actor.x1 = actor.x;
                            actor.y1 = actor.y;
                            switch (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1]) {
                                case 0:
                                    if (actor.face == 1) {
                                        arrivex = target.x - disx;
                                    } else {
                                        arrivex = target.x + disx;
                                    }
                                    arrivey = target.y;
                                    break;

                                case 2:
                                    if (actor.face == 1) {
                                        arrivex = actor.x + disx;
                                    } else {
                                        arrivex = actor.x - disx;
                                    }
                                    arrivey = actor.y + disy;
                                    break;
                                case 3:
                                    if (actor.face == 1) {
                                        arrivex = actor.x - disx;
                                    } else {
                                        arrivex = actor.x + disx;
                                    }
                                    arrivey = actor.y + disy;
                                    break;
                                default:
                                    break;
                            }
                            Actor.setRange(actor.movingRect, actor.x, actor.y, arrivex, arrivey);
                            actor.AChainIndex += 4;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -45) {
                            shortData[25] = (short)actor.face;
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -57) {
                            shortData[26] = (short)(target.face);
                            actor.AChainIndex++;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -46) {
                            if (player.boolState[16]) {
                                // Switches to chain 17 with 6 while player.boolState[16] is set.
                                // The index is not advanced here.
                                updateActorActionChain(actor, 17, 6);
                            } else {
                                actor.AChainIndex++;
                            }
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -47) {
                            int arrivex = 0;
                            int arrivey = 0;
                            // The distance is step[0] times the same delay formula as -40. With
                            // step 3 and a delay of 30, the distance is 90.
                            int disx = actor.step[0] * (bossRoomState[sceneId][shortData[22]][1][2] - shortData[24] * bossRoomState[sceneId][shortData[22]][1][3]);
                            actor.x1 = actor.x;
                            actor.y1 = actor.y;
                            switch (ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1]) {
                                case 0:
                                    if (actor.face == 1) {
                                        arrivex = actor.x + disx;
                                    } else {
                                        arrivex = actor.x - disx;
                                    }
                                    arrivey = actor.y;
                                    break;
                                case 1:
                                    if (actor.face == 1) {
                                        arrivex = actor.x - disx;
                                    } else {
                                        arrivex = actor.x + disx;
                                    }
                                    arrivey = actor.y;
                                    break;
                                default:
                                    break;
                            }

                            Actor.setRange(actor.movingRect, actor.x, actor.y, arrivex, arrivey);
                            actor.AChainIndex += 2;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -49) {
                            // Reads the next boss attack for this chain. shortData[72] advances on
                            // each use and is not wrapped here.
                            actor.shortCounter[9] = bossAttack[type - 12][actor.AChain[0]][shortData[72]];
                            shortData[72]++;
                            actor.AChainIndex++;
                        } else if (this.ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -50) {
                            actor.face = (byte)(actor.face == 1 ? 2 : 1);
                            actor.AChainIndex++;
                        }
                        // After any command, if the next value is an action id, start it with the
                        // count in the following slot. Two slots are used. The break means at most
                        // one action starts per call.
                        if (ActionChain[type][actor.AChain[0]][(int)actor.AChainIndex] >= 0) {
                            int actTimes3 = ActionChain[type][actor.AChain[0]][actor.AChainIndex + 1];
                            updateActorAction(actor, ActionChain[type][actor.AChain[0]][actor.AChainIndex], actTimes3);
                            actor.AChainIndex += 2;
                            break;
                        } else if (ActionChain[type][actor.AChain[0]][actor.AChainIndex] == -2) {
                            actor.AChainIndex = -1;
                            break;
                        }

                    } while (ActionChain[type][actor.AChain[0]][actor.AChainIndex] < -2);
                }
            }
            // forceAction is cleared on every pass that reaches the chain step, including where it
            // was set to true inside the loop above. Only the early return at the bounds check
            // keeps it.
            actor.forceAction = false;
        }
        return true;
    }
}
