package elvaTec;

import game.Actor;
import game.Enemy;
import game.GameCons;
import game.Origin;
import game.Player;
import game.XUtils;

//负责游戏逻辑的类
public class GameLogic extends GameData3 implements GameCons{
	
	public Player player;
	Enemy []enemy;//敌人
	Origin[] picture;//图像类，用于放置传送门
	Origin[] npc;//放置NPC
	Origin gameEffect;//游戏中会出现的动画数组
	Origin roleEffect;//储存角色身上头上血值等数字动画的数组
	
	//伤害范围
	public int [] beHitArea;	
	
	//菜单纪录
	public byte[] menuState;	
	
	//用来获取动画的随即坐标
	int[] randomNum;
	
	int [] area;
		
	
	//=====================角色做出攻击行为后与对方如何计算的方法==============================
	
	private void makeDamage(Actor role, int dmg, int att, int attPercent, int attType){
		
		short [] shortCounter=null;		
		int roleType=role.type;
		
		if (roleType==0)shortCounter=((Player)role).shortCounter;
		else if (roleType>=1) shortCounter=((Enemy)role).shortCounter;
		
		
		
		long damage=0;	
		
		// Reset before any branch, so the crit number and effect below reflect only this hit.
		role.boolState[12]=false;//重置暴击标记
		
		//用来获取动画的坐标
		randomNum=getRandomPoint(beHitArea);
		
		//改变动画的编号
		shortData[80]=updateEffectSign(shortData[80],1,0,1);					
		
		//如果储存的是正常状态
		if (shortData[5]==0){
			//如果被攻击角色是玩家
			if (role.type==0){
				
				//实际伤害 = 攻击力 * 50/防御力 - 50
				damage=dmg*50/role.defence[1]-50;
				//普通攻击
				if (att==0){
					role.shortCounter[7]=0;
					damage=6*damage/10;
					
				} else if (att==3){
					role.shortCounter[7]=2;
					damage*=1;
					
				} else {
					if (att==2){
						role.shortCounter[7]=1;
					} else {
						role.shortCounter[7]=0;
					}
										
					if (attType>=12 && attType<=21){
						damage=attPercent*damage/100;
					}
					
				}	
				
				//满足武器条件时伤害减半
				if (player.bullets[player.weaponType][0][0]==1  &&  weaponQuality[player.weaponType][4]==1){
					damage/=2;
				}				
				//伤害随机浮动0~10%				
				damage=(getUnsigRandom(11)+100)*damage/100;
				
				//按层数逐次增加伤害
				if (shortData[22]>=0){
					for (int i=0;i<shortData[24];i++){
						// Each layer multiplies by 1.13 with integer truncation, so 100 becomes
						// 113, then 127.
						damage=113*damage/100;
					}
				}
				
				// Clamping to 1..9999 keeps the number within the four digit slots of
				// setActorLoseBlood and within a short for shortCounter[4].
				if (damage<1) damage=1;
				if (damage>9999) damage=9999;
				
				// Percentage of the current blood, not the maximum. Damage 50 against 400 blood
				// gives 12.
				int bloodPercent=(int)damage*100/role.blood[0];
				//根据伤害占血值的比例显示不同的动画
								
				if (bloodPercent<1) {
					setActorEffect(roleEffect,shortData[80],57,randomNum[0],randomNum[1],role.face,26,1,1,-1,0,1);
				} else if (bloodPercent>=1) {
					setActorEffect(roleEffect,shortData[80],55,randomNum[0],randomNum[1],role.face,26,1,1,-1,0,1);
				}
				
			//如果被攻击角色是已激活的敌人
			} else if (role.type>=1 && role.type<=21){				
				if (role.actived){	
					int ranInt=getRandom(100);
					int tempdmg=dmg; 					
					tempdmg=tempdmg*50/role.defence[1]-50;
					damage=tempdmg;					
					
					if (att==2){ 
						role.shortCounter[7]=1;
						
						//有可能产生致命的一击
						if (ranInt<weaponTypeData[player.weaponType][1]){
							// Three percentage factors are multiplied, hence /1000000. For example
							// damage 100, factor 150, base 120 and enhance 20 give
							// 100*150*120*120/1000000 = 216. Since damage is long, the product
							// does not overflow int.
							damage=damage*weaponTypeData[player.weaponType][2]*
							weaponMagicBase[weaponQuality[player.weaponType][12]]*
							(weaponEnhanceData[1]+100)/1000000;
						
							//标记为暴击
							role.boolState[12]=true;
																
							if (shortData[55]==0){
								shortData[1]=1;
								shortData[55]=12;
							}
						} else {
							// Two percentage factors, hence /10000.
							damage=weaponMagicBase[weaponQuality[player.weaponType][12]]*
							damage*(weaponEnhanceData[1]+100)/10000;
						}
						
						
						//按敌人属性修正伤害
						damage=enemyQuality[role.type][weaponQuality[player.weaponType][4]+2]*damage/100;
						
						if (role.type>=1 && role.type<=11){ 
																					
							if (role.AChain[0]==14){
								//得出此伤害后的减伤
								damage=enemyQuality[role.type][5]*damage/100;//获得最终伤害
							}
							
						} else if (role.skinDataType==15){
							if (role.action[0]==2){
								damage=damage*4;
							} else {
								//得出此伤害后的减伤
								damage=enemyQuality[role.type][5]*damage/100;//获得最终伤害
							}
						//否则
						} else {					
																			
							//得出此伤害后的减伤
							damage=enemyQuality[role.type][5]*damage/100;//获得最终伤害
						}
						
						//类型相同时伤害为十倍
						if (role.type==attType){
							damage*=10;
						}
						
					} else if (att==3) { 
						
						role.shortCounter[7]=2;
						
						if (role.type>=1 && role.type<=11){																					
							damage*=15;							
						//否则
						} else damage*=2;
																
						
					} else {//普通攻击					 
						
						role.shortCounter[7]= 0 ;
						
						//有可能产生致命的一击
						if (ranInt<weaponTypeData[player.weaponType][1]){
							// Two percentage factors, hence /10000.
							damage=damage*weaponTypeData[player.weaponType][2]*(weaponEnhanceData[0]+100)/10000;
						
							//标记为暴击
							role.boolState[12]=true;
							
							if (shortData[55]==0){
								shortData[1]=1;
								shortData[55]=12;
							}
						} else {
							damage=damage*(weaponEnhanceData[0]+100)/100;
						}
						// Both table values are percentages, hence /10000.
						damage=playerAchainBase[player.AChain[0]]*damage*enemyQuality[role.type][1]/10000;
						
						if (role.type>=1 && role.type<=11){ 											
							if (role.AChain[0]==14){
								//得出此伤害后的减伤
								damage=enemyQuality[role.type][5]*damage/100;//获得最终伤害
							}
						//否则
						} else if (role.skinDataType==15){	
							if (role.action[0]==2){
								damage=damage*4;
							} else {
								//得出此伤害后的减伤
								damage=enemyQuality[role.type][5]*damage/100;//获得最终伤害
							}
						//否则
						} else {																							
							//得出此伤害后的减伤
							damage=enemyQuality[role.type][5]*damage/100;//获得最终伤害
						}
						
						shortData[3]=2;
						shortData[29]=3;
						// 4000/100 evaluates to 40.
						gameSleepTime=4000/100;//先停顿一阵子
						setShake(1,1);//设置游戏颤动
					}							
					
					//伤害随机浮动0~10%
					damage=(getUnsigRandom(11)+100)*damage/100;
					
					if (damage<1) damage=1;
					if (damage>9999) damage=9999;
					
					//确认是否被击成爆击					
					if (role.boolState[12]){
						//爆击动画
						setActorEffect(roleEffect,shortData[80],56,randomNum[0],randomNum[1],player.x<=role.x?1:2,26,1,1,-1,0,1);
					} else {
						//正常攻击动画
						setActorEffect(roleEffect,shortData[80],55,randomNum[0],randomNum[1],player.x<=role.x?1:2,26,1,1,-1,0,1);
					}
				}					
			}
		//否则
		} else if (shortData[5]==1){			
			damage=dmg;			
							
			setActorEffect(roleEffect,shortData[80],55,randomNum[0],randomNum[1],role.face,26,1,1,-1,0,1);			
		}
		
		//att为1时玩家回复血值以及魔法值
		if (role.type>=1 && role.type<=21 && att==1){
			player.blood[0]+=weaponEnhanceData[3];	//改变当前血值
			if (player.blood[0]>player.blood[1]){
				player.blood[0]=player.blood[1];
			}
			player.magic[0]+=weaponEnhanceData[3];	
			if (player.magic[0]>player.magic[1]){
				player.magic[0]=player.magic[1];
			}
		}
		
		//事件进行中或不可控制时不造成伤害
		if ((eventId[0]>0 && shortData[44]>0) || notControl){
			damage=0;
		}
		
		//默认的伤害
		role.shortCounter[4]=(short)damage;
				
		//扣血
		if (role.blood[0]>0){
			
			//此类角色的伤害由enemy[0]承受
			if (role.skinDataType==20){
				// The damage is recorded on role but taken from enemy[0]. The death of enemy[0] is
				// checked instead of role's.
				enemy[0].blood[0]-=role.shortCounter[4];	
				if (enemy[0].blood[0]<=0){
					
					enemy[0].blood[0]=0;
					enemy[0].boolState[1]=true;										
	
					if (enemy[0].type>=12 && enemy[0].type<=19){
						updateRoleBlood(player,enemy[0],enemy[0].type);
					}
				}
			} else {
				role.blood[0]-=role.shortCounter[4];
				if (role.blood[0]<=0){					
					
					role.blood[0]=0;
					role.boolState[1]=true;
					
					if (role.type>=12 && role.type<=19){
						updateRoleBlood(player,role,role.type);
					}
				}
			}
		}
					
		shortCounter[0]=0;
		
		//显示伤害数字
		if (role.type==0){	
			setActorLoseBlood(role,0,(int)damage,randomNum[0],randomNum[1]);
		} else if (role.type>=1 && role.type<=21){
					if (role.boolState[12]){
						setActorLoseBlood(role,1,(int)damage,randomNum[0],randomNum[1]);
					} else {
						setActorLoseBlood(role,0,(int)damage,randomNum[0],randomNum[1]);
					}					
		}
		
		
		//角色挫伤时间
		if (roleType==0){
			shortCounter[1]=15;
		}
		else {			
				
			//敌方死了
			if (role.blood[0]==0){					
				//根据敌方获得经验
				int expp=role.exp[1];
							
				int tempexpp;
				// In these scenes the base rate is 500%, so 40 base exp with no enhancement gives
				// 200 instead of 40.
				if (sceneId==6 || sceneId==14 || sceneId==19){
					tempexpp=(weaponEnhanceData[4]+500)*expp/100;//基础经验*经验上升率
				} else {
					tempexpp=(weaponEnhanceData[4]+100)*expp/100;//基础经验*经验上升率
				}
				
				//与怪物的等级差距会让得到的经验大大减少
				if (player.level[0]>=role.level[0]+10){
					tempexpp=tempexpp/10;
				} else if (player.level[0]>=role.level[0]){
					tempexpp=(10-(player.level[0]-role.level[0]))*tempexpp/10;
				}
				
				//获得经验
				addExp(player,tempexpp);		
				
				//如果杀敌数量少于参考数就产生杀敌数量记录
				if (killEnemyNum[0]<killEnemyNum[1]){
					killEnemyNum[0]++;
					if (killEnemyNum[0]>=2000){
						setEvent(81);
					} else if (killEnemyNum[0]>=1000){
						setEvent(80);
					}
				}
			}
		}
	}
	
