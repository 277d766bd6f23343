package elvaTec;
import game.GameCons;
import game.MediaControl;
import game.Origin;
import game.Player;

import javax.microedition.lcdui.Image;

public class GameLogic extends GameData3 implements GameCons{
	//游戏人物变量
	public Player player;
	//游戏电影演员变量
	Origin storyMovie;
	//游戏界面暂停开关
	public boolean gamePause=false;

	
	//系统菜单各页的按钮等级，0单按钮，1多按钮显示，2多按钮编辑，3多按钮返回
	public byte[] menuLevel=new byte[5];
	//系统菜单当前页
	public byte menuTable=0;
	//系统菜单操作结果类型
	public byte menuType=0;
	//系统菜单按钮状态
	public byte[][][] buttonState;
	//游戏系统计数
	public int[] count;
	//游戏系统菜单自制动画对象
	Origin menuEffect;
	//游戏系统世界坐标，x,y
	public int[] worldCameraCoord;
	//玩家外观加载图包
	protected Image[][] image_role;
	//媒体控制对象
	public MediaControl mc;
	//游戏模式
	int[] gameState;
	//游戏暂停前的模式
	int gamePauseStateBack;
	//游戏菜单系统模式
	public byte[] menuState;
	//音乐历史，0系统背景音乐ID,1播放次数（-1无限循环，1单次,其它循环）
	int[][] sndHistory;
	//播放中的音乐ID
	int playSound;
	//游戏逻辑引用画布对象
	public MainCanvas logicListener;
	/**
	 * Left and right step through the menu tabs and wrap at both ends.
	 */
	public void keyMenuButtonsProcessB(byte[] buttonContent,int key,int num){
		if(buttonContent!=null){
			if(getKeyState(-3)==1||getKeyState(11)==1){
				if(menuTable>0){
					menuTable--;
				}else{
					menuTable=(byte)(buttonContent.length-1);
				}
				if(menuState[0]==11&&(MenuGameSystemOrder[menuTable]==22)){
					buttonState[menuTable][menuLevel[menuTable]][0]=(byte)isByteInArray(player.weaponIndex,WeaponOrder);
					// Keeps [0]-[2] within 0..num-1 by clamping [2]. For example, 8 weapons, num 5
					// and selection 6 give [2]=3 and [1]=3. If there are fewer weapons than num,
					// [2] is 0.
					buttonState[menuTable][menuLevel[menuTable]][2]=(byte)((WeaponOrder.length<num)?0:((buttonState[menuTable][menuLevel[menuTable]][0]>(WeaponOrder.length-num))?WeaponOrder.length-num:buttonState[menuTable][menuLevel[menuTable]][0]));
					buttonState[menuTable][menuLevel[menuTable]][1]=(byte)(buttonState[menuTable][menuLevel[menuTable]][0]-buttonState[menuTable][menuLevel[menuTable]][2]);
					shortData[46]=buttonState[menuTable][0][0];
					// Copies the selected weapon's module images into the preview set in
					// image_role[24], so the tab shows the selected weapon.
					for(int i=0;i<weaponModules.length;i++){
	            		image_role[24][weaponModules[i]]=image_role[24][transModules[weaponData[WeaponOrder[shortData[46]]][1]][i]];
	            	}
					setActorEffect(menuEffect,11,52,shortData[13],shortData[14],1,24,1,1,-1,2,0);
				}
				logicListener.setWorkStringStateAcross();
			}
			if(getKeyState(-4)==1||getKeyState(13)==1){
				if(menuTable<buttonContent.length-1){
					menuTable++;
				}else{
					menuTable=0;
				}
				if(menuState[0]==11&&(MenuGameSystemOrder[menuTable]==22)){
					buttonState[menuTable][menuLevel[menuTable]][0]=(byte)isByteInArray(player.weaponIndex,WeaponOrder);
					buttonState[menuTable][menuLevel[menuTable]][2]=(byte)((WeaponOrder.length<num)?0:((buttonState[menuTable][menuLevel[menuTable]][0]>(WeaponOrder.length-num))?WeaponOrder.length-num:buttonState[menuTable][menuLevel[menuTable]][0]));
					buttonState[menuTable][menuLevel[menuTable]][1]=(byte)(buttonState[menuTable][menuLevel[menuTable]][0]-buttonState[menuTable][menuLevel[menuTable]][2]);
					shortData[46]=buttonState[menuTable][0][0];
					for(int i=0;i<weaponModules.length;i++){
	            		image_role[24][weaponModules[i]]=image_role[24][transModules[weaponData[WeaponOrder[shortData[46]]][1]][i]];
	            	}
					setActorEffect(menuEffect,11,52,shortData[13],shortData[14],1,24,1,1,-1,2,0);
				}
				logicListener.setWorkStringStateAcross();
			}
		}
		
	}
	/**
	 * Both up/left and down/right move the selection, wrapping around buttonContent.
	 */
	public void keyMenuButtonsProcessC(byte[] buttonContent,int key){
		if(buttonContent!=null){
			if(getKeyState(-1)==1||getKeyState(9)==1||getKeyState(-3)==1||getKeyState(11)==1){
				if(buttonState[menuTable][menuLevel[menuTable]][0]>0){
					buttonState[menuTable][menuLevel[menuTable]][0]--;
				}else{
					buttonState[menuTable][menuLevel[menuTable]][0]=(byte)(buttonContent.length-1);
				}
			}
			if(getKeyState(-2)==1||getKeyState(15)==1||getKeyState(-4)==1||getKeyState(13)==1){
				if(buttonState[menuTable][menuLevel[menuTable]][0]<buttonContent.length-1){
					buttonState[menuTable][menuLevel[menuTable]][0]++;
				}else{
					buttonState[menuTable][menuLevel[menuTable]][0]=0;
				}
			}
			// This must run before the next line, so that [2] keeps the previous content value and
			// [1] takes the new one.
			buttonState[menuTable][menuLevel[menuTable]][2]=buttonState[menuTable][menuLevel[menuTable]][1];
			buttonState[menuTable][menuLevel[menuTable]][1]=buttonContent[buttonState[menuTable][menuLevel[menuTable]][0]];
		}
		
	}
	public void keyMenuSoundReq(int key){
		// resetKeyState clears every key, so a single press runs only one of the two branches
		// below.
		if(getKeyState(-6)==1||getKeyState(-5)==1||getKeyState(12)==1){
			resetKeyState();
			mc.setDefaultVolume(1);
			MediaControl.writeMediaState();
			count[0]=count[1];
			releaseAnimateData(27);
			releaseRoleImage(27);
			gameSoundPlay(5, -1);
			setCommanState(gameState,27);
			setCommanState(menuState,0);
			gamePause=false;
			// Sets the wait in shortData[74] by the sign of shortData[34]: 1000 when it is
			// negative, otherwise 25.
			if(shortData[34]<0){
				shortData[74]=1000;
			}else{
				shortData[74]=25;
			}
		}
		if(getKeyState(-7)==1){
			resetKeyState();
			MediaControl.setMute(1);
			MediaControl.writeMediaState();
			count[0]=count[1];
			releaseAnimateData(27);
			releaseRoleImage(27);
			gameSoundPlay(5, -1);
			setCommanState(gameState,27);
			setCommanState(menuState,0);
			gamePause=false;
			if(shortData[34]<0){
				shortData[74]=1000;
			}else{
				shortData[74]=25;
			}
		}
	}
	public void keyGameStoryMovie(int key){
		// The movie can be skipped only for type 49, and only after shortData[74] reaches 0.
		if(storyMovie.type==49&&shortData[74]==0){
			if(getKeyState(7)==1){
				setKeyState(7,0);
				returnToGameMain();
				eventId[0]=0;
			}
		}
	}
	public void keyGamePause(int key){
		if(getKeyState(-7)==1){
			setKeyState(-7,0);
			gameState[0]=gamePauseStateBack;
			// A negative playSound means nothing to resume.
			if(playSound>=0){
				gameSoundPlay(playSound, -1);
			}
		}
	}
	private void returnToGameMain() {
		shortRmsData[10]++;
		// Cycles through 0..tipsjieduanLength()-1. With a length of 4, the value goes 3 to 4 and
		// then resets to 0.
		shortRmsData[10]=(shortRmsData[10]>=tipsjieduanLength())?0:shortRmsData[10];
		setCommanState(gameState,38);
		stopAllSound();
		count[2]=0;
	}
	public void keyGameMenuPause(int key){
		if(getKeyState(-6)==1||getKeyState(-5)==1||getKeyState(12)==1){
			switch(MenuPauseOrder[buttonState[menuTable][menuLevel[menuTable]][0]]){
				case 2:
					stopAllSound();
					shortData[66]=0;
					shortData[67]=2;
					setMenuEffect();
					setCommanState(gameState,4);
					setCommanState(menuState,4);
					break;
				case 6:
					stopAllSound();
					setCommanState(gameState,4);
					setCommanState(menuState,3);
					break;
				case 20:
					returnToGameMain();;
					break;
				case 26:
					setCommanState(menuState,0);
					gameSoundPlay(sndHistory[0][0], -1);
					gamePause=false;
					break;
				case 33:
					if(goodsCounter[0]==1){
						intoBusinessman();
					}
					break;
				default:
					
			}
			resetKeyState();
		}
		if(getKeyState(-7)==1||getKeyState(-11)==1){
			setCommanState(menuState,0);
			gameSoundPlay(sndHistory[0][0], -1);
			gamePause=false;
			resetKeyState();
		}
	}
	public void keyGameMap(int key){
		//每次只处理一个方向键
		if(getKeyState(9)==1||getKeyState(-1)==1){
			// shortData[18] stays within 0..mapLimit[sceneId][0], and up raises it.
			if(shortData[18]<mapLimit[sceneId][0]){
				shortData[18]++;
			}
		}else if(getKeyState(15)==1||getKeyState(-2)==1){
			if(shortData[18]>0){
				shortData[18]--;
			}
		}else if(getKeyState(11)==1||getKeyState(-3)==1){
			if(shortData[17]>0){
				shortData[17]--;
			}
		}else if(getKeyState(13)==1||getKeyState(-4)==1){
			// shortData[17] stays within 0..mapLimit[sceneId][1].
			if(shortData[17]<mapLimit[sceneId][1]){
				shortData[17]++;
			}
		}
		if(getKeyState(-7)==1||getKeyState(7)==1||getKeyState(-11)==1){
			setCommanState(gameState,7);
			setCommanState(menuState,0);
			gamePause=false;
			resetKeyState();
		}
	}

