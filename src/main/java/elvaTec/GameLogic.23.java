package elvaTec;

import game.Enemy;
import game.GameCons;
import game.Origin;

public class GameLogic extends GameData3 implements GameCons{

	Origin storyMovie;
  public boolean gamePause=false;
  public byte[] menuLevel=new byte[5];
  public byte menuTable=0;
  public byte menuType=0;
	Origin menuEffect;
	int[] gameState;
  	
   public int getWeaponEnhancePrice(int weaponLevel,int colorType,int enhanceType)
   {
   	 int levelCons=0,colorCons=0;
     // Levels 1 and 2 share factor 1.
     switch(weaponLevel)
     {
       case 1:levelCons=1;break;
       case 2:levelCons=1;break;
       case 3:levelCons=3;break;
       case 4:levelCons=5;break;
     }
     switch(colorType)
     {
       case 0:colorCons=1;break;
       case 4044011:colorCons=5;break;
       case 6674541:colorCons=3;break;
       case 11689977:colorCons=7;break;
     }         
     // Unknown weaponLevel or colorType leaves its factor at 0, so the price is 0. Example: base
     // 10, level 3, colorType 6674541 gives 10*3*3 = 90.
     return weaponEnhancePrice[enhanceType]*levelCons*colorCons;   
   }
   
   public byte[] menuState;
   public int[] GameKeyState;
   public int touchKeyType;
   public int[][] pressPointBuffer;
   private short[][][] touchData;
   
   private int tipsjieduanLength()
   {
   		// The highest opened mission is checked first and wins. Example: missions 1 and 4 opened
   		// gives 25.
   		return missionOpened[8][0]==1?34:missionOpened[4][0]==1?25:missionOpened[2][0]==1?21:missionOpened[1][0]==1?12:6;
   }
	
	public void setEnemyCommanState(Enemy enemy,int achainIndex,int stateIndex) {
		enemy.move=0;
		enemy.moveMode=-1;
		enemy.isFrameEnd=true;
		enemy.forceAction = true;
		updateActorActionChain(enemy,achainIndex, 0);
		// This is cleared after the chain update, so a delay set by that call does not carry over.
		enemy.AChainDelay=0;
		setCommanState(enemy.state, stateIndex);
	}																																			
	
	public void setMenuEffect()
	{
		updateMenuCoord();
		for(int i=0;i<=8;i++)
		{
			setActorEffect(menuEffect,i,i, shortData[13], shortData[14],1, 27,1, 1, -1, 2, 0);
		}
		setActorEffect(menuEffect,10,60, shortData[13], shortData[14],1, 28,1, 1, -1, 2, 0);
		setActorEffect(menuEffect,11,52, shortData[13], shortData[14],1, 24,1, 1, -1, 2, 0);
		setActorEffect(menuEffect,12,10, shortData[13], shortData[14],1, 27,1, 1, -1, 2, 0);
		setActorEffect(menuEffect,13,11, shortData[13], shortData[14],1, 27,1, 1, -1, 2, 0);
		setActorEffect(menuEffect,14,12, shortData[13], shortData[14],1, 27,1, 1, -1, 2, 0);
		setActorEffect(menuEffect,15,13, shortData[13], shortData[14],1, 27,1, 1, -1, 2, 0);
	}
	
	public void stopMenuEffect()
	{
		// These are the same slots as setMenuEffect with that flag set to 0. Slot 5 is skipped, so
		// it keeps its current state.
		for(int i=0;i<=8;i++)
		{
			if(i!=5)setActorEffect(menuEffect,i, i, shortData[13], shortData[14],1, 27,1, 0, -1, 2, 0);
		}
		setActorEffect(menuEffect,10,60,  shortData[13], shortData[14], 1, 28,1,0, -1, 2, 0);
		setActorEffect(menuEffect,11,52,  shortData[13], shortData[14], 1, 0,1,0, -1, 2, 0);
		setActorEffect(menuEffect,12,10,  shortData[13], shortData[14], 1, 27,1,0, -1, 2, 0);
		setActorEffect(menuEffect,13,11,  shortData[13], shortData[14], 1, 27,1,0, -1, 2, 0);
		setActorEffect(menuEffect,14,12,  shortData[13], shortData[14], 1, 27,1,0, -1, 2, 0);
		setActorEffect(menuEffect,15,13,  shortData[13], shortData[14], 1, 27,1,0, -1, 2, 0);
	}
	
	public void setKeyStateFromPoint(int key,int state)
	{
		// A fresh zeroed array means only the one key from the touch is held.
		GameKeyState=new int[GameKeyState.length];
		setKeyState(key, state);
	}
  	
