package com.daltarel.kanal.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.daltarel.kanal.Asset;
import com.daltarel.kanal.Kanal;

public class LoadingScreen extends Base {

	private Animation<TextureRegion> animation;
	private TextureAtlas atlas;
	private float stateTime;
	
	public LoadingScreen(Kanal kanal) {
		super(kanal);
		Asset.load();
		// Obtaining texture from the picture
		atlas = new TextureAtlas(Gdx.files.internal("pack2.atlas"));
		//Defining animation 
		animation = new Animation(0.2f, atlas.findRegions("pic"));
		// Setting cycle mode
		animation.setPlayMode(Animation.PlayMode.LOOP);
		//AD
		kanal.adsHandler.showAds(false);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// update returns true only once every queued asset is loaded; getLoad must run before
		// CoverScreen reads Asset fields.
		if(Asset.manager.update()) {
			Asset.getLoad();
			kanal.setScreen(new CoverScreen(kanal));
			dispose();
			// The atlas is freed, so its frame is not drawn again.
			return;
		}
		//Acquiring delta time
		stateTime += delta;
		// Redrawing frames for animation
		Asset.batch.begin();
		Asset.batch.draw(animation.getKeyFrame(stateTime),216, 128);
		Asset.batch.end();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public void dispose() {
		super.dispose();
		// The atlas holds only this screen's spinner frames and is freed on leaving.
		atlas.dispose();
	}
}
