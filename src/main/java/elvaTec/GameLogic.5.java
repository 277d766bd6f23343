package elvaTec;

import game.Actor;
import game.GameCons;
import game.GameRms;
import game.Origin;
import game.Player;

public class GameLogic extends GameData3 implements GameCons{

  /**
   * Static, so the bounds are shared by every instance and outlive a level change until reset.
   */
  protected static int[] limitPlayer=new int[4];
  public int[][] bottomCameraCoord;

   
   public Player player;

   public byte[] menuLevel = new byte[5];
   public byte menuTable = 0;
   public byte menuType = 0;
   public byte[][][] buttonState;
   public int[] count;
   public byte[] menuState;

   
   Origin preface;

   public int[] worldCameraCoord;

   
   int key;

   
   boolean isKeyRepeat;

   
   int keyDelay;

   
   int[] gameState;

   
   public MainCanvas logicListener;

   //==================
   //  菜单方法

   
   public void keyGameMenuMain(int key){
      // Keys -6, -5 and 12 all act as select. They are cleared after the switch so one press
      // triggers one action.
      if(getKeyState(-6)==1||getKeyState(-5)==1||getKeyState(12)==1){
     	  switch(MenuMainOrder[buttonState[menuTable][menuLevel[menuTable]][0]]){
                 case 0:

                     // When shortData[34] is positive, the first press only switches to menuType
                     // 1. Record 1 is overwritten only on a second press, and only with key -6.
                     if(menuType==0){
                          if(shortData[34]>0) menuType=1;
                          else{
                            shortRmsData[10]=(short)getRandom(6);
                            shortData[16]=44;
                            setCommanState(gameState,37);
                            count[2]=0;
                          }
                     }else if(menuType==1&&getKeyState(-6)==1){

                        // Overwrites save record 1 with a zeroed array of its old length whose
                        // first byte is -1, then copies that byte into shortData[34].
                        GameRms rms=new GameRms(archiveName);
                        byte[] tem=rms.getRecord(1);
                        tem=new byte[tem.length];
                        tem[0]=-1;
                        rms.setRecord(1,tem,0,tem.length);
                        rms.close();
        		shortData[34]=tem[0];
                        shortRmsData[10]=(short)getRandom(6);
                        preface=null;
                        count[2]=0;
                        if(shortData[34]<0){
                            shortData[16]=44;
                            setCommanState(gameState,37);
                        }else{
                            setCommanState(gameState,32);
                        }
                     }
                     break;
                 case 1:

                         if(shortData[34]>0){
                            shortRmsData[10]=(short)getRandom(6);
                            preface=null;
                            setCommanState(gameState,32);
                            count[2]=0;
                         }else{
                           shortRmsData[10]=(short)getRandom(6);
                           shortData[16]=44;
                           setCommanState(gameState,37);
                           count[2]=0;
                         }

                        break;
                 case 2:
                       stopAllSound();
                       shortData[66]=0;
                       shortData[67]=2;
                       setMenuEffect();
                       setCommanState(gameState,4);
                       setCommanState(menuState,4);
                       break;
                 case 3:
                       stopAllSound();
                       setCommanState(gameState,4);
                       setCommanState(menuState,5);
                       break;
                 case 6:
                       stopAllSound();
                       setCommanState(gameState,4);
                       setCommanState(menuState,3);
                       break;
                 case 7:
                       logicListener.exitGame();
                       break;
	  }

        // Sound is stopped and the select keys are cleared even when the entry matched no case.
        stopAllSound();
        setKeyState(-6,0);
        setKeyState(-5,0);
        setKeyState(12,0);
     }else if(getKeyState(-7)==1||getKeyState(-11)==1){
            resetKeyState();
            if(menuType==1){
              menuType=0;
              gameSoundPlay(5,-1);
            }
     }
   }

