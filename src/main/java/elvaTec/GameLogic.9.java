package elvaTec;

import game.Actor;
import game.Enemy;
import game.GameCons;
import game.Origin;
import game.Player;

public class GameLogic extends GameData3 implements GameCons{

//================================四、人物动画============================================================================================================
	public Player player;
	Origin storyMovie;	
	//游戏世界
	short[][][] worldData;
//游戏变量
	public int[] colorChange =new int[6];//0增减变化，1每次变化速度，2色彩等级,23BLUE,GREEN,4记录前一次blue等级,5剩余次数
	public boolean gamePause = false;
	public int[] count;//总次数0, 1功能计数器，每个功能的计数不同
	Origin gameEffect;
	Origin roleEffect;
	Origin preface;
	int[] gameState;//游戏流程0主状态，1剧情状态
	public byte[] menuState;
	int[] randomNum;
	int[] area;//检测碰撞范围临时点
	
	
	
	/**
	 * 角色通过所遇到的地形名称
	 * @param direct 移动方向
	 * @return     3000无碰撞
	 *             1000~1999地形名称
	 */
	protected int actorOnMap(Actor role,int direct,boolean isCorrect){
		int x,y,w,h,type;
		// A direction of 0 or less skips the map test and reports no collision.
		if(direct>0){
			int[] area=getColliArea(role);
			x=area[0];
			y=area[1];
			w=area[2];
			h=area[3];
			type=checkActorMap(role, x, y, w, h,worldData[0],direct,isCorrect);
			// Any result outside 1000 to 1999 is reported as 3000, meaning no terrain.
			if(type>=1000&&type<2000)return type;
		}
		return 3000;
	}
	
	//更新角色行为链
	private void updateActorActionChain(Actor role,int AChain,int index){
		if(role!=null){
			role.AChain[1]=role.AChain[0];
			role.AChain[0] = (byte) AChain;
			role.AChainIndex=index;
		}
	}
	