	public void keyGameSystem(int key){
		if(getKeyState(-6)==1||getKeyState(-5)==1||getKeyState(12)==1){
			resetKeyState();
			switch(MenuGameSystemOrder[menuTable]){
				case 22:
					switch(menuLevel[menuTable]){
						case 0:
							// Only a weapon with weaponData[..][0] above 0 can be chosen. menuType
							// 1 marks the case where the chosen weapon is already equipped.
							if(weaponData[WeaponOrder[buttonState[menuTable][0][0]]][0]>0){
								if(player.weaponIndex!=WeaponOrder[buttonState[menuTable][0][0]]){
									changeWeapon(WeaponOrder[buttonState[menuTable][0][0]]);
									menuLevel[menuTable]=3;
									menuType=0;
								}else{
									menuLevel[menuTable]=3;
									menuType=1;
								}
							}
							break;
						case 3:
							menuLevel[menuTable]=0;
							menuType=0;
							break;
						default:
					}
					break;
				case 23:
					switch(menuLevel[menuTable]){
						case 0:
							// Only goods 12 to 17 that are in stock can be used. Goods 12-14 need
							// blood below its maximum and good 15 needs magic below its maximum.
							// Good 16 is always allowed. Good 17 is refused in sceneId 0 or
							// sceneImageId 1.
							if(GoodsOrder[buttonState[menuTable][0][0]]>=12&&GoodsOrder[buttonState[menuTable][0][0]]<=17){
								if(goodsCounter[GoodsOrder[buttonState[menuTable][0][0]]]>0){
									if(GoodsOrder[buttonState[menuTable][0][0]]>=12&&GoodsOrder[buttonState[menuTable][0][0]]<=14){
										if(player.blood[0]<player.blood[1]){
											menuLevel[menuTable]=2;
										}else{
											menuLevel[menuTable]=3;
											menuType=1;
										}
									}else if(GoodsOrder[buttonState[menuTable][0][0]]==15){
										if(player.magic[0]<player.magic[1]){
											menuLevel[menuTable]=2;
										}else{
											menuLevel[menuTable]=3;
											menuType=1;
										}
									}else if(GoodsOrder[buttonState[menuTable][0][0]]==16){
										menuLevel[menuTable]=2;
									}else if(GoodsOrder[buttonState[menuTable][0][0]]==17){
										if(sceneId==0||sceneImageId==1){
											menuLevel[menuTable]=3;
											menuType=1;
										}else{
											menuLevel[menuTable]=2;
										}
									}
								}
							}
							break;
						case 2:
							useGoods(GoodsOrder[buttonState[menuTable][0][0]]);
							// Good 17 closes the menu and sends the player to scene 1.
							if(GoodsOrder[buttonState[menuTable][0][0]]==17){
								menuLevel[menuTable]=0;
								menuType=0;
								setCommanState(gameState,7);
								setCommanState(menuState,0);
								gamePause=false;
								notControl=true;
								// When shortData[90] is 1, resource 0 takes its data back from
								// resource 24, and the player is lifted by a scaled 50.
								if(shortData[90]==1){
									Origin.resoure[0].moduleData=Origin.resoure[24].moduleData;
									Origin.resoure[0].framepicData=Origin.resoure[24].framepicData;
									Origin.resoure[0].colliData=Origin.resoure[24].colliData;
									Origin.resoure[0].actionData=Origin.resoure[24].actionData;
									Origin.resoure[0].gunPointCoord=Origin.resoure[24].gunPointCoord;
		                        	player.y-=getNumberChangeSize(50);
		                        	shortData[90]=0;
		                        	player.effData[19][1]=80;
		                        }	
								setColorChange(2, 16, 2);
								newSceneId=1;
								// Room cell counts each room as 800 by 480 world units. For
								// example, a camera x of 1700 gives 2 plus roomsInfo[1][1].
								shortData[17]=(short)(worldCameraCoord[0]/800+roomsInfo[newSceneId][1]);
								shortData[18]=(short)(worldCameraCoord[1]/480+roomsInfo[newSceneId][2]);
							}else{
								menuLevel[menuTable]=3;
								menuType=0;
							}
							break;
						case 3:
							menuLevel[menuTable]=0;
							menuType=0;
							break;
						default:
					}
					break;
				default:
			}
		}
		if(getKeyState(-7)==1||getKeyState(-11)==1){
			setKeyState(-7,0);
			setKeyState(-11,0);
			switch(menuLevel[menuTable]){
				case 0:
					setCommanState(gameState,7);
					setCommanState(menuState,0);
					gameSoundPlay(sndHistory[0][0], -1);
					gamePause=false;
					// Leaving the menu rebuilds the player's weapon modules in image_role[0] from
					// the weaponType in use.
					for(int i=0;i<weaponModules.length;i++){
	            		image_role[0][weaponModules[i]]=image_role[0][transModules[player.weaponType][i]];
	            	}
					break;
				case 1:
					menuLevel[menuTable]=0;
					break;
				case 2:
					// Back from level 2 goes to level 1 on the weapon tab and to level 0 on the
					// goods tab. Level 3 is left as it is.
					if(MenuGameSystemOrder[menuTable]==22){
						menuLevel[menuTable]=1;
					}
					if(MenuGameSystemOrder[menuTable]==23){
						menuLevel[menuTable]=0;
					}
					break;
				default:
			}
		}
	}

}
