package elvaTec;

import game.Actor;
import game.Enemy;
import game.GameCons;
import game.MediaControl;
import game.Origin;
import game.Player;

import javax.microedition.lcdui.Image;

import org.meltavan.shoushike.wvga.R;

public class GameLogic extends GameData3 implements GameCons {
	
	public Player player;
	Enemy[] enemy;
	
	//场景贴图
	protected Image[][] image_scene;
	//角色动画的贴图
	protected Image[][] image_role;
	
	public MediaControl mc;
	public Object[] snd;	
	public int[] beHitArea;
	int[] gameState;
	public byte[] menuState;
	int[] randomNum;
	
	int[][] sndHistory;
	int playSound;
	public int[] nowmusic;

	// 根据地图模块选择背景音乐
	private void gameSoundPlay()
	{
		int type;
		int channel = -1;
		switch(mapMoudleId)
		{
		case 0:
			type = 0;
			break;
		case 1:
			type = 1;
			break;
		case 2:
			type = 2;
			break;
		case 3:
			type = 3;
			break;
		case 4:
			type = 4;
			break;
		// Modules 4 and 5 share music 4. Unknown modules fall back to music 0.
		case 5:
			type = 4;
			break;
		default:
			type = 0;
			break;
		}		
		gameSoundPlay(type,channel);
	}
	
	/**
	 * 停止所有正在播放的声音
	 */
	public void stopAllSound()
	{
		// Setting -1 first marks that nothing is playing before the slots are closed.
		playSound = -1;	// 注销播放声音
		stopSound();
	}
	
	/**
	 * 停止声音
	 */
	public void stopSound()	
	{		
		// 停止正在播放的声音
		for (int i = 0; i < snd.length; i++)
		{
			// Only the slot named in sndHistory[0][0] is closed. Its value in column 2 is kept in
			// row 1 before being cleared.
			if (sndHistory[0][0] == i)
			{
				MediaControl.soundClose(snd[i], 1);
				sndHistory[1][2] = sndHistory[0][2];
				sndHistory[0][2] = 0;
				
				snd[i] = null;		
			}			
		}
	}
	
	private int[] getmusic()
	{
		// Index i holds the resource for music_i, from 0 to 9.
		return new int[]{
			R.raw.music_0,
			R.raw.music_1,
			R.raw.music_2,
			R.raw.music_3,
			R.raw.music_4,
			R.raw.music_5,
			R.raw.music_6,
			R.raw.music_7,
			R.raw.music_8,
			R.raw.music_9,
		};
	}
	
	protected void loadSnd()
	{
		// Only slot 5 is loaded. The other slots stay as they were.
		snd[5] = mc.soundInitial(R.raw.music_5,1);
	}		
	
	/**
	 * Every slot is cleared first, so only one sound is held at a time. num must be a valid index
	 * into both snd and nowmusic.
	 */
	protected void loadSnd(int num)
	{
		// 释放的声音的空间
		for (int i=0; i<snd.length; i++)
		{
			snd[i] = null;
		}
		snd[num] = mc.soundInitial(nowmusic[num],1);
	}
	
	
		
	// 设置菜单的按键操作：左关闭声音，右开启声音
	public void keyGameMenuSettings(int key)
	{
		// Left turns sound off and right turns it on. Each change is saved at once, and the keys
		// are reset so one press acts once.
		if(getKeyState(-3) == 1 || getKeyState(11) == 1)
		{
			MediaControl.mediaSwitch((byte)1,false);
			MediaControl.writeMediaState();
			
			resetKeyState();	
		}
		else if(getKeyState(-4) == 1 || getKeyState(13) == 1)
		{			
			MediaControl.mediaSwitch((byte)1,true);
			MediaControl.writeMediaState();
			resetKeyState();
		}
		
		//返回
		if(getKeyState(-7) == 1 || getKeyState(-11) == 1)
		{
			resetKeyState();
			// Index 1 holds the previous state, so return goes back to the screen that opened this
			// menu. Music resumes when that state is 1.
			setCommanState(gameState, gameState[1]);
			setCommanState(menuState, menuState[1]);
			if(menuState[0] == 1)
			{
				gameSoundPlay(sndHistory[0][0], -1);
			}
		}
	}
	
	// 关于菜单的按键操作
	public void keyGameMenuAbout(int key)
	{
		//返回
		if(getKeyState(-7) == 1 || getKeyState(-11) == 1)
		{
			resetKeyState();
			setCommanState(gameState, gameState[1]);
			setCommanState(menuState, menuState[1]);
			if(menuState[0] == 1)
			{
				gameSoundPlay(sndHistory[0][0], -1);
			}
		}
	}
	
