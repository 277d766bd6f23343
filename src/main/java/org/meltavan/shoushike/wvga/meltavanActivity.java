/*
 * Launcher activity. It goes full screen, inflates the layout holding the game canvas, and then
 * builds the MIDlet that looks that canvas up. The back key stops the music, pauses the game
 * thread and shows a yes/no exit prompt.
 */
package org.meltavan.shoushike.wvga;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import javax.microedition.lcdui.CwaActivity;

import elvaTec.GameMIDlet;

public class meltavanActivity extends CwaActivity {

	GameMIDlet gmidlet;

	public void onCreate(Bundle savedInstanceState) {
		// This must come before super.onCreate, which reads the flag.
		this.setFullWindow(true);
		super.onCreate(savedInstanceState);
		// This must come before new GameMIDlet, whose constructor finds the canvas by id in this
		// layout.
		setContentView(R.layout.main);
		gmidlet = new GameMIDlet();
		this.setMidlet(gmidlet);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// -1 stops onPause and onResume from notifying the canvas while the dialog is up. Both
			// buttons reset it to 0, and so does dismissing the dialog, which counts as no.
			CwaActivity.flag_back = -1;
			gmidlet.canvas.gL.stopMusic();
			gmidlet.canvas.threadPause=true;
			quitGame();
			// super.onKeyDown is skipped, so the default back handling does not finish the
			// activity.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void quitGame() {
		final DialogInterface.OnClickListener no = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				CwaActivity.flag_back = 0;
				gmidlet.canvas.gL.resumeMusic();
				gmidlet.canvas.threadPause=false;
			}
		};
		new AlertDialog.Builder(meltavanActivity.this).setMessage("确认退出？").setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				CwaActivity.flag_back = 0;
				gmidlet.canvas.threadPause=true;
				// The activity is not finished here; the decision is left to the canvas through
				// its exit field.
				gmidlet.canvas.exit=true;
			}
		}).setNegativeButton("否", no).setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				no.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
			}
		}).show();
	}
}
