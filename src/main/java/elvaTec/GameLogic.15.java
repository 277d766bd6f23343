package elvaTec;

import game.Enemy;
import game.GameCons;
import game.Origin;
import game.Player;
import java.lang.reflect.Array;

public 
class GameLogic extends GameData3 implements GameCons{
	short[][] organData;
	public Player player;
	public boolean gamePause = false;
	
	Enemy[] enemy;
	Origin[] thorn;
	Origin[] sceneAni,rainAni;
	public int[] worldCameraCoord;
	int key;
	int keyDelay;
	int[] gameState;
	public byte[] menuState;
	int[] randomNum;
	int[] area;
	boolean isWeapon;
	public MainCanvas logicListener;

	/**
	 * shortData[22] becomes the index of the boss entry for this room, or -1. Row 0 of an entry
	 * holds the room id, and each later row holds one enemy.
	 */
	private void setBoss() {		
		shortData[22]=-1;
		int i;
		if (bossRoomState[sceneId].length>0) {
			for(i=0;i<bossRoomState[sceneId].length;i++){
				if (roomId==bossRoomState[sceneId][i][0][0]) {
					shortData[22]=(short)i;
					break;
				}
			}
			// The boss is set up only while [1][6] of its entry is still 0. Otherwise the room
			// counts as having no boss.
			if(shortData[22]>=0&&bossRoomState[sceneId][shortData[22]][1][6]==0){
				shortData[71]=1;//BOSS开门
				shortData[45]=0;//boss计算结束战斗时同屏个数用
				shortData[54]=0;//boss_取第二行数组用
				// Row 0 is the header row, so there is one enemy fewer than there are rows.
				enemy= new Enemy[bossRoomState[sceneId][shortData[22]].length-1];
				area=getRoomArea(roomId);
				for(i=0;i<enemy.length;i++){
					int tempType=bossRoomState[sceneId][shortData[22]][i+1][1];
					//*读取敌方素材
					loadAnimateData(tempType);
					loadRoleImages(tempType);
					// Columns 13 and 14 are grid cells, scaled by gridW and gridH. The enemy faces
					// 1 when the player is at or right of its x, and faces 2 otherwise.
					enemy[i]=(Enemy)actorInitial(
						tempType,
						(byte)(player.x>=bossRoomState[sceneId][shortData[22]][i+1][13]*gridW?1:2),
						bossRoomState[sceneId][shortData[22]][i+1][13]*gridW,
						bossRoomState[sceneId][shortData[22]][i+1][14]*gridH,
						area[0]+gridW,
						area[1]-gridH,
						area[2]-gridW*2,
						area[3]-gridH*2,
						bossRoomState[sceneId][shortData[22]][i+1][15]-5
					);
					if(enemy[i].skinDataType==14){loadAnimateData(25);}
					if(tempType==15&&bossRoomState[sceneId][shortData[22]][1][0]==0){
						Enemy.setAction(enemy[i],(byte)11);
					}
					//设置条件
					if(bossRoomState[sceneId][shortData[22]][i+1][10]==1){
						loadAnimateData(bossRoomState[sceneId][shortData[22]][i+1][11]);
						loadRoleImages(bossRoomState[sceneId][shortData[22]][i+1][11]);
						// Children are built disabled at 0,0 with a zero area. setBossConjure
						// later places them and enables them.
						enemy[i].enemyChild=new Enemy[bossRoomState[sceneId][shortData[22]][i+1][12]];
						for(int j=0;j<enemy[i].enemyChild.length;j++){
							enemy[i].enemyChild[j]=(Enemy)actorInitial(bossRoomState[sceneId][shortData[22]][i+1][11],
								player.x>=gridW*0?(byte)1:(byte)2,
								gridW*0,
								gridH*0,
								0,
								0,
								0,
								0,
								0);
							enemy[i].enemyChild[j].enable=false;
						}
					}
				}
				shortData[4]=1;
				setEnemyGuangzhu(shortData[4]);
			}else{
				shortData[22]=-1;
			}
		}
		isWeapon=false;
	}
	//*******************************震动屏幕
	private void setShake(int type,int zhendongjuli){
		if(zhendongjuli==0){
			shortData[21]=0;
			//*
			shortData[9]=0;
			shortData[19]=0;
			shortData[20]=0;
		}else if(type==0){
			shortData[21]=(short)zhendongjuli;
			shortData[19]=0;
			shortData[20]=(short)(shortData[21]%2==1?-4:4);
		}else if(type==1){
			// A type 1 shake nudges the offset by 1 for a single frame, and only when no countdown
			// is running. updateShake clears it on the next call.
			if(shortData[21]==0){
				shortData[9]=1;
				shortData[19]=0;
				shortData[20]=1;
			}
		}
	}
	