	//更新动画编号，超出范围时回到最小值
	private short updateEffectSign(short cur,int bit,int smallNum,int maxNum){
		
		short tempSign=cur;
		
		// Values outside smallNum..maxNum restart at smallNum. With (4,2,21) the sequence is 2, 6,
		// 10, 14, 18, then back to 2, so each block holds four slots ending at 21 at most.
		if (cur>=smallNum && cur<=maxNum){
			tempSign+=bit;
			
			if (tempSign>maxNum){
				tempSign=(short)smallNum;
			}				
		} else {
			tempSign=(short)smallNum;
		}
		
		return tempSign;
	}
	
	/**
	 * 设置挫伤数字
	 * @param size 大小
	 * @param num 数字
	 * @param x 左x
	 * @param y 左y
	 */
	private void setActorLoseBlood(Actor role, int size, int num, int x,int y){
		
		shortData[81]=updateEffectSign(shortData[81],4,2,21);
		
		// All four slots of the block are written first, because a number may use fewer than four
		// slots.
		setActorEffect(roleEffect,shortData[81]+0,0,x,y,1,26,1,0,-1,0,1);
		setActorEffect(roleEffect,shortData[81]+1,0,x,y,1,26,1,0,-1,0,1);
		setActorEffect(roleEffect,shortData[81]+2,0,x,y,1,26,1,0,-1,0,1);
		setActorEffect(roleEffect,shortData[81]+3,0,x,y,1,26,1,0,-1,0,1);
				
		int smallW=14;
		int bigW=28;		
		
		//产生的动画数量与伤害值的位数相符合
		int bit=getIntDigit(num);
		
		//如果是小型数字
		if (size==0){
			int smallQuarter=smallW>>2;
			x-=bit*3;//一半
			for (int i=0;i<bit;i++){
				int temp_num=num%(getLeastInt(bit+1-i))/getLeastInt(bit-i);
				setActorEffect(roleEffect,shortData[81]+i,temp_num+0,x+i*smallW,y,1,26,1,1,-1,0,1);
			}
		} 
		//否则
		if (size==1){			
			int bigQuarter=bigW>>2;
			x-=bit*7;//一半
			for (int i=0;i<bit;i++){
				int temp_num=num%(getLeastInt(bit+1-i))/getLeastInt(bit-i);			
				setActorEffect(roleEffect,shortData[81]+i,temp_num+10,x+i*bigW,y,1,26,1,1,-1,0,1);
			}
		}
	}
	