	private void updateActorAction(Origin role,int action,int times){
		final int roleType=role.type;
		role.action[1] = role.action[0];
		role.action[0] = (byte)action;
		// Frame, cycle and repeat counters reset only when the action really changes or
		// forceAction is set; re-requesting the current action keeps playback where it is.
		if(role.action[1] != role.action[0] || role.forceAction) {
			role.isFrameEnd = false;
			role.frame = 0;
			role.actionT = 0;
			role.cycles = 0;
			role.forceAction = false;
		}
		int actionLen=Origin.resoure[roleType].actionData[action].length;
		if(times>=0)
			Origin.resoure[roleType].actionData[action][actionLen-1][0]=(short)times;
		role.globalFrame[0] = Origin.resoure[roleType].actionData[role.action[0]][role.frame][1];
		updateFrameHeight(role);
		if(role.type==0){
			if(role.action[0]==40){
				switch(weaponQuality[role.weaponType][12]){
				case 6:setActorEffect(player, 20, 43, 0, 0, player.face, 0, 1, 1, -1,1,1);
					break;
				case 7:setActorEffect(player, 20, 46, 0, 0, player.face, 0, 1, 1, -1,1,1);
					break;
				case 8:setActorEffect(player, 20, 49, 0, 0, player.face, 0, 1, 1, -1,1,1);
					break;
				}
			}else if(role.action[0]==42){
				switch(weaponQuality[role.weaponType][12]){
				case 6:setActorEffect(player, 20, 45, 0, 0, player.face, 0, 1, 1, -1,1,1);
					break;
				case 7:setActorEffect(player, 20, 48, 0, 0, player.face, 0, 1, 1, -1,1,1);
					break;
				case 8:setActorEffect(player, 20, 51, 0, 0, player.face, 0, 1, 1, -1,1,1);
					break;
				}
			}else if(role.action[0]==41){
				role.magicFire=true;
			}
		}//end if(role.type==0)
	}
	
	
	//播放帧
	private void playFrames(Origin role){
		if(role!=null){
			final int roleType=role.type;
			// Each action row list holds the frames plus one trailer row. With 5 rows, frames 0 to
			// 3 play and row 4 holds the repeat count, where 0 means loop forever.
			int framesLen = Origin.resoure[roleType].actionData[role.action[0]].length-2;
		//========根据循环次数，播放帧========= 
			if(role.freq[0] < role.freq[1])
				role.freq[0]++;
			// freq[0] counts ticks up to freq[1] before the frame's own cycle count is consumed,
			// so one frame lasts about freq[1] times its cycle value in ticks.
			if(role.freq[0] >= role.freq[1]) {
				role.freq[0]=0;
				if(++role.cycles >= Origin.resoure[roleType].actionData[role.action[0]][role.frame][0]) {
					//当前帧的循环次数结束时重置循环计次值，同时帧数自增
					if(role.frame<framesLen){//小于帧长度
						role.frame++;
						role.cycles = 0;
					}
					//大于帧长度
	///判断是否为最后一帧，及应该判断动作是否结束=========最后一帧播放结束==============
					if(role.frame + 0 >= framesLen && role.cycles >= Origin.resoure[roleType].actionData[role.action[0]][role.frame][0]) {
						role.cycles = 0;
						if(Origin.resoure[roleType].actionData[role.action[0]][framesLen+1][0] == 0)//表示没有下一个动作，无限循环
							role.frame = 0;//重置帧
						else{//指定有下一个动作
							if(role.actionT < Origin.resoure[roleType].actionData[role.action[0]][framesLen+1][0])
								role.actionT++;
							// Once the repeat count is reached, actionT is clamped and frame stays
							// on the last frame with isFrameEnd set; the action is not restarted
							// here.
							if(role.actionT >= Origin.resoure[roleType].actionData[role.action[0]][framesLen+1][0]) {
								role.actionT = Origin.resoure[roleType].actionData[role.action[0]][framesLen+1][0];
								role.isFrameEnd = true;//动作播放完毕
							}//下个动作还未播放完成
							else
								role.frame=0;
						}
					}
				} 
			}
			
			setActionSignEvent(role);
			// This test admits only types 2 to 9.
			if(role.type>=1&&role.type<=11&&role.type!=1&&role.type!=10&&role.type!=11){
				// A dying role is finished at dyingFrame (a negative dyingFrame disables that), or
				// at once under chain 16. It is then switched to chain 10 and its drop is spawned.
				if((role.AChain[0]==9&&role.dyingFrame>=0&&role.frame>=role.dyingFrame)||role.AChain[0]==16){
					role.isFrameEnd = true;//动作播放完毕
					role.forceAction=true;
					updateActorActionChain((Actor) role,10,0);
					role.AChainDelay=0;
					setDropProp((Actor) role,0);
				}
			}
			
			role.globalFrame[0] = Origin.resoure[roleType].actionData[role.action[0]][role.frame][1];
			updateFrameHeight(role);
		}
	}
	