	// 帮助菜单的按键操作：左右翻页
	public void keyGameMenuHelp(int key)
	{
		if(getKeyState(-3) == 1 || getKeyState(11) == 1)
		{
			resetKeyState();
			// shortData[66] is the page and shortData[67] the page count. With 3 pages, left from
			// 0 wraps to 2 and right from 2 wraps to 0.
			shortData[66]--;
			
			if(shortData[66] < 0)
			{
				shortData[66] = (short)(shortData[67] - 1);
			}
		}
		else if(getKeyState(-4) == 1 || getKeyState(13) == 1)
		{
			resetKeyState();
			shortData[66]++;
			if(shortData[66] > (shortData[67] - 1))
			{
				shortData[66] = 0;
			}
		}
		
		//返回
		if(getKeyState(-7) == 1 || getKeyState(-11) == 1)
		{
			resetKeyState();
			setCommanState(gameState, gameState[1]);
			setCommanState(menuState, menuState[1]);
			if(menuState[0] == 1)
			{
				gameSoundPlay(sndHistory[0][0], -1);
			}
		}
	}
		
	
	//释放动画数据
	private void releaseAnimateData(int roleType)
	{
		if(Origin.resoure[roleType] != null)
		{
			Origin.resoure[roleType] = null;
		}
	}
	
	//释放角色贴图
	private void releaseRoleImage(int roleType)
	{
		if(image_role[roleType] != null && image_role[roleType].length > 0)
		{
			for(int i = 0; i < image_role[roleType].length; i++)
			{
				if(image_role[roleType][i] != null)
				{
					image_role[roleType][i] = null;
				}
			}
		}
	}
	
	//释放场景贴图
	private void releaseSceneImage(int sceneImageId)
	{
		// The row for this id must exist. Only its entries are cleared.
		if(image_scene[sceneImageId].length > 0)
		{
			for(int i = 0; i < image_scene[sceneImageId].length; i++)
			{
				if(image_scene[sceneImageId][i] != null)
				{
					image_scene[sceneImageId][i] = null;
				}
			}
		}
	}
	