	/**
	 * 临时设置用来显示钱与经验的算法
	 */
	private void setActorGetMoneyAndExp(Actor role, int type, int num, int x,int y){
		
		// With (5,4,18) the sequence is 4, 9, 14, then back to 4, giving blocks of five slots
		// within 4..18.
		role.shortCounter[6]=updateEffectSign(role.shortCounter[6],5,4,18);
		
		int tempIndex=0;
		if (type==0){
			tempIndex=20;
		} else if (type==1){
			tempIndex=31;
		}
				
		setActorEffect(role,role.shortCounter[6]+0,tempIndex,x,y,1,26,1,0,-1,0,1);
		setActorEffect(role,role.shortCounter[6]+1,tempIndex,x,y,1,26,1,0,-1,0,1);
		setActorEffect(role,role.shortCounter[6]+2,tempIndex,x,y,1,26,1,0,-1,0,1);
		setActorEffect(role,role.shortCounter[6]+3,tempIndex,x,y,1,26,1,0,-1,0,1);
		setActorEffect(role,role.shortCounter[6]+4,tempIndex,x,y,1,26,1,0,-1,0,1);	
		
		//如果num是负值
		if (num<0){
			// A negative value shows only effect 78 in the block's last slot.
			setActorEffect(role,role.shortCounter[6]+4,78,x,y,1,26,1,1,-1,0,1);
		} else {
			int stringW=64;
			int numW=16;
			//获得数字位数
			int bit=getIntDigit(num);
			
			int stringX=x-(bit*numW>>1);
			
			int i=(stringW+numW)>>1;
			int first_x=stringX+40;//第一位的位置
			
			setActorEffect(role,role.shortCounter[6]+4,tempIndex,stringX,y,1,26,1,1,-1,0,1);
			
			for (i=0;i<bit;i++){
				int temp_num=num%(getLeastInt(bit+1-i))/getLeastInt(bit-i);
				setActorEffect(role,role.shortCounter[6]+i,tempIndex+1+temp_num,first_x+i*numW,y,1,26,1,1,-1,0,1);				
			}
		}
	}
	