	//判断播放帧特殊帧,每帧都会判断
	private void setActionSignEvent(Origin role){
		// A frame whose cycle value is 0 marks an event frame such as a shot or death. A value of
		// -1 marks the end of a role's removal animation.
		if(Origin.resoure[role.type].actionData[role.action[0]][role.frame][0] == 0){//action有代表该未尾角色已死亡，或者有子弹发射
	///角色或怪物动作结束
			if(role.type==0){
				if(role.AChain[0]==13)///刀右手攻击结束
					role.magicFire = true;
				else if(role.AChain[0]==22){//冰冻箭右手攻击结束
					if(player.bullets[player.weaponType][0][0]==0)
						role.magicFire = true;
					else{
						player.bullets[player.weaponType][0][0]=0;
						player.bulletCounts[player.weaponType]--;
					}
				}
			}else if(role.type==7){//法师
				if(role.action[0] == 2){
					role.magicFire = true;
					role.weaponType = 0;
				}
			}else if(role.type>=12&&role.type<=19){//boss
				if(role.AChain[0]==10){//boss地震刀手结束
					// The guard lets this set shortData[1] only while shortData[55] is 0; the
					// value 25 blocks repeats until it is back at 0.
					if(shortData[55]==0){
						shortData[1]=1;
						shortData[55]=25;
					}
					setShake(0,4);
					setDropProp((Actor) role,0);
				}else if(role.skinDataType==12){
					if(role.action[0]==6||role.action[0]==7){
						role.magicFire = true;
						role.weaponType = 1;
						setShake(0,7);
					}else if(role.action[0]==10){
						setBossConjure((Enemy) role);
					}
				}else if(role.skinDataType==13){
					if(role.action[0]==15)
						setBossConjure((Enemy) role);
				}else if(role.skinDataType==14){
					if(role.action[0]==3){
						role.magicFire = true;
						role.weaponType = 0;
					}else if(role.action[0]==4){
						role.magicFire = true;
						role.weaponType = 1;
					}else if(role.action[0]==5){
						role.magicFire = true;
						role.weaponType = 2;
					}else if(role.action[0]==6){
						role.magicFire = true;
						role.weaponType = 3;
					}else if(role.action[0]==12){
						setBossConjure((Enemy) role);
					}else if(role.action[0]==8){//作弊boss变身
						// This swaps the player's animation data (resource 0) between resources 25
						// and 24, and shortData[90] records which set is active. Player y is moved
						// by this role's collision height in opposite directions, so a round trip
						// returns it to the same place.
						if(colorChange[0]==0){///没有颜色变化才可改动
							if(shortData[90]!=1){
								Origin.resoure[0].moduleData = Origin.resoure[25].moduleData;
								Origin.resoure[0].framepicData   = Origin.resoure[25].framepicData;
								Origin.resoure[0].colliData = Origin.resoure[25].colliData;
								Origin.resoure[0].actionData= Origin.resoure[25].actionData;
								Origin.resoure[0].gunPointCoord = Origin.resoure[25].gunPointCoord;
								area=getColliArea(role);	
								player.y+=area[3];
								shortData[90]=1;
								player.effData[19][1]=81;//特效纠正
								
							}else{
								Origin.resoure[0].moduleData = Origin.resoure[24].moduleData;
								Origin.resoure[0].framepicData   = Origin.resoure[24].framepicData;
								Origin.resoure[0].colliData = Origin.resoure[24].colliData;
								Origin.resoure[0].actionData= Origin.resoure[24].actionData;
								Origin.resoure[0].gunPointCoord = Origin.resoure[24].gunPointCoord;
								area=getColliArea(role);
								player.y-=area[3];
								// shortData[90] is also passed to setJump below, so the value on
								// return depends on mapMoudleId.
								if(mapMoudleId==2)
									shortData[90]=2;
								else
									shortData[90]=0;
								player.effData[19][1]=80;//特效纠正
							}
							
							
							if(player.boolState[5]){
								player.boolState[5]=false;
								player.boolState[4]=true;
							}
							// A loaded shot of a weapon with quality[4] of 0 or 2 is used up
							// before the switch, and keys 14 and 16 are cleared so it is not fired
							// with the new data.
							if(player.bullets[player.weaponType][0][0]==1&&(weaponQuality[player.weaponType][4]==2||weaponQuality[player.weaponType][4]==0)){
								player.bulletCounts[player.weaponType]--;
								player.bullets[player.weaponType][0][0]=0;
								setKeyState(14, 0);
								setKeyState(16, 0);
							}
							updateActorActionChain(player,9,0);
							player.forceAction=true;
							player.setJump(roleJump,shortData[90],1,0);
							if(shortData[58]==0){
								setColorChange(3, 5, 0);
							}
						}
					}
				}else if(role.skinDataType==15){
					if(role.action[0]==4){
						role.magicFire=true;
						role.weaponType=0;
					}else if(role.action[0]==8){
						setBossConjure((Enemy) role);
					}
				}
			}else if(role.type==37){
				shortData[1]=1;
			}else if(role.type==29&&role.action[0]==1){//飞龙
				updateActorAction(role,0,0);
				shortData[35]=0;
			}
		}else if(Origin.resoure[role.type].actionData[role.action[0]][role.frame][0] == -1){//action有代表该未尾角色已被消灭
			if(role.type==37){
				updateActorAction(role,3,0);
				missionOpened[role.qualityType][0] = 1;
				if(role.qualityType==2){//第二段不停
					setMoveCameraNotControl(true, player.x, 0,2,0);
				}else{
					notControl=false;
					if(sceneId==0)//侧屏剧情不走
						setChangeScene();
					else{
						if(role.qualityType==1){
							setEvent(128);
						}else if((pictureId[0])!=6&&(pictureId[0])!=14&&(pictureId[0])!=19){
							setEvent(129);//普通关卡过关
						}else{//先提前判断金币是否加上
							// For these three stages money[1] is set before event 160, so the
							// reward is in place when that event runs.
							if(pictureId[0]==6){
								player.money[1]=500;
							}else if(pictureId[0]==14){
								player.money[1]=3000;
							}else if(pictureId[0]==19){
								player.money[1]=10000;
							}
							setEvent(160);
						}
					}
				}
			}else if(role.type>=12&&role.type<=19){/////boss行为脚本方面部分
				if(role.AChain[0]==10){
					if(shortData[54]==1){
						// This counter is reset when shortData[54] is 1, and otherwise grows by
						// one per finished chain-10 attack, capped at 5.
						enemyDropProp[role.type][1][0]=0;
						shortData[54]=0;
					}else{
						enemyDropProp[role.type][1][0]++;
						if(enemyDropProp[role.type][1][0]>5)
							enemyDropProp[role.type][1][0]=5;
					}
				}				
			}
		}

		// These checks run on every call, whatever the frame's cycle value.
		if(role.skinDataType==12){
			if(role.action[0]==5){
				role.magicFire = true;
				role.weaponType = 0;
			}
		}else if(role.skinDataType==13){
			if(role.action[0]==8||role.action[0]==9||role.action[0]==10){
				area=getColliArea(role);
				randomNum=getRandomPoint(area);
				shortData[89]=updateEffectSign(shortData[89],1,22,28);
				setActorEffect(roleEffect,shortData[89], 77, randomNum[0], randomNum[1], 1, 26, 1, 1, -1,0,1);
			}
		}else if(role.skinDataType==15&&role.action[0]==6){
			role.magicFire = true;
			role.weaponType = 1;
		}
	}
	