	/*
	 * 攻击判定，只需传入攻击角色，还有受击角色
	 */
	private void makeAttack(int type,Actor attRole,Actor beHitRole)
	{
		int checkMode = 0;
		
		short[][] tempData = null;
		
		int attType = attRole.type;
		int behitType = beHitRole.type;
		
		// Type 0 tests the attacker's body box. Types 1 to 5 use the bullet box table. Types 3 and
		// 4 keep check mode 0.
		if(type == 0)
		{
			tempData = Origin.resoure[attType].colliData;
			checkMode = 0;			
		}
		else if(type == 1)
		{
			tempData = Origin.resoure[attType].gunPointCoord;
			checkMode = 1;
		}
		else if(type == 2)
		{
			tempData = Origin.resoure[attType].gunPointCoord;
			checkMode = 2;
		}
		else if(type == 3 || type == 4)
		{		
			tempData = Origin.resoure[attType].gunPointCoord;
		}
		else if(type == 5)
		{
			tempData = Origin.resoure[attType].gunPointCoord;
			checkMode = 3;
		}
		
		// 3000 means no hit. Callers treat 1000 as a hit.
		short hit = 3000;			
		switch(type)
		{
		case 0://角色自身攻击	
		case 1://角色子弹本体 
		case 5:
			int chW = tempData[attRole.globalFrame[0]][2] - tempData[attRole.globalFrame[0]][0];
			int chH = tempData[attRole.globalFrame[0]][3] - tempData[attRole.globalFrame[0]][1];		
			// Box rows are {x0, y0, x1, y1}. For row {10, 5, 30, 45} at x = 100, facing 1 gives
			// chX = 110 and facing away gives 70. Both give width 20, height 40 and chY = y - 5.
			int chX = attRole.x + ((attRole.face == 1) ? tempData[attRole.globalFrame[0]][0] : -tempData[attRole.globalFrame[0]][2]);
			int chY = attRole.y - tempData[attRole.globalFrame[0]][1];
			hit = updateRoleBehit(type,attRole,beHitRole,attType,behitType,chX,chY,chW,chH,checkMode);
			if(hit == 1000)
			{
				// Only the player's own hits add weapon experience, and only below weapon level 4.
				if(attType == 0 && player.weaponLevel < 4)
				{
					weaponExp[player.weaponIndex]++;
				}
			}
			break;
		case 2://子弹命中
			for(int weaponType = 0; weaponType < attRole.bullets.length;weaponType++)
			{
				if(attRole.bullets[weaponType] != null)
				{
					for(int i = 0 ; i < attRole.bullets[weaponType].length;i++)
					{
						short[] attBullet = attRole.bullets[weaponType][i];
						// Slot 0 equal to 1 means the bullet is active. Slots 3 and 4 hold its
						// position, 5 its facing, 6 and 7 its frame and action, and 11 the
						// resource it draws from.
						if(attBullet[0] == 1)
						{
							// Slot 15 set to 1 marks an enemy bullet that is tested against every
							// enemy instead of the player.
							if(attRole.type >= 1 && attRole.type <= 21 && behitType == 0 && attBullet[15] == 1)
							{
								for(int k = 0; k < enemy.length; k++)
								{
									if(enemy[k] != null)
									{
										makeAttack(2,attRole, enemy[k]);
									}
								}	
							}
							else
							{
								int attFrame = Origin.resoure[attBullet[11]].actionData[attBullet[7]][attBullet[6]][1];
								chX = attBullet[3] + + ((attBullet[5] == 1) ? (int)(Origin.resoure[attBullet[11]].gunPointCoord[attFrame][0]) : -(int)(Origin.resoure[attBullet[11]].gunPointCoord[attFrame][2]));
								chY = attBullet[4] - Origin.resoure[attBullet[11]].gunPointCoord[attFrame][1];
								chW = Origin.resoure[attBullet[11]].gunPointCoord[attFrame][2] - Origin.resoure[attBullet[11]].gunPointCoord[attFrame][0];
								chH = Origin.resoure[attBullet[11]].gunPointCoord[attFrame][3] - Origin.resoure[attBullet[11]].gunPointCoord[attFrame][1];
								
								hit = updateRoleBehit(type,attRole,beHitRole,attType,behitType,chX,chY,chW,chH,checkMode);
								if(hit == 1000)
								{
									if(attRole.type == 0 && weaponQuality[weaponType][12] / 3 == 0 && attBullet[7] == 34 && attBullet[12] > -1)
									{
										attBullet[6] = 0;
										attBullet[7] = attBullet[13];
										// This patches the last frame of the new action with slot
										// 14, so the chain continues from there on the following
										// step.
										Origin.resoure[attBullet[11]].actionData[attBullet[7]][Origin.resoure[attBullet[11]].actionData[attBullet[7]].length - 1][0] = attBullet[14];
										
										attBullet[13] = Actor.bulletManager[attRole.skinDataType][attBullet[12]][9];
										attBullet[14] = Actor.bulletManager[attRole.skinDataType][attBullet[12]][10];
										// This overwrites the row index last, because slots 13 and
										// 14 above are read from the row that slot 12 still names.
										attBullet[12] = Actor.bulletManager[attRole.skinDataType][attBullet[12]][8];
									}
									else if((attRole.skinDataType == 12 && weaponType == 0) || attRole.skinDataType == 14 || attRole.skinDataType == 15)
									{
										attBullet[0] = 0;
										attRole.bulletCounts[weaponType]--;
									}
								}
							}
						}					
					}			
				}
			}
			break;
		case 3:
			for(int weaponType = 0; weaponType < beHitRole.bullets.length;weaponType++)
			{
				if(beHitRole.bullets[weaponType] != null)
				{
					for(int i = 0 ; i < beHitRole.bullets[weaponType].length;i++)
					{
						short[] beHitBullet = beHitRole.bullets[weaponType][i];
						if(beHitBullet[0] == 1 && ((beHitRole.skinDataType == 12 && weaponType == 0) || beHitRole.skinDataType == 14 || beHitRole.skinDataType == 15))
						{
							chW = tempData[attRole.globalFrame[0]][2] - tempData[attRole.globalFrame[0]][0];
							chH = tempData[attRole.globalFrame[0]][3] - tempData[attRole.globalFrame[0]][1];		
							chX = attRole.x + ((attRole.face == 1) ? tempData[attRole.globalFrame[0]][0] : -tempData[attRole.globalFrame[0]][2]);
							chY = attRole.y - tempData[attRole.globalFrame[0]][1];
							
							int beHitFrame = Origin.resoure[beHitBullet[11]].actionData[beHitBullet[7]][beHitBullet[6]][1];
							int bulletX = beHitBullet[3] + + ((beHitBullet[5] == 1) ? (int)(Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][0]) : -(int)(Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][2]));
							int bulletY = beHitBullet[4] - Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][1];
							int bulletW = Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][2] - Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][0];
							int bulletH = Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][3] - Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][1];
							
							// A result below 3000 means the two boxes overlap.
							if(checkRectCollision(chX,chY,chW,chH,bulletX,bulletY,bulletW,bulletH,4) < 3000)
							{
								if(beHitRole.skinDataType == 14)
								{
									// A weapon 3 bullet of skin 14 is not destroyed. It is turned
									// toward its owner, 30 units lower after scaling, and slot 15
									// is set so this happens only once.
									if(weaponType == 3 && beHitBullet[15] == 0)
									{
										beHitBullet[9] = (short)getAngle(beHitBullet[3],beHitBullet[4],beHitRole.x,beHitRole.y + getNumberChangeSize(30));
										beHitBullet[15] = 1;
										
										beHitArea = getBiHitArea(chX,chY,chW,chH,bulletX,bulletY,bulletW,bulletH);
										randomNum = getRandomPoint(beHitArea);
										
										shortData[81] = updateEffectSign(shortData[81],1,0,1);
										setActorEffect(beHitRole,shortData[81],55,randomNum[0],randomNum[1],player.face,26,1,1,-1,0,1);
									}
								}
								else
								{									
									beHitBullet[0] = 0;
									beHitRole.bulletCounts[weaponType]--;
									
									beHitArea = getBiHitArea(chX,chY,chW,chH,bulletX,bulletY,bulletW,bulletH);
									randomNum = getRandomPoint(beHitArea);
									
									shortData[81] = updateEffectSign(shortData[81],1,0,1);
									setActorEffect(beHitRole,shortData[81],55,randomNum[0],randomNum[1],player.face,26,1,1,-1,0,1);
								}
								
							}						
						}					
					}			
				}
			}
			break;
		case 4:
			for(int weaponType = 0; weaponType < beHitRole.bullets.length;weaponType++)
			{
				if(beHitRole.bullets[weaponType] != null)
				{
					for(int i = 0 ; i < beHitRole.bullets[weaponType].length;i++)
					{
						short[] beHitBullet = beHitRole.bullets[weaponType][i];
						// Skin 14 is left out here, so those bullets are never destroyed by other
						// bullets.
						if(beHitBullet[0] == 1 && ((beHitRole.skinDataType == 12 && weaponType == 0) || beHitRole.skinDataType == 15))
						{
							int beHitFrame = Origin.resoure[beHitBullet[11]].actionData[beHitBullet[7]][beHitBullet[6]][1];
							
							for(int m = 0; m < attRole.bullets[attRole.weaponType].length; m++)
							{						
								short[] attBullet = attRole.bullets[attRole.weaponType][m];
								if(attBullet[0] == 1)
								{
									int attFrame = Origin.resoure[attBullet[11]].actionData[attBullet[7]][attBullet[6]][1];
									
									chW = Origin.resoure[attBullet[11]].gunPointCoord[attFrame][2] - Origin.resoure[attBullet[11]].gunPointCoord[attFrame][0];
									chH = Origin.resoure[attBullet[11]].gunPointCoord[attFrame][3] - Origin.resoure[attBullet[11]].gunPointCoord[attFrame][1];
									chX = attBullet[3] + + ((attBullet[5] == 1) ? (int)(Origin.resoure[attBullet[11]].gunPointCoord[attFrame][0]) : -(int)(Origin.resoure[attBullet[11]].gunPointCoord[attFrame][2]));
									chY = attBullet[4] - Origin.resoure[attBullet[11]].gunPointCoord[attFrame][1];
									int bulletX = beHitBullet[3] + + ((beHitBullet[5] == 1) ? (int)(Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][0]) : -(int)(Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][2]));
									int bulletY = beHitBullet[4] - Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][1];
									int bulletW = Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][2] - Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][0];
									int bulletH = Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][3] - Origin.resoure[beHitBullet[11]].gunPointCoord[beHitFrame][1];
									
									if(checkRectCollision(chX,chY,chW,chH,bulletX,bulletY,bulletW,bulletH,4) < 3000)
									{
										beHitBullet[0] = 0;
										beHitRole.bulletCounts[weaponType]--;
										
										beHitArea = getBiHitArea(chX,chY,chW,chH,bulletX,bulletY,bulletW,bulletH);
										randomNum = getRandomPoint(beHitArea);
										
										shortData[81] = updateEffectSign(shortData[81],1,0,1);
										setActorEffect(beHitRole,shortData[81],55,randomNum[0],randomNum[1],player.face,26,1,1,-1,0,1);
										// 该子弹已被击毁，不再与其他子弹判定
										break;
									}
								}
							}
														
						}					
					}			
				}
			}
			break;
		default:
			break;
		}
	}
	
	private short updateRoleBehit(int type,Actor attRole,Actor beHitRole,int attType,int behitType,int chX,int chY,int chW,int chH,int checkMode)
	{
		short hit = 3000;
		
		// Only attacker types 0 to 21 can deal damage, and only while the attacker's boolState[11]
		// is set.
		if(attType == 0 || (attType >= 1 && attType <= 11) || (attType >= 12 && attType <= 21))
		{	
			if(attRole.boolState[11])
			{
				// The target is flagged before the box test, so the flag is set even when the test
				// misses.
				beHitRole.boolState[13] = true;
				shortData[5] = 0;		
				
				hit = checkBeHitted(beHitRole,chX,chY,chW,chH,attRole.attack[1],checkMode,attRole.shortCounter[9],attType);
				if(hit == 1000)
				{
					// Blood reactions here cover only the player and types 1 to 11.
					if(behitType == 0 || (behitType >= 1 && behitType <= 11))
					{
						updateRoleBlood(attRole,beHitRole,behitType);					
					}
				}
			}
		}
		
		return hit;
	}
	
	public void updateRoleBlood(Actor attRole,Actor beHitRole,int behitType)
	{
		if(behitType == 0)
		{
			if(beHitRole.shortCounter[4] > 0 && beHitRole.blood[0] > 0)
			{
				// Integer division: 45 of 300 gives 15, which plays a light hit. 60 of 300 gives
				// 20, which knocks the player back. 2 of 300 gives 0, which plays no reaction.
				int bloodPercent = (player.shortCounter[4] * 100) / player.blood[0];
				
				// While this weapon's first bullet is active and its quality slot 4 is 1, the
				// player shows no hit reaction.
				if(player.bullets[player.weaponType][0][0] == 1 && weaponQuality[player.weaponType][4] == 1)
				{
					
				}
				else if(bloodPercent >= 1)
				{									
					if(player.boolState[13])
					{					
						player.face = (attRole.x > player.x) ? (byte)1 : (byte)2; 
					}
					
					// With quality slot 4 equal to 2, the hit cancels that bullet and clears keys
					// 14 and 16.
					if(player.bullets[player.weaponType][0][0] == 1 && weaponQuality[player.weaponType][4] == 2)
					{
						player.bulletCounts[player.weaponType]--;
						player.bullets[player.weaponType][0][0] = 0;
						setKeyState(14,0);
						setKeyState(16,0);
					}
					
					if(bloodPercent >= 1 && bloodPercent < 20)
					{
						if(player.boolState[5])
						{
							player.forceAction = true;
							updateActorActionChain(player,5,0);	
						}
						else
						{
							player.forceAction = true;
							updateActorActionChain(player,6,0);
						}
					}
					else if(bloodPercent >= 20)
					{
						player.forceAction = true;
						
						updateActorActionChain(player,4,0);
						
						// Keeping only the low two bits drops the old horizontal direction before
						// the knockback direction is set. The knockback uses 4 when facing 1 and 8
						// otherwise.
						player.move &= 3;
						player.move_old &= 3;
						player.move |= (player.face == 1) ? 4 : 8;
						player.boolState[9] = true;
						player.boolState[4] = true;
						player.boolState[5] = false;
						player.setJump(roleJump,shortData[90],3,0);
					}
				}
			}	
		}
		else if (behitType >= 1 && behitType <= 11)
		{
			// boolState[1] chooses between two reaction tables for the same enemy type.
			if(beHitRole.boolState[1])
			{
				switch(behitType)
				{
				case 1:
					setCommanState(beHitRole.state,4);
					break;
				case 2:
				case 5:
				case 6:
					if(beHitRole.AChain[0] == 11 || beHitRole.AChain[0] == 12)
					{
						setCommanState(beHitRole.state,11);	
					}
					else
					{
						setCommanState(beHitRole.state,4);	
					}
					break;
				case 3:
					setCommanState(beHitRole.state,4);
					break;
				case 4:
					setCommanState(beHitRole.state,4);
					break;
				case 7:
					setCommanState(beHitRole.state,11);
					break;
				case 8:
					setCommanState(beHitRole.state,4);
					break;
				case 9:
					setCommanState(beHitRole.state,11);
					break;
				case 10:
					setCommanState(beHitRole.state,4);
					break;
				case 11:
					setCommanState(beHitRole.state,4);
					break;
				default:
					break;
				}
				
			}
			else
			{
				switch(behitType)
				{	
				case 1:
					setCommanState(beHitRole.state,3);
					break;
				case 2:
				case 5:
				case 6:
					if(beHitRole.AChain[0] == 12)
					{
						break;
					}
					else if(beHitRole.AChain[0] == 11 && beHitRole.shortCounter[7] == 0)
					{
						setCommanState(beHitRole.state,7);
					}
					else if(attRole.AChain[0] == 20 || attRole.AChain[0] == 21 || attRole.AChain[0] == 24 || attRole.AChain[0] == 25)
					{
						setCommanState(beHitRole.state,6);
					}			
					else
					{
						setCommanState(beHitRole.state,3);
					}
					break;
				case 3:
					if(weaponQuality[attRole.weaponType][12] / 3 == 1 && beHitRole.shortCounter[7] == 1)
					{
						setCommanState(beHitRole.state,9);
					}
					if(attRole.AChain[0] == 20 || attRole.AChain[0] == 21 || attRole.AChain[0] == 24 || attRole.AChain[0] == 25)
					{
						setCommanState(beHitRole.state,6);
					}
					else
					{
						setCommanState(beHitRole.state,3);
					}	
					break;
				case 4:		
					if(attRole.AChain[0] == 20 || attRole.AChain[0] == 21 || attRole.AChain[0] == 24 || attRole.AChain[0] == 25)
					{
						setCommanState(beHitRole.state,6);
					}
					else
					{
						setCommanState(beHitRole.state,3);
					}		
					break;
				case 7:
					if(beHitRole.AChain[0] == 14 && (attRole.AChain[0] == 20 || attRole.AChain[0] == 21 || attRole.AChain[0] == 24 || attRole.AChain[0] == 25))
					{
						setCommanState(beHitRole.state,6);
					}	
					else if(beHitRole.AChain[0] == 12 || beHitRole.AChain[0] == 14 || beHitRole.AChain[0] == 15)
					{
						break;
					}
					else if(beHitRole.shortCounter[7] == 1)
					{
						setCommanState(beHitRole.state,3);
					}
					else
					{
						setCommanState(beHitRole.state,7);
					}
					
					break;
				case 8:
					break;
				case 9:
					if(beHitRole.shortCounter[7] == 1)
					{
						setCommanState(beHitRole.state,6);
					}	
					else if(beHitRole.AChain[0] == 14)
					{
						break;
					}
					else
					{
						setCommanState(beHitRole.state,3);
					}
					break;
				case 10:
					break;
				case 11:
					break;
				default:
					break;
				}
			}
		}
		else if(behitType >= 12 && behitType <= 21)
		{
			// && binds tighter than ||. With flag 1 the boss is beaten only at zero blood. With
			// flag 0 it is beaten once its percentage drops to the threshold, e.g. 75 of 300 blood
			// is 25% and meets a threshold of 25.
			if(bossRoomState[sceneId][shortData[22]][1][5] == 1 && beHitRole.blood[0] == 0 || bossRoomState[sceneId][shortData[22]][1][5] == 0 && (beHitRole.blood[0] * 100) / beHitRole.blood[1] <= bossRoomState[sceneId][shortData[22]][1][4])
			{
				shortData[62] = 20;
				setCommanState(beHitRole.state,4);
				beHitRole.actived = false;
			}
		}
	}
	
	// 用商人货物顺序和武器顺序生成购买顺序表
	public void updateSaleOrder()
	{		
		// Goods come first and weapons follow, e.g. goods {3, 1} and weapons {7} give {3, 1, 7}.
		BusinessmanSaleOrder = new byte[BusinessmanGoodsOrder.length + WeaponOrder.length];
		for(int i = 0; i < BusinessmanSaleOrder.length; i++)
		{
			if(i < BusinessmanGoodsOrder.length)
			{
				BusinessmanSaleOrder[i] = BusinessmanGoodsOrder[i];
			}
			else
			{
				BusinessmanSaleOrder[i] = WeaponOrder[i - BusinessmanGoodsOrder.length]; 
			}
		}		
	}
	
}