	private void updateShake(){
		if(shortData[9]==1){
			shortData[9]=0;
			shortData[19]=0;
			shortData[20]=0;
		}
		// While the countdown runs, the offset flips by parity: 3 gives -4 and 2 gives 4.
		if(shortData[21]>0){
			shortData[21]--;
			if(shortData[21]==0){
				shortData[19]=0;
				shortData[20]=0;
			}
			shortData[20]=(short)(shortData[21]%2==1?-4:4);
		}
	}
	Origin storyMovie;
	public void setStoryMovie(int moveieId){
		loadAnimateData(moveieId);
		loadRoleImages(moveieId);
		this.storyMovie=new Origin();
		this.storyMovie.type=moveieId;
		this.storyMovie.effData= (int[][])Array.newInstance(int.class, new int[]{10,12});
		// This runs before the two effects read shortData[13] and [14].
		updateMenuCoord();
		setActorEffect(storyMovie, 0, 0, 
				shortData[13], shortData[14], 
				1, moveieId, 1, 1, -1, 2, 0);
		setActorEffect(storyMovie, 1, 1, 
				shortData[13], shortData[14], 
				1, moveieId, 1, 1, -1, 2, 0);
		if(moveieId==49){
			shortData[10]=35;
			shortData[11]=35;
		}else{
			shortData[10]=0;
			shortData[11]=35;
		}
		shortData[99]=0;
		setEvent(159);
	}
	
	
	//********************************GameLogic
	public void setBossConjure(Enemy enemy){
		//BOSS_召唤
		shortData[24]=4;
		// This always visits 6 children, so a non-null enemyChild needs at least 6 entries. Only
		// disabled children are respawned.
		for(int i=0;i<shortData[24]+2;i++){
			if(enemy.enemyChild!=null){
				if(!enemy.enemyChild[i].enable){
					if(enemy.skinDataType==12){
						area=getRoomArea(roomId);
						randomNum=getRandomPoint(area);
					}else if(enemy.skinDataType==13||enemy.skinDataType==14){
						area=getColliArea(enemy);
						// The collision box is widened by tempnum on the left and grows by
						// 2*tempnum in size.
						int tempnum=getNumberChangeSize(40);
						area[0]-=tempnum;
						area[1]+=tempnum;
						area[2]+=tempnum*2;
						area[3]+=tempnum*2;
						randomNum=getRandomPoint(area);
					}else if(enemy.skinDataType==15){
						// Type 15 spawns in a strip 1 high and 160 wide, starting 80 left of the
						// player and 110 below the player. It reuses the area array in place.
						area[0]=
								player.x-getNumberChangeSize(80);
						area[1]=
								player.y+getNumberChangeSize(110);
						area[2]=
								getNumberChangeSize(160);
						area[3]=1;
						randomNum=getRandomPoint(area);
					}
					// If skinDataType is not 12 to 15, the point from the previous spawn is
					// reused.
					enemyRefrash(enemy.enemyChild[i], 
							enemy.enemyChild[i].type, 
							(byte)(player.x>=randomNum[0]?1:2), 
							randomNum[0], 
							randomNum[1], 
							0, 
							0, 
							0, 
							0, 
							0);
					updateActorAction(enemy.enemyChild[i], 0, 0);
					enemy.enemyChild[i].boolState[1]=false;
					enemy.enemyChild[i].blood[0]=enemy.enemyChild[i].blood[1];
					setCommanState(enemy.enemyChild[i].state, 1);
					enemy.enemyChild[i].actived=true;
					updateActorActionChain(enemy.enemyChild[i], 7, 0);
					area=getColliArea(enemy.enemyChild[i]);
					// The spawn effect sits at half the height of the child's collision box.
					setActorEffect(enemy.enemyChild[i], 0, 65, 
							enemy.enemyChild[i].x, 
							enemy.enemyChild[i].y+area[3]/2, 1, 26, 1, 1, -1, 0, 1);
				}
			}
		}
	}
	
	
	//*******************************地面特效
	private void setThorn(){
		// Thorns are stored as triples, and only the first two values are read here as 40 px
		// cells. Any leftover entries beyond a full triple are ignored.
		thorn=new Origin[this.organData[0].length/3];
		for(int i=0;i<thorn.length;i++){
			thorn[i]=new Origin();
			thorn[i].x=this.organData[0][i*3+0]*40;
			thorn[i].y=this.organData[0][i*3+1]*40;
		}
	}
	
	
	