   public void keyRelease(){

   }
   //==================
   //  角色操作方法

   
   public void keyPlayerControl(int key){

      if((getKeyState(16)==1||getKeyState(14)==1)&&
         (player.AChain[0]==1||player.AChain[0]==0
         ||player.AChain[0]==2||player.AChain[0]==3
         ||player.AChain[0]==7||player.AChain[0]==17
         ||player.AChain[0]==10||player.AChain[0]==12
         ||player.AChain[0]==19)){
            // With shortData[6] above zero the attack costs no magic. Otherwise magic is checked
            // in every scene but deducted only when sceneId is not 0.
            if(shortData[6]>0||(shortData[6]==0&&(player.magic[0]>=needUseMagic(weaponQuality[player.weaponType][12])))){
                if(shortData[6]==0&&sceneId!=0){
                    player.magic[0]-=needUseMagic(weaponQuality[player.weaponType][12]);
                }
                switch(weaponQuality[player.weaponType][4]){
                        case 0:updateActorActionChain(player,13,0);break;
                        // Only this attack type clears keys 14 and 16, so it fires once per press.
                        // The other types can retrigger while the key stays down.
                        case 1:setKeyState(14,0);setKeyState(16,0);updateActorActionChain(player,22,0);break;
                        case 2:updateActorActionChain(player,23,0);break;
                }
            }
      }
      if((player.AChain[0]==12)||(player.AChain[0]==19)){
          if((getKeyState(12)==1)||(getKeyState(-5)==1))shortData[56]=1;
          else  shortData[56]=0;
      }
      if((getKeyState(12)==1)||(getKeyState(-5)==1)) shortData[57]=1;
      else  shortData[57]=0;
   
      // Only one of these handlers runs, in this priority: shortData[37], then [28], then [49],
      // then the attack. Each consumes the select keys.
      if(shortData[37]==1){
           if((getKeyState(12)==1)||(getKeyState(-5)==1)){
                   setKeyState(12,0);setKeyState(-5,0);setEvent(27);
           }
      }else  if(shortData[28]==1){
              if((getKeyState(12)==1)||(getKeyState(-5)==1)){
              setKeyState(12,0);setKeyState(-5,0);setEvent(29);
              }
      }else  if(shortData[49]==1){
            if((getKeyState(12)==1)||(getKeyState(-5)==1)){
            	   setKeyState(12,0);
        	   setKeyState(-5,0);
                   if(missionOpened[pictureId[0]][0]==0){
                       if(missionOpened[pictureId[0]][1]==0)
                          setEvent(pictureId[0]+48);
                       else
                          setEvent(31);
                   }else{
                           if(pictureId[0]==2&&shortData[97]==1) shortData[97]=0;
                           if(pictureId[0]==1){
                             // Indexed by sceneId, so sceneId must stay within 0..21. For example,
                             // sceneId 2 maps to 3, giving event 97 when that mission's flag is 0
                             // and roomId is the last entry of mapRoomColor[1][2].
                             int[] tempIndex=new int[]{-1,-1,3,-1,5,7,-1,-1,9,-1,11,-1,13,-1,-1,16,-1,18,-1,-1,21,-1};
                             if(tempIndex[sceneId]>=0&&missionOpened[tempIndex[sceneId]][1]==0&&roomId==mapRoomColor[1][sceneId][mapRoomColor[1][sceneId].length-1]){
                               setEvent(tempIndex[sceneId]+94);
                             }
                             // Event 128 is set whether or not the event above was set.
                             setEvent(128);
                           }else if(pictureId[0]==6||pictureId[0]==14||pictureId[0]==19){
                             if(pictureId[0]==6)
                               player.money[1]=500;
                             else if(pictureId[0]==14)
                               player.money[1]=3000;
                             else if(pictureId[0]==19)
                               player.money[1]=10000;
                             setEvent(160);
                           }else   setEvent(129);
                   }

            }
      }else {
           if((getKeyState(12)==1)||(getKeyState(-5)==1)){
                if(shortData[57]==1){
                    if(player.AChain[0]==1||player.AChain[0]==0||player.AChain[0]==2
                         ||player.AChain[0]==3||player.AChain[0]==7||player.AChain[0]==17
                         ||player.AChain[0]==8||player.AChain[0]==14||player.AChain[0]==9||player.AChain[0]==10){
                          if(player.boolState[5]) updateActorActionChain(player,11,0);
                          else   updateActorActionChain(player,16,0);
                          player.forceAction=true;
                    }else if(player.AChain[0]==12){
                          if(player.boolState[5]) updateActorActionChain(player,18,0);
                    }else  if(player.AChain[0]==19){
                          if(player.boolState[5]) updateActorActionChain(player,20,0);
                    }
                }
           }
      }


      if((getKeyState(9)==1)||(getKeyState(-1)==1)){

         setKeyState(9,0);
         setKeyState(-1,0);
         // Second jump: the player must be airborne (boolState[4]). Outside map module 2 it fires
         // only while boolState[6] is unset, and setting boolState[6] below limits it to once per
         // airborne spell. On module 2 it can repeat.
         if((player.boolState[4]&&((!player.boolState[6]&&mapMoudleId!=2)||mapMoudleId==2))){
              if(player.AChain[0]==8||player.AChain[0]==9||player.AChain[0]==14){
                  if(player.boolState[14]) player.boolState[14]=false;
                  player.boolState[6]=true;
                  player.setJump(roleJump,shortData[90],0,0);
                  player.move|=1;
                  player.forceAction=true;
                  updateActorAction(player,14,0);
                  updateActorActionChain(player,14,0);
              }
         }else{
              if((player.boolState[5])&&(!player.boolState[9])&&(!player.boolState[4])){
                 if(player.AChain[0]==0||player.AChain[0]==1||player.AChain[0]==3
                 ||player.AChain[0]==10||player.AChain[0]==12
                 ||player.AChain[0]==19||player.AChain[0]==15||player.AChain[0]==7
                 ||player.AChain[0]==17||player.AChain[0]==2||player.AChain[0]==11
                 ||player.AChain[0]==18||player.AChain[0]==13){
                     player.move|=1;
                     player.boolState[4]=true;
                     player.boolState[5]=false;
                     player.setJump(roleJump,shortData[90],0,0);
                     player.forceAction=true;
                     updateActorActionChain(player,8,0);
                     updateActorAction(player,9,1);
                  }

              }
         }
      }
      if((getKeyState(8)==1)||(getKeyState(10)==1)){
    	  
           // The airborne check runs before the ground jump below, so a jump started on the ground
           // in this call is not also examined here as a second jump.
           if((player.boolState[4]&&((!player.boolState[6]&&mapMoudleId!=2)||mapMoudleId==2))){
               if((player.AChain[0]==8||player.AChain[0]==9)){
                 player.boolState[14]=true;
                 player.boolState[6]=true;
                 player.setJump(roleJump,shortData[90],0,0);
                 updateActorActionChain(player,14,0);
                 updateActorAction(player,14,0);
                 player.forceAction=true;
              }
           }
            if((player.boolState[5])&&(!player.boolState[9])&&(!player.boolState[4])){
               if(player.AChain[0]==0||player.AChain[0]==1||player.AChain[0]==3
                 ||player.AChain[0]==17||player.AChain[0]==10||player.AChain[0]==15
                 ||player.AChain[0]==2){
                   player.move|=1;
                   player.boolState[4]=true;
                   player.boolState[5]=false;
                   player.boolState[14]=true;
                   player.setJump(roleJump,shortData[90],0,0);
                   updateActorActionChain(player,8,0);
                   updateActorAction(player,9,1);
                   player.forceAction=true;
	    }
           }
           if(getKeyState(8)==1) {
                // The mask keeps the low two bits of move_old and replaces the direction bit with
                // 4 or 8.
                player.move_old&=3;
                player.move_old|=4;
           }
           if(getKeyState(10)==1) {
                player.move_old&=3;
                player.move_old|=8;
            }
            setKeyState(8,0);
            setKeyState(10,0);

      }
      
      if(getKeyState(-2)==1||getKeyState(15)==1){
             player.boolState[16]=true;
             setKeyState(-2,0);
             setKeyState(15,0);
      }
      // Horizontal input is ignored only for action 15 while boolState[5] is set. Turning by hand
      // cancels the boolState[14] flag set by the diagonal jump.
      if((player.AChain[0]!=15)||((player.AChain[0]==15)&&(!player.boolState[5]))){
           if((getKeyState(11)==1)||(getKeyState(-3)==1)){
              player.move&=3;
              player.move|=4;
              if(player.boolState[14]) player.boolState[14]=false;
           }else  if((getKeyState(13)==1)||(getKeyState(-4)==1)) {
                  player.move&=3;
                  player.move|=8;
                  if(player.boolState[14]) player.boolState[14]=false;
           }
      }
   }

