/*
 * Runs one round of a side-scrolling shooter: the constructor builds the tile renderer, animated
 * water tiles, touch buttons, the game-over table and fixed pools of cops, bullets, treasure
 * boxes, particles and text effects. Each render call drives a Ready, Running, Pause, End state
 * machine, updating and colliding everything while Running and drawing the pools every frame
 * whatever the state. Most button listeners only set boolean fields, and render-time methods such
 * as collisionHitBox, shotMotion and the shoot block read and clear them, so input and game logic
 * share state through fields rather than calls. Pools are reused by scanning for the first slot
 * whose isAlive is false, and money is written through DataSetting whenever the player retries,
 * exits or opens the settings.
 */
package com.daltarel.kanal.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.maps.tiled.tiles.AnimatedTiledMapTile;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.daltarel.kanal.Asset;
import com.daltarel.kanal.Kanal;
import com.daltarel.kanal.obj.AirGage;
import com.daltarel.kanal.obj.Box;
import com.daltarel.kanal.obj.BulletLabel;
import com.daltarel.kanal.obj.Cop;
import com.daltarel.kanal.obj.EffectParticle;
import com.daltarel.kanal.obj.Etama;
import com.daltarel.kanal.obj.LifeGage;
import com.daltarel.kanal.obj.MoneyCounter;
import com.daltarel.kanal.obj.Player;
import com.daltarel.kanal.obj.Tama;
import com.daltarel.kanal.obj.TextEffect;
import com.daltarel.kanal.obj.TreasureBox;
import com.daltarel.kanal.util.DataSetting;
import com.daltarel.kanal.util.SoundSetting;

public class MainScreen extends Base{

	/**
	 * Besides sizing the cop pool, this is the bound of the constructor loop that builds every
	 * other pool, so each other *_NUM must stay at or below 60 or the slots past 59 are left null.
	 */
	private static final int COP_NUM = 60;
	private static final int TAMA_NUM = 5;
	private static final int E_TAMA_NUM = 30;
	private static final int TREASUREBOX_NUM = 6;
	/**
	 * The constructor fills particle slots only for indexes 0 to 9, so raising this leaves the
	 * extra slots null and render would then fail on them.
	 */
	private static final int PARTICLE_NUM = 10;
	private static final int T_EFFECT_NUM = 5;
	
	private enum GameState {Ready, Running, Pause, End};
	/**
	 * Frame counter shared by Ready (switches to Running past 60) and End (shows the end table
	 * past 50); each phase sets it back to 0 when it finishes.
	 */
	private int counter;
	/**
	 * Makes the Ready setup block run once per Ready phase; it is cleared again when Ready hands
	 * over to Running.
	 */
	private boolean initReady;
	/**
	 * True once the End delay has elapsed; render draws endStage only while it is set, and try
	 * again clears it.
	 */
	private boolean drawEndUI;
	
	// player moves and shots triggers
	private boolean leftFlag;
	private boolean rightFlag;
	private boolean upFlag;
	/**
	 * Keeps the player in the Shot state across frames until shotMotion sees the animation finish.
	 */
	private boolean shotFlag;
	
	// player bullet triggers
	private boolean shoot;
	/**
	 * Set by a silver treasure roll and cleared by countSilverBullet at zero or by resetItem.
	 */
	private boolean isSilver;
	
	// player moves on wall triggers
	private boolean onWall;
	
	// player's item GET triggers
	private boolean bootEquipped;
	private boolean vestEquipped;
	private boolean rifleEquipped;
	
	private boolean isSoundOn;
	
	private Player player;
	private Cop[] cop = new Cop[COP_NUM];
	/**
	 * Filled by setHitBox. collisionHitBox scans only the first boxNum entries; boxNum starts at
	 * 10, so box 10 is ignored until the player rises above y 224, and the down button drops it
	 * again.
	 */
	private Box[] box = new Box[11];
	private Tama[] tama = new Tama[TAMA_NUM];
	private Etama[] etama = new Etama[E_TAMA_NUM];
	private TreasureBox[] tBox = new TreasureBox[TREASUREBOX_NUM];
	private EffectParticle[] eParticle = new EffectParticle[PARTICLE_NUM];
	private TextEffect[] tEffect = new TextEffect[T_EFFECT_NUM];
	