  	/**
  	 * Only type 1 (press) is handled. Branch order matters: the first branch takes all unpaused
  	 * state 7, so the later state 7 menu branches are reached only while paused. Those branches
  	 * come before the general paused branch, so they win over it.
  	 */
  	public void changePointToKey(int x,int y,int type)
  	{
  		switch(type)
  		{
  			case 1://按下
  				if(gameState[0]==7&&!gamePause)
	   			{
	   				if(MainCanvas.isBoss)pointCheck(19,touchData,1,x,y);
	   				else pointCheck(0,touchData,1,x,y);	
	   			}else if(gameState[0]==4&&menuState[0]==1&&menuType==0)
	   			{
	   				pointCheck(1,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==11&&MenuGameSystemOrder[menuTable]==21&&menuType==0)
	   			{
	   				pointCheck(2,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==11&&MenuGameSystemOrder[menuTable]==22&&menuType==0)
	   			{
	   				pointCheck(3,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==11&&MenuGameSystemOrder[menuTable]==23&&menuType==0)
	   			{
	   				pointCheck(4,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==11&&MenuGameSystemOrder[menuTable]==24&&menuType==0)
	   			{
	   				pointCheck(5,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==11&&MenuGameSystemOrder[menuTable]==25&&menuType==0)
	   			{
	   				pointCheck(6,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==12&&BusinessmanOrder[menuTable]==27&&menuLevel[menuTable]==0&&menuType==0)
	   			{
	   				pointCheck(7,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==12&&BusinessmanOrder[menuTable]==28&&menuLevel[menuTable]==0&&menuType==0)
	   			{
	   				pointCheck(8,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==12&&(BusinessmanOrder[menuTable]==27||BusinessmanOrder[menuTable]==28)&&menuLevel[menuTable]==1&&menuType==0)
	   			{
	   				pointCheck(9,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==28&&menuLevel[menuTable]==0&&menuType==0)
	   			{
	   				pointCheck(10,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==28&&menuLevel[menuTable]==1)
	   			{
	   				pointCheck(11,touchData,1,x,y);
	   			}else if(gameState[0]==7&&menuState[0]==2)
	   			{
	   				pointCheck(12,touchData,1,x,y);
	   			}else if(gameState[0]==4&&menuState[0]==4)
	   			{
	   				pointCheck(14,touchData,1,x,y);
	   			}else if(gameState[0]==4&&(menuState[0]==3||menuState[0]==5))
	   			{
	   				pointCheck(15,touchData,1,x,y);
	   			}else if(gameState[0]==7&&menuState[0]==13)
	   			{
	   				pointCheck(16,touchData,1,x,y);
	   			}else 
		   			if(gameState[0]==27||(gameState[0]==7&&gamePause)||(gameState[0]==4&&(menuState[0]==21||menuState[0]==30)))
		   			{
		   				// With no button hit, some states turn a touch anywhere into key 7 or key
		   				// 12.
		   				if(!pointCheck(17,touchData,1,x,y))
		   				{
		   					//no button hit: a touch anywhere maps to a key
		   					if(gameState[0]==27&&storyMovie!=null&&storyMovie.type==49||(gameState[0]==4&&(menuState[0]==21||menuState[0]==30)))
		   					{
		   							touchKeyType=1;
					   				setKeyStateFromPoint(7,1);
		   					}else if(gameState[0]==27||(gameState[0]==7&&((menuState[0]==0&&eventId[0]>0&&(eventData[eventId[0]][1]==8||
		   							(eventData[eventId[0]][1]>=1&&eventData[eventId[0]][1]<=6)||eventData[eventId[0]][1]==16||eventData[eventId[0]][1]==15))||
		   							menuState[0]==14||menuState[0]==23||menuState[0]==24||menuState[0]==25)))
		   					{
		   							touchKeyType=1;
					   				setKeyStateFromPoint(12,1);
		   					}
		   				}
		   			}
		   			else{
				   			pointCheck(17,touchData,1,x,y);
	   			}
	   			break;
  		}
  	}    
  	
  	public void getTouchPoint(int x,int y,int type)
  	{
  		switch(type)
  		{
  			case 1:
	  			// Both buffer rows start at the press point.
	  			pressPointBuffer[0][0]=pressPointBuffer[1][0]=x;
	  			pressPointBuffer[0][1]=pressPointBuffer[1][1]=y;
	  			changePointToKey(pressPointBuffer[1][0],pressPointBuffer[1][1],1);
  			// Case 1 falls through to here and ends at this break.
  			case 2:
  				break;
  		}
  	} 
  
	  /**
	   * Each touchData row is {x, y, width, height, key}. Edges are inclusive. Every matching
	   * rectangle sets its key, but each call clears the others, so the last matching row wins.
	   */
	  public boolean pointCheck(int gameStateType,short[][][] touchData,int tempTouchKeyType,int x,int y)
	  {
	  		boolean touchButton=false;
		    for(int i=0;i<touchData[gameStateType].length;i++)
			{
		    	if (x >= touchData[gameStateType][i][0] && x <= touchData[gameStateType][i][0] + touchData[gameStateType][i][2] && y >= touchData[gameStateType][i][1] && y <= touchData[gameStateType][i][1] + touchData[gameStateType][i][3]) {
					touchButton=true;
		    		touchKeyType=tempTouchKeyType;
			    	setKeyStateFromPoint(touchData[gameStateType][i][4],1);
				}
			}
		   return touchButton;
	  }
}