   public void setKeyCode(int keyCode){
        key=keyCode;
        isKeyRepeat=true;
        keyDelay=0;
   }

   /**
    * The argument is ignored; any release stops repeating.
    */
   public void clearKeyCode(int keyCode){
        isKeyRepeat=false;
        key=0;
   }
   //==================
   //   摄影机

   public int getPlayerMoveSpeed(){
     int speed=weaponQuality[player.weaponType][13];
     return speed;
   }

    /**
     * Moves the camera one step toward a target and returns true while either axis still moves.
     * The view is 800 wide and 450 high. limitPlayer holds left, right, bottom and top bounds.
     * With face 1 and role.x 1000 the target x is 680. If face is neither 1 nor 2, the target x
     * stays 0 before clamping.
     */
    private boolean moveCamera(Actor role,int x,int y,int stepX,int stepY){
        boolean isMovingH=false;
        boolean isMovingV=false;
        int baseLineX=0;
        int baseLineY;
        
        int tempCoord;
        int tempCoord1;
         // A nonzero shortData[96], set through setMoveCameraNotControl, makes the camera follow
         // the given x and y instead of the role.
         if(shortData[96]==0){
         if(role!=null){
                baseLineY=role.y-120;
                switch(role.face){
                        case 1: baseLineX=role.x-320;break;
                        case 2: baseLineX=role.x-480;break;
                }
        }else{
                baseLineX=x;
                baseLineY=y;
        }
         }else{
           baseLineX=x;
           baseLineY=y;
         }
        // Horizontal speed is 1.5 times the weapon's move speed, for example 8 gives 12.
        int step_x=getPlayerMoveSpeed()*3/2;
        int step_y=0;
        if(role!=null){
                if(role.v>0) step_y=22;
                else    step_y=80;
        }
        
        // Upward moves use 80 and downward moves use 20, overriding the value from role.v whenever
        // the camera is off the target line.
        if(worldCameraCoord[1]>baseLineY) step_y=80;
        
        else if(worldCameraCoord[1]<baseLineY) step_y=20;
        
        if(baseLineY<0) baseLineY=0;

        if(baseLineX<limitPlayer[0]) baseLineX=limitPlayer[0];
        else {
          if(baseLineX>limitPlayer[1]-800) baseLineX=limitPlayer[1]-800;
        }

        if(worldCameraCoord[0]<baseLineX){
                if(worldCameraCoord[0]<limitPlayer[1]-800){
                  tempCoord=worldCameraCoord[0];
                  worldCameraCoord[0]+=step_x;
                  isMovingH=true;

                  // Snapping to the target stops the step from overshooting it.
                  if(worldCameraCoord[0]>=baseLineX)    worldCameraCoord[0]=baseLineX;

                  moveBottomData(0,step_x,step_y,worldCameraCoord[0]-tempCoord);
                }
        }else if(worldCameraCoord[0]>baseLineX){
                  if(worldCameraCoord[0]>limitPlayer[0]){
                    tempCoord1=worldCameraCoord[0];
                    worldCameraCoord[0]-=step_x;
                    isMovingH=true;
                    if(worldCameraCoord[0]<=baseLineX) worldCameraCoord[0]=baseLineX;
                    moveBottomData(1,step_x,step_y,tempCoord1-worldCameraCoord[0]);
                 }
         }
         // Within one step of a bound the camera snaps onto it. A camera resting on a bound
         // reports no horizontal movement.
         if(worldCameraCoord[0]<=limitPlayer[0]){
             if((limitPlayer[0]-worldCameraCoord[0]<step_x)) worldCameraCoord[0]=limitPlayer[0];
             if(worldCameraCoord[0]==limitPlayer[0]) isMovingH=false;
         }else{
             if(worldCameraCoord[0]>=limitPlayer[1]-800){
                if(worldCameraCoord[0]-(limitPlayer[1]-800)<step_x) worldCameraCoord[0]=limitPlayer[1]-800;
                if(worldCameraCoord[0]==limitPlayer[1]-800) isMovingH=false;
             }
        }

        // Smaller y is higher. Moving up is blocked at the top bound limitPlayer[3], and moving
        // down stops 450 above limitPlayer[2].
        if(worldCameraCoord[1]>baseLineY){
                if(worldCameraCoord[1]>limitPlayer[3]){
                  tempCoord=worldCameraCoord[1];
                  worldCameraCoord[1]-=step_y;
                  isMovingV=true;

                  if(worldCameraCoord[1]<=baseLineY)     worldCameraCoord[1]=baseLineY;
                  moveBottomData(2,step_x,step_y,tempCoord-worldCameraCoord[1]);


                }
        }else if(worldCameraCoord[1]<baseLineY){
                if(worldCameraCoord[1]<limitPlayer[2]-450){
                 tempCoord1=worldCameraCoord[1];
                 worldCameraCoord[1]+=step_y;
                 isMovingV=true;

                 if(worldCameraCoord[1]>=baseLineY)   worldCameraCoord[1]=baseLineY;
                 moveBottomData(3,step_x,step_y,worldCameraCoord[1]-tempCoord1);
                 

                }
        }

        if(worldCameraCoord[1]>=limitPlayer[2]-450){
              if(worldCameraCoord[1]+450-limitPlayer[2]<step_y) worldCameraCoord[1]=limitPlayer[2]-450;
              if(worldCameraCoord[1]==limitPlayer[2]-450) isMovingV=false;
        }else{
            if(worldCameraCoord[1]<=limitPlayer[3]){
               if(limitPlayer[3]-worldCameraCoord[1]<step_y) worldCameraCoord[1]=limitPlayer[3];
               if(worldCameraCoord[1]==limitPlayer[3]) isMovingV=false;
            }
        }

        return (isMovingH|isMovingV);
    }