	//*******************************GameLogic
	Origin gameEffect;
	private void setEnemyGuangzhu(int type){
		setActorEffect(gameEffect, 10, 76, 
				0, 
				0, 
				1, 26, 1, type, -1, 0, 0);
		// The second effect is placed at the room's right edge, and the first at x 0.
		setActorEffect(gameEffect, 11, 76, 
				roomWidth*mapSize[roomsInfo[sceneId][roomId*4]*2],
				0, 
				1, 26, 1, type, -1, 0, 0);
	}
	
	//***********************************************
	private void setSceneAni(){
		// Old scene animations are released only when the scene changes. Otherwise the existing
		// arrays stay as they are.
		if(lastSceneId!= sceneId){
			sceneAni = new Origin[0];
			rainAni = new Origin[0];
			for(int i=0;i<sceneAniId.length;i++){
				if(sceneAniId[i]>=0){
					releaseAnimateData(sceneAniId[i]);
					releaseRoleImage(sceneAniId[i]);
				}
			}
		}
		if(sceneAniId[sceneImageId]>=0){
			loadAnimateData(sceneAniId[sceneImageId]);
			loadRoleImages(sceneAniId[sceneImageId]);
			if(mapMoudleId==1){//雨滴
				sceneAni = new Origin[30];
				for(int i=0;i<sceneAni.length;i++){
					// Particles start at random points within an 800 by 450 window from the
					// camera.
					sceneAni[i] = actorInitial(
							sceneAniId[sceneImageId], 
							worldCameraCoord[0]+getRandom(800), 
							worldCameraCoord[1]+getRandom(450), 
							getRandom(Origin.resoure[sceneAniId[sceneImageId]].actionData.length), 
							0, 
							0);
					sceneAni[i].frame=getRandom(Origin.resoure[sceneAniId[sceneImageId]].actionData[0].length-1);
					sceneAni[i].step[0] = 10+getUnsigRandom(3);
				}
				// Each coordinate pair gives one drop spawner, placed on a 40 px cell with random
				// x jitter inside that cell.
				rainAni = new Origin[rainCoord.length/2];
				for(int i=0;i<rainAni.length;i++){
					rainAni[i] = actorInitial(
							sceneAniId[sceneImageId], 
							rainCoord[i*2]*40+getRandom(40), 
							rainCoord[i*2+1]*40, 
							4, 
							1, 
							0);
					rainAni[i].frame=getRandom(Origin.resoure[sceneAniId[sceneImageId]].actionData[4].length-1);
				}
			}else if(mapMoudleId==0||mapMoudleId==3||mapMoudleId==4){//火星慢
				int num = 0;
				switch(mapMoudleId){
					case 0:num=6;break;
					case 3:num=15;break;
					case 4:num=15;break;
				}
				sceneAni = new Origin[num];
				for(int i=0;i<sceneAni.length;i++){
					sceneAni[i] = actorInitial(
							sceneAniId[sceneImageId], 
							worldCameraCoord[0]+getRandom(800), 
							worldCameraCoord[1]+getRandom(450), 
							0, 
							0, 
							0);
					sceneAni[i].frame=getRandom(Origin.resoure[sceneAniId[sceneImageId]].actionData[0].length-1);
					sceneAni[i].step[0] = getUnsigRandom(3);
				}
				rainAni = new Origin[0];
			}else if(mapMoudleId==2){//风吹过
				sceneAni = new Origin[6];
				for(int i=0;i<sceneAni.length;i++){
					sceneAni[i] = actorInitial(
							sceneAniId[sceneImageId], 
							worldCameraCoord[0]+getRandom(800), 
							worldCameraCoord[1]+getRandom(450), 
							getRandom(4), 
							0, 
							0);
					sceneAni[i].frame=getRandom(Origin.resoure[sceneAniId[sceneImageId]].actionData[0].length-1);
					sceneAni[i].step[0]=getUnsigRandom(3);
					sceneAni[i].step[1]=getRandom(5)+4;
				}
				rainAni = new Origin[4];
				for(int i=0;i<rainAni.length;i++){
					// Wind gusts alternate between actions 4 and 5.
					rainAni[i] = actorInitial(
							sceneAniId[sceneImageId], 
							worldCameraCoord[0]+getRandom(800), 
							worldCameraCoord[1]+getRandom(450), 
							i%2+4, 
							0, 
							0);
					rainAni[i].frame=getRandom(
							Origin.resoure[sceneAniId[sceneImageId]].actionData[i%2+4].length-1);
					rainAni[i].step[0]=getRandom(2)+1;
				}
			}
		}
	}
	