	// TiledMap layers
	int[] backgroundLayers = new int[]{0, 1};
	/**
	 * Layer 2 is drawn after the sprites so it covers them; it is also the layer whose id-6 tiles
	 * the constructor animates.
	 */
	int[] foregroundLayers = new int[]{2};
	
	// TiledMap Animation (Tile Array)
	private Array<StaticTiledMapTile> stmArray = new Array<StaticTiledMapTile>();
	
	// counter for hitbox
	private int boxNum = 10;
	private int silverBulletNum = 10;
	private GameState gState = GameState.Ready;
	
	// camera setting
	private OrthographicCamera uiCamera = new OrthographicCamera();
	/**
	 * Both stages share this 560 by 320 viewport, so button positions, gauges and the end table
	 * are all placed in that coordinate space.
	 */
	private Viewport uiViewport = new FitViewport(560, 320, uiCamera);
	private Stage uiStage = new Stage(uiViewport, Asset.batch);
	/**
	 * Only joins the input multiplexer once End has waited 50 frames, so its labels get no touches
	 * before then.
	 */
	private Stage endStage = new Stage(uiViewport, Asset.batch);
	private InputMultiplexer iMultiplexer = new InputMultiplexer();
	
	// TiledMapRenderer
	private OrthogonalTiledMapRenderer renderer;
	
	// GAME status
	private int money;
	
	// background
	private NinePatchDrawable backDrawable;
	
	// UI GAGE
	private LifeGage lGage;
	private AirGage aGage;
	private BulletLabel bLabel;
	private MoneyCounter mCounter;

