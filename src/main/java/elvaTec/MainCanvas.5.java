package elvaTec;

import game.Actor;
import game.GameCons;
import game.Origin;
import game.PhyCons;
import game.Player;
import game.XUtils;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements GameCons, PhyCons, Runnable{
	static Graphics g;
	public GameLogic gL;
	int fontH;
	
	public void drawBusinessmanSale(Image[][] imgResoure,Origin originResoure,byte moneyMenuTrue,
			int[] currentAttribute,byte[] businessmanGoodsIndex,byte[] businessmanWeaponIndex,
			byte[] businessmanGoodsIndexOver,byte[][] businessmanWeaponQuality,byte[][] weaponInitType,
			byte _businessmenuType,byte[][] businessmenuFlagType,Player g_heroInfo,String[][] characterSet) {
		 //交易商店  ******************
		int goodsNum=3;
		int goods_x=275,goods_y=80,font_h=40,goods_string_center=370,goods_string_y=81;
		int goods_price_center=419,goods_jiage_y=43,scrollbar_x=370,scrollbar_y=49;
		int goods_xianyou_x=373,goods_xianyou_y=263,goods_description_x=270;
		int goods_description_y=288,money_x=360,money_y=408,goods_ico_x=278;
		int goods_ico_y=60,goods_string_x=342,goods_string_goumaishuliang_x=323;
		int goods_string_goumaishuliang_y=104,goods_num_center=385,goods_num_y=190;
		int goods_zonghuafei_x=283,goods_zonghuafei_y=259,goods_chiyou_y=286;
		int three_shoot_string_y_2=156,three_shoot_font_h_2=28,three_shoot_string_y_1=174;
		int five_shoot_ico_x_4=309,five_shoot_ico_y_4=139,five_shoot_ico_string_x_4=367;
		int   five_shoot_string_y_4=123,five_shoot_font_h_4=26,center=400;
		boolean curIsWeapon,tempIsWeapon;//当前物品是否是武器
		int curGoodsType,curType,tempGoodsType,tempType;		
		
		//背面动画
		drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[7],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
		
		// The list in businessmanGoodsIndexOver holds ordinary goods first and weapons after them,
		// so any absolute index at or past businessmanGoodsIndex.length is a weapon.
		curIsWeapon=(businessmenuFlagType[0][0]>=businessmanGoodsIndex.length); 
		// Weapons are shifted by 18 into the shared type range, so goods use types below 18. For
		// example, weaponInitType[id][1]=2 gives type 20 for the name, icon and count tables.
		curGoodsType=(businessmenuFlagType[0][0]>=businessmanGoodsIndex.length)?(weaponInitType[businessmanGoodsIndexOver[businessmenuFlagType[0][0]]][1]+18):businessmanGoodsIndexOver[businessmenuFlagType[0][0]];
		curType=(businessmenuFlagType[0][0]>=businessmanGoodsIndex.length)?businessmanGoodsIndexOver[businessmenuFlagType[0][0]]:curGoodsType;
		
		// In modes 2 and 3 the dialog is drawn over one of two screens. Goods of types 8..17 show
		// the quantity screen behind it, and everything else shows the list.
		if(_businessmenuType==0||(_businessmenuType==2||_businessmenuType==3)&&
				(curIsWeapon||!(businessmanGoodsIndexOver[businessmenuFlagType[0][0]]>=8&&
								businessmanGoodsIndexOver[businessmenuFlagType[0][0]]<=17))){	    
			gL.controlActorEffPaint(originResoure.effData[0],0,0,27);
			
			drawString("价格",goods_price_center+10,goods_jiage_y+10, 0x10|1, 0x00FDFFCA, fonts[0]);//商人物品价格
			if(curIsWeapon){
				drawString("现有:"+currentAttribute[weaponInitType[businessmanGoodsIndexOver[businessmenuFlagType[0][0]]][1]+18], goods_xianyou_x, goods_xianyou_y, 0x10|4, 0x00FDFFCA, fonts[0]);
			}
			else{
				drawString("现有:"+currentAttribute[businessmanGoodsIndexOver[businessmenuFlagType[0][0]]], goods_xianyou_x, goods_xianyou_y, 0x10|4, 0x00FDFFCA, fonts[0]);				
			}
						
			//物品选择框	
			drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[21],0, 480-(goods_y+businessmenuFlagType[0][1]*font_h),1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
					
			//物品队列
			for(int i=0;i<goodsNum;i++){
				// Column [0][2] is the first visible row and [0][1] is the selected row within the
				// window. The window stops early when fewer than three items remain.
				if(!(businessmenuFlagType[0][2]+i<businessmanGoodsIndexOver.length))break;
				tempIsWeapon=((businessmenuFlagType[0][2]+i)>=businessmanGoodsIndex.length)?true:false; 
				tempGoodsType=tempIsWeapon?(weaponInitType[businessmanGoodsIndexOver[businessmenuFlagType[0][2]+i]][1]+18):businessmanGoodsIndexOver[businessmenuFlagType[0][2]+i];
			    tempType=tempIsWeapon?businessmanGoodsIndexOver[businessmenuFlagType[0][2]+i]:tempGoodsType;
				
				//物品图标
				drawOneFrame(imgResoure[28],Origin.resoure[28].framepicData[gL.goodsIcoFrameOrder[tempGoodsType]],goods_x-25,480-(goods_y+i*font_h),1,Origin.resoure[28].moduleData,(byte)1,0,0,28,0,0,800,480);
								
				//物品名称
				if(i==businessmenuFlagType[0][1]){
					//当前选中项
					drawStringX(characterSet[4][tempGoodsType], goods_string_center-18, goods_string_y+i*font_h, 0x10|1, g, fonts[0], tempIsWeapon?getWeaponNameColor(weaponInitType[tempType][1]):0x00FDFFCA,0);	
				}
				else	drawString(characterSet[4][tempGoodsType], goods_string_center-18, goods_string_y+i*font_h, 0x10|1, tempIsWeapon?getWeaponNameColor(weaponInitType[tempType][1]):0x00FDFFCA, fonts[0]);

				// With a count of 1, saleMoney gives the unit price. The total further down passes
				// the chosen count in shortData[8].
				drawString(gL.saleMoney(tempIsWeapon?1:0,(byte)tempType,1)+"", goods_price_center+3+10, goods_string_y+i*font_h, 0x10|1, 0x00FDFFCA, fonts[0]);
			}			
			 
			gL.controlActorEffPaint(originResoure.effData[10],goods_x-25,-(goods_y+businessmenuFlagType[0][1]*font_h),28);
		    	
			//滚动条
			drawScrollBar(imgResoure,scrollbar_x+10,scrollbar_y,businessmenuFlagType[0][0],businessmanGoodsIndexOver.length);
			
			//物品简介
			if(curIsWeapon){
				drawString(g,"基础攻击"+gL.weaponAttack[curType]+","+characterSet[3][weaponInitType[curType][1]],0x00FDFFCA,goods_description_x, goods_description_y,font_h,200,0x10|4,fonts[0]);
			}
			else{
				drawString(g,characterSet[5][curGoodsType],0x00FDFFCA,goods_description_x, goods_description_y,font_h,200,0x10|4,fonts[0]);
			}	
			drawString(g_heroInfo.money[0]+"",money_x,money_y, 0x10|4, 0x00FDFFCA, fonts[0]); 									
		}
		else if(_businessmenuType==1||(_businessmenuType==2||_businessmenuType==3)&&curGoodsType>=8&&curGoodsType<=17){
			//选择出售数量
			drawOneFrame(imgResoure[28],Origin.resoure[28].framepicData[gL.goodsIcoFrameOrder[curGoodsType]],goods_ico_x,480-goods_ico_y,1,Origin.resoure[28].moduleData,(byte)1,0,0,28,0,0,800,480);
			drawString(characterSet[4][curGoodsType]+"    "+gL.saleMoney(0,(byte)curType,1), goods_string_x, goods_string_y, 0x10|4, 0x00FDFFCA, fonts[0]);
			drawString("请选择出售数量:", goods_string_goumaishuliang_x, goods_string_goumaishuliang_y, 0x10|4, 0x00FDFFCA, fonts[0]);
			gL.controlActorEffPaint(originResoure.effData[7],0,0,28);
			drawString(gL.shortData[8]+"", goods_num_center, goods_num_y, 0x10|1, 0x00FDFFCA, fonts[0]);
			drawString("共总价格:"+gL.saleMoney(0,(byte)curType,gL.shortData[8]), goods_zonghuafei_x, goods_zonghuafei_y, 0x10|4, 0x00FDFFCA, fonts[0]);
			drawString("当前持有:"+currentAttribute[businessmanGoodsIndexOver[businessmenuFlagType[0][0]]], goods_zonghuafei_x, goods_chiyou_y, 0x10|4, 0x00FDFFCA, fonts[0]);
			drawString(g_heroInfo.money[0]+"",money_x,money_y+40, 0x10|4, 0x00FDFFCA, fonts[0]);
		}
		
		if(_businessmenuType==2){
			//确认出售
			drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[20],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
			drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[11],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
						
			drawString("您出售了"+gL.shortData[8]+"个:", center, five_shoot_string_y_4,  0x10|1, 0x00FDFFCA, fonts[0]);

			drawOneFrame(imgResoure[28],Origin.resoure[28].framepicData[gL.goodsIcoFrameOrder[curGoodsType]],five_shoot_ico_x_4,480-five_shoot_ico_y_4,1,Origin.resoure[28].moduleData,(byte)1,0,0,28,0,0,800,480);

			drawString(characterSet[4][curGoodsType], five_shoot_ico_string_x_4, five_shoot_string_y_4+five_shoot_font_h_4,0x10|4, 0x00FDFFCA, fonts[0]);
						
			drawString("总价格:"+g_heroInfo.money[1], center, five_shoot_string_y_4+five_shoot_font_h_4*2,  0x10|1, 0x00FDFFCA, fonts[0]);
			drawString("确定出售吗?", center, five_shoot_string_y_4+five_shoot_font_h_4*3, 0x10|1,  0x00FDFFCA, fonts[0]);
			
			drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[46],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
			drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[47],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
		}
		
		if(_businessmenuType==3){
			//出售结果
			String[][] s={{"出售成功"},{"装备中","无法出售"}};
					
			drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[20],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
					
			drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[10],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
									
			// moneyMenuTrue must be 0 or 1. A value of 1 gives two lines at y=156 and 184. A value
			// of 0 gives one line at 174, near their middle.
			if(moneyMenuTrue==1){
				drawString(s[moneyMenuTrue][0],center,three_shoot_string_y_2,  0x10|1, 0x00FDFFCA, fonts[0]);
				drawString(s[moneyMenuTrue][1],center,three_shoot_string_y_2+three_shoot_font_h_2,  0x10|1, 0x00FDFFCA, fonts[0]);
			}
			else drawString(s[moneyMenuTrue][0],center,three_shoot_string_y_1,  0x10|1, 0x00FDFFCA, fonts[0]);			
			drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[16],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
		}
	}
		
		
		
		/**
		 * Row [0] of moduleInfo picks the image and [1]..[4] give the source x, y, width and
		 * height. A zero width or height throws ArithmeticException.
		 */
		public void fillImageRect(Image[] _mcmenuObj,int index,short[][] moduleInfo,int startX, int startY, int areaWidth, int areaHeight )
		{
			int icoWidth=moduleInfo[ index][3],icoHeight=moduleInfo[ index][4];
			g.setClip(startX, startY, areaWidth+1, areaHeight+1);
			// The <= bound draws one extra tile per row and column to cover the remainder. For
			// example, an area 100 wide with 32-wide tiles draws 4 tiles (128px), clipped to 101.
			// The clip is left set afterwards.
			for(int i=0;i<=areaHeight/icoHeight;i++){
				for(int j=0;j<=areaWidth/icoWidth;j++ ){
					XUtils.drawRegionImage(g,_mcmenuObj[moduleInfo[ index][0]], j*icoWidth+startX, i*icoHeight+startY, 4|0x10, 0,moduleInfo[ index][1],moduleInfo[ index][2], moduleInfo[ index][3], moduleInfo[ index][4]);//平铺图块
				}
			}
		}
		
	   /**
	    * The radius of the player marker ring steps 2, 4, 6, 8, 10 and then back to 2, once per
	    * map draw.
	    */
	   int pR=2;
	   public Font[] fonts = XUtils.fonts;
	public void drawMenuMap(Image[][] imgResoure,int type,Origin origin,byte mapRoomColor[][][],byte[] roomInfo,byte[][] doorsInfo,byte[] hadVisitRoom,byte[] roomXxYy,
			   int centerMapX,int centerMapY,int mapX,int mapY,Actor[] billets,byte[][][] roomPropsId){
		int clipX;
		int clipY;
		int clipW;
		int clipH;
		int unit;
		int dx;
		boolean getMapGoods;
		int sc_x;
		int sc_y;
		 ///绘制地图 ***
		//一些界面参数
		getMapGoods = false;
		unit =16;
		dx =3;
		sc_x=690;
		sc_y=400;
		
		g.setColor(0x000000);
		g.fillRect( 677, 6, 126, 108);
		g.setColor(0x00D0A460);
		clipX = 678;
		clipY = 5;
		clipW = 120;
		clipH = 111;
		g.setClip(clipX,clipY,clipW,clipH);
		// Each room in roomInfo takes 4 bytes: scene, x, y and one byte not read here. roomXxYy
		// gives each scene's width and height in 16px cells. All white backings are drawn first,
		// so that no later backing covers an earlier room's fill.
		for(int m=0;m<roomInfo.length;m+=4){
			int sceneIndex=roomInfo[m];
			int LXX=roomXxYy[sceneIndex*2],LYY=roomXxYy[sceneIndex*2+1];
				g.setColor(0x00FFFFFF);
				// Room y grows upward, so the top edge uses y+height. The backing is 2px larger on
				// every side than the fill and so shows as a white border.
				g.fillRect( sc_x-2+(roomInfo[m+1]-mapX)*unit, 480-sc_y-2-(roomInfo[m+2]-mapY+LYY)*unit,LXX*unit+4,LYY*unit+4);//方块边框
		}
		for(int m=0;m<roomInfo.length;m+=4){
			int sceneIndex=roomInfo[m],roomIndex=m/4;
			int LXX=roomXxYy[sceneIndex*2],LYY=roomXxYy[sceneIndex*2+1];
			// getMapGoods is set false above, so only rooms in hadVisitRoom get colour and an
			// outline.
			if(getMapGoods)//得到地图      
				g.setColor(0x00000000);
			else g.setColor( 0x003F3F3F);
			
			if(hadVisitRoom[roomIndex]==1)g.setColor( 0x00009F3C);
			
			if((hadVisitRoom[roomIndex]==1&&!getMapGoods)||getMapGoods){
				// The three mapRoomColor lists are checked in order, and the last matching list
				// decides the colour.
				if(XUtils.isByteInArray((byte)(roomIndex),mapRoomColor[0][gL.sceneId])>=0)g.setColor( 0x00ff0000);
				if(XUtils.isByteInArray((byte)(roomIndex),mapRoomColor[1][gL.sceneId])>=0)g.setColor( 0x00FFB700);
				if(XUtils.isByteInArray((byte)(roomIndex),mapRoomColor[2][gL.sceneId])>=0)g.setColor( 0x003DB4EB);
			}
			g.fillRect( sc_x+(roomInfo[m+1]-mapX)*unit, 480-sc_y-(roomInfo[m+2]-mapY+LYY)*unit,LXX*unit, LYY*unit);//方块
			
			if((hadVisitRoom[roomIndex]==1&&!getMapGoods)||getMapGoods){
				g.setColor( 0x00FFFFFF);
				g.drawRect( sc_x+(roomInfo[m+1]-mapX)*unit, 480-sc_y-(roomInfo[m+2]-mapY+LYY)*unit,LXX*unit, LYY*unit);//方块边框
			}
		}
		
		
		for(int m=0;m<roomInfo.length;m+=4){//画门开始
			// Each door is a triple of cell x, cell y and direction bits. Bit 8 is the right edge,
			// 4 the left, 1 the top (y+1, since y grows upward) and 2 the bottom. Each line is
			// shortened by dx at both ends and capped with white ticks.
			for(int n=0;n<doorsInfo[m/4].length;n+=3){
				if(hadVisitRoom[(m/4)]!=0||getMapGoods){
					int x=doorsInfo[m/4][n+0],y=doorsInfo[m/4][n+1];
					if((doorsInfo[m/4][n+2]&8)==8){//门方向
						int x0=sc_x+(roomInfo[m+1]+x+1-mapX)*unit;
						int x1=x0;
						int y0=480-sc_y-(roomInfo[m+2]+y+1-mapY)*unit+dx;
						int y1=480-sc_y-(roomInfo[m+2]+y-mapY)*unit-dx;
						g.setColor(0x00006086);
						g.drawLine(x0, y0,x1,y1);
						g.setColor(0x00FFFFFF);
						g.drawLine(x0-1, y0,x0+1,y0);
						g.drawLine(x0-1, y1,x0+1,y1);
					}
					if((doorsInfo[m/4][n+2]&4)==4){//门方向
						int x0=sc_x+(roomInfo[m+1]+x-mapX)*unit;
						int x1=x0;
						int y0=480-sc_y-(roomInfo[m+2]+y+1-mapY)*unit+dx;
						int y1=480-sc_y-(roomInfo[m+2]+y-mapY)*unit-dx;
						g.setColor(0x00006086);
						g.drawLine(x0, y0,x1,y1);
						g.setColor(0x00FFFFFF);
						g.drawLine(x0-1, y0,x0+1,y0);
						g.drawLine(x0-1, y1,x0+1,y1);
					}
					if((doorsInfo[m/4][n+2]&1)==1){//门方向
						int x0=sc_x+(roomInfo[m+1]+x-mapX)*unit+dx;
						int x1=sc_x+(roomInfo[m+1]+x+1-mapX)*unit-dx;
						int y0=480-sc_y-(roomInfo[m+2]+y+1-mapY)*unit;
						int y1=y0;
						g.setColor(0x00006086);
						g.drawLine(x0, y0,x1,y1);
						g.setColor(0x00FFFFFF);
						g.drawLine(x0, y0,x0,y1);
						g.drawLine(x1, y0,x1,y1);
					}
					if((doorsInfo[m/4][n+2]&2)==2){//门方向
						int x0=sc_x+(roomInfo[m+1]+x-mapX)*unit+dx;
						int x1=sc_x+(roomInfo[m+1]+x+1-mapX)*unit-dx;
						int y0=480-sc_y-(roomInfo[m+2]+y-mapY)*unit;
						int y1=y0;
						g.setColor(0x00006086);
						g.drawLine(x0, y0,x1,y1);
						g.setColor(0x00FFFFFF);				 
						g.drawLine(x0, y0,x0,y1);
						g.drawLine(x1, y0,x1,y1);
					}
				}
			}
		}
		g.setColor(0x00ff0000);		
		
		//绘制当前人物位置
		g.fillRect( sc_x+(centerMapX*unit/800)-mapX*unit, 480-sc_y-((centerMapY*unit/480)-mapY*unit), 2,2);
		XUtils.drawRound( sc_x+(centerMapX*unit/800)-mapX*unit, 480-sc_y-((centerMapY*unit/480)-mapY*unit), pR,0x00ffffff,g);
		pR+=2;
		if(pR>10){
			pR=2;
		}
		// The map clip is reset to the full 800x480 screen before other drawing.
		g.setClip( 0, 0, 800, 480);
	}
	public void drawMenuMain(byte[] mainMenuIndex,byte[][] mainIndex,int menuLevel,
			Origin origin,Image[][] imgResoure)
	{
		gL.controlActorEffPaint(origin.effData[3],400,-240,origin.type);
	    if(gL.shortData[73]==1){
	    	gL.controlActorEffPaint(origin.effData[1],400,-240,origin.type);	    	
			int[] curr_mainIndex={1,2,3,4,5,6};
			// Selections 0..5 map to frames 1..6. Any other value of mainIndex[0][0] throws.
			drawOneFrame(imgResoure[33],Origin.resoure[33].framepicData[curr_mainIndex[mainIndex[0][0]]],400,240,1,Origin.resoure[33].moduleData,(byte)1,0,0,33,0,0,800,480);
			if(menuLevel==1)
			{
				drawMenuDelArchives(imgResoure);
			}
	    }
	    else	    	
	    	gL.controlActorEffPaint(origin.effData[0],400,-240,origin.type);
	    gL.controlActorEffPaint(origin.effData[2],400,-240,origin.type);
	}
	public void drawMenuSaver(Image[][] imgResoure,Origin originResoure,int menuLevel,String[][] characterSet){		
			int cunchuchenggong_y = 184;
			String[][] s={{"存储中……"},{"存储成功","生命魔力全满"}};
			if(menuLevel==0)//开始存储
			{
				drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[20],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);				
				drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[10],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
				drawStringX(s[0][0],400,cunchuchenggong_y,  0x10|1, g, fonts[0], 0x00FDFFCA,0);		
				
			}else if(menuLevel==1)//存储完成
			{
				drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[20],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
				drawOneFrame(imgResoure[27],Origin.resoure[27].framepicData[10],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);	
				// The two lines sit half a line height (fontH+4) above and below y=184, the same
				// centre as the single "saving" line.
				drawStringX( s[1][0],400,cunchuchenggong_y-(fontH+4)/2,  0x10|1, g, fonts[0], 0x00FDFFCA,0);
				drawStringX( s[1][1],400,cunchuchenggong_y+(fontH+4)/2,  0x10|1, g, fonts[0], 0x00FDFFCA,0);
			}
		}
}