	//*镜头转换
	private void setChangeScene(){
		notControl= true;
		gamePause = false;
		this.setCommanState(gameState,7);
		this.setCommanState(menuState,0);
		setColorChange(2, 16, 2);
		newSceneId = pictureId[0];
		//*新地图格子坐标
		shortData[17] = (short)((worldCameraCoord[0]/800)+roomsInfo[newSceneId][1]);
		shortData[18] = (short)((worldCameraCoord[1]/480)+roomsInfo[newSceneId][2]);
	}
	//*********************************初始化菜单***********************************
	private void resetMenu(){
		menuLevel = new byte[5];
		menuTable = 0;
		// The dimensions are 5 tables, 4 levels, and 3 values per list, matching menuLevel.
		buttonState = (byte[][][])Array.newInstance(byte.class, new int[]{5,4,3});
		menuType = 0;
	}
	public byte[] menuLevel = new byte[5];
	public byte menuTable = 0;
	public byte menuType = 0 ;
	public byte[][][] buttonState;//type,高亮显示索引
								 //[][0]-光标index
								 //[][1]-当前显示的数列中的index
								 //[][2]-当前显示的数列开头index
	//********************************恢复游戏数据*en************************************
	private void resetData(){
		//人物数据
		lastSceneId=sceneId;
		sceneId=0;
		roomId=0;
		player = (Player) actorInitial(0, (byte)1, 3*gridW, 3*gridH,
				0, mapHeights, mapWidths, mapHeights, 1);
		player.exp[0] = 0;
		player.exp[1] = getNeedExp(player.level[0]);
		player.blood[1] = 350;
		player.blood[0] = player.blood[1];
		player.attack[0] = 20;
		player.defence[0] = 10;
		player.magic[1] = 100;
		player.magic[0] = player.magic[1];
		player.level[0] = 1;
		player.money[0] = 1000;
		player.face = 1;//1－2
		//武器
		for(int i=0;i<weaponData.length;i++){resetWeaponData(i);}
		weaponData[0][0]=1;
		weaponData[0][1]=6;
		weaponData[0][2]=4;
		weaponData[0][3]=1;
		weaponData[0][4]=10;
		weaponData[0][5]=1;
		weaponData[0][6]=7;
		weaponData[0][7]=1;
		weaponData[0][8]=16;
		weaponExp[0]=0;
		player.weaponType = 0;
		changeWeapon(0);
		WeaponOrder = new byte[1];
		for(int i=0;i<weaponAttack.length;i++){weaponAttack[i]=0;}
		// weaponData[0][1] is 6, so this reads weaponTypeData[6][0]/20.
		weaponAttack[0]=weaponTypeData[weaponData[0][1]][0]/20;
		//BOSS_房间BOSS判断,0=true,1=false
		for(int i=0;i<bossRoomState.length;i++){
			if(bossRoomState[i].length>0){
				for(int j=0;j<bossRoomState[i].length;j++){
					for(int k=1;k<bossRoomState[i][j].length;k++){
						bossRoomState[i][j][k][0]=0;
						bossRoomState[i][j][k][6]=0;
					}
				}
			}
		}
		for(int i=0;i<weaponExp.length;i++){weaponExp[i]=0;}
		for(int i=0;i<goodsCounter.length;i++){goodsCounter[i]=0;}
		//房间道具,武器,BOSS记录
		int j=0;
		int[] temp_archive=new int[500];
		readRoomPropData(temp_archive,j,roomPropRmsData);
		readEnemyDropProp(temp_archive,j,enemyDropProp);
		for(int i=0;i<roomEnemyRmsData.length;i++){
			for(j=0;j<roomEnemyRmsData[i].length;j++){
				roomEnemyRmsData[i][j]=0;
			}
		}
		//item
		GoodsOrder = new byte[]{12};
		for(int i=0;i<goodsCounter.length;i++){goodsCounter[i]=0;}
		goodsCounter[GoodsOrder[0]]=1;
		BusinessmanShopOrder = new byte[]{12,15,17,18};
		BusinessmanGoodsOrder = new byte[]{12};
		updateSaleOrder();
		//root
		for(int i=0;i<shortRmsData.length;i++){
			// Entries 1 to 9 start at 22500, and all the others start at 0.
			if(i>=1&&i<=9){
				shortRmsData[i]=22500;
			}else{
				shortRmsData[i]=0;
			}
		}
		//event
		for(int i=0;i<eventData.length;i++){
			// Events 70 to 87 and 94 to 115 start at 1, and all the others start at -1.
			if((i>=70&&i<=87)||(i>=94&&i<=115)){
				eventData[i][0]=1;
			}else{
				eventData[i][0]=-1;
			}
		}
		for(int i=0;i<weaponEnhanceState.length;i++){
			if(i==0||i==6||i==12){
				weaponEnhanceState[i][0]=1;
			}else{
				weaponEnhanceState[i][0]=0;
			}
		}
		gameTime= new int[3];
		gameTime[2]=1000;
		killEnemyNum= new int[2];
		killEnemyNum[1]=100000;
		for(int i=0;i<missionOpened.length;i++){
			for(j=0;j<missionOpened[i].length;j++){
				// Column 0 is opened for rows 0 and 1, and column 1 for rows 0 to 2.
				if((i>=0&&i<=2&&j==1)||(i>=0&&i<=1&&j==0)){
					missionOpened[i][j]=1;
				}else{
					missionOpened[i][j]=0;
				}
			}
		}
		for(int i=0;i<roomOpened.length;i++){
			roomOpened[i]=0;
		}
		for(int i=0;i<weaponGet.length;i++){
			if(i==0){
				weaponGet[i]=1;
			}else{
				weaponGet[i]=0;
			}
		}
	}
	
	
	
	
	//**************************************菜单逻辑系统***************************************
	public void keyMenuProcess(){
		// Menu keys are handled only on one call in four, since keyDelay cycles from 0 to 3.
		if(keyDelay == 0){
			byte[] temA = (byte[])null,temB = (byte[])null,temC = (byte[])null;
			// s chooses the handler: 0 for list A only, 1 for the tab list B only, 2 for both, 3
			// for C, and -1 for none. num is the number of visible rows.
			int s=-1,num=0;
			switch(menuState[0]){
				case 1:
					if(menuType == 0&&shortData[73]==1){
						temC = MenuMainOrder;
						s=3;
					}
					break;
				case 2:
					temA = MenuPauseOrder;
					s=0;
					break;
				case 11:
					switch(MenuGameSystemOrder[menuTable]){
						case 21:
							temB = MenuGameSystemOrder;
							s=1;
							break;
						case 22:
							if(menuLevel[menuTable]==0){
								temA = WeaponOrder;
								temB = MenuGameSystemOrder;
								s=2;num=1;
							}
							break;
						case 23:
							if(menuLevel[menuTable]==0){
								temA = GoodsOrder;
								temB = MenuGameSystemOrder;
								s=2;num=3;
							}
							break;
						case 24:
							temA = EnhanceOrder;
							temB = MenuGameSystemOrder;
							s=2;num=3;
							break;
						case 25:
							temA = CollectOrder;
							temB = MenuGameSystemOrder;
							s=2;num=3;
							break;
					}
					break;
				case 12:
					switch(BusinessmanOrder[menuTable]){
						case 27:
							if(menuLevel[menuTable]==0&&menuType==0){
								temA = BusinessmanShopOrder;
								temB = BusinessmanOrder;
								s=2;num=3;
							}
							break;
						case 28:
							if(menuLevel[menuTable]==0&&menuType==0){
								temA = BusinessmanSaleOrder;
								temB = BusinessmanOrder;
								s=2;num=3;
							}
							break;
					}
					break;
				case 28:
					if(menuLevel[menuTable]==0&&menuType==0){
						temA = EnhancePosOrder;
						s=0;num=3;
					}
					if(menuLevel[menuTable]==1){
						temA = EnhanceOrder;
						s=0;num=3;
					}
					break;
			}
			if((s==0||s==2)&&temA.length>0){
				keyMenuButtonsProcessA(temA,key,num);
			}
			if((s==1||s==2)&&temB.length>0){
				keyMenuButtonsProcessB(temB,key,num);
			}
			if(s==3&&temC.length>0){
				keyMenuButtonsProcessC(temC,key);
			}
		}
		keyDelay += 1;
		if(keyDelay >= 4){keyDelay = 0;}
	}
	public void keyMenuButtonsProcessA(byte[] buttonContent,int key,int num){
		if(buttonContent!=null){
			if(getKeyState(-1)==1||getKeyState(9)==1){
				// Each list keeps three values: [0] is the cursor in the whole list, [1] is its
				// row in the visible window and [2] is the first visible entry, so [0] always
				// equals [1]+[2]. Up comes from key -1 or 9, and down from -2 or 15.
				if(buttonState[menuTable][menuLevel[menuTable]][0]>0){
					buttonState[menuTable][menuLevel[menuTable]][0]--;
					if(buttonState[menuTable][menuLevel[menuTable]][1]>0){
						buttonState[menuTable][menuLevel[menuTable]][1]--;
					}else{
						buttonState[menuTable][menuLevel[menuTable]][2]--;
					}
				}else{
					// Going up from the top wraps to the last entry and places the window at the
					// end. For example, 5 entries with 3 visible rows give cursor 4, start 2 and
					// row 2. A list shorter than num starts the window at 0.
					buttonState[menuTable][menuLevel[menuTable]][0] = (byte)(buttonContent.length-1);
					buttonState[menuTable][menuLevel[menuTable]][2] = (byte)(buttonContent.length<num?0:(buttonContent.length-num));
					buttonState[menuTable][menuLevel[menuTable]][1] = (byte)(buttonState[menuTable][menuLevel[menuTable]][0]-buttonState[menuTable][menuLevel[menuTable]][2]);
				}
				logicListener.setWorkStringStateAcross();
			}
			if(getKeyState(-2)==1||getKeyState(15)==1){
				if(buttonState[menuTable][menuLevel[menuTable]][0]<buttonContent.length-1){
					buttonState[menuTable][menuLevel[menuTable]][0]++;
					// The row moves down until it reaches the last visible row, num-1. After that
					// the window scrolls instead.
					if(buttonState[menuTable][menuLevel[menuTable]][1]<num-1){
						buttonState[menuTable][menuLevel[menuTable]][1]++;
					}else{
						buttonState[menuTable][menuLevel[menuTable]][2]++;
					}
				}else{
					// Going down past the last entry wraps the cursor, row and window start back
					// to 0.
					buttonState[menuTable][menuLevel[menuTable]][0] = 0;
					buttonState[menuTable][menuLevel[menuTable]][1] = 0;
					buttonState[menuTable][menuLevel[menuTable]][2] = 0;
				}
				logicListener.setWorkStringStateAcross();
			}
		}
	}
}