	/**
	 * 临时设置用来显示吃到药品效果名称的加血、加魔法等
	 */
	private void setActorGetDrugEffect(Actor role, int type, int x,int y){
		
		// type must be 0..18. Entries of -1 show nothing.
		byte[]tempIndex={-1,-1,-1,-1,42,43,44,45,46,-1,
						 -1,-1,47,48,49,50,51,52,53};
		
		if (tempIndex[type]>0){
			
			role.shortCounter[6]=updateEffectSign(role.shortCounter[6],5,4,18);
			
			setActorEffect(role,role.shortCounter[6]+0,tempIndex[type],x,y,1,26,1,0,-1,0,1);
			setActorEffect(role,role.shortCounter[6]+1,tempIndex[type],x,y,1,26,1,0,-1,0,1);
			setActorEffect(role,role.shortCounter[6]+2,tempIndex[type],x,y,1,26,1,0,-1,0,1);
			setActorEffect(role,role.shortCounter[6]+3,tempIndex[type],x,y,1,26,1,0,-1,0,1);
			setActorEffect(role,role.shortCounter[6]+4,tempIndex[type],x,y,1,26,1,0,-1,0,1);		
			
			setActorEffect(role,role.shortCounter[6],tempIndex[type],x,y,1,26,1,1,-1,0,1);		
		}
		
	}
	