	public MainScreen(final Kanal kanal) {
		super(kanal);
		
		// input (buttons) setting
		iMultiplexer.addProcessor(uiStage);
		// The multiplexer is installed here so adding endStage to it later is enough for it to
		// receive input.
		Gdx.input.setInputProcessor(iMultiplexer);
		
		// TiledMapRenderer initialize
		renderer = new OrthogonalTiledMapRenderer(Asset.map, Asset.batch);
		
		// setting score, item status
		money = DataSetting.getMoney();
		// Equipment flags are assigned only here, so an instance keeps the values it was built
		// with until a new MainScreen is made.
		bootEquipped = DataSetting.getBootEquipped();
		vestEquipped = DataSetting.getVestEquipped();
		rifleEquipped = DataSetting.getRifleEquipped();
		
		// setting sound on/off bool
		isSoundOn = SoundSetting.isSoundON();
		
		// TiledMap animation setting
		stmArray.add(new StaticTiledMapTile(Asset.map.getTileSets().getTile(6).getTextureRegion()));
		stmArray.add(new StaticTiledMapTile(Asset.map.getTileSets().getTile(16).getTextureRegion()));
		stmArray.add(new StaticTiledMapTile(Asset.map.getTileSets().getTile(21).getTextureRegion()));
		stmArray.add(new StaticTiledMapTile(Asset.map.getTileSets().getTile(7).getTextureRegion()));
		
		TiledMapTileLayer layer = (TiledMapTileLayer) Asset.map.getLayers().get(2);
		
		for(int y = 0; y < layer.getHeight(); y++){
			for(int x = 0; x < layer.getWidth(); x++){
				TiledMapTileLayer.Cell cell = layer.getCell(x, y);
				if(cell != null){
					// Every cell holding tile id 6 gets its own AnimatedTiledMapTile that cycles
					// the four frames at 0.3 seconds each; all of them share stmArray.
					if(cell.getTile().getId() == 6){
						cell.setTile(new AnimatedTiledMapTile(0.3f, stmArray));
					}
				}
			}
		}
		
		// background onscreen
		NinePatch backPatch = new NinePatch(Asset.backBoard, 1, 1, 1, 1);
		backDrawable = new NinePatchDrawable(backPatch);
		
		// creating buttons
		Image leftBut = new Image(Asset.butL);
		// Left, right and down sit at the bottom left and shot and up at the bottom right, in 560
		// by 320 UI units.
		leftBut.setPosition(20, 5);
		Image rightBut = new Image(Asset.butR);
		rightBut.setPosition(75, 5);
		Image downBut = new Image(Asset.butD);
		downBut.setPosition(130, 5);
		Image shotBut = new Image(Asset.butA);
		shotBut.setPosition(440, 5);
		Image upBut = new Image(Asset.butUp);
		upBut.setPosition(495, 5);
		
		Image pauseBut = new Image(Asset.pauseBut);
		pauseBut.setPosition(530, 294);
		
		uiStage.addActor(downBut);
		uiStage.addActor(shotBut);
		uiStage.addActor(leftBut);
		uiStage.addActor(rightBut);
		uiStage.addActor(upBut);
		uiStage.addActor(pauseBut);
		
		// creating a TABLE for endUI
		NinePatch patch = new NinePatch(Asset.tableCover, 1, 1, 1, 1);
		NinePatchDrawable nDrawable = new NinePatchDrawable(patch);
		
		Table table = new Table();
		table.setBackground(nDrawable);
		// Fill parent makes the translucent cover span the whole UI viewport, so the game-over
		// rows sit centred over the frozen game.
		table.setFillParent(true);
		
		Label gameoverLabel = new Label("GAME OVER", new Label.LabelStyle(Asset.fontL, Color.WHITE));
		Label.LabelStyle style = new Label.LabelStyle(Asset.fontS, Color.WHITE);
		Label tryagainLabel = new Label("try again", style);
		Label saveLabel = new Label("save and exit", style);
		Label gosettingLabel = new Label("setting", style);		
		
		table.add(gameoverLabel);
		table.row();
		table.add(tryagainLabel).padTop(15);
		table.row();
		table.add(saveLabel).padTop(15);
		table.row();
		table.add(gosettingLabel).padTop(15);
		
		endStage.addActor(table);
		
		// creating hitBoxes
		setHitBox();
		
		// creating player (creating only once when you use reset method)
		player = new Player();
		
		// initialize UI elements
		lGage = new LifeGage(20, 290);
		uiStage.addActor(lGage);
		aGage = new AirGage(20, 270);
		uiStage.addActor(aGage);
		// The bullet label is told at creation whether the rifle is equipped.
		bLabel = new BulletLabel(180, 284, rifleEquipped);
		uiStage.addActor(bLabel);
		mCounter = new MoneyCounter(300, 304);
		uiStage.addActor(mCounter);
		
		// creating game objects (cops, bullets, boxes, effects)
		for(int i = 0; i < COP_NUM; i++){
			cop[i] = new Cop();
			if(i < E_TAMA_NUM){
				etama[i] = new Etama();
			}
			if(i < TREASUREBOX_NUM){
				tBox[i] = new TreasureBox();
			}
			if(i < TAMA_NUM){
				tama[i] = new Tama();
			}
			if(i < PARTICLE_NUM){
				// Particle slots by kind: 0 to 4 are crash bursts, 5 to 8 hit bursts, 9 the pond
				// splash. crashEffect, hitEffect and pondEffect depend on this layout.
				if(i < 5){
					eParticle[i] = new EffectParticle(0);
				}
				if(i >= 5 && i < 9){
					eParticle[i] = new EffectParticle(1);
				}
				if(i == 9){
					eParticle[i] = new EffectParticle(2);
				}
			}
			if(i < T_EFFECT_NUM){
				tEffect[i] = new TextEffect();
			}
		}
		
		// setting listeners
		leftBut.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				leftFlag = true;
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				leftFlag = false;
				// Releasing only forces Stand when grounded, so a mid-air Jump state is kept.
				if(player.isGrounded) player.state = Player.State.Stand;
			}
		});
		
		rightBut.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				rightFlag = true;
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				rightFlag = false;
				if(player.isGrounded) player.state = Player.State.Stand;
			}
		});
		
		upBut.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				upFlag = true;
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				upFlag = false;
			}
		});
		
		// Down does nothing except drop the player off the top wall: boxNum goes back to 10, so
		// box 10 stops being a floor and the player falls through it.
		downBut.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if(onWall){
					boxNum = 10;
					onWall = false;
				}
				
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {

			}
		});
		
		shotBut.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// A shot starts only from Stand or Run, so pressing again during Shot or Jump is
				// ignored. In water the animation still plays, but shoot stays false and no bullet
				// is spawned.
				switch(player.state){
				case Stand:
				case Run:
					shotFlag = true;
					if(!player.inWater){
						shoot = true;
					}
					break;
				case Shot:
				case Jump:
					break;
				}
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
			}
		});
		
		// pause button action
		pauseBut.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Only Running and Pause toggle; a press during Ready or End changes nothing but
				// still plays the tap sound.
				if(gState == GameState.Running){
					gState = GameState.Pause;
				}else if(gState == GameState.Pause){
					gState = GameState.Running;
				}
				soundplay(Asset.tap02SE);
				
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
			}			
		});
		
		// try again button action
		tryagainLabel.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				soundplay(Asset.tap02SE);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// save game data for this round
				DataSetting.setMoney(money);
				resetItem();
				iMultiplexer.removeProcessor(endStage);
				drawEndUI = false;
				gState = GameState.Ready;
			}
		});
		
		// save and exit button action
		saveLabel.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				soundplay(Asset.tap02SE);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				DataSetting.setMoney(money);
				// Money is written before the app exits, so the round's earnings are kept.
				Gdx.app.exit();
				Asset.manager.dispose();
			}
		});
		
		gosettingLabel.addListener(new InputListener(){
		
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				soundplay(Asset.tap02SE);
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				DataSetting.setMoney(money);
				// The new screen is set before this one is disposed, so this screen's renderer and
				// stages are released after the switch.
				kanal.setScreen(new SettingScreen(kanal));
				dispose();
			}
		});
		
		kanal.adsHandler.showAds(false);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		
		// The camera is moved before update so this frame is drawn from the player's current
		// position.
		cameraMove();
		camera.update();
		
		// draw backgroung (FIXED at bottom)
		Asset.batch.begin();
		// The background is drawn at 1440 by 320, the full map width, before the tile layers so
		// everything else covers it.
		backDrawable.draw(Asset.batch, 0, 0, 1440, 320);
		Asset.batch.end();
		
		// Layer0, Layer1 is at background, Layer2 is at foreground
		// Rendering background (bottommost, middle-most)
		renderer.setView(camera);
		// Draw order is background layers, then the object batch, then the foreground layer, so
		// sprites sit between the two tile passes.
		renderer.render(backgroundLayers);
		
		Asset.batch.begin();
		
		// draw every Objects
		switch(gState){
		case Ready:
			// counter reaches 1 on the first Ready frame, so the switch to Running happens on the
			// 61st Ready frame.
			counter++;
			if(!initReady){
				initCameraPosition();
				player.initPlayer(100, 160);
				for(int i = 0; i < COP_NUM; i++){
					cop[i].initCop();
				}
				lGage.initLifeGage();
				aGage.resetGage();
				bLabel.resetBulletLabel();
				soundplay(Asset.start_music);
				initReady = true;
			}
			if(counter > 60){
				counter = 0;
				initReady = false;
				gState = GameState.Running;
			}
			break;
		case Running:
			// update Player info
			player.updatePlayer(delta);
			for(int i = 0; i < COP_NUM; i++){
				cop[i].updateCop(delta);
			}
			
			for(int i = 0; i < E_TAMA_NUM; i++){
				etama[i].updateEtama();
			}
			
			for(int i = 0; i < TREASUREBOX_NUM; i++){
				tBox[i].updateTreasureBox(delta);
			}
			
			for(int i = 0; i < TAMA_NUM; i++){
				tama[i].updateTama();
			}
			
			for(int i = 0; i < PARTICLE_NUM; i++){
				eParticle[i].updateParticle(delta);
			}
						
			// detect collision
			collisionHitBox();
						
			// player will shoot
			if(shoot){
				if(player.isFaceRight){
					shootTama(16 + player.x, 11 + player.y, 2.6f, isSilver, true);
				}else {
					shootTama(12 + player.x, 11 + player.y, -2.6f, isSilver, false);
				}
				if(isSilver){
					countSilverBullet();
				}
				soundplay(Asset.fireSE);
				shoot = false;
			}
			
			// Runs after the shoot block so the Shot animation state is set in the same frame the
			// bullet appears.
			shotMotion();
			shootEtama();
			
			// detect TAMA-COP collision
			collisionTama();
			
			// detect E-BULLET-PLAYER
			collisionEtama();
			
			// detect PLAYER-TREASUREBOX
			collisionTreasureBox();
			
			// player touches water
			pondSplash();
			
			// updateUI
			lGage.updateLifeGage(delta);
			// The air gauge is given inWater each frame; once it reports airZero, checkGameEnd
			// ends the round.
			aGage.updateAirGage(delta, player.inWater);
			bLabel.updateBulletLabel(isSilver, silverBulletNum);
			
			// check game end
			checkGameEnd();
			
			break;
		case Pause:
			// Placed from the scrolled camera, so the text stays at the centre of the view.
			Asset.fontL.draw(Asset.batch, "PAUSE", camera.position.x - 54, 178);
			break;
		case End:
			// The life gauge keeps updating in End so its bar can finish moving while the end
			// delay counts.
			lGage.updateLifeGage(delta);
			if(!drawEndUI){
				counter++;
				// The end table appears after 51 End frames, together with its input and the
				// ending sound.
				if(counter > 50){
					// bring end UI to foreground
					iMultiplexer.addProcessor(endStage);
					Gdx.input.setInputProcessor(iMultiplexer);
					drawEndUI = true;
					soundplay(Asset.ending);
					counter = 0;
				}
			}
			break;
		}
		// The money counter and text effects update in every state, so pop-up texts keep moving
		// during Ready, Pause and End.
		mCounter.updateMoneyCounter(money);
		
		for(int i = 0; i < T_EFFECT_NUM; i++){
			tEffect[i].updateTextEffect(delta);
		}

		// Later loops draw on top: treasure boxes, cops, enemy bullets, player bullets, texts, the
		// player, then particles.
		for(int i = 0; i < TREASUREBOX_NUM; i++){
			tBox[i].renderTreasureBox(Asset.batch, 1.0f);
		}
		
		for(int i = 0; i < COP_NUM; i++){
			cop[i].renderCop(Asset.batch);
		}
		
		for(int i = 0; i < E_TAMA_NUM; i++){
			etama[i].renderEtama(Asset.batch);
		}
		
		for(int i = 0; i < TAMA_NUM; i++){
			tama[i].renderTama(Asset.batch);
		}
		
		for(int i = 0; i < T_EFFECT_NUM; i++){
			tEffect[i].renderTextEffect(Asset.batch, 1.0f);
		}
		
		player.renderPlayer(Asset.batch, delta);

		for(int i = 0; i < PARTICLE_NUM; i++){
			eParticle[i].renderParticle(Asset.batch);
		}
		
		Asset.batch.end();
		
		// Rendering foreground
		renderer.render(foregroundLayers);
		
		// UI draw
		uiStage.act(delta);
		uiStage.draw();
		if(drawEndUI){
			endStage.act(delta);
			endStage.draw();
		}
	}

	private void checkGameEnd() {
		// The round ends when the life bar length is exactly 1.0f or the air gauge flags airZero.
		if(lGage.getBarLength() == 1.0f || aGage.airZero){
			gState = GameState.End;
		}
	}

	// reset all items when you try again
	private void resetItem() {
		// Only pools and silver and wall state are reset here; the player, cops and gauges are
		// reinitialised by the Ready block.
		for(int i = 0; i < COP_NUM; i++){
			cop[i].resetCop();
			if(i < E_TAMA_NUM){
				etama[i].resetEtama();
			}
			if(i < TREASUREBOX_NUM){
				tBox[i].resetTreasureBox();
			}
			if(i < TAMA_NUM){
				tama[i].resetTama();
			}
			if(i < PARTICLE_NUM){
				eParticle[i].resetEffect();
			}
		}
		isSilver = false;
		silverBulletNum = 10;
		// Restores the starting count so box 10 is again ignored until the player climbs above
		// 224.
		boxNum = 10;
	}

	/**
	 * Checks landing and ceilings against the first boxNum boxes, then applies horizontal movement
	 * with side checks on boxes 1 to 9 only (ground and top wall excluded), then jumping.
	 */
	private void collisionHitBox() {
		for(int i = 0; i < boxNum; i++){
			// player upSpeed < 0 on the box(land)
			if(player.upSpeed < 0 && ((player.left > box[i].left && player.left < box[i].right)
				|| (player.right < box[i].right && player.right > box[i].left))){
				if(player.bottom + player.upSpeed < box[i].top && player.top + player.upSpeed > box[i].bottom){
					player.y = box[i].top;
					player.upSpeed = 0;
					player.isGrounded = true;
					// box 10 is the wall at the top
					if(i == 10){
						onWall = true;
					}
					if(!leftFlag && !rightFlag){
						player.state = Player.State.Stand;
					}else{
						player.state = Player.State.Run;
					}
				}
			}
			// player upSpeed > 0 on the box(ceil)
			if(player.upSpeed > 0){
				if((player.left > box[i].left && player.left < box[i].right)
						|| (player.right < box[i].right && player.right > box[i].left)){
					// Rising into a box bottom places the player 20 below it and sets upSpeed to
					// -1.2, so the fall starts at once instead of hovering.
					if(player.top + player.upSpeed > box[i].bottom && player.bottom + player.upSpeed < box[i].bottom){
						player.y = box[i].bottom - 20;
						player.upSpeed = -1.2f;
					}
				}
				// Box 10 spans y 200 to 224. While boxNum is 10 the player jumps through it; once
				// above 224, boxNum becomes 11 so the wall can be landed on, which sets onWall.
				if(player.y > 224){
					boxNum = 11;
				}
			}

		}
		
		// player hit left wall
		if(leftFlag){
			player.isFaceRight = false;
			if(player.isGrounded){
				player.state = Player.State.Run;
			}
			if(bootEquipped){
				// Boots raise run speed from 2.0 to 2.4 per frame.
				player.speed = -2.4f;
			}else{
				player.speed = -2.0f;
			}
			player.x += player.speed;
			for(int i = 1; i < 10; i++){
				if(((player.top > box[i].bottom && player.top < box[i].top)
						|| (player.bottom < box[i].top && player.bottom > box[i].bottom))
						&& player.left + player.speed < box[i].right && player.right + player.speed > box[i].left){
					// Hitting a box side snaps x to 2 left of its right edge; the right-hand case
					// uses 14 left of its left edge.
					player.x = box[i].right - 2;
				}
			}
		}
		// player hit right wall
		if(rightFlag){
			player.isFaceRight = true;
			if(player.isGrounded){
				player.state = Player.State.Run;
			}
			if(bootEquipped){
				player.speed = 2.4f;
			}else {
				player.speed = 2.0f;
			}
			player.x += player.speed;
			for(int i = 1; i < 10; i++){
				if(((player.top > box[i].bottom && player.top < box[i].top)
						|| (player.bottom < box[i].top && player.bottom > box[i].bottom))
						&& player.right + player.speed > box[i].left && player.left + player.speed < box[i].right){
					player.x = box[i].left - 14;
				}
			}
		}
		if(upFlag){
			if(player.isGrounded){
				// A jump needs isGrounded, so holding up jumps again on each landing while the
				// flag stays set.
				player.upSpeed = 8.2f;
				player.isGrounded = false;
				soundplay(Asset.jumpSE);
				player.state = Player.State.Jump;
			}
		}
	}

	/**
	 * Each live player bullet is tested against every live cop; the break stops a bullet after its
	 * first hit, so one bullet removes at most one cop.
	 */
	private void collisionTama() {
		for(int i = 0; i < TAMA_NUM; i++){
			if(tama[i].isAlive){
				for(int k = 0; k < COP_NUM; k++){
					if(cop[k].isAlive){
						if(tama[i].getTRect().overlaps(cop[k].getCRect())){
							// hit! visual effect occures
							hitEffect(cop[k].x + 9, cop[k].y + 12);
							makeTextEffect(cop[k].x - 6, cop[k].y + 24, "100");
							// every 10 cops will drop treasureBox
							if(k % 10 == 0){
								dropTreasureBox(cop[k].x, cop[k].y);
							}
							cop[k].resetCop();
							tama[i].resetTama();
							soundplay(Asset.hitSE);
							money += 100;
							
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * The break limits the player to one enemy-bullet hit per frame; the vest halves damage from 2
	 * to 1.
	 */
	private void collisionEtama() {
		for(int i = 0; i < E_TAMA_NUM; i++){
			if(etama[i].isAlive){
				if(player.getRect().overlaps(etama[i].getERect())){
					crashEffect(etama[i].x, etama[i].y);
					makeTextEffect(etama[i].x - 20, etama[i].y + 20, "crash!");
					if(vestEquipped){
						lGage.getDamage(1);
					}else{
						lGage.getDamage(2);
					}
					etama[i].resetEtama();
					soundplay(Asset.yarareSE);
					break;
				}
			}
		}
	}

	/**
	 * At most one treasure box is collected per frame.
	 */
	private void collisionTreasureBox() {
		for(int i = 0; i < TREASUREBOX_NUM; i++){
			if(tBox[i].isAlive && !tBox[i].isGet){
				if(player.getRect().overlaps(tBox[i].getTRect())){
					tBox[i].getTreasure();
					// get item and Text Effect
					setItemandText(tBox[i].getTRect().x - 10, tBox[i].getTRect().y + 26);
					soundplay(Asset.getOtakaraSE);
					break;
				}
			}
		}
	}

	/**
	 * Uses the first free slot; if all six boxes are alive, the drop is lost.
	 */
	private void dropTreasureBox(float x, float y) {
		for(int i = 0; i < TREASUREBOX_NUM; i++){
			if(!tBox[i].isAlive){
				tBox[i].initTreasureBox(x, y);
				break;
			}
		}
	}

	// make item from Randoming
	private void setItemandText(float x, float y) {
		// random(6) is inclusive, giving seven outcomes: 0 to 2 give +20 life (3 in 7), 3 gives
		// +40, 4 gives +60, and 5 or 6 give silver bullets, or +20 life if silver is already
		// active.
		int n = MathUtils.random(6);
		switch(n){
		case 0:
		case 1:
		case 2:
			makeTextEffect(x, y, "life\n +20");
			lGage.getCharge(2);
			break;
		case 3:
			makeTextEffect(x, y, "life\n +40");
			lGage.getCharge(4);
			break;
		case 4:
			makeTextEffect(x, y, "life\n +60");
			lGage.getCharge(6);
			break;
		case 5:
		case 6:
			if(!isSilver){
				makeTextEffect(x, y, "silver bullet\n   +10");
				isSilver = true;
				silverBulletNum = 10;
			}else{
				makeTextEffect(x, y, "life\n +20");
				lGage.getCharge(2);
			}
			break;
		}
		
	}

	private void countSilverBullet() {
		// With 10 rounds, the tenth silver shot brings the count to 0 and the next shot fires a
		// normal bullet.
		silverBulletNum--;
		// When the count reaches 0 normal bullets are used again; each silver pickup refills it to 10.
		if(silverBulletNum <= 0) isSilver = false;
	}

	/**
	 * Re-asserts Shot every frame so other state changes cannot cut the animation short; finishing
	 * it clears attackTime and the flag.
	 */
	private void shotMotion() {
		if(shotFlag){
			player.state = Player.State.Shot;
			if(player.shotAnimationFinished()){
				player.attackTime = 0;
				player.state = Player.State.Stand;
				shotFlag = false;
			}
		}
	}

	private void pondSplash() {
		// Crossing below y 137 plays the splash at the surface line once, because inWater is then
		// set.
		if(!player.inWater && player.y < 137){
			pondEffect(player.x + 9, 137);
			soundplay(Asset.pochaSE);
			player.inWater = true;
		}

	}

	// get Attack visual effect
	private void crashEffect(float x, float y) {
		// Crash bursts use slots 0 to 4; when all are busy the burst is skipped.
		for(int i = 0; i < 5; i++){
			if(!eParticle[i].isAlive){
				eParticle[i].initParticle(x, y);
				break;
			}
		}
	}

	// enemy get damage visual effect
	private void hitEffect(float x, float y) {
		// Slots 5 to 8 are searched for hit bursts; if all four are alive the burst is dropped.
		for(int i = 5; i < 9; i++){
			if(!eParticle[i].isAlive){
				eParticle[i].initParticle(x, y);
				break;
			}
		}
	}

	// player touches pond water visual effect (always just one)
	private void pondEffect(float x, float y) {
		// The splash always uses slot 9, restarting any splash already running.
		eParticle[9].initParticle(x, y);
	}

	// shoot TAMA 
	private void shootTama(float x, float y, float speed, boolean isSilver, boolean isfaceright) {
		// If all five bullets are alive, no bullet is fired.
		for(int i = 0; i < TAMA_NUM; i++){
			if(!tama[i].isAlive){
				tama[i].initTama(x, y, speed, isSilver, isfaceright, rifleEquipped);
				break;
			}
		}
	}

	// shoot E-TAMA
	private void shootEtama() {
		// A cop's isShoot is cleared even when all 30 enemy bullets are busy, so that shot is
		// dropped. Bullets spawn 4 left or 18 right of the cop with speed 2 or -2.
		for(int i = 0; i < COP_NUM; i++){
			if(cop[i].isShoot){
				for(int k = 0; k < E_TAMA_NUM; k++){
					if(!etama[k].isAlive){
						if(cop[i].isLeft){
							etama[k].initEtama(cop[i].x - 4, cop[i].y + 11, -2);
						}else{
							etama[k].initEtama(cop[i].x + 18, cop[i].y + 11, 2);
						}
						soundplay(Asset.enemFireSE);
						break;
					}
				}
				cop[i].isShoot = false;
			}
		}
	}

	// making item get text(popping item)
	private void makeTextEffect(float x, float y, String text) {
		// If all five text slots are alive, the text is not shown.
		for(int i = 0; i < T_EFFECT_NUM; i++){
			if(!tEffect[i].isAlive){
				tEffect[i].initTextEffect(x, y, text);
				break;
			}
		}
	}

	private void cameraMove(){
		// 280 is half the 560-wide view and 1160 is 1440 minus 280, so the view stays inside the
		// map; outside that range the camera keeps its last position.
		if(player.x > 280 && player.x < 1160){
			camera.position.x = player.x;
		}
	}
	
	private void initCameraPosition(){
		// Resets the camera to a 560 by 320 view at the left edge, so each round starts from the
		// map's start.
		camera.setToOrtho(false, 560, 320);
	}
	
	// set Collision hitBoxes
	private void setHitBox(){
		// ground, nine boxes, then the wall at the top
		box[0] = new Box(0, 1440, 64, 0);
		box[1] = new Box(0, 32, 96, 64);
		box[2] = new Box(400, 416, 96, 64);
		box[3] = new Box(752, 768, 96, 64);
		box[4] = new Box(1072, 1088, 96, 64);
		box[5] = new Box(1408, 1440, 96, 64);
		box[6] = new Box(48, 384, 160, 128);
		box[7] = new Box(432, 736, 160, 128);
		box[8] = new Box(784, 1056, 160, 128);
		box[9] = new Box(1104, 1392, 160, 128);
		box[10] = new Box(0, 1440, 224, 200);
	}
	
	private void soundplay(Sound s){
		// isSoundOn is read once in the constructor, so the sound setting applies per screen
		// instance.
		if(isSoundOn){
			s.play();
		}
	}
	
	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		// Both stages get the resize with centring on, keeping the UI aligned with the letterboxed
		// FitViewport.
		uiStage.getViewport().update(width, height, true);
		endStage.getViewport().update(width, height, true);
	}
	
	@Override
	public void dispose() {
		// Asset.batch is not disposed here; the stages and renderer were given it from Asset, and
		// a Stage built with a supplied batch does not dispose it.
		super.dispose();
		renderer.dispose();
		uiStage.dispose();
		endStage.dispose();
	}

}