	//为特效检测相应结束声音及特殊效果
	public  void setEffectSignEvent(int[] effect,Origin role){
		if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == 0){//action有代表该未尾角色已死亡，或者有子弹发射
			if(effect[0]==26){
				if(effect[1]==65)
					((Enemy)role).enable=true;
			}else if(effect[0]==27){//神器
				if(effect[1]==9){//手动控制结束
					shortData[47]=1;
					shortData[68]=5;
					setMenuEffect();
				}
			}else if(effect[0]==28){//药水动作效果结束						
				if(menuState[0]!=19&&shortData[58]==0&&effect[1]>=56&&effect[1]<=58){
					useGoods(shortData[69]);
					shortData[79]=shortData[69];
					shortData[61]=0;
					setActorEffect(gameEffect, 7, 64, 0, 0, 1, 26, 1, 1, -1,1,1);
				}else if(menuState[0]!=19&&shortData[58]==0&&effect[1]>=63&&effect[1]<=64){
					useGoods(shortData[75]);
					shortData[79]=shortData[75];
					shortData[76]=0;
					setActorEffect(gameEffect, 7, 64, 0, 0, 1, 26, 1, 1, -1,1,1);
				}
			}else if(effect[0]==39){
				if(effect[1]==0&&gameState[0]==7){
					notControl=false;
					gamePause=false;
					setCommanState(gameState, 7);
					setCommanState(menuState, 0);
					releaseRoleImage(39);
					releaseAnimateData(39);
					updateMenuCoord();
					setActorEffect(gameEffect, 9, 0, shortData[13], shortData[14], 1, 39, 1, 0, -1,2,0);
				}
			}else if(effect[0]==33){//开始渐显效果
				setActorEffect(preface, 2, 0, shortData[13], shortData[14], 1, 39, 1, 1, -1,2,1);
			}
		}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -1){
			if(effect[0]==33){//渐显
				shortData[73]=1;
				setActorEffect(preface, 0, 0, shortData[13], shortData[14], 1, 33, 1, 0, -1,2,1);//大图显示
				setActorEffect(preface, 1, 1, shortData[13], shortData[14], 1, 33, 1, 1, -1,2,0);
			}
		}

		// Resources 44 to 49 are story animations. Negative frame values act as script commands,
		// and -7 to -12 also pick the music path stored in shortData[99].
		if(effect[0]>=44&&effect[0]<=49){
			//剧情
			if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == 0){
				shortData[1]=1;
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -1){
				if(effect[0]==44)
					setActorEffect(storyMovie, 1, 1, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -2){
				if(effect[0]==44)
					setActorEffect(storyMovie, 1, 2, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -3){//渐变色
				setColorChange(0, 8, 0);
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -4){//恢复色
				setColorChange(1, 8, 0);
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -5){//渐变色
				setColorChange(3, 4, 0);
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -6){//动画完成后的状态切换
				if(effect[0]==44){
					resetColorChange();
					shortRmsData[10]=(short) getRandom(6);
					setCommanState(gameState, 32);
					count[2]=0;
				}else if(effect[0]!=46&&effect[0]!=47&&effect[0]!=48){
					if(effect[0]==45){
						sceneId=1;
						roomId=0;
						resetColorChange();
						shortRmsData[10]++;
						// The tip index wraps to 0 once it reaches tipsjieduanLength().
						shortRmsData[10]=shortRmsData[10]>=tipsjieduanLength()?0:shortRmsData[10];
						setCommanState(gameState, 36);
						count[2]=0;
					}else if(effect[0]==49){
						returnToGameMain();
					}
				}else{
					resetColorChange();
					shortRmsData[10]++;
					shortRmsData[10]=shortRmsData[10]>=tipsjieduanLength()?0:shortRmsData[10];
					setCommanState(gameState, 36);
					count[2]=0;
				}
				eventId[0]=0;
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -7){//背景音乐路径1
				shortData[99] = 1;
				if(effect[0]==46){
					setActorEffect(storyMovie, 1, 2, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==47){
					setActorEffect(storyMovie, 1, 2, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==48){
					setActorEffect(storyMovie, 1, 1, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==49){
					setActorEffect(storyMovie, 1, 2, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -8){//背景音乐路径2
				shortData[99] = 2;
				if(effect[0]==46){
					setActorEffect(storyMovie, 1, 3, shortData[13]	, shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==47){
					setActorEffect(storyMovie, 1, 3, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==48){
					setActorEffect(storyMovie, 1, 1, shortData[13]	, shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==49){
					setActorEffect(storyMovie, 1, 3, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -9){//背景音乐路径3
				shortData[99] = 3;
				if(effect[0]==46){
					setActorEffect(storyMovie, 1, 4, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==47){
					setActorEffect(storyMovie, 1, 1, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==48){
					setActorEffect(storyMovie, 1, 1, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==49){
					setActorEffect(storyMovie, 1, 4, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -10){//背景音乐路径4
				shortData[99] = 4;
				if(effect[0]==46){
					setActorEffect(storyMovie, 1, 1, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==48){
					setActorEffect(storyMovie, 1, 1, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}else if(effect[0]==49){
					setActorEffect(storyMovie, 1, 5, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -11){
				shortData[99] = 0;
				if(effect[0]==49){
					setActorEffect(storyMovie, 1, 1, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] ==-12){
				shortData[99] = 5;
				if(effect[0]==49){
					setActorEffect(storyMovie, 1, 6, shortData[13], shortData[14], 1, effect[0], 1, 1, -1, 2, 0);
				}
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] == -13){//星星动画
				shortData[70]=this.updateEffectSign(shortData[70],2,2,9);
				int x=Origin.resoure[effect[0]].gunPointCoord[Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][1]][0]+400;//枪口没用到，直接拿来用了
				int y=-240-Origin.resoure[effect[0]].gunPointCoord[Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][1]][1];//枪口没用到，直接拿来用了
				int effectnum=66;
				updateMenuCoord();
				// Two adjacent effect slots are used, shortData[70] and shortData[70] + 1, both
				// placed at the same point.
				setActorEffect(storyMovie, shortData[70], effectnum+getRandom(3), shortData[13]+x, shortData[14]+y, 1, 26, 1, 1, -1, 0,1);
				setActorEffect(storyMovie, shortData[70]+1, effectnum+3+getRandom(7), shortData[13]+x, shortData[14]+y, 1, 26, 1, 1, -1, 0,1);
			}else if(Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0] <= -40){//分支动画
				eventId[0]=0;
				if(effect[0]==44){
					// A story frame value of -40 or less selects a branch event as base + (-40 -
					// value): for resource 44, -40 gives 132 and -42 gives 134. Event 159 is set
					// after every branch, including for resources 45 to 49 without a base.
					setEvent(-40-Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0]+132);
				}else if(effect[0]==45){
					setEvent(-40-Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0]+139);
				}else if(effect[0]==46){
					setEvent(-40-Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0]+142);
				}else if(effect[0]==47){
					setEvent(-40-Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0]+147);
				}else if(effect[0]==48){
					setEvent(-40-Origin.resoure[effect[0]].actionData[effect[1]][effect[2]][0]+151);
				}
				setEvent(159);
			}
		}
	}
	
	//更新当前帧的碰撞高度
	private void updateFrameHeight(Origin role){
		final int roleType=role.type;
		int action=role.action[0];
		int frame=role.frame;
		int frame1 = Origin.resoure[roleType].actionData[action][role.frame][1];
		int t = role.frameHeight[0];
		// The height is the collision box's bottom minus its top, e.g. top -60 and bottom 0 give
		// 60.
		role.frameHeight[0] = Origin.resoure[roleType].colliData[frame1][3]- Origin.resoure[roleType].colliData[frame1][1];
		// frameHeight[1] keeps the previous height. On the first call, when no previous height
		// exists, it is set equal to the current one.
		if(t!=0)
			role.frameHeight[1]=t;
		else
			role.frameHeight[1]=role.frameHeight[0];
	}
	
	
	//逐步水平移动并检测地形碰撞
	private int checkHorizontalCollision(Actor role){
		int type=3000;
		int checkStep=10;
		// The role moves at most 10 units per step toward x1 and the map is tested after each
		// step. For example, x 0 to 25 tests at 10, 20 and 25.
		while(type==3000&&role.x!=role.x1){
			if(role.x<role.x1){
				role.x += checkStep;
				if(role.x>role.x1)role.x=role.x1;
			}else if(role.x>role.x1){
				role.x -= checkStep;
				if(role.x<role.x1)role.x=role.x1;
			}
			// Only bits 4 and 8 of move are passed. If both are clear, actorOnMap reports no
			// terrain and the role moves all the way to x1.
			type=actorOnMap(role, role.move&12,true);
		}
		// x1 is overwritten with the reached position, so a blocked move ends where the terrain
		// was found.
		role.x1=role.x;
		return type;
	}

}