	//增加经验并处理升级
	private void addExp(Player p, int exp){
		
		// exp[1] is refreshed even when no exp is added or the player is at the level cap.
		int expNeed=getNeedExp(p.level[0]);
		p.exp[1]=expNeed;
		boolean levelUp=false;
		
		if (p.level[0]<p.level[1]){
			if (exp>0){
				// A single call adds at most 9999.
				if (exp>9999){
					exp=9999;
				}
				area=getColliArea(p);
				setActorGetMoneyAndExp(p,1,exp,area[0]+(area[2]>>1)+getUnsigRandom(4)*12,
						area[1]+10+getUnsigRandom(4)*6);
				p.exp[0]+=exp;
				
				//记录升级前的属性
				if (p.exp[0]>=expNeed){
					p.level[2]=p.level[0];
					p.blood[2]=p.blood[1];
					p.magic[2]=p.magic[1];
					p.defence[2]=p.defence[0];
					p.attack[2]=p.attack[0];
				}
				// One call can raise several levels, each requiring the amount for the new level.
				while (p.exp[0]>=expNeed){
					p.exp[0]-=expNeed;
					if (p.level[0]<p.level[1]){
						p.level[0]++;
						p.exp[1]=getNeedExp(p.level[0]);
						levelUp=true;
						expNeed=getNeedExp(p.level[0]);
						p.blood[1]+=20;
						p.magic[1]+=10;
						p.defence[0]+=p.level[0]/12+2;
						p.attack[0]+=p.level[0]/6+2;
						if (menuState[0]==0){
							setEvent(92);
						}
					}
				}
			}
			
			if (levelUp){
				setActorEffect(player,0,54,0,0,player.face,26,1,1,-1,1,1);
				// A level-up refills blood and magic to the new maximums.
				p.blood[0]=p.blood[1];
				p.magic[0]=p.magic[1];
				
				//每项第一个数为所需等级，其后为开放的商品
				byte[][] shopUnlock=new byte[6][];
				shopUnlock[0]=new byte[]{10,2,8,20};
				shopUnlock[1]=new byte[]{15,13};
				shopUnlock[2]=new byte[]{20,0,6,7};
				shopUnlock[3]=new byte[]{25,16,22};
				shopUnlock[4]=new byte[]{30,4,5,3};
				shopUnlock[5]=new byte[]{35,1,14};
				// Each item is added to the shop order only if absent. shortRmsData[23] marks that
				// the order changed.
				for (int i=0;i<shopUnlock.length;i++){
					if (player.level[0]>=shopUnlock[i][0]){
						for (int j=1;j<shopUnlock[i].length;j++){
							if (isByteInArray(shopUnlock[i][j],BusinessmanShopOrder)<0){
								BusinessmanShopOrder=updateByteOrder(BusinessmanShopOrder,shopUnlock[i][j],1,0);
								shortRmsData[23]=1;
							}
						}
					}
				}
			}
		}
	}
	
