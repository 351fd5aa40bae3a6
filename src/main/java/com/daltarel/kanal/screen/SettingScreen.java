/*
 * Shop screen for three items, boots, vest and rifle, priced 300000, 500000 and 1000000. It copies
 * the money and owned flags from the saved data on entry, draws each item as owned or for sale,
 * and applies purchases only to those copies; setData writes them back only when START is tapped,
 * so leaving by the title button drops that visit's purchases.
 */
package com.daltarel.kanal.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.daltarel.kanal.Asset;
import com.daltarel.kanal.Kanal;
import com.daltarel.kanal.util.DataSetting;
import com.daltarel.kanal.util.SoundSetting;

public class SettingScreen extends Base{
	
	private Vector3 position = new Vector3();
	private boolean bootEquipped, vestEquipped, rifleEquipped;
	private int money;
	private boolean isSoundOn;
	private NinePatchDrawable nDrawable = 
			new NinePatchDrawable(new NinePatch(Asset.tableCover,1,1,1,1));

	public SettingScreen(Kanal kanal) {
		super(kanal);
		money = DataSetting.getMoney();
		bootEquipped = DataSetting.getBootEquipped();
		vestEquipped = DataSetting.getVestEquipped();
		rifleEquipped = DataSetting.getRifleEquipped();
		//JUDGE SOUND SETTING
		isSoundOn = SoundSetting.isSoundON();
		kanal.adsHandler.showAds(true);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		Asset.batch.begin();
		//SET-BOARD
		Asset.batch.draw(Asset.setBoard, 0, 0);
		// Money is shown from the local copy, so it drops at once after a purchase.
		Asset.fontS.draw(Asset.batch, money + " z", 150, 257);
		//BOOTS
		if(bootEquipped) {
			Asset.batch.draw(Asset.butSold, 460, 118);
			Asset.batch.draw(Asset.boot, 70, 197);
		}else {
			// An unowned item's slot is filled with the stretched nine-patch instead of its
			// picture.
			nDrawable.draw(Asset.batch, 70, 197, 28, 22);
			// The other buy art marks a button the player cannot yet afford; an item is affordable
			// when money is at least its price.
			if(money < 300000) Asset.batch.draw(Asset.butBuyA, 460, 118);
			else Asset.batch.draw(Asset.butBuy, 460, 118);
		}
		//VEST
		if(vestEquipped) { 
			Asset.batch.draw(Asset.butSold, 460, 72);
			Asset.batch.draw(Asset.vest, 144, 197);
		}else {
			nDrawable.draw(Asset.batch, 144, 197, 28, 26);
			if(money < 500000) Asset.batch.draw(Asset.butBuyA, 460, 72);
			else Asset.batch.draw(Asset.butBuy, 460, 72);
		}
		//RIFLE
		if(rifleEquipped) { 
			Asset.batch.draw(Asset.butSold, 460, 26);
			Asset.batch.draw(Asset.rifle, 212, 197);
		}else {
			nDrawable.draw(Asset.batch, 212, 197, 64, 24);
			if(money < 1000000) Asset.batch.draw(Asset.butBuyA, 460, 26);
			else Asset.batch.draw(Asset.butBuy, 460, 26);
		}
		Asset.batch.draw(Asset.butStart, 370, 173);	
		Asset.batch.end();
		//STANDARD OF TAP POSITION
		if(Gdx.input.justTouched()) {
			position.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			viewport.unproject(position);
			//BOOTS
			if(!bootEquipped && checkPosition(460,543,120,146) && money>=300000) {
				bootEquipped = true;
				money -= 300000;
				soundplay(Asset.tap01SE);
			}
			//VEST
			if(!vestEquipped && checkPosition(460,543,69,95) && money>=500000) {
				vestEquipped = true;
				money -= 500000;
				soundplay(Asset.tap01SE);
			}
			//RIFLE
			if(!rifleEquipped && checkPosition(460,543,26,52) && money>=1000000) {
				rifleEquipped = true;
				money -= 1000000;
				soundplay(Asset.tap01SE);
			}
			//START
			if(checkPosition(370,550,173,229)) {
				// Saving comes before the screen switch and dispose, so the new totals are stored
				// before the next screen starts.
				setData();
				soundplay(Asset.tap01SE);
				kanal.setScreen(new MainScreen(kanal));
				dispose();
			}
			//TITLE BACK
			if(checkPosition(5,36,290,315)) {
				soundplay(Asset.tap01SE);
				kanal.setScreen(new CoverScreen(kanal));
				dispose();
			}
		}
	}
	//TO SAVE THE DATA
	private void setData() {
		DataSetting.setMoney(money);
		DataSetting.setBootEquipped(bootEquipped);
		DataSetting.setVestEquipped(vestEquipped);
		DataSetting.setRifleEquipped(rifleEquipped);
	}
	//SOUND
	private void soundplay(Sound sound) {
		if(isSoundOn) sound.play();
	}
	
	private boolean checkPosition(float minX, float maxX, float minY, float maxY) {
		return position.x > minX && position.x < maxX && position.y > minY && position.y < maxY;
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public void dispose() {
		super.dispose();
	}

}