     private void setMoveCameraNotControl(boolean notcontrol,int moveX,int moveY,int forceMove,int type){
        shortData[94]=(short)moveX;
        shortData[95]=(short)moveY;
        shortData[93]=(short)forceMove;
        notControl=notcontrol;
        shortData[96]=(short)type;
    }
    /**
     * The arguments are unused; background positions are recomputed from the world camera each
     * time.
     */
    private void moveBottomData(int moveType,int stepX,int stepY,int dis){

          setBottomData();
    }

    /**
     * Unlike moveCamera, this targets 80 rather than 120 above the role and returns the clamped
     * position directly, without stepping.
     */
    private int[] genCameraCoord(Actor role){
                int[] cameraCoord=new int[2];
                int baseLine=role.y-80;
                if(baseLine<0) baseLine=0;
                switch(role.face){
                        case 1:  cameraCoord[0]=role.x-320;break;
                        case 2:  cameraCoord[0]=role.x-480;break;
                }
                if(cameraCoord[0]<limitPlayer[0]) cameraCoord[0]=limitPlayer[0];
                else{  if(cameraCoord[0]>limitPlayer[1]-800) cameraCoord[0]=limitPlayer[1]-800; }

                cameraCoord[1]=baseLine;
                if(cameraCoord[1]>limitPlayer[2]-450) cameraCoord[1]=limitPlayer[2]-450;
                else  if(cameraCoord[1]<limitPlayer[3]) cameraCoord[1]=limitPlayer[3];

           return cameraCoord;
    }
    /**
     * Parallax layers. Module 0 moves both layers at half speed on both axes. Modules 1-5 move the
     * far layer at a quarter and the near one at half horizontally, with y locked to the world, so
     * world x 800 gives 200 and 400. Other modules leave the layers unchanged.
     */
    private void setBottomData(){
         switch(mapMoudleId){
            case 0: bottomCameraCoord[0][0]=worldCameraCoord[0]/2;  bottomCameraCoord[1][0]=worldCameraCoord[0]/2;
                    bottomCameraCoord[0][1]=worldCameraCoord[1]/2;  bottomCameraCoord[1][1]=worldCameraCoord[1]/2;
                    break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                    bottomCameraCoord[0][0]=worldCameraCoord[0]/4;  bottomCameraCoord[0][1]=worldCameraCoord[1];
                    bottomCameraCoord[1][0]=worldCameraCoord[0]/2;  bottomCameraCoord[1][1]=worldCameraCoord[1];
                    break;
         }
    }

}