	//每升一级的经验值 = 50 + 等级 + 等级*等级*9
	public int getNeedExp(int curLevel){
		// Level 10 needs 10+50+900 = 960.
		return curLevel+50+curLevel*curLevel*9;
	}
	
	//施放魔法需要的魔法值
	private int needUseMagic(int magicType){
		// magicType must be 0..8.
		return (new int[]{10,20,30,10,20,30,10,20,30})[magicType];
	}
	
	private int needUseMagicLast(int magicType){
		// Types 0..2 leave 0.
		int[] number=new int[9];
		number[3]=1;
		number[4]=3;
		number[5]=5;
		number[6]=2;
		number[7]=6;
		number[8]=10;
		return number[magicType];
	}
	
	//设置箭头显示
	private void setGuide(){
		if (arrow==null){
			arrow=XUtils.getByte4DArray("arrow.mid");
		}
		int[] tempIndex={60,61,62,63};
		for (int i=0;i<3;i++){
			// At most three arrows are used. Unused slots are set to effect 0. Positions are in
			// units of 40, and the third field must be 0..3.
			if (i<arrow[sceneId][roomId].length){
				setActorEffect(gameEffect,i,tempIndex[arrow[sceneId][roomId][i][2]],
						arrow[sceneId][roomId][i][0]*40,arrow[sceneId][roomId][i][1]*40,1,26,1,1,-1,0,0);
			} else {
				setActorEffect(gameEffect,i,0,0,0,1,26,1,0,-1,0,0);
			}
		}
		// Released after use and reloaded on the next call.
		arrow=null;
	}
	
	//设置npc
	private void setNpc(int index, int enemyX, int enemyY, int Id){
		if (npc.length>0){
			int[] tempRoleType={30,29,42,42,41};
			loadAnimateData(tempRoleType[Id]);
			loadRoleImages(tempRoleType[Id]);
			// Type 42 starts with action 1 once shortRmsData[21] is 1.
			if (tempRoleType[Id]==42 && shortRmsData[21]==1){
				npc[index]=actorInitial(tempRoleType[Id],enemyX*gridW,enemyY*gridH,1,0,1);
			} else {
				npc[index]=actorInitial(tempRoleType[Id],enemyX*gridW,enemyY*gridH,0,0,1);
			}
		}
	}
	
	//设置传送门
	private void setTransfersDoor(int index, int enemyX, int enemyY, int Id){
		if (picture.length>0){
			loadAnimateData(37);
			loadRoleImages(37);
			int tempaction;
			// The state in [0] takes precedence over [1].
			if (missionOpened[Id][0]==1){
				tempaction=3;
			} else if (missionOpened[Id][1]==1){
				tempaction=1;
			} else {
				tempaction=0;
			}
			picture[index]=actorInitial(37,enemyX*gridW,enemyY*gridH,tempaction,0,1);
			picture[index].qualityType=(byte)Id;
		}
	}
	
	//设置敌人
	private void setEnemy(int index, int enemyX, int enemyY, int enemyType){
		// Types 10 and 11 spawn only while this room's record is 0. Other types always spawn.
		if (enemy.length>0 && ((enemyType==10 || enemyType==11) && roomEnemyRmsData[sceneId][roomId]==0
				|| enemyType!=10 && enemyType!=11)){
			loadAnimateData(enemyType);
			loadRoleImages(enemyType);
			enemy[index]=(Enemy)actorInitial(enemyType,player.x>=gridW*enemyX?(byte)1:(byte)2,
					enemyX*gridW,enemyY*gridH,0,0,0,0,0);
			enemy[index].x_Refrash=enemyX;
			enemy[index].y_Refrash=enemyY;
			
			//此类敌人血量为五倍
			if ((enemyType==10 || enemyType==11) && roomEnemyRmsData[sceneId][roomId]==0){
				// Maximum blood is raised first, and then current blood is filled to it.
				enemy[index].blood[1]=enemy[index].blood[1]*5;
				enemy[index].blood[0]=enemy[index].blood[1];
				shortData[4]=1;
				shortData[53]=0;
				setEnemyGuangzhu(shortData[4]);
			}
		}
	}
}
