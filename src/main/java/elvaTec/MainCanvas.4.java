package elvaTec;
import game.GameCons;
import game.Origin;
import game.PhyCons;
import game.Player;
import game.XUtils;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that draws the merchant shop screens; the draw helpers use the shared static Graphics g.
 */
public class MainCanvas extends Canvas implements GameCons,PhyCons,Runnable{
	static Graphics g;
	public Font[] fonts=XUtils.fonts;;//字体
	public GameLogic gL;
	
	/**
	 * Draws the scroll track, then a cursor placed by index/len over 101 pixels of travel. len
	 * must be above zero because the division runs before the end checks.
	 */
	private void drawScrollBar(Image[][] img,int x,int y,int index,int len){
		int sursorH=101;
		// Like every drawOneFrame call here, y is passed as 480 minus the top offset.
		drawOneFrame(img[27],Origin.resoure[27].framepicData[14],x,480-y,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
		// Example: y=49, len=10, index=5 gives 49+5*101/10 = 99.
		int sursorY=y+index*sursorH/len;
		// The first and last entries are pinned to the track ends, so the last one reaches y+101,
		// which integer division alone would not.
		if(index==0)  sursorY=y;
		else if(index==len-1)  sursorY=y+sursorH;
		drawOneFrame(img[27],Origin.resoure[27].framepicData[13],x,480-sursorY,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
	}
	
	
	/**
	 * menuLevel 0 is the list, 1 is quantity, 2 is the purchase prompt and 3 is the result. Levels
	 * 2 and 3 draw over the base screen that suits the selected id. buttonState[0][0] is the
	 * selected position in BusinessmanShopOrder, [0][1] the highlighted row and [0][2] the first
	 * visible position.
	 */
	public void drawBusinessmanShop(Image[][] img,Origin effect,byte menuType,int[] goodsCounter,byte[] BusinessmanShopOrder,byte menuLevel,byte[][] buttonState,Player player,String[][] allString){
		int goodsNum=3,
		goods_x=275,
		goods_y=80,font_h=40,
		goods_string_center=370,
		goods_string_y=81,
		goods_price_center=419,
		goods_jiage_y=43,
		scrollbar_x=370,scrollbar_y=49,
		goods_xianyou_x=373,goods_xianyou_y=263,
		goods_description_x=270,goods_description_y=288,
		money_x=360,money_y=408,
		goods_ico_x=278,goods_ico_y=60,
		goods_string_x=342,goods_string_goumaishuliang_x=323,goods_string_goumaishuliang_y=104,
		goods_num_center=385,goods_num_y=190,
		goods_zonghuafei_x=283,goods_zonghuafei_y=259,
		goods_chiyou_y=286,
		three_shoot_string_y_2=156,three_shoot_font_h_2=28,three_shoot_string_y_1=174,
		three_shoot_string_x_2=297,
		five_shoot_ico_x_4=309,five_shoot_ico_y_4=139,
		five_shoot_ico_string_x_4=367,five_shoot_string_y_4=123,five_shoot_font_h_4=26,
		center=800/2;
		
		drawOneFrame(img[27],Origin.resoure[27].framepicData[6],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
		// goods list; goods 8..17 show the quantity screen instead
		if(menuLevel==0||(menuLevel==2||menuLevel==3)&&(BusinessmanShopOrder[buttonState[0][0]]<=7||BusinessmanShopOrder[buttonState[0][0]]>=18)){
			gL.controlActorEffPaint(effect.effData[0],0,0,27);
			drawString("价格",goods_price_center+10,goods_jiage_y+10,g.TOP|g.HCENTER,16646090,fonts[0]);
			drawString("现有:"+goodsCounter[BusinessmanShopOrder[buttonState[0][0]]],goods_xianyou_x,goods_xianyou_y,g.TOP|g.LEFT,16646090,fonts[0]);
			// Highlight bar for the row: row 2 sits at 2*40+80 = 160.
			drawOneFrame(img[27],Origin.resoure[27].framepicData[21],0,480-(buttonState[0][1]*font_h+goods_y),1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
			// Reads up to three entries from [0][2] onward, so [0][2] must leave that many in the
			// order array.
			for(int i=0;i<goodsNum&&i<BusinessmanShopOrder.length;i++){
				drawOneFrame(img[28],Origin.resoure[28].framepicData[gL.goodsIcoFrameOrder[BusinessmanShopOrder[buttonState[0][2]+i]]],goods_x-25,480-(goods_y+font_h*i),1,Origin.resoure[28].moduleData,(byte)1,0,0,28,0,0,800,480);
				if(i==buttonState[0][1]){
					// Ids 18..27 are weapons coloured by weapon index. Ids 0..2 with a count of 1
					// are greyed.
					drawStringX(allString[4][BusinessmanShopOrder[buttonState[0][2]+i]],goods_string_center-18,goods_string_y+font_h*i,g.TOP|g.HCENTER,g,fonts[0],
							BusinessmanShopOrder[buttonState[0][2]+i]>=18&&BusinessmanShopOrder[buttonState[0][2]+i]<=27?getWeaponNameColor(BusinessmanShopOrder[buttonState[0][2]+i]-18):
								BusinessmanShopOrder[buttonState[0][2]+i]>=0&&BusinessmanShopOrder[buttonState[0][2]+i]<=2&&goodsCounter[BusinessmanShopOrder[buttonState[0][2]+i]]==1?0x3f3f3f:16646090,0);
				}
				else
					drawString(allString[4][BusinessmanShopOrder[buttonState[0][2]+i]],goods_string_center-18,goods_string_y+font_h*i,g.TOP|g.HCENTER,
							BusinessmanShopOrder[buttonState[0][2]+i]>=18&&BusinessmanShopOrder[buttonState[0][2]+i]<=27?getWeaponNameColor(BusinessmanShopOrder[buttonState[0][2]+i]-18):
								BusinessmanShopOrder[buttonState[0][2]+i]>=0&&BusinessmanShopOrder[buttonState[0][2]+i]<=2&&goodsCounter[BusinessmanShopOrder[buttonState[0][2]+i]]==1?0x3f3f3f:16646090,fonts[0]);
				drawString(""+gL.needMoney(BusinessmanShopOrder[buttonState[0][2]+i],1),goods_price_center+3+10,goods_string_y+font_h*i,g.TOP|g.HCENTER,16646090,fonts[0]);
			}
			// Unlike drawOneFrame, this effect takes a negated y.
			gL.controlActorEffPaint(effect.effData[10],goods_x-25,-(goods_y+buttonState[0][1]*font_h),28);
			drawScrollBar(img,scrollbar_x+10,scrollbar_y,buttonState[0][0],BusinessmanShopOrder.length);
			// Ids below 18 have their own description. Weapons show base attack from
			// weaponTypeData and wrap at 800-2*270+5 = 265 pixels.
			if(BusinessmanShopOrder[buttonState[0][0]]<18)
				drawString(g,allString[5][BusinessmanShopOrder[buttonState[0][0]]],16646090,goods_description_x,goods_description_y,font_h,200,g.TOP|g.LEFT,fonts[0]);
			else
				drawString(g,"基础攻击"+gL.weaponTypeData[BusinessmanShopOrder[buttonState[0][0]]-18][0]+","+
						allString[3][BusinessmanShopOrder[buttonState[0][0]]-18],16646090,goods_description_x,goods_description_y,font_h,
						800-goods_description_x*2+5,g.TOP|g.LEFT,fonts[0]);
			drawString(""+player.money[0],money_x,money_y,g.TOP|g.LEFT,16646090,fonts[0]);
			
			// menuType 1 and 2 add a question popup over the list.
			if(menuLevel==0&&menuType==1){
				drawOneFrame(img[27],Origin.resoure[27].framepicData[20],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
				drawOneFrame(img[27],Origin.resoure[27].framepicData[10],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
				drawString(g,"想把所有道具的数#n量上限升至999吗？",16646090,three_shoot_string_x_2-5,three_shoot_string_y_2-5,three_shoot_font_h_2,240,g.TOP|g.LEFT,fonts[0]);
				drawOneFrame(img[27],Origin.resoure[27].framepicData[16],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
				drawOneFrame(img[27],Origin.resoure[27].framepicData[47],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
			}
			else if(menuLevel==0&&menuType==2){
				drawOneFrame(img[27],Origin.resoure[27].framepicData[20],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
				drawOneFrame(img[27],Origin.resoure[27].framepicData[10],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
				drawString(g,"您等级即将达到上#n限，提升上限吗？",16646090,three_shoot_string_x_2-5,three_shoot_string_y_2-5,three_shoot_font_h_2,240,g.TOP|g.LEFT,fonts[0]);
				drawOneFrame(img[27],Origin.resoure[27].framepicData[16],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
				drawOneFrame(img[27],Origin.resoure[27].framepicData[47],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
			}
		}
		// quantity screen
		if(menuLevel==1||(menuLevel==2||menuLevel==3)&&BusinessmanShopOrder[buttonState[0][0]]>=8&&BusinessmanShopOrder[buttonState[0][0]]<=17){
			
			drawOneFrame(img[28],Origin.resoure[28].framepicData[gL.goodsIcoFrameOrder[BusinessmanShopOrder[buttonState[0][0]]]],goods_ico_x,480-goods_ico_y,1,Origin.resoure[28].moduleData,(byte)1,0,0,28,0,0,800,480);
			drawString(allString[4][BusinessmanShopOrder[buttonState[0][0]]]+"    "+gL.needMoney(BusinessmanShopOrder[buttonState[0][0]],1),goods_string_x,goods_string_y,g.TOP|g.LEFT,16646090,fonts[0]);
			drawString("请选择购买数量:",goods_string_goumaishuliang_x,goods_string_goumaishuliang_y,g.TOP|g.LEFT,16646090,fonts[0]);
			gL.controlActorEffPaint(effect.effData[7],0,0,28);
			drawString(""+gL.shortData[8],goods_num_center,goods_num_y,g.TOP|g.HCENTER,16646090,fonts[0]);
			// The total uses the chosen count in shortData[8], and the unit price above uses a
			// count of 1.
			drawString("共总花费:"+gL.needMoney(BusinessmanShopOrder[buttonState[0][0]],gL.shortData[8]),goods_zonghuafei_x,goods_zonghuafei_y,g.TOP|g.LEFT,16646090,fonts[0]);
			drawString("已经持有:"+goodsCounter[BusinessmanShopOrder[buttonState[0][0]]],goods_zonghuafei_x,goods_chiyou_y,g.TOP|g.LEFT,16646090,fonts[0]);
			drawString(""+player.money[0],money_x,money_y,g.TOP|g.LEFT,16646090,fonts[0]);
		}
		if(menuLevel==2){
			drawOneFrame(img[27],Origin.resoure[27].framepicData[20],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
			drawOneFrame(img[27],Origin.resoure[27].framepicData[11],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
			drawString("将要购买"+gL.shortData[8]+"个:",center,five_shoot_string_y_4,g.TOP|g.HCENTER,16646090,fonts[0]);
			drawOneFrame(img[28],Origin.resoure[28].framepicData[gL.goodsIcoFrameOrder[BusinessmanShopOrder[buttonState[0][0]]]],five_shoot_ico_x_4,480-five_shoot_ico_y_4,1,Origin.resoure[28].moduleData,(byte)1,0,0,28,0,0,800,480);
			drawString(allString[4][BusinessmanShopOrder[buttonState[0][0]]],five_shoot_ico_string_x_4,five_shoot_string_y_4+five_shoot_font_h_4,g.TOP|g.LEFT,16646090,fonts[0]);
			// The total shows player.money[1] and is not computed from the count here.
			String s="总价格:"+player.money[1];
			int three_shoot_string_y=five_shoot_string_y_4+2*five_shoot_font_h_4;
			// Lines step by 26 from 123: 149, 175, 201.
			drawString(s, center,five_shoot_string_y_4+52, g.TOP|g.HCENTER,16646090,fonts[0]);
			int three_shoot_string_y_3r=five_shoot_string_y_4+3*five_shoot_font_h_4;
			drawString("确定购买吗?", center, five_shoot_string_y_4+78, g.TOP|g.HCENTER,16646090,fonts[0]);
			drawOneFrame(img[27],Origin.resoure[27].framepicData[45],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
			drawOneFrame(img[27],Origin.resoure[27].framepicData[47],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
		}
		if(menuLevel==3){
			drawOneFrame(img[27],Origin.resoure[27].framepicData[20],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
			drawOneFrame(img[27],Origin.resoure[27].framepicData[10],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
			String[][] sResult={
					{"购买成功"},
					{"金钱不足"},
					{"携带已达上限"},
					{"购买成功","已自动使用"},
					{"功能已开启"}
			};
			// menuType indexes sResult, so it must be 0..4. Only entry 3 has two lines, drawn at
			// 156 and 184. Single lines sit at 174.
			if(menuType==3){
				drawString(sResult[menuType][0], center, three_shoot_string_y_2, g.TOP|g.HCENTER,16646090,fonts[0]);
				drawString(sResult[menuType][1], center, three_shoot_string_y_2+three_shoot_font_h_2, g.TOP|g.HCENTER,16646090,fonts[0]);
			}
			else
				drawString(sResult[menuType][0], center, three_shoot_string_y_1, g.TOP|g.HCENTER,16646090,fonts[0]);
				
			drawOneFrame(img[27],Origin.resoure[27].framepicData[16],0,480,1,Origin.resoure[27].moduleData,(byte)1,0,0,27,0,0,800,480);
		}
	}

}
