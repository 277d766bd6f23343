package elvaTec;

import game.Actor;
import game.Enemy;
import game.GameCons;
import game.Origin;
import game.Player;

import javax.microedition.lcdui.Image;

public class GameLogic extends GameData3 implements GameCons
{
	public Player player;
	public boolean gamePause = false;
	public int[] count;
	Enemy[] enemy;
	public int[] worldCameraCoord;
	protected Image[][] image_role;
	int[] gameState;
	int[] randomNum;
	int[] area;
	public MainCanvas logicListener;//逻辑事件响应接口

	/**
	 * 每帧更新所有人物的攻击
	 */
	private void updateAllAttack( Actor role)
	{
		// Type 0 is the player. For any other role whose bullets vanish on hit, the player's
		// attacks of kinds 4 and 3 are tested against it.
		if( role.type != 0)
		{
			if( role.bullets != null)
				if( role.beHitDisappear)
				{
					makeAttack( 4, player, role);
					makeAttack( 3, player, role);
				}
		}
		if( role.type == 0)
		{//主角所有攻击和敌人发生碰撞
			if( enemy != null)
			{		
				for (int j = 0; j < enemy.length; j++)
				{
					if( enemy[j] != null)
					{
						// An enemy counts as dead when a type 1 to 11 is in action 9, or a type 12
						// to 21 is in action 10. Dead enemies are skipped so they cannot be hit
						// again.
						if( ( enemy[j].type >= 1 && enemy[j].type <= 11 && enemy[j].AChain[0] != 9)
								|| ((enemy[j].type >= 12 && enemy[j].type <= 21 && enemy[j].AChain[0] != 10)))
						{//死了就不管
							makeAttack( 2, role, enemy[j]);
							makeAttack( 1, role, enemy[j]);
						}
						if( enemy[j].enemyChild != null)
						{
							for (int k = 0; k < enemy[j].enemyChild.length; k++) 
							{
								// Children are tested only while enabled, and the child array must
								// have no null slots.
								if( enemy[j].enemyChild[k].enable)
								{
									if( ( enemy[j].enemyChild[k].type >= 1 && enemy[j].enemyChild[k].type <= 11 && enemy[j].enemyChild[k].AChain[0] != 9)
											|| ((enemy[j].enemyChild[k].type >= 12 && enemy[j].enemyChild[k].type <= 21 && enemy[j].enemyChild[k].AChain[0] != 10)))
									{//死了就不管
										makeAttack( 2, role, enemy[j].enemyChild[k]);
										makeAttack( 1, role, enemy[j].enemyChild[k]);
									}
								}
							}
						}
					}
				}
			}
		}
		else
		{
			// A type 1 enemy in action 9 still deals kind 5 attacks, both to the player and to
			// every living enemy.
			if( role.type == 1 && role.AChain[0] == 9)
			{
				// Player actions 15, 24 and 25 exempt the player from enemy attacks here and
				// below.
				if( player.AChain[ 0] != 15 && player.AChain[ 0] != 24 && player.AChain[ 0] != 25)
					makeAttack( 5, role, player);
				if( enemy != null)
				{
					for (int j = 0; j < enemy.length; j++) 
					{
						// Unlike the player's sweep, action 11 also excludes types 12 to 21 here.
						if( enemy[j] != null && ( ( enemy[j].type >= 1 && enemy[j].type <= 11 && enemy[j].AChain[0] != 9)
								|| ((enemy[j].type >= 12 && enemy[j].type <= 21 && enemy[j].AChain[0] != 10 && enemy[j].AChain[0] != 11))))
						{
							makeAttack( 5, role, enemy[j]);
						}
					}
				}
			}
			else
			{
				// Only living enemies of types 1 to 21 attack, and action 11 also stops types 12
				// to 21.
				if( role.type >= 1 && role.type <= 21 && player.AChain[ 0] != 15
						&& player.AChain[ 0] != 24 && player.AChain[ 0] != 25
						&& ( ( role.type >= 1 && role.type <= 11 && role.AChain[0] != 9)
						|| ((role.type >= 12 && role.type <= 21 && role.AChain[0] != 10 && role.AChain[0] != 11))))
				{
					// Kind 2 needs bullets and kind 1 is always tested; skin 12 adds kind 0.
					if( role.bullets != null)
						makeAttack( 2, role, player);

					makeAttack( 1, role, player);
					switch( role.skinDataType )
					{
					case 12:
						makeAttack( 0, role, player);
						break;
					}
				}
			}
		}
	}

/**
 * 畫出完整的子彈，已经把 shortData[19]和shortData[20]计算进去了，在每次画的时候加上就可以了
 */
	private void drawBullet(Actor role, int screen_x, int screen_y)
	{
		if( role.bullets != null && role.bullets.length > 0)
		{
			for (int j = 0; j < role.bullets.length; j++) 
			{
				for (int k = 0; k < role.bullets[j].length; k++) 
				{
					// Slot layout: [0] is 1 when active, [3] and [4] are the drawn position, [5]
					// the facing, [6] the frame, [7] the action, and [11] the resource and image
					// index.
					short[]	bullet = role.bullets[j][k];
					if( bullet[0] == 1)
					{
						// The same 30 is subtracted from the bullet y and from the camera y;
						// change them together.
						if(bullet[0] == 1)
							logicListener.drawOneFrame( image_role[bullet[11]], 
									Origin.resoure[bullet[11]].framepicData[Origin.resoure[bullet[11]].actionData[bullet[7]][bullet[6] 
															][1]],
							
									bullet[3]	+ 0, 
									bullet[4]	- 30, 1, Origin.resoure[bullet[11]].moduleData,
									(byte)bullet[5], 
									worldCameraCoord[0] + shortData[19] + 0, worldCameraCoord[1]+ shortData[20]	- 30, 
									bullet[11],	0, 30, 800, 450);
					}
				}
			}
		}
	}

/**
 * 发射子彈的函数
 */
	private void fireBullet( Actor role)
	{
		if( role != null)
		{
			int[] newArea = new int[4];
			// This counts bullets launched in this call and caps the volley at column 0 of the
			// bullet manager entry. Column 6 caps how many of the weapon's bullets may be active
			// at once.
			int count 		= 0;
			int roleType = role.type;
			//子弹初始角度表：[类型][朝向][序号]
			short[][][] degree =
			{	
					{	
						{	
						}
						,
						{	0,	1,	23
						}
						,
						{	12,	11,	13
						}
					},
					{	
						{	
						}
						,
						{	0,	1,	23,	2, 22
						}
						,
						{	12,	11,	13,	10, 14
						}
					},
					{	
						{	
						}
						,
						{	0,	1,	23
						}
						,
						{	12,	11,	13
						}
					},
					{	
					}
			};
			
			if( role.magicFire)
			{
				if( role.type == 0 )
				{
					int weaponType		= role.weaponType;
					// The player's entry is looked up through weaponQuality[weaponType][1], so the
					// weapon's quality selects the bullet parameters. Enemies index by weapon type
					// directly.
					if( role.bulletCounts[weaponType] < Actor.bulletManager[role.skinDataType][weaponQuality[weaponType][1]][6]
                    	&& role.  bullets[weaponType] != null)
					{
						for( int i = 0;	i < role.bullets[weaponType].length; i++)
						{
							short[]	bullet				= role.bullets[weaponType][i];
							// Only idle slots (flag 0) are reused; when every slot is active
							// nothing fires.
							if( bullet[0] == 0 )
							{
								if( count < Actor.bulletManager[role.skinDataType][weaponQuality[weaponType][1]][0])
								{
									count++;
									role.bulletCounts[weaponType]++;
									bullet						[0]			= 1;
									bullet						[5]				= player.face;
									bullet						[6]				= 0;
									bullet						[11]		= 0;
									bullet						[10]								= 0;
									bullet						[7]				= weaponQuality[role.weaponType][2];
									bullet						[12]								= Actor.bulletManager[role.skinDataType][weaponQuality[role.weaponType][1]][8];
									bullet						[13]								= Actor.bulletManager[role.skinDataType][weaponQuality[role.weaponType][1]][9];
									bullet						[14]								= Actor.bulletManager[role.skinDataType][weaponQuality[role.weaponType][1]][10];
									bullet						[15]								= 0;
									switch( weaponQuality[role.weaponType][1] )
									{
									case 0:
									case 1:
									case 2:
										// The initial angle depends on shortData[90] and the
										// facing. A facing other than 1 or 2 leaves [9] as the
										// slot last held.
										if( shortData[90] != 1)
										{
											if( bullet						[5] == 1)
												bullet						[9]				= 3;
											else
											if( bullet						[5] == 2)
												bullet						[9]				= 9;
										}
										else
										if( shortData[90] == 1)
										{
											if( bullet						[5] == 1)
												bullet						[9]				= 21;
											else
											if( bullet						[5] == 2)
												bullet						[9]				= 15;
										}
										area = getColliArea( player );
										// The bullet spawns inside a 60 by 60 box centred
										// horizontally on the player's collision area. With area x
										// 100 and width 40, the box spans x 90 to 150.
										newArea[0] = area[0] + ( area[2] >> 1) - 30;
										newArea[1] = area[1] - ( area[3] >> 1) + 30;
										newArea[2] = 60;
										newArea[3] = 60;
										randomNum = getRandomPoint( newArea );
										bullet								[1]						= (short)randomNum[0];
										bullet								[2]						= (short)randomNum[1];
										// Origin.resoure is reached through the class, so this
										// flag on the action's last frame is shared. It changes
										// every bullet that draws this action, not only the one
										// being fired.
										Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 1;
										break;
									case 3:
									case 4:
									case 5:
										bullet								[1]						= (short)role.x;
										bullet								[2]						= (short)role.y;
									Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 0;
										break;
									case 6:
									case 7:
									case 8:
										bullet								[1]						= (short)role.x;
										bullet								[2]						= (short)role.y;
									Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 0;
										break;
									}
									// The drawn position starts at the spawn point.
									bullet								[3]					= bullet[1];
									bullet								[4]					= bullet[2];
								}
							}
						}
					}
				}
				else if( roleType >= 1 && roleType <= 21 && Actor.bulletManager[role.skinDataType].length > 0)
				{
				
					int weaponType		= role.weaponType;
					if( role.bulletCounts[weaponType] < Actor.bulletManager[role.skinDataType][weaponType][6]
							&& role.bullets[weaponType] != null)//与等级无关
					{
						for( int i = 0;	i < role.bullets[weaponType].length;	i++)
						{
							short[]	bullet				= role.bullets[weaponType][i];
							if( bullet[0] == 0 )
							{
								if( count < Actor.bulletManager[role.skinDataType][weaponType][0])
								{
									count++;
									role.bulletCounts[weaponType]++;
									switch( role.skinDataType )
									{
									case 7:
										bullet							[0]			= 1;
										bullet							[5]				= role.face;
										bullet							[6]				= 0;
										bullet							[12]								= -1;
										switch( weaponType )//根据武器选择子弹发射点算法
										{
										case 0:
											// The gun point's x offset is multiplied by
											// modulus[face] so the muzzle follows the facing.
											bullet						[1]						= (short)( role.x + Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][0] * modulus[role.face]);
											bullet						[2]						= (short)( role.y - Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][1]);
											bullet						[11]		= (short)role.type;
											bullet						[7]				= 9;
											bullet						[10]								= 0;
											if( bullet						[5] == 1)
												bullet						[9]				= 21;//初始角度
											else
											if( bullet						[5] == 2)
												bullet						[9]				= 15;
										Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 1;
											break;
										}
										break;
									case 12:
										bullet							[0]			= 1;
										bullet							[5]				= role.face;
										bullet							[6]				= 0;
										bullet							[12]								= -1;
										switch( weaponType )//根据武器选择子弹发射点算法
										{
										case 0:
											bullet						[1]						= (short)( role.x + Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][0] * modulus[role.face]
												- getRandom( 10));
											bullet						[2]						= (short)( role.y - Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][1] + getUnsigRandom( 10));
											bullet						[11]		= (short)role.type;
											bullet						[7]				= 9;
											// getRandom(3) must yield 0 to 2 to index the three
											// angles, and the facing must be 1 or 2.
											bullet						[9]				= degree[0][bullet[5]][getRandom( 3)];//初始角度
										Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 0;
											break;
										case 1:
											bullet						[5]				= role.face;
											bullet						[1]						= (short)( role.x + Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][0] * modulus[role.face]
												+ getUnsigRandom( 20));
											bullet						[2]						= (short)(role.y - Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][1]);
											bullet						[11]		= (short)role.type;
											bullet						[7]				= 8;
										Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 1;
											break;
										}
										break;
									case 14:
										bullet								[0]			= 1;
										bullet								[5]				= role.face;
										bullet								[6]				= 0;
										bullet								[12]								= -1;
										switch( weaponType )//根据武器选择子弹发射点算法
										{
										case 0:
											bullet							[7]				= 9;
											bullet							[1]						= (short)( role.x + Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][0] * modulus[role.face]);
											bullet							[2]						= (short)( role.y - Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][1]);
											bullet							[11]		= (short)role.type;
										Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 0;
											bullet							[10]								= 0;
											// The bullet aims at the player's x and at player.y
											// plus a scaled 30.
											bullet							[9]				= (short)getAngle( bullet[1], bullet[2], 
													player.x, player.y + getNumberChangeSize( 30));
											bullet							[12]								= -1;
											break;
										case 1:
											bullet							[7]				= 9;
											bullet							[1]						= (short)( role.x + Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][0] * modulus[role.face]);
											bullet							[2]						= (short)( role.y - Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][1]);
											bullet							[11]		= (short)role.type;
										Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 0;
											bullet							[10]								= 0;
											// This spreads the volley two angle steps apart around
											// the aimed angle. Three bullets give offsets -2, 0
											// and 2.
											bullet							[9]				= (short)(getAngle( bullet[1], bullet[2], 
													player.x, player.y + getNumberChangeSize( 30))
													+ ( count - 2) * 2);
											bullet							[12]								= -1;
											break;
										case 2:
											bullet							[7]				= 9;
											bullet							[1]						= (short)( role.x + Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][0] * modulus[role.face]);
											bullet							[2]						= (short)( role.y - Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][1]);
											bullet							[11]		= (short)role.type;
										Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 0;
											bullet							[10]								= 0;
											// Five bullets give offsets -4, -2, 0, 2 and 4.
											bullet							[9]				= (short)(getAngle( bullet[1], bullet[2], 
											player.x, player.y + getNumberChangeSize( 30))
											+ ( count - 3) * 2);
											bullet							[12]								= -1;
											break;
										case 3:
											bullet							[7]				= 10;
											bullet							[1]						= (short)( role.x + Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][0] * modulus[role.face]);
											bullet							[2]						= (short)( role.y - Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][1]);
											bullet							[11]		= (short)role.type;
										Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 0;
											bullet							[10]								= 0;
											bullet							[9]				= (short)getAngle( bullet[1], bullet[2], 
													player.x, player.y + getNumberChangeSize( 30));
										bullet							[12]								= -1;
											break;
										}
										//角度限制在角度表范围内
										if( bullet						[9] < 0 )
											bullet						[9] += angleData.length;
										if( bullet						[9] >= angleData.length)
											bullet						[9] -= angleData.length;
										break;
									case 15:
										bullet									[0]			= 1;
										bullet									[5]				= role.face;
										bullet									[6]				= 0;
										bullet									[12]								= -1;
										switch( weaponType )//根据武器选择子弹发射点算法
										{
										case 0:
											bullet				[1]						= (short)( role.x + Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][0] * modulus[role.face]);
											bullet				[2]						= (short)( role.y - Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][1]);
											bullet				[11]		= (short)role.type;
											bullet				[7]				= 9;
											// count was already incremented, so count - 1 starts
											// at 0. A volley of more than five bullets would run
											// past this row. The facing must be 1 or 2, because
											// row 0 is empty.
											bullet				[9]				= degree[1][bullet[5]][count - 1];//初始角度
										Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 0;
											break;
										case 1:
											bullet				[1]						= (short)( role.x + Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][0] * modulus[role.face]
												+ getUnsigRandom( 10));
											bullet				[2]						= (short)( role.y - Origin.resoure[role.type].gunPointCoord[role.globalFrame[0]][1] + getUnsigRandom( 10));
											bullet				[11]		= (short)role.type;
											bullet				[7]				= 9;
											bullet				[9]				= degree[2][bullet[5]][getRandom( 3)];//初始角度
										Origin.resoure[bullet[11]].actionData[bullet[7]][Origin.resoure[bullet[11]].actionData[bullet[7]].length - 1][0] = 0;
											break;
										}
										break;
									}
									bullet								[3]					= bullet[1];
									bullet								[4]					= bullet[2];
									bullet								[15]								= 0;
								}
							}
						}
					}
				}
				// This is cleared even when no bullet fired, so each trigger gives at most one
				// volley.
				role.magicFire										= false;
			}
		}
	}
	
	/**
	 * 检测主角与当前房间各门的碰撞，满足条件时切换房间
	 */
	private void checkDoors( int roomId )
	{
		int doorWidth;
		if( mapSize[ mapId*2] == 1)
		{
			doorWidth = 800;
		}
		else
		{
			doorWidth = 480;
		}
		// This is the player's cell; doorWidth is the cell width.
		int grid_x		= player.x / doorWidth;
		int grid_y		= player.y / roomHeight;
		int lx = 0, ty = 0;
		int w = 0, h = 0;
		// Entries are triples: cell x, cell y, and a bitmask of door sides using bits 1, 2, 4 and
		// 8.
		LOOP:for( int i = 0; i < doorsInfo[ sceneId][ roomId].length; i += 3)
		{
			if( doorsInfo[ sceneId][ roomId][i + 0] == grid_x && doorsInfo[ sceneId][ roomId][i + 1] == grid_y)
			{
				for( int j = 0; j < 4; j++)
				{
					int direct = doorsInfo	[sceneId][ roomId	][	i + 2] & (1<<j);
					switch( direct)
					{
					case 1:
						// Bottom door: a strip 4 high, inset by gridW on both ends. With doorWidth
						// 480 and grid_x 1, lx is 480 + gridW and the width is 480 - 2 * gridW.
						lx = gridW;
						lx = lx * 1 + grid_x * doorWidth;
						ty = gridH + ( grid_y + 1) * roomHeight;
						w = doorWidth - gridW * 2;
						h = 4;
						break;
					case 2:
						lx = gridW;
						lx = lx * 1 + grid_x * doorWidth;
						ty = roomHeight * grid_y - gridH;
						w = doorWidth - gridW * 2;
						h = 24;
						break;
					case 4:
						lx = grid_x * doorWidth;
						ty = ( grid_y + 1) * roomHeight - gridH;
						w = 4;
						h = roomHeight - gridH;
						break;
					case 8:
						lx = 4;
						lx = ( grid_x + 1) * doorWidth - lx;
						ty = ( grid_y + 1) * roomHeight - gridH;
						w = 4;
						h = roomHeight - gridH;
						break;
					default:
						break;
					}
					int	[] area = getColliArea( player);
					// roomsInfo holds four values per room. Values 1 and 2 are the room's grid
					// offset in the scene, which turn the local cell into a scene cell.
					int nextGrid_x = roomsInfo[sceneId][ roomId * 4 + 1] + grid_x;
					int nextGrid_y = roomsInfo[sceneId][ roomId * 4 + 2] + grid_y;
					int result = checkRectCollision( lx, ty, w, h,
							area[0], area[1], area[2], area[3], direct);
					// Only results under 3000 trigger a transition.
					if( result < 3000)
					{
						switch( direct)
						{
						case 1	: nextGrid_y++; break;
						case 2	: nextGrid_y--; break;
						case 4	: nextGrid_x--; break;
						case 8	: nextGrid_x++; break;
						}
						nextRoomId = getNextRoomId( roomId, nextGrid_x, nextGrid_y, direct);
						//左右门需朝向门并处于可移动状态
						if( direct == 1 || direct == 2 ||
							( direct == 4 && 	player.face == 2
							|| direct == 8 && 	player.face == 1)
							&&
							(player.AChain[0] == 1 || player.AChain[0] == 2 || player.AChain[0] == 8))
							if( nextRoomId >=0 )
							{
								// Scene 0 room 24 opens through state 37 without pausing, and the
								// loop keeps scanning further doors.
								if( sceneId == 0 && nextRoomId == 24 )
								{
									shortData[16] = 45;
									setCommanState( gameState, 37);
									count[2] = 0;
									roomState[ sceneId][ nextRoomId ] = 1;
									int opened	= 0;
									for( int k = 0; k < roomState[ sceneId].length; k++)
									{
										if( roomState[ sceneId][k] == 1)
										{
											opened++;
										}
									}
									// This is the percentage of opened rooms, truncated: 6 of 25
									// gives 24. The row has at least 25 entries since index 24 was
									// just written, so the division never sees zero.
									roomOpened[ sceneId] = (byte)((opened * 100) / roomState[ sceneId].length);
								}
								else
								{
									gamePause = true;
									// This stores the camera's scene cell, using fixed 800 by 480
									// screens.
									shortData[17] = (short)(worldCameraCoord[0]	/ 800		+ roomsInfo[	sceneId	][ roomId * 4 + 1]);
									shortData[18] = (short)(worldCameraCoord[1]	/ 480	+ roomsInfo[	sceneId	][ roomId * 4 + 2]);
									setCommanState( gameState, 34);
									// Scanning stops after the first paused transition.
									break LOOP;
								}
							}
					}
				}
			}
		}
	}
}
