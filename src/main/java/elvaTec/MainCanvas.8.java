package elvaTec;
import game.GameCons;
import game.PhyCons;
import game.XUtils;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements GameCons, PhyCons, Runnable
{
    static Graphics g;

    int[] count = new int[4];
    public GameLogic gL;

    public Font[] fonts = XUtils.fonts;

    int fontW, fontH;
    
    int workStringW[] = new int[2];
    int workStringH[] = new int[2];
    
    /**
     * The border is drawn only one pixel right and one below, which gives a drop shadow. The clip
     * is reset to the full 800x480 area and left that way. Only the color is restored.
     */
    public void drawStringX(String s, int x, int y, int anchor,
    		Graphics g, Font font, int foreColor, int borderColor)
    {
    	int oldColor = g.getColor();
    	g.setFont(font);
    	g.setClip(0, 0, 800, 480);
    	int[][] pixel = {{0,1},{1,0}}; //描边
    	g.setColor(borderColor);
    	for(int i=0;i<pixel.length;i++)
    	{
    		g.drawString(s, pixel[i][0]+x, pixel[i][1]+y, anchor);
    	}
    	g.setColor(foreColor);
    	g.drawString(s, x, y, anchor);
    	g.setColor(oldColor);
    }
    public void drawStringX1(String s, int x, int y, int anchor,
    		Graphics g, Font font, int foreColor, int borderColor)
    {
    	int oldColor = g.getColor();
    	g.setFont(font);
    	g.setClip(0, 0, 800, 480);
    	// All four neighbours are drawn, which gives a full one-pixel outline.
    	int[][] pixel = {{0,-1},{-1,0},{0,1},{1,0}}; //描边
    	g.setColor(borderColor);
    	for(int i=0;i<pixel.length;i++)
    	{
    		g.drawString(s, pixel[i][0]+x, pixel[i][1]+y, anchor);
    	}
    	g.setColor(foreColor);
    	g.drawString(s, x, y, anchor);
    	g.setColor(oldColor);
    }
    
    public void drawString(Graphics g, String str, int curFontColor, int first_x, int first_y, int FontHeight,
            int W, int anchors, Font font)
    {
        char[] InterpunctionA = {'，', '。', '！', '？', '…', '—', ',', '.', '!', '?'};
        int zifu_number = 0, row = 0;
        int[] color = new int[3];
        color[0] = curFontColor;
        color[1] = 0x0FF0000;
        color[2] = 0x50E9EF;
        g.setColor(curFontColor);
        g.setFont(font);
        g.setClip(0, 0, 800, 480);
        
        StringBuffer sb = new StringBuffer();  //存储绘制的字符串
        g.setColor(curFontColor);
        String tempStr=str;
        int nCount = 0; //#n字符个数
        int charCount = 0; //特定字符#i个数
        int temp = 0;
        // 先统计换行标记 #n 和变色标记 #数字 的个数
        while(true)
        {
        	temp = tempStr.indexOf("#");
        	if(temp == -1) break;
        	if(tempStr.charAt(temp+1) == 'n')
        	{
        		nCount++;
        	}
        	else
        	{
        		charCount++;
        	}
        	tempStr = tempStr.substring(0, temp) + tempStr.substring(temp + 2, tempStr.length());
        }
        int[][] CharPos = new int[2][charCount];
        int[] nPos = new int[nCount];
        nCount=0;
        charCount = 0;
        // 记录标记位置并从字符串中去掉标记
        while(true)
        {
        	temp = str.indexOf("#");
        	if(temp == -1) break;
        	if(str.charAt(temp+1) == 'n')
        	{
        		nPos[nCount] = temp;
        		nCount++;
        	}
        	else
        	{
        		CharPos[0][charCount] = temp;
        		// Each marker is removed as soon as it is found, so every recorded position
        		// indexes the stripped text in chr, not the raw string. The single digit after '#'
        		// selects color[0..2]: 0 is the caller's color, 1 red, 2 cyan.
        		CharPos[1][charCount] = Integer.parseInt(str.substring(temp+1, temp+2));
        		      charCount++;
        	}
        	str = str.substring(0, temp) + str.substring(temp + 2, str.length());
        }
        
        char[] chr = str.toCharArray();

        int index0 = 0;  //#n的数组的下标
        int index1 = 0; //#i数组的下标
        for(int count = 0; count < chr.length; count++)
        {
        	char tempChr = chr[count];
            if(XUtils.isIntegerInArray(count, CharPos[0])>=0)
            {
            	if(sb.length() > 0)
            	{
            		// The text is anchored at RIGHT with x = first_x + row, so each piece ends at
            		// the current pen width and the line still reads left to right from first_x.
            		// For example, with row = 48, a piece that is 48 px wide starts exactly at
            		// first_x.
            		g.drawString(sb.toString(), first_x + row, zifu_number * FontHeight + first_y,
            				Graphics.RIGHT | Graphics.TOP);
            		sb.delete(0, sb.length());
            	}
            	// Only the buffer is flushed here and row is kept, so the next piece continues on
            	// the same line in the new color.
            	g.setColor(color[CharPos[1][index1]]);
            	index1++;
            }
            
            if(XUtils.isIntegerInArray(count, nPos)>=0)
            {
            	// A #n at the start of a line is ignored, so it never produces an empty line.
            	if (row != 0)
                {
                	if(sb.length() > 0)
                	{
                		g.drawString(sb.toString(), first_x + row, zifu_number * FontHeight + first_y,
                				Graphics.RIGHT | Graphics.TOP);
                		sb.delete(0, sb.length());
                	}
                    row = 0;
                    zifu_number++; // 字符行数
                    index0++;
                }
            }
            if (font.charWidth(tempChr) + row >= W)
            {
                // Punctuation that would overflow is kept at the end of the current line, so no
                // line starts with it. The last character is excluded from this rule.
                if ((count != chr.length - 1) &&XUtils.isCharInArray(chr[count], InterpunctionA)>=0) // 标点符号留在行尾
                {
                    sb.append(chr[count]);
                    row = row + font.charWidth(tempChr);
                    g.drawString(sb.toString(), first_x + row, zifu_number * FontHeight + first_y,
                            Graphics.RIGHT | Graphics.TOP);
                    zifu_number++; // 字符行数
                    row = 0;
                    sb.delete(0, sb.length());
                }
                else
                {
                    g.drawString(sb.toString(), first_x + row,
                    		zifu_number * FontHeight + first_y, Graphics.RIGHT | Graphics.TOP);
                    zifu_number++;
                    row = 0;
                    sb.delete(0, sb.length());
                    sb.append(chr[count]);
                    row = row + font.charWidth(tempChr);
                }
            }
            else
            {
                sb.append(tempChr);
                row = row + font.charWidth(tempChr);

                if (count >= chr.length - 1)
                {
                    g.drawString(sb.toString(), first_x + row, first_y + zifu_number * FontHeight,
                            Graphics.RIGHT | Graphics.TOP);
                }
            }
        }
    }

    public void drawBuffImage(Image image, int x, int y,
    		int clip_x, int clip_y, int clip_with, int clip_height)
    {
        // Only the part of the image inside this rectangle is visible. The clip is left set
        // afterwards.
        g.setClip(clip_x, clip_y, clip_with, clip_height);
        XUtils.drawRegionImage(g, image, x, y, Graphics.TOP | Graphics.LEFT, 0, 0, 0,
        		image.getWidth(), image.getHeight());
    }


    /** **************场景名字效果************************ */
    public void drawSceneName(boolean move, int MapState_NME, String[][] allString_final)
    {
        // shortData[87] is the animation phase and shortData[88] is its progress counter. Phase 3
        // or any other value draws nothing. When move is false, the current frame is redrawn
        // without advancing.
        if (gL.shortData[87] >= 0 && gL.shortData[87] <= 2)
        {
            setStringState(0XFFFFFF, fonts[0]);
            // 进入场景文字出现
            int sceneNameLength = 15;
            // The name is centered with half a character of padding on each side. For example, 4
            // chars at fontW 24 give W = 120, X_v = 340 and Text_X = 352.
            int W = ((allString_final[11][MapState_NME]).length() + 1) * fontW;
            int X_v = (800 - W) >> 1;
            int Text_X = X_v + fontW / 2;
            int Text_Y = 32 * 6;// 192
            int Line_Y = Text_Y + fontH + 3;

            switch (gL.shortData[87])
            {
                case 0:// 横线从左向右展开
                    if (!(gL.shortData[88] <= W))
                        break;
                    g.fillRect(X_v, Line_Y,
                    		gL.shortData[88], 1);
                    if (move)
                    {
                        // The line grows 15 px per frame until it is wider than W.
                        gL.shortData[88] += sceneNameLength;
                    }
                    
                    if (gL.shortData[88] > W)
                    {
                        gL.shortData[87] = 1;
                        gL.shortData[88] = 0;
                    }
                    break;
                case 1:// 文字从横线处升起
                    if (!(Line_Y - gL.shortData[88] >= Text_Y))
                        break;

                    g.fillRect(X_v, Line_Y, W, 1);
                    // The clip shows only the slice above the line, so the name seems to rise out
                    // of it. This takes fontH + 4 frames.
                    g.setClip(X_v, Line_Y - (gL.shortData[88] + 1),
                            W, gL.shortData[88] + 1);
                    g.drawString(allString_final[11][MapState_NME], Text_X,
                            Line_Y - (gL.shortData[88] + 1),
                            Graphics.TOP | Graphics.LEFT);
                    // Masking with 0x7fffffff makes the value non-negative, so % 3 - 1 gives a
                    // jitter of -1..1 px around the steady copy.
                    g.drawString(allString_final[11][MapState_NME], Text_X - 1 + (gL.random.nextInt() & 0x7fffffff)
                            % 3, Line_Y - (gL.shortData[88] + 1) - 1
                            + (gL.random.nextInt() & 0x7fffffff) % 3, Graphics.TOP | Graphics.LEFT);
                    if (move)
                    {
                        gL.shortData[88]++;
                    }
                    if (Line_Y - gL.shortData[88] < Text_Y)
                    {
                        gL.shortData[87] = 2;
                        gL.shortData[88] = 0;
                    }
                    break;
                case 2:// 文字抖动显示
                    // The name shakes by 0..1 px for 30 frames and then moves to phase 3.
                    if (!(gL.shortData[88] <= 30))
                        break; // 时间控制
                    g.fillRect(X_v, Line_Y, W, 1); // 绘制横线

                    g.setClip(X_v, Text_Y, W, Line_Y - Text_Y);

                    g.drawString(allString_final[11][MapState_NME], Text_X, Text_Y,
                            Graphics.TOP | Graphics.LEFT);

                    g.drawString(allString_final[11][MapState_NME], Text_X + (gL.random.nextInt() & 0x7fffffff) % 2,
                            Text_Y + (gL.random.nextInt() & 0x7fffffff) % 2, Graphics.TOP | Graphics.LEFT);
                    if (move)
                    {
                        gL.shortData[88]++;
                    }

                    if (gL.shortData[88] >= 30)
                    {
                        gL.shortData[87] = 3;
                        gL.shortData[88] = 0;
                    }
                    break;
            }// 切换
        }// if
    }

    /** ************进入地图时显示地图名字************ */
    public void drawDoorName(int MapState_NME, String[][] allString_final)
    {
        setStringState(0XFFFFFF, fonts[0]);
        int W = ((allString_final[11][MapState_NME]).length() + 1) * fontW;
        int X_v = (800 - W) >> 1;
        int Text_X = X_v + fontW / 2;
        int Text_Y = 32 * 6;// 192
        int Line_Y = Text_Y + fontH + 3;

        g.fillRect(X_v, Line_Y, W, 1);
        drawStringX(allString_final[11][MapState_NME], Text_X, Text_Y, 
        		Graphics.TOP | Graphics.LEFT, g, fonts[0], 0xFDFFCA, 0);
    }


    public void setWorkStringStateAcross()
    {
    	if((gL.menuState[0] == 11 && gL.MenuGameSystemOrder[gL.menuTable] == 24) ||
    	   (gL.menuState[0] == 28))
    	{
    		workStringW[0] = 0;
    		workStringW[1] = fontW*gL.allString[1][0][7][gL.EnhanceOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]]].length();
    	}
    	
    	if(gL.menuState[0] == 11 && gL.MenuGameSystemOrder[gL.menuTable] == 25)
    	{
    		// Each pair is compared as {first, second}. Only when first > second is the vertical
    		// offset reset to 30 and the height set to first * 24, for example {44,3} gives 1056.
    		// The index from CollectOrder must stay in 0..10.
    		int[][] tempRow={{4,4},{5,4},{44,3},{22,3},{10,3},{3,4},{4,4},{4,4},{4,4},{4,4},{4,4}};
    		if(tempRow[gL.CollectOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]]][0] > 
    		   tempRow[gL.CollectOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]]][1])
    		{
    			workStringH[0] = 30; //收藏的显示空间
    			int collect_work_font_h = 24;
                workStringH[1] = tempRow[gL.CollectOrder[gL.buttonState[gL.menuTable][gL.menuLevel[gL.menuTable]][0]]][0] * collect_work_font_h;
    		}
    	}
    
    }
    
    
    public void drawWorkString(int type, int x, int y, int W, int H,
    		int correct_number, String str, int color)
    {
    	// The clip and color are saved so the caller's state is restored after the clipped draw. A
    	// type other than 0 or 1 draws nothing.
    	int clipX = g.getClipX();
    	int clipY = g.getClipY();
    	int clipW = g.getClipWidth();
    	int clipH = g.getClipHeight();
    	int originColor = g.getColor();
    	g.setClip(x, y, W, H);
    	g.setColor(color);
    	if(type == 0) //X
    	{
    		g.drawString(str, correct_number + W - workStringW[0], y, Graphics.TOP | Graphics.LEFT);
    	}
    	else if(type == 1) //Y
    	{
    		g.drawString(str, x, correct_number + H - workStringH[0], Graphics.TOP | Graphics.LEFT);
    	}
    	g.setClip(clipX, clipY, clipW, clipH);
    	g.setColor(originColor);
    }    
}
